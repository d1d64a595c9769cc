/*
 * Turns chat text into a styled sequence in which each 【...】 token that matches a known emoticon's
 * text is drawn as its image. The constructor fills a map from the text of 36 string resources to
 * drawable ids, resolved against the given context. convert scans the text for bracketed tokens
 * and lays an image span over each known one. getInstance keeps one shared instance, built from
 * the first context it receives.
 */
package com.draremex.android.draremex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.gensee.rtmpresourcelib.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatUtil {

    private final Context context;
    private static ChatUtil instance;
    /**
     * Keys are resource text, so if two resources have the same text, only the later drawable is
     * kept; the initial capacity of 18 is below the 36 entries, and the map grows as needed.
     */
    HashMap<String, Integer> chatImgdMap = new HashMap<>(18);

    public ChatUtil(Context context) {
        this.context = context;
        initChatImg();
    }

    private void initChatImg() {

        chatImgdMap.put(getString(R.string.brow_nh_cn_text), R.drawable.brow_nh);
        chatImgdMap.put(getString(R.string.brow_zj_cn_text), R.drawable.brow_zj);
        chatImgdMap.put(getString(R.string.brow_gx_cn_text), R.drawable.brow_gx);
        chatImgdMap.put(getString(R.string.brow_sx_cn_text), R.drawable.brow_sx);
        chatImgdMap.put(getString(R.string.brow_tkl_cn_text), R.drawable.brow_tkl);
        chatImgdMap.put(getString(R.string.brow_tml_cn_text), R.drawable.brow_tml);
        chatImgdMap.put(getString(R.string.brow_zt_cn_text), R.drawable.brow_zt);
        chatImgdMap.put(getString(R.string.brow_fd_cn_text), R.drawable.brow_fd);
        chatImgdMap.put(getString(R.string.brow_gz_cn_text), R.drawable.brow_gz);
        chatImgdMap.put(getString(R.string.brow_fn_cn_text), R.drawable.brow_fn);
        chatImgdMap.put(getString(R.string.brow_zdsk_cn_text), R.drawable.brow_zdsk);
        chatImgdMap.put(getString(R.string.brow_wl_cn_text), R.drawable.brow_wl);
        chatImgdMap.put(getString(R.string.brow_lh_cn_text), R.drawable.brow_lh);
        chatImgdMap.put(getString(R.string.brow_bs_cn_text), R.drawable.brow_bs);
        chatImgdMap.put(getString(R.string.brow_yw_cn_text), R.drawable.brow_yw);
        chatImgdMap.put(getString(R.string.brow_dx_cn_text), R.drawable.brow_dx);
        chatImgdMap.put(getString(R.string.brow_xh_cn_text), R.drawable.brow_xh);
        chatImgdMap.put(getString(R.string.brow_lw_cn_text), R.drawable.brow_lw);

        // This is a second group of 18 entries, and lookups treat it the same way as the brow
        // group.
        chatImgdMap.put(getString(R.string.emotion_bz_cn_text), R.drawable.emotion_bz);
        chatImgdMap.put(getString(R.string.emotion_fd_cn_text), R.drawable.emotion_fd);
        chatImgdMap.put(getString(R.string.emotion_gg_cn_text), R.drawable.emotion_gg);
        chatImgdMap.put(getString(R.string.emotion_gz_cn_text), R.drawable.emotion_gz);
        chatImgdMap.put(getString(R.string.emotion_hx_cn_text), R.drawable.emotion_hx);
        chatImgdMap.put(getString(R.string.emotion_jk_cn_text), R.drawable.emotion_jk);
        chatImgdMap.put(getString(R.string.emotion_jy_cn_text), R.drawable.emotion_jy);
        chatImgdMap.put(getString(R.string.emotion_kb_cn_text), R.drawable.emotion_kb);
        chatImgdMap.put(getString(R.string.emotion_kl_cn_text), R.drawable.emotion_kl);
        chatImgdMap.put(getString(R.string.emotion_ll_cn_text), R.drawable.emotion_ll);
        chatImgdMap.put(getString(R.string.emotion_qd_cn_text), R.drawable.emotion_qd);
        chatImgdMap.put(getString(R.string.emotion_qh_cn_text), R.drawable.emotion_qh);
        chatImgdMap.put(getString(R.string.emotion_qq_cn_text), R.drawable.emotion_qq);
        chatImgdMap.put(getString(R.string.emotion_rb_cn_text), R.drawable.emotion_rb);
        chatImgdMap.put(getString(R.string.emotion_se_cn_text), R.drawable.emotion_se);
        chatImgdMap.put(getString(R.string.emotion_tx_cn_text), R.drawable.emotion_tx);
        chatImgdMap.put(getString(R.string.emotion_xu_cn_text), R.drawable.emotion_xu);
        chatImgdMap.put(getString(R.string.emotion_yun_cn_text), R.drawable.emotion_yun);


    }

    public static ChatUtil getInstance(Context context) {

        // Later calls return the first instance and ignore their context argument.
        if (instance == null) {
            instance = new ChatUtil(context);
        }
        return instance;
    }

    public static void main(String[] args) {
        // The reluctant match keeps each bracket pair separate, so the sample prints its two
        // bracketed tokens on their own lines, where a greedy pattern would print one token
        // spanning both.
        Pattern p = Pattern.compile("【.*?】");
        Matcher m = p.matcher("老师，给我们桥梁的视频吧【鼓啊啊啊掌】梁的视频【伤心】梁的视频");
        while (m.find()) {
            System.out.println(m.group());
        }

    }

    public CharSequence convert(String str) {

        // The builder holds the same characters as str, so matcher offsets can be used directly as
        // span positions; text with no known tokens comes back unstyled.
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        Pattern p = Pattern.compile("【.*?】");
        Matcher m = p.matcher(str);
        while (m.find()) {

            System.out.println(m.group());

            Integer emojiId = chatImgdMap.get(m.group());
            // bracketed text that is not a known emoticon stays as plain text
            if (emojiId == null) {
                continue;
            }


            Drawable d = context.getResources().getDrawable(emojiId);
            // ImageSpan sizes the image from the drawable's bounds, which start empty, so each
            // emoticon is drawn at 50 by 50 pixels.
            d.setBounds(0, 0, 50, 50);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
            // The span is exclusive at both ends, so text inserted right before or after the token
            // does not take on the image.
            ssb.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        }

        return ssb;


    }

    /**
     * Resolves against the context given to the constructor.
     */
    private String getString(int resId) {

        return context.getString(resId);

    }


}
