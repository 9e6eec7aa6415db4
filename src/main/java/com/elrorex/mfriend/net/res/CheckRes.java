/*
 * Payload of the friend check call, holding a single integer result.
 */
package com.elrorex.mfriend.net.res;

public class CheckRes {
    private int check;

    public int getCheck() {
        return check;
    }
}
