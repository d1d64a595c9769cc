/*
 * Loads an image named by the img source from the app's assets, decodes it at the screen density,
 * and sizes it either to the fixed width or to its density-scaled width capped at the max width.
 * When the asset can't be opened, a source containing square brackets is drawn instead as a
 * TextDrawable label; the label uses the text between the first '[' and ']', sized from dimension
 * resources. Any other source yields null.
 */
package com.draremex.academy.view.TextViewForImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从Assets获取图片ImageGetter 
 * <br>
 * 目前直接从assets读取，只提供图片文件名 
 *  
 * 
 */
public class ImageGetterFromAssets extends BaseImageGetter {

    public ImageGetterFromAssets(Context context) {
        super(context);
    }

    @Override
    public Drawable getDrawable(String source) {
        try {
            InputStream is = context.getResources().getAssets().open(source);
            if (is != null) {
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
                Drawable drawable = null;
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                float scale = dm.density;
                bitmap.setDensity(dm.densityDpi);
                drawable = new BitmapDrawable(bitmap);
                if (width != -1) {
                    drawable = DrawableZoomer.zoomDrawableByWidth(drawable, width);
                } else {
                    int originWidth = bitmap.getWidth();
                    int newWidth = (int) (originWidth * scale);
                    // Example: a 200px bitmap at density 2 gives 400; with maxWidth 300 it is
                    // capped to 300, and a maxWidth of -1 disables the cap.
                    if (maxWidth > -1 && newWidth > maxWidth) {
                        newWidth = maxWidth;
                    }
                    drawable = DrawableZoomer.zoomDrawableByWidth(drawable, newWidth);
                }
                return drawable;
            }
        } catch (IOException e) {
            // A missing asset throws here, so control falls through to the bracket label path
            // below.
            e.printStackTrace();
        }
        //替换为自定义文字显示----试题类别
        Drawable drawable = null;
        if(source.contains("[") && source.contains("]")){
            int categoryHeight = context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_height);
            int categoryWidth = context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_width);
            int categoryTextSize = context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_text_size);
            // Source "[abc]" gives the title "abc".
            String title = source.substring(source.indexOf('[')+1, source.indexOf(']'));
            drawable = new TextDrawable(categoryWidth, categoryHeight, categoryTextSize,title);
            if(drawable!=null){
                drawable.setBounds(0, 0, categoryWidth, categoryHeight);
            }
        }

        return drawable;
    }

}
