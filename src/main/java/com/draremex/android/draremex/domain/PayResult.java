/*
 * Parses a semicolon-separated result string into three fields once, in the constructor, and then
 * only exposes them through getters. Each part is matched by its leading key and its value is
 * taken from between "key={" and the closing brace. Fields whose key never appears stay null; a
 * matched key with a malformed value becomes the empty string.
 */
package com.draremex.android.draremex.domain;

import android.text.TextUtils;

/**
 * The Alipay SDK's result string, e.g. "resultStatus={9000};result={...};memo={...}", split into its
 * parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // On null or empty input all three fields stay null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A value that itself contains ';' is cut by this split, so its part lacks the closing
        // brace and value() returns "".
        for (String part : rawResult.split(";")) {
            // This test must come before the "result" test, since "resultStatus" also starts with
            // "result"; reversed, value(part, "result") would see no "result={" prefix and store
            // "". A repeated key overwrites the earlier value.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    /**
     * Extracts the text between the "key={" prefix and the final '}'. Example: "memo={abc}" has
     * prefix "memo={" of length 6 and length 10, so substring(6, 9) gives "abc".
     */
    private static String value(String part, String key) {
        String prefix = key + "={";
        // Both ends are checked before slicing, so a part such as "memo=abc" never reaches
        // substring with a wrong range.
        if (part.startsWith(prefix) && part.endsWith("}")) {
            return part.substring(prefix.length(), part.length() - 1);
        }
        // Malformed parts yield "" rather than null, which is how a present-but-unparsable key
        // differs from an absent one.
        return "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
