/*
 * Simple label model holding text, a selection flag and a kind whose GOOD, BAD and EMPTY constants
 * carry 1, -1 and 0.
 */
package com.draremex.academy.view.evaluate;

public class LabelBean {
    public String labelContent;
    public LabelType labelType;
    public boolean isSelected;

    public enum LabelType {
        /*好评*/
        GOOD(1),
        /*差评*/
        BAD(-1),
        /*占位空白*/
        EMPTY(0);

        int type;

        LabelType(int type) {
            this.type = type;
        }
    }
}
