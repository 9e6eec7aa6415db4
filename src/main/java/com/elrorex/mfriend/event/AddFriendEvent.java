/*
 * Immutable EventBus payload holding a push message's title and body, as JPushReceiver posts it.
 */
package com.elrorex.mfriend.event;

public class AddFriendEvent {
    private final String title;
    private final String message;

    public AddFriendEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
