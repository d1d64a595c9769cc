/*
 * Splits a string into consecutive fixed-length pieces, where the last piece may be shorter.
 */
package com.draremex.academy.my.ui.views;

import java.util.ArrayList;
import java.util.List;

class BarTextUtils {
    public static List<String> getStrList(String inputString, int length
    ) {
        // Rounds the piece count up: "abcdefg" with length 3 gives 7/3 = 2 plus 1 for the
        // remainder, which yields "abc", "def", "g". A length of 0 throws ArithmeticException.
        int size = inputString.length() / length;
        if (inputString.length() % length != 0) {
            size += 1;
        }
        return getStrList(inputString, length, size);
    }

    /**
     * @param length      每一段的长度
     * @param size        段落数量
     */
    public static List<String> getStrList(String inputString, int length,
                                          int size) {
        List<String> list = new ArrayList<String>();
        for (int index = 0; index < size; index++) {
            String childStr = substring(inputString, index * length,
                    (index + 1) * length);
            list.add(childStr);
        }
        return list;
    }

    public static String substring(String str, int f, int t) {
        // A start beyond the end returns null, while a start exactly at the end returns an empty
        // string; an explicit size larger than needed can therefore add both.
        if (f > str.length())
            return null;
        // An end past the string is clamped to its length, which gives the short last piece.
        if (t > str.length()) {
            return str.substring(f, str.length());
        } else {
            return str.substring(f, t);
        }
    }
}
