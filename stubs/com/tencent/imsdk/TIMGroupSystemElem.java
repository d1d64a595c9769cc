package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's group system notice element. Only the service creates these;
 * the stand-in service sends no notices.
 */
public class TIMGroupSystemElem extends TIMElem {

    private final TIMGroupSystemElemType subtype;

    TIMGroupSystemElem(TIMGroupSystemElemType subtype) {
        this.subtype = subtype;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
