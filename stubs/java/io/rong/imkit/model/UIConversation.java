// A stand-in replacing RongCloud IMKit/IMLib (2.x API) for this project: IM is a host service, so nothing connects; the calls are accepted and lists stay empty.
package io.rong.imkit.model;

/** One row of the conversation list. */
public class UIConversation {
    private final String conversationTitle;

    public UIConversation(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getUIConversationTitle() {
        return conversationTitle;
    }
}
