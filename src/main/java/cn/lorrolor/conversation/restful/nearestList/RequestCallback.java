/*
 * A single callback that receives the request's result as a string.
 */
package cn.lorrolor.conversation.restful.nearestList;

/**
 * Gets the answer of a REST request.
 */
public interface RequestCallback {
    void requestCallback(String result);
}
