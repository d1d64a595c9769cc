package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's text element; the app sends its room events as JSON text.
 */
public class TIMTextElem extends TIMElem {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }
}
