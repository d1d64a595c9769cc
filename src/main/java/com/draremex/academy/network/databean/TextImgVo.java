/*
 * Represents one piece of question content as a type tag and a content string, with a check for
 * images and an ordering that puts text before images.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class TextImgVo implements Serializable, Comparable<TextImgVo> {

    public static final String TEXT = "text";
    public static final String IMG = "img";

    private String content, type;

    public boolean isImage() {
        // The constant comes first, so a null type gives false; any type other than the IMG value,
        // including TEXT, counts as non-image.
        return IMG.equals(type);
    }

    @Override
    public String toString() {
        return "TextImgVo {" +
                "content='" + content + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * An image compared with a non-image returns 1, a non-image compared with an image returns -1,
     * and every other pair returns 0.
     */
    @Override
    public int compareTo(TextImgVo another) {
        // A stable sort such as Collections.sort keeps the original order within the text group
        // and within the image group.
        if (isImage() && !another.isImage()) {
            return 1;
        }
        if (!isImage() && another.isImage()) {
            return -1;
        }
        return 0;
    }

}
