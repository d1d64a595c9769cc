/*
 * Holds the sizing options that each image getter here reads when Html.fromHtml asks it for a
 * drawable; the base getDrawable returns null, which the resource getter falls back to.
 */
package com.draremex.academy.view.TextViewForImg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * ImageGetter基类，保存图片的宽高、最大宽度等设置
 */
public class BaseImageGetter implements Html.ImageGetter { 
    
    /**
     * -1 marks a size as unset; subclasses compare against it before scaling.
     */
    protected int maxWidth = -1;
    protected int width = -1;
    protected int height = -1;
    protected boolean isNotChange = false;
    
    protected Context context;

    public BaseImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String url) {
        return null;
    }
    
    public void setWidth(int width) {
        this.width = width;
    }
    
    public void setHeight(int height) {
        this.height = height;
    }
    
    public void setMaxImageWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
    
    public void setIsNotChange(boolean isNotChange) {
        this.isNotChange = isNotChange;
    }
}
