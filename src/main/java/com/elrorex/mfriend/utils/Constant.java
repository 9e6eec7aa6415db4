/*
 * Shared list; an agreed location-request push appends the sender's name here.
 */
package com.elrorex.mfriend.utils;

import com.elrorex.mfriend.bean.ReplyViewFriendBean;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    public static List<ReplyViewFriendBean> agreeList = new ArrayList<>();
}
