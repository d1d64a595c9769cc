/*
 * Shows question text given as HTML with images inside a TextView. setText(String) patches
 * malformed img markup, picks an image getter for the chosen image source, passes it the max width
 * and isNotChange, and parses with Html.fromHtml. With clicks on, an imgclick tag is added after
 * every img so MyTagHandler can attach click spans. Set the source, width and flags before
 * setText, or call reloadData to parse the stored text again.
 */
package com.draremex.academy.view.TextViewForImg;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.draremex.academy.utils.StringUtils;

/**
 * 显示试题数据
 * 
 * 
 */
public class TiikuDataView extends AppCompatTextView {

    /**
     * 图片资源
     */
    public enum IMAGE_SOURCE {
        SDCARD, ASSERT, HTTP, RES
    }

    /**
     * 图片地址的内容来源
     */
    private IMAGE_SOURCE source = IMAGE_SOURCE.HTTP;
    /**
     * 最大图片宽度
     */
    private int maxImageWidth = 100;
    /**
     * 文本内容
     */
    private String content = null;
    /**
     * 图片是否可点击查看大图
     */
    private boolean imageClickable = false;

    /**
     * When true, each img is preceded by a line break, and the HTTP getter sizes cached images to
     * exactly the max width.
     */
    private boolean isNotChange = false;
    private Spanned spanned;

    public TiikuDataView(Context context) {
        super(context);
    }

    public TiikuDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TiikuDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置图片地址的内容来源
     * 
     * @param source
     */
    public void setImageSource(IMAGE_SOURCE source) {
        this.source = source;
    }

    /**
     * 设置图片是否可点击查看大图
     * 
     * @param imageClickable
     */
    public void setImageClickable(boolean imageClickable) {
        this.imageClickable = imageClickable;
    }

    /**
     * 设置最大图片宽度
     * 
     * @param maxImageWidth
     */
    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }
    
    public void setIsNotChange(boolean isNotChange) {
        this.isNotChange = isNotChange;
    }
    
    public void reloadData(){
        if(!StringUtils.isBlank(content)){
            // Routes through the String overload so the HTML is parsed again with the current
            // settings.
            setText(content);
        }
    }

    /**
     * 设置文本内容
     * 
     * @param text
     */
    public void setText(String text) {
        content = text;
        if (text != null) {
            // Repairs markup before parsing: curly quotes after png and after src=, unquoted src
            // values starting with i, a full-width dot before png, and .png/ with no closing
            // quote.
            String result = 
                    text.replaceAll("png”", "png\"")
                    .replaceAll("src=“", "src=\"")
                    .replaceAll("src=i","src=\"i")
                    .replace("．png",".png")
                    .replace(".png/", ".png\"/")
                    ;
            if(isNotChange){
                //html换行
                result = result.replace("<img", "<br><img");
            }
            Html.ImageGetter getter = null;
            switch (source) {
                case RES:
                    getter = new ImageGetterFromRes(this.getContext(), this);
                    break;
                case ASSERT:
                    // Assets hold these images under images/, so src="image1.png" becomes
                    // src="images/image1.png".
                    result = result.replace("src=\"image", "src=\"images/image");
                    getter = new ImageGetterFromAssets(this.getContext());
                    break;
                case HTTP:
                    getter = new ImageGetterFromHTTP(this.getContext(), this);
                    break;
                case SDCARD:
                    getter = new ImageGetterFromSDCard(this.getContext());
                    break;
                default:
                    break;
            }

            // Every getter assigned above is a BaseImageGetter, so the casts hold.
            if (getter != null) {
                ((BaseImageGetter) getter).setMaxImageWidth(maxImageWidth);
                ((BaseImageGetter) getter).setIsNotChange(isNotChange);
                try {
                    if (imageClickable) {
                        // Html 自己处理 img，只把不认识的标签交给 TagHandler：每张图后加一个 imgclick
                        spanned = Html.fromHtml(result.replaceAll("(?i)(<img[^>]*>)", "$1<imgclick/>"), getter, new MyTagHandler(this.getContext()));
                        setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        spanned = Html.fromHtml(result, getter, null);
                    }
                    // Calls the CharSequence overload of TextView, not this method, so there is no
                    // recursion.
                    setText(spanned);
                } catch (Throwable e) {
                    // A parse failure leaves the previous text displayed.
                    e.printStackTrace();
                }
            }
        } else {
            setText((CharSequence) null);
        }
    }
}
