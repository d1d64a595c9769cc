/*
 * Helps build share images. It scales screen sizes to the share card's size, renders a view that
 * is never shown into a bitmap, and draws one bitmap centred on a copy of another. It also logs
 * each share click as an analytics event.
 */
package com.draremex.academy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.draremex.academy.network.databean.VideoDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareViewCutUtil {

    /**
     * The result is a double, so a caller needs to round it before using it as a pixel size.
     */
    public static double getWidth(int screenWidth){

        // Scales proportionally: 1080 / 750.0 = 1.44, times 375 gives 540.0; widths under 750
        // give proportionally smaller values.
        return screenWidth/750.0*375;

    }

    public static double getHeight(int screenHeight){

        // Same proportional scaling: 2340 / 1334.0 is about 1.754, times 620 gives about 1087.6;
        // heights under 1334 give proportionally smaller values.
        return screenHeight/1334.0*620;

    }


    /**
     * 根据屏幕的宽度和高度生成一个bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap createBitmapWithoutShowView(View view, int screenWidth, int screenHeight) {
        // 放大缩小view的尺寸
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY);
        // The order matters: layout uses the measured sizes, and getWidth and getHeight are only
        // valid after layout.
        view.measure(widthSpec, heightSpec);
        // 放置view到指定位置
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 将left合并到bottom上面
     */
    public static Bitmap mergeBitmap(Bitmap bottom, Bitmap left) {
        // Null or recycled input returns null, not either bitmap.
        if (bottom == null || bottom.isRecycled() || left == null || left.isRecycled()) {
            return null;
        }
        try {
            // The mutable copy is what gets drawn on, so the caller's bottom bitmap stays
            // unchanged.
            Bitmap bitmap = bottom.copy(Bitmap.Config.RGB_565, true);
            Canvas canvas = new Canvas(bitmap);
            int bottomWidth = bottom.getWidth();
            int bottomHeight = bottom.getHeight();

            int leftWidth = left.getWidth();
            int leftHeight = left.getHeight();
            // Centres left on bottom, e.g. bottom 1080x1920 and left 200x200 give an offset of
            // (440, 860).
            int leftLeft = bottomWidth / 2 - leftWidth / 2;
            int leftTop = bottomHeight / 2 - leftHeight / 2;

            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.save();
            canvas.drawBitmap(left, leftLeft, leftTop, null);
            canvas.restore();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and then the original bottom is returned unmerged.
        return bottom;
    }

    /**
     * 每次分享点击记录
     */
    public static void handleGioShare(boolean isShareWechat, VideoDetailVo.VideoDetailDataVo videoDetailDataVo) {
        // Sends the video's title, id as a string, code and author, plus a share_type label chosen
        // by isShareWechat, as the "share" event. On a JSONException the event is not sent.
        JSONObject jo = new JSONObject();
        try {
            jo.put("name", videoDetailDataVo.getTitle());
            jo.put("model_id", String.valueOf(videoDetailDataVo.getId()));
            jo.put("news_type", videoDetailDataVo.getCode());
            jo.put("author", videoDetailDataVo.getAuthor());
            jo.put("share_type", isShareWechat? "微信好友" : "微信朋友圈");
            AnalyzeUtils.event("share", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
