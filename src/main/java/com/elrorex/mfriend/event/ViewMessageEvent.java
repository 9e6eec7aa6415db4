/*
 * Empty marker class; an instance carries nothing beyond its type.
 */
package com.elrorex.mfriend.event;

public class ViewMessageEvent {
}
