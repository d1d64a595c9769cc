/*
 * Makes images in parsed HTML clickable. Html.fromHtml hands each unknown imgclick tag to
 * handleTag, which finds the ImageSpan just before it and adds an ImageClick span over the same
 * character. Tapping that span rebuilds the MD5-based cache path used by the HTTP image getter
 * and, if the file is there, starts ImageActivity with its file URI.
 */
package com.draremex.academy.view.TextViewForImg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.android.draremex.activity.ImageActivity;

import java.io.File;

import org.xml.sax.XMLReader;

/**
 * 图片点击事件监听
 *
 * 
 */
public class MyTagHandler implements Html.TagHandler {
    private Context context;

    public MyTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag != null) {
            // 紧跟在 img 之后的 imgclick（见 TiikuDataView），末尾即是那张图的 ImageSpan
            if (opening && "imgclick".equalsIgnoreCase(tag)) {
                // An img becomes one placeholder character carrying its ImageSpan, so with
                // imgclick placed directly after it, the span sits on the last character of the
                // output so far.
                int len = output.length();
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                System.out.println("imgURL" + imgURL);
                output.setSpan(new ImageClick(context, imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    class ImageClick extends ClickableSpan {
        private String url = null;
        private Context context;

        public ImageClick(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        @Instrumented
        public void onClick(View widget) {
            // The click is reported to the VdsAgent hook before any other work.
            VdsAgent.onClick(this, widget);
            /*
             * md5(图片地址).格式名 作为保存图片的文件名
             */
            String md5 = Common.md5(url);
            String dir = Environment.getExternalStorageDirectory().toString();
            String[] split = url.split("\\.");
            // A URL with no dot has no format suffix, so nothing is opened.
            if(split.length!=1){
                String format = split[split.length-1];
                File newFolder = new File(dir + "/" + context.getPackageName());
                if(!newFolder.exists()){
                    newFolder.mkdirs();
                }
                File fl = new File(dir + "/" + context.getPackageName() + "/" + md5 + "." + format);
                // Only images already cached on disk open; otherwise the tap does nothing.
                if (fl != null && fl.exists()) {
                    if (fl.exists()) {
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.setData(Uri.fromFile(fl));
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
