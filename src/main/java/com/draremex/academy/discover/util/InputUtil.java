package com.draremex.academy.discover.util;

/** Text input helpers. */
public class InputUtil {

    /**
     * Turns full-width characters (DBC case: the ideographic space and the full-width forms of ASCII
     * letters, digits and signs) into their half-width forms; null stays null.
     */
    public static String ToDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
