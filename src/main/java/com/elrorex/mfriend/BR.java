/*
 * Holds one int constant, _all, fixed at zero.
 */
package com.elrorex.mfriend;

public class BR {
    public static final int _all = 0;
}
