// A stand-in replacing RongCloud IMKit/IMLib (2.x API) for this project: IM is a host service, so nothing connects; the calls are accepted and lists stay empty.
package io.rong.imkit;

import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    /** Shows one kind of message in the conversation. */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
    }
}
