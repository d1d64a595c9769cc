package org.seamless.util;

/**
 * Stand-in for seamless-util's MimeType (org.seamless.util, Cling's helper library; not served on
 * Maven Central): a type/subtype pair.
 */
public class MimeType {

    private final String type;
    private final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    public static MimeType valueOf(String text) {
        int slash = text == null ? -1 : text.indexOf('/');
        if (slash <= 0) {
            throw new IllegalArgumentException("not a MIME type: " + text);
        }
        // Text after a semicolon stays in the subtype in this stub, whereas seamless's MimeType
        // parses such parameters separately.
        return new MimeType(text.substring(0, slash).trim(), text.substring(slash + 1).trim());
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
