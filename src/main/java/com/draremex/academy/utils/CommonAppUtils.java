/*
 * Builds and restyles exam question views. setTextImgVo turns a list of "text" and "img" items
 * into TextViews and ImageViews in a LinearLayout, tagging each text view so enableNightMode can
 * later recolor it by tag. Each ImageView loads its image through ImageLoader and, when tapped,
 * opens a read-only preview of every image in the list. enableNightMode and changeTextSizeMode
 * walk a view tree recursively, restyling views by tag or type, and read the shared CommonExam
 * flags and text mode. Two small helpers check whether one package is installed and escape symbols
 * before HTML rendering.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.view.ExamChoicesView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class CommonAppUtils {
    /**
     * Variant with no question number and no load-complete listener.
     */
    public static void setTextImgVo(final BaseActivity activity, final LinearLayout contentView,
                                    final List<TextImgVo> textImgVos, int dp, int color) {
        setTextImgVo(activity, contentView, textImgVos, dp, color, null, null);
    }

    /**
     * Does nothing for an empty list, a null or finishing activity, or a null container. If num is
     * non-empty and the last item is text, the number is merged into that text through a string
     * resource. The listener fires once: when the last image's bitmap arrives, or right away if
     * there are no images.
     */
    public static void setTextImgVo(final BaseActivity activity, final LinearLayout container,
                                    final List<TextImgVo> list, int textSize, int textColor, String num, final BitmapUtils.LoadCompleteListener listener) {
        if (ListUtils.isEmpty(list) || null == activity || activity.isFinish() || null == container) {
            return;
        }
        // Cleared first so a repeated call replaces the old content instead of appending to it.
        container.removeAllViews();

        // Index of the last "img" item, or -1 if there is none; only that image's load triggers
        // the listener.
        int lastIndex = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if ("img".equals(list.get(i).getType())) {
                lastIndex = i;
                break;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            final TextImgVo textImgVo = list.get(i);
            if ("text".equals(textImgVo.getType())) {
                final TextView textView = new TextView(activity);
                textView.setText(textImgVo.getContent());
                // The number is merged only into the final item, and not when CommonExam.mExamType
                // is 1023. The content is escaped first so that its own <, > and spaces show
                // literally after Html.fromHtml.
                if (!TextUtils.isEmpty(num) && i == list.size() - 1 && CommonExam.mExamType != 1023) {

                    String content = dealSymbolHtml(textImgVo.getContent());
                    textView.setText(Html.fromHtml(activity.getString(CommonExam.isNightMode ? R.string.question_body_night : R.string.question_body,
                            content, num)));
                }

                // The tag records which palette applies: "text3" if the caller passed the title
                // color, else "text1". enableNightMode maps these tags back to colors.
                if (textColor == activity.getResources().getColor(R.color.text_title_color)) {
                    textView.setTag("text3");
                    textView.setTextColor(CommonExam.isNightMode
                            ? activity.getResources().getColor(R.color.text_title_color_night) : textColor);
                } else {
                    textView.setTag("text1");
                    textView.setTextColor(CommonExam.isNightMode
                            ? activity.getResources().getColor(R.color.text_body_color_night) : textColor);
                }
                textView.setTextSize(textSize);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every item after the first gets a 10-pixel top margin.
                if (i > 0) {
                    params.setMargins(0, 10, 0, 0);
                    params.gravity = Gravity.CENTER_VERTICAL;
                }

                textView.setLineSpacing(0, 1.4f);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLayoutParams(params);
                container.addView(textView);
            } else if ("img".equals(textImgVo.getType())) {
                final ImageView imageView = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Caps the width at the screen width minus 30dp; with setAdjustViewBounds the
                // height follows the aspect ratio.
                imageView.setMaxWidth(ScreenUtils.getScreenWidth(activity)
                        - DimentionUtils.convertDpToPx(30));
                // Final copies so the anonymous callback can compare this item's index with the
                // last image index.
                final int finalI = i;
                final int finalLastIndex = lastIndex;
                ImageLoader.loadAsBitmap(activity,
                        textImgVo.getContent(), new ImageLoader.BitmapListener() {
                            @Override
                            public void onResourceReady(Bitmap resource) {

                                imageView.setImageBitmap(resource);

                                // Only the callback for the image at lastIndex notifies the
                                // listener; loads of earlier images are not waited for.
                                if (null != listener && finalI == finalLastIndex) {
                                    listener.onLoadComplete();
                                }
                            }
                        });

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent1 = new Intent(activity, ImagePreviewDelActivity.class);
                        // Builds the preview list from all images in the list. currentPosition
                        // becomes the last index whose URL equals the tapped image's URL, or stays
                        // 0 if none matches.
                        List<TextImgVo> subList = getImgVos(list);
                        ArrayList<ImageItem> imageItems = new ArrayList<>();
                        int currentPosition = 0;
                        for (int index = 0; index < subList.size(); index++) {
                            ImageItem item = new ImageItem();
                            item.path = subList.get(index).getContent();
                            imageItems.add(item);
                            if (subList.get(index).getContent().equals(textImgVo.getContent())) {
                                currentPosition = index;
                            }
                        }
                        intent1.putExtra("extra_image_items", imageItems);
                        intent1.putExtra("selected_image_position", currentPosition);
                        // Opens the preview without the delete option.
                        intent1.putExtra(ImagePreviewDelActivity.EXTRA_CAN_DELETE, false);
                        activity.startActivity(intent1);
                    }
                });

                if (i > 0) {
                    params.setMargins(0, DimentionUtils.convertDpToPx(10), 0, 0);
                } else {
                    params.setMargins(0, 0, 0, 0);
                }

                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView);
            }
        }
        // With no images, the listener is called synchronously before returning.
        if (null != listener && lastIndex == -1) {
            listener.onLoadComplete();
        }
    }

    /**
     * 设置文字颜色
     *
     * @param view
     * @param isNightMode
     */
    public static void enableNightMode(ViewGroup view, boolean isNightMode) {
        // Recolors the group's own background for tags "back1" and "back2", then walks its
        // children recursively; views with no tag or an unknown tag are left unchanged.
        if (null == view) {
            return;
        }
        Context context = view.getContext();
        if (view.getTag() != null && view.getTag() instanceof String) {

            String tag = (String) view.getTag();
            switch (tag) {
                case "back1":
                    view.setBackgroundResource(isNightMode ? R.color.whiteNight : R.color.white);
                    break;
                case "back2":
                    view.setBackgroundResource(isNightMode ? R.color.list_background_color_night : R.color.list_background_color);
                    break;
            }
        }
        // A TextView is only recolored through its tag, and an ExamChoicesView handles its own
        // colors. Other ViewGroups recurse, and their own "back" tags are applied in that call.
        // Divider tags are only checked on views that match none of these types.
        for (int k = 0; k < view.getChildCount(); k++) {
            View childView = view.getChildAt(k);
            if (childView instanceof TextView) {
                if (childView.getTag() != null && childView.getTag() instanceof String) {
                    String tag = (String) childView.getTag();
                    switch (tag) {
                        case "text1":
                            ((TextView) childView).setTextColor(isNightMode ? context.getResources().getColor(R.color.text_body_color_night) : context.getResources().getColor(R.color.text_body_color));
                            break;
                        case "text2":
                            ((TextView) childView).setTextColor(isNightMode ? context.getResources().getColor(R.color.text_gray_color_night) : context.getResources().getColor(R.color.text_gray_color));
                            break;
                        case "text3":
                            ((TextView) childView).setTextColor(isNightMode ? context.getResources().getColor(R.color.text_title_color_night) : context.getResources().getColor(R.color.text_title_color));
                            break;
                        case "text4":
                            ((TextView) childView).setTextColor(isNightMode ? context.getResources().getColor(R.color.text_white_color_night) : context.getResources().getColor(R.color.white));
                            break;
                        case "text5":
                            ((TextView) childView).setTextColor(isNightMode ? context.getResources().getColor(R.color.text_blue_color_night) : context.getResources().getColor(R.color.text_blue_color));
                            break;
                    }

                }
            } else if (childView instanceof ExamChoicesView) {
                ((ExamChoicesView) childView).enableNightMode(isNightMode);
            } else if (childView instanceof ViewGroup) {
                enableNightMode((ViewGroup) childView, isNightMode);
            } else if ("divider".equals(childView.getTag())) {
                childView.setBackgroundColor(context.getResources().getColor(isNightMode ? R.color.DividerNightColor : R.color.line_color));//line_color
            } else if ("divider2".equals(childView.getTag())) {
                childView.setBackgroundResource(isNightMode ? R.drawable.exam_analysis_divider_night : R.drawable.exam_analysis_divider);
            }
        }
    }

    /**
     * 获取图片list
     *
     * @param textImgVos
     * @return
     */
    private static List<TextImgVo> getImgVos(List<TextImgVo> textImgVos) {
        // Returns a new list of the "img" items in their original order, empty for null input.
        List<TextImgVo> subList = new ArrayList<>();
        if (textImgVos == null) {
            return subList;
        }
        for (int i = 0; i < textImgVos.size(); i++) {
            if (textImgVos.get(i).getType().equals("img")) {
                subList.add(textImgVos.get(i));
            }
        }
        return subList;
    }


    /**
     * 公共试题页面修改字体大小
     *
     * @param layout
     */
    public static void changeTextSizeMode(ViewGroup layout) {

        // A GridView's children are not resized directly. Instead its adapter is invalidated 100
        // ms later on the calling thread's Looper so the grid rebuilds its item views, and the
        // method returns without visiting children.
        if (layout instanceof GridView) {
            final BaseAdapter listAdapter = (BaseAdapter) ((GridView) layout).getAdapter();
            if (listAdapter != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter.notifyDataSetInvalidated();
                    }
                }, 100);
            }
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            // Resizes every TextView not tagged "title". The offset is (mExamTextMode - stored
            // size) * 2 sp; e.g. mode 3 with stored size 1 adds 4, turning 16sp into 20sp.
            // getTextSize returns pixels, so it is converted to sp before adding the offset.
            if (view instanceof TextView && (view.getTag() == null || !"title".equals(view.getTag()))) {
                int offset = (CommonExam.mExamTextMode - SharedConfig.getInstance().getExamTextSize()) * 2;
                ((TextView) view).setTextSize(ScreenUtils.px2sp(AppContext.getContext(), ((TextView) view).getTextSize()) + offset);
            } else if (view instanceof ViewGroup) {
                changeTextSizeMode((ViewGroup) view);
            }
        }
    }

    /**
     * Returns true only if the package is installed; returns false when there is no context or the
     * lookup throws NameNotFoundException.
     */
    public static boolean checkJJXTAppInstalled() {
        if (AppContext.getContext() == null) {
            return false;
        }
        PackageInfo info = null;
        try {
            info = AppContext.getContext().getPackageManager().getPackageInfo("com.draremex.highendclass", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }

    /**
     * setTextImgVo calls this before Html.fromHtml so the question text's own symbols are
     * displayed literally rather than read as markup.
     */
    public static String dealSymbolHtml(String str) {
        // 特殊符号处理  小于  大于  空格
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Escapes <, > and spaces for HTML, e.g. "a<b c" becomes "a&lt;b&nbsp;c"; null or empty
        // input is returned unchanged.
        str = str.replaceAll("<", "&lt;");
        str = str.replaceAll(">", "&gt;");
        str = str.replaceAll(" ", "&nbsp;");
        return str;
    }

}
