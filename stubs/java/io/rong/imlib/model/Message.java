// A stand-in replacing RongCloud IMKit/IMLib (2.x API) for this project: IM is a host service, so nothing connects; the calls are accepted and lists stay empty.
package io.rong.imlib.model;

/**
 * Empty here, unlike RongCloud's Message, which holds fields.
 */
public class Message {
}
