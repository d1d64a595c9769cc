/*
 * Scales a drawable to a target width or height while keeping its intrinsic aspect ratio, by
 * setting its bounds and returning the same instance it was given.
 */
package com.draremex.academy.view.TextViewForImg;

import android.graphics.drawable.Drawable;

/**
 * 
 * Drawable的帮助类
 * 
 */
public class DrawableZoomer {
    
    /**
     * 计算相应宽度下调整后的Drawable的宽高并设置
     * 
     * @param drawable
     * @param newWidth 新宽度
     * @return 原始Drawable
     */
    public static Drawable zoomDrawableByWidth(Drawable drawable, int newWidth){
        int originWidth = drawable.getIntrinsicWidth();
        int originHeight = drawable.getIntrinsicHeight();
        // Float math avoids integer truncation before the divide; a 200x100 image at width 300
        // gets height 150, with any fraction truncated toward zero.
        int newHeight = (int) (originHeight * newWidth * 1.0F / originWidth);
        
        drawable.setBounds(0, 0, newWidth, newHeight);
        return drawable;
    }
    
    /**
     * 计算相应高度下调整后的Drawable的宽高并设置
     * 
     * @param drawable
     * @param newHeight 新高度
     * @return 原始Drawable
     */
    public static Drawable zoomDrawableByHeight(Drawable drawable, int newHeight){
        int originWidth = drawable.getIntrinsicWidth();
        int originHeight = drawable.getIntrinsicHeight();
        int newWidth = (int) (originWidth * newHeight * 1.0F / originHeight);
        
        drawable.setBounds(0, 0, newWidth, newHeight);
        return drawable;
    }
    

}
