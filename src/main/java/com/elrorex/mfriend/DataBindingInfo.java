/*
 * Declares an empty public class with no members at all.
 */
package com.elrorex.mfriend;

public class DataBindingInfo {}
