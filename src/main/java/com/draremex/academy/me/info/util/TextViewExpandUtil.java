/*
 * Shortens text to two lines with a trailing label. Each method lays the text out with
 * StaticLayout at the screen width minus 15dp. If that takes more than two lines, the text is cut
 * before the third line, "..." and a two-character label are appended, and the label gets a color
 * and bold span before the result is set on the TextView. Text that fits is set whole and its
 * click listener is cleared. The two methods differ only in the label and its color.
 */
package com.draremex.academy.me.info.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewExpandUtil {

    /**
     * Returns null when the text fits in two lines. Otherwise it returns the full text plus four
     * spaces, with color on the last two spaces, while the TextView itself gets the shortened
     * form.
     */
    public static  SpannableString expands(Context context, TextView textView, String sourceText) {
        SpannableString spannableString = null;
        TextPaint paint = textView.getPaint();
        // The line breaks are computed for a TextView as wide as the screen less 15dp. If the real
        // view is a different width, its breaks won't match these, and the cut lands in the wrong
        // place.
        int screenWidths = context.getResources().getDisplayMetrics().widthPixels;
        int width =  screenWidths - dip2px(context,15);//设置TextView宽度
        StaticLayout staticLayout = new StaticLayout(sourceText,paint,width, Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount>2){//如果field超过2行就做如下处理
            String lookMore = "    ";
            String genTextStr = sourceText+lookMore;
            spannableString = new SpannableString(genTextStr);
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ffffffff")),genTextStr.length()-2,genTextStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // getLineStart(2) is where the third line begins. Dropping up to 6 more characters leaves
            // room for the 5-character "...展开", e.g. a third line starting at 40 keeps characters
            // 0–33.
            String substringStr = sourceText.substring(0, Math.max(0, staticLayout.getLineStart(2)-1-5));
            substringStr = substringStr + "..." +"展开";
            SpannableString spannable = new SpannableString(substringStr);
            // Both spans cover the last two characters, which are exactly the label because it is
            // appended last.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffffff")),substringStr.length()-2,substringStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SearchStyleSpan searchStyleSpan = new SearchStyleSpan(Typeface.BOLD);//设置加粗样式
            spannable.setSpan(searchStyleSpan,substringStr.length()-2,substringStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置加粗效果
            textView.setText(spannable);
            textView.setSelected(true);//打开setSelected

        }else {
            //不做处理，展示field全部，移除点击监听
            textView.setText(sourceText);
            textView.setOnClickListener(null);
        }
        return spannableString;
    }


    /**
     * Same flow as expands, using "更多" and #272755 in place of "展开" and white.
     */
    public static  SpannableString expand(Context context, TextView textView, String sourceText) {
        SpannableString spannableString = null;
        TextPaint paint = textView.getPaint();
        int screenWidths = context.getResources().getDisplayMetrics().widthPixels;
        int width =  screenWidths - dip2px(context,15);//设置TextView宽度
        StaticLayout staticLayout = new StaticLayout(sourceText,paint,width, Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount>2){//如果field超过2行就做如下处理
            String lookMore = "    ";
            String genTextStr = sourceText+lookMore;
            spannableString = new SpannableString(genTextStr);
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#272755")),genTextStr.length()-2,genTextStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Math.max holds the end index at 0 when the first two lines have fewer than six
            // characters, so substring never gets a negative bound.
            String substringStr = sourceText.substring(0, Math.max(0, staticLayout.getLineStart(2)-1-5));
            substringStr = substringStr + "..." +"更多";
            SpannableString spannable = new SpannableString(substringStr);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#272755")),substringStr.length()-2,substringStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SearchStyleSpan searchStyleSpan = new SearchStyleSpan(Typeface.BOLD);//设置加粗样式
            spannable.setSpan(searchStyleSpan,substringStr.length()-2,substringStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置加粗效果
            textView.setText(spannable);
            textView.setSelected(true);//打开setSelected

        }else {
            //不做处理，展示field全部，移除点击监听
            textView.setText(sourceText);
            textView.setOnClickListener(null);
        }
        return spannableString;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 15dp at density
     * 2.75 gives 41.25 + 0.5 = 41.75, which casts to 41.
     */
    public static  int dip2px(final Context ctx, final float dipValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;

        return (int) (dipValue * scale + 0.5F);
    }

}
