// A stand-in replacing RongCloud IMKit/IMLib (2.x API) for this project: IM is a host service, so nothing connects; the calls are accepted and lists stay empty.
package io.rong.imlib.model;

import android.os.Parcelable;

/** A custom message kind: it turns itself into bytes for sending. */
public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
