/*
 * Immutable record of a name and an agree flag, set once in the constructor.
 */
package com.elrorex.mfriend.bean;

public class ReplyViewFriendBean {
    private final String name;
    private final boolean agree;

    public ReplyViewFriendBean(String name, boolean agree) {
        this.name = name;
        this.agree = agree;
    }
}
