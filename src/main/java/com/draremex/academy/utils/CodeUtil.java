/*
 * Generates a random four-character verification code and draws it into a 300x100 bitmap, giving
 * each character a random color, bold flag, skew and baseline, then adds three random lines and
 * ten random dots on top as noise. One shared instance keeps the last code, so getCode returns the
 * code of the most recent createBitmap call, and null before the first call. The instance reuses
 * one StringBuilder and one Random across calls. createCode and randomColor both clear the builder
 * before writing to it.
 */
package com.draremex.academy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CodeUtil
{
    /**
     * Each character of a code is picked uniformly from these 13 entries, so a code can contain
     * repeats.
     */
    public static final char[] codeArr = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', '我', '你', '他' };
    
    /**
     * Code drawn by the latest createBitmap call; null until that method first runs.
     */
    private String code;
    private static final int DEFAULT_WIDTH = 300, DEFAULT_HEIGHT = 100;
    
    private static final int DEFAULT_CODE_LENGTH = 4;
    
    private static final int DEFAULT_FONT_SIZE = 60;
    
    private static final int DEFAULT_LINE_NUMBER = 3;
    
    /**
     * The first character's left edge is 20 plus a random 0..29; every baseline is 70 plus a
     * random 0..14, inside the 100-pixel height.
     */
    private static final int BASE_PADDING_LEFT = 20, RANGE_PADDING_LEFT = 30,
            BASE_PADDING_TOP = 70, RANGE_PADDING_TOP = 15;
    
    /**
     * Used for all three channels, giving a light grey background.
     */
    private static final int DEFAULT_COLOR = 0xDF;
    
    private static final int DEFAULT_POINT_NUMBER = 10;
    
    private CodeUtil()
    {
        
    }
    
    private static CodeUtil mInstance;
    
    /**
     * Scratch buffer shared by createCode and randomColor; each empties it first, so its contents
     * are only valid until the next call to either.
     */
    private StringBuilder mBuilder = new StringBuilder();
    
    private Random mRandom = new Random();
    
    /**
     * Creates the single instance on first use; because the method is synchronized, concurrent
     * first calls receive the same object.
     */
    public static synchronized CodeUtil getInstance()
    {
        if (mInstance == null)
        {
            synchronized (CodeUtil.class)
            {
                if (mInstance == null)
                {
                    mInstance = new CodeUtil();
                }
            }
        }
        return mInstance;
    }
    
    /**
     * Left x and baseline y of the character being drawn, set by randomPadding.
     */
    private int mPaddingLeft, mPaddingTop;
    
    public Bitmap createBitmap()
    {
        // Reset so each bitmap starts at the left edge; otherwise x would continue from where the
        // previous bitmap ended.
        mPaddingLeft = 0;
        mPaddingTop = 0;
        textWidth = 0;
        Bitmap bitmap = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The code is stored before drawing so getCode matches this image.
        code = createCode();
        canvas.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));
        Paint paint = new Paint();
        paint.setTextSize(DEFAULT_FONT_SIZE);
        for (int i = 0; i < code.length(); i++)
        {
            randomTextStyle(paint);
            randomPadding(i);
            // The width measured here is read by the next iteration's randomPadding to advance x
            // past this character.
            textWidth = paint.measureText(code.charAt(i) + "");
            canvas.drawText(code.charAt(i) + "", mPaddingLeft, mPaddingTop,
                    paint);
        }
        // Noise is drawn after the text so it crosses the characters.
        for (int i = 0; i < DEFAULT_LINE_NUMBER; i++)
        {
            drawLine(canvas, paint);
        }
        for (int i = 0; i < DEFAULT_POINT_NUMBER; i++)
        {
            drawPoint(canvas, paint);
        }
        // 保存画布状态
        canvas.save();
        // 恢复画布状态
        canvas.restore();
        return bitmap;
    }
    
    /**
     * 画干扰线
     * 
     * @param canvas
     * @param paint
     */
    private void drawLine(Canvas canvas, Paint paint)
    {
        int color = randomColor();
        int startX = mRandom.nextInt(DEFAULT_WIDTH);
        int startY = mRandom.nextInt(DEFAULT_HEIGHT);
        int stopX = mRandom.nextInt(DEFAULT_WIDTH);
        int stopY = mRandom.nextInt(DEFAULT_HEIGHT);
        // Stroke width and color are set each time because the same Paint was just used for text.
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
    
    /**
     * 画干扰点
     * 
     * @param canvas
     * @param paint
     */
    private void drawPoint(Canvas canvas, Paint paint)
    {
        int color = randomColor();
        int x = mRandom.nextInt(DEFAULT_WIDTH);
        int y = mRandom.nextInt(DEFAULT_HEIGHT);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawCircle(x, y, 2, paint);// 小圆
    }

    /**
     * Width of the previously drawn character; zero before the first one.
     */
    private float textWidth = 0;
    
    /**
     * Example: for i=0, textWidth is 0 and a random value of 12 gives x=20+12=32; if that
     * character measures 35, i=1 gives x=67. The baseline is redrawn for every character within
     * 70..84.
     */
    private void randomPadding(int i)
    {
        if (i == 0)
            mPaddingLeft += BASE_PADDING_LEFT + mRandom.nextInt(RANGE_PADDING_LEFT)+ textWidth;
        else
            mPaddingLeft += textWidth;
        mPaddingTop = BASE_PADDING_TOP + mRandom.nextInt(RANGE_PADDING_TOP);

    }

    public String getCode()
    {
        return code;
    }
    
    /**
     * Returns DEFAULT_CODE_LENGTH (4) characters.
     */
    private String createCode()
    {
        mBuilder.delete(0, mBuilder.length()); // 使用之前首先清空内容
        for (int i = 0; i < DEFAULT_CODE_LENGTH; i++)
        {
            mBuilder.append(codeArr[mRandom.nextInt(codeArr.length)]);
        }
        return mBuilder.toString();
    }
    
    /**
     * Each channel is a value 0..254 written as two hex digits, e.g. 10 becomes "a" and is padded
     * to "0a", so the string is always "#RRGGBB" for Color.parseColor.
     */
    private int randomColor()
    {
        mBuilder.delete(0, mBuilder.length()); // 使用之前首先清空内容
        String haxString;
        for (int i = 0; i < 3; i++)
        {
            haxString = Integer.toHexString(mRandom.nextInt(0xFF));
            if (haxString.length() == 1)
                haxString = '0' + haxString;
            mBuilder.append(haxString);
        }
        return Color.parseColor("#" + mBuilder.toString());
    }

    /**
     * 生成随机文字样式,包括颜色、粗体、倾斜度数
     * 
     * @param paint
     */
    private void randomTextStyle(Paint paint)
    {
        int color = randomColor();
        paint.setColor(color);
        paint.setFakeBoldText(mRandom.nextBoolean());// true为粗体，false为非粗体
        // Skew is 0.0 to 1.0 in 0.1 steps, then given a random sign, so the range is -1.0 to 1.0.
        float skewX = mRandom.nextInt(11) / 10f;
        skewX = mRandom.nextBoolean() ? skewX : -skewX;
        paint.setTextSkewX(skewX); // float类型参数，负数表示右斜，正数左斜
    }
    
}
