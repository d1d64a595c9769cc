/*
 * Static helpers shared by screens for text styling, input control, dialogs, system UI and a few
 * session-based lookups. The spannable builders join strings, insert space placeholders and lay
 * image or style spans over computed offsets. The text-size walker recurses through a view tree
 * and scales each TextView by a level read from SharedConfig. Two static fields hold process-wide
 * state, the cached screen size filled on first request and the last click time used for
 * debouncing, so both are shared by every caller. The lookups at the end read the current category
 * and direction ids from SharedSession to pick entries from server lists.
 */
package com.draremex.academy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.CategoryGoodsVo;
import com.draremex.academy.network.databean.CategoryVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.ImageQiniuResponse;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.network.databean.UserGoodsVo;
import com.draremex.academy.view.VerticalCenterImageSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import androidx.core.app.NotificationManagerCompat;
import unnamed.R;

public class CommonUtils {
    /**
     * Filled once from the first Activity passed in and never refreshed, so later calls return the
     * metrics of that moment, even after rotation. The array itself is handed out, so a caller
     * writing into it changes the cache for everyone.
     */
    private static int[] sScreenSize;//屏幕宽高

    public static int[] getScreenSize(Activity activity) {
        if (sScreenSize == null) {
            sScreenSize = new int[2];
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            sScreenSize[0] = displayMetrics.widthPixels;
            sScreenSize[1] = displayMetrics.heightPixels;
        }
        return sScreenSize;
    }

    /**
     * 获得在TextView中一个不同样式的字符串
     *
     * @param span        表示要拼接的内容是一个什么样的视图（背景色，前景色等）
     * @param start       表示该Span作用的起始位置
     * @param end         表示该Span作用的结束位置
     * @param flags       该Span作用区间的开闭性
     * @param charSeqTmps 要拼接的字符串（要拼接几个就传几个参数）
     */
    public static SpannableString getSpannableString(Object span, int start, int end, int flags, CharSequence... charSeqTmps) {
        // Pieces are joined first, and start/end index the joined text: pieces "ab" and "cde" with
        // start 2 and end 5 put the span on "cde". Indices beyond the joined length make setSpan
        // throw.
        StringBuilder builder = new StringBuilder();
        for (CharSequence temp : charSeqTmps) {
            builder.append(temp);
        }
        SpannableString spannableString = new SpannableString(builder);
        spannableString.setSpan(span, start, end, flags);
        return spannableString;
    }

    public static SpannableString getSpannableImgString(Context context, CharSequence str, int[] imgRes, int[] imgPos, boolean isEnd) {
        // Delegates with a padding of 0.
        return getSpannableImgString(context, str, imgRes, imgPos, isEnd, 0);
    }

    /**
     * @param context        上下文
     * @param str            要显示的字符串
     * @param imgRes         要显示的图片
     * @param imgPos         图片显示的位置（从0开始,这个位置是相对于原串的，不是新串）
     * @param isImgAfterText 图片是否显示在文字后面
     */
    public static SpannableString getSpannableImgString(Context context, CharSequence str, int[] imgRes, int[] imgPos,
                                                        boolean isImgAfterText, int drawablePadding) {
        // Mismatched arrays give an empty string rather than an exception, since each image needs
        // exactly one position.
        if (imgRes.length != imgPos.length) {
            return new SpannableString("");
        }
        // Each image gets a run of spaces as its placeholder, and only one char of the run is
        // covered by the image span, so the rest shows as a gap. After text the run is three long
        // and the image sits on its second char, leaving one space before it.
        String space = "  ";
        if (isImgAfterText) {
            space = "   ";
        }
        StringBuilder newStr = new StringBuilder(str);
        int[] newPos = new int[imgPos.length];
        // addStr counts the chars inserted so far, so positions stay relative to the original
        // string; this holds only if imgPos is ascending. Example: "abc", positions {1,3}, image
        // before text: inserting at 1 gives "a  bc" with the image at 1, then 3+2 equals the
        // length 5, so the run is appended and the image sits at 5. A position past the end makes
        // insert throw.
        int addStr = 0;
        for (int i = 0; i < imgPos.length; ++i) {
            if (imgPos[i] + addStr == newStr.length()) {
                newStr.append(space);
            } else {
                newStr.insert(imgPos[i] + addStr, space);
            }
            newPos[i] = imgPos[i] + addStr;
            if (isImgAfterText) {
                newPos[i]++;
            }
            addStr += space.length();
        }

        SpannableString spannable = new SpannableString(newStr.toString());
        for (int i = 0; i < imgRes.length; ++i) {
            Drawable d = context.getResources().getDrawable(imgRes[i]);
            // Bounds are set to the intrinsic size so the span has a size to lay out.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            VerticalCenterImageSpan span = new VerticalCenterImageSpan(d);
            spannable.setSpan(span, newPos[i], newPos[i] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static void drawImageViewTint(ImageView imageView, int color) {
        // Both the pressed and the default state map to the same colour, so the tint does not
        // change on touch. Before API 21 a plain colour filter gives the same look.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        int[] colors = new int[]{color, color};
        final ColorStateList colorStateList = new ColorStateList(states, colors);
        if (Build.VERSION.SDK_INT >= 21) {
            imageView.setImageTintList(colorStateList);
        } else {
            imageView.setColorFilter(color);
        }
    }

    /**
     * Turns a fraction into a whole percentage, rounding half up: 0.125 becomes 12.5 and then 13.
     * Values NumberUtils treats as zero return 0 directly.
     */
    public static int convertRate(float rate) {
        if (NumberUtils.isFloatZero(rate)) {
            return 0;
        } else {
            BigDecimal b = BigDecimal.valueOf(rate * 100);
            int scale = b.setScale(0, RoundingMode.HALF_UP).intValue();
            return scale;
        }
    }

    /**
     * Keeps only attachments whose type is "img", in their original order; a null list yields an
     * empty list, never null.
     */
    private static List<TextImgVo> getImgVos(List<TextImgVo> imgAttachment) {
        List<TextImgVo> imgVos = new ArrayList<>();
        if (imgAttachment == null) {
            return imgVos;
        }
        for (int i = 0; i < imgAttachment.size(); i++) {
            if ((imgAttachment.get(i).getType()).equals("img")) {
                imgVos.add(imgAttachment.get(i));
            }
        }
        return imgVos;
    }

    /**
     * 递归遍历ViewGroup中的textView，并通过获取到的tag进行判断，过滤掉不需要改变字体大小的textView
     * 注：字号每级增加2sp
     */
    public static void initTextSizeMode(ViewGroup parent) {
        // Each TextView not tagged "title" gets its current size, converted from px to sp, plus
        // two sp per level stored in SharedConfig: level 2 turns 14sp into 18sp. Because it starts
        // from the current size, running it again on the same tree adds the increment again.
        // Nested ViewGroups are walked recursively.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && (child.getTag() == null || "title".equals(child.getTag()) == false)) {
                int textSizeAdd = SharedConfig.getInstance().getExamTextSize() * 2;
                ((TextView) child).setTextSize(ScreenUtils.px2sp(BaseContanst.getInstance().getContext(), ((TextView) child).getTextSize()) + textSizeAdd);
            } else if (child instanceof ViewGroup) {
                initTextSizeMode((ViewGroup) child);
            }
        }
        // A GridView is redrawn after its children change size.
        if (parent instanceof GridView) {
            parent.invalidate();
        }
    }

    public static InputFilter getInputFilterProhibitEmoji() {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A char for which getIsEmoji is true is dropped together with the char after it,
                // so a surrogate pair goes out whole: the high half is flagged and the loop also
                // skips the low half.
                StringBuffer buffer = new StringBuffer();
                for (int index = start; index < end; index++) {
                    char codePoint = source.charAt(index);
                    if (!getIsEmoji(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        index++;
                    }
                }

                // Spans on the source are carried over only when something is left to keep and
                // nothing was dropped.
                if (source instanceof Spanned && buffer.length() > 0 && source.length() > 0
                        && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return emojiFilter;
    }

    /**
     * max小于0时不做处理
     */
    public static void voidEmojiAndMaxLength(EditText et, int max) {
        // A negative max leaves the current filters untouched. Otherwise any existing filters are
        // replaced, and filters run in array order, so the length limit counts only the chars the
        // emoji filter kept; a max of 0 blocks all input.
        if (max < 0) return;
        if (et != null) {
            InputFilter[] filters = new InputFilter[] {
                getInputFilterProhibitEmoji(),new InputFilter.LengthFilter(max)
            };
            et.setFilters(filters);
        }
    }

    public static void getCursor(EditText et) {
        // Focus has to be enabled before requestFocus can take it, and the cursor is then placed
        // after the last char.
        if (et != null) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            et.setSelection(et.getText().length());
        }
    }

    public static void moveCursorToEnd(EditText et) {
        if (et != null) {
            et.setSelection(et.getText().toString().length());
        }
    }

    public static boolean getIsEmoji(char codePoint) {
        // A char never exceeds 0xFFFF, so the result is true exactly for control chars other than
        // NUL, tab, LF and CR, for the surrogate halves 0xD800 to 0xDFFF, and for 0xFFFE and
        // 0xFFFF.
        if (codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD
                || (codePoint >= 0x20 && codePoint <= 0xD7FF) || (codePoint >= 0xE000 && codePoint <= 0xFFFD)
                || (codePoint >= 0x10000 && codePoint <= 0x10FFFF)) {
            return false;
        } else {
            return true;
        }
    }

    //调节弹框到可视区域
    public static void showDialogInBottom(Activity activity, Dialog dialog, View view) {

        // Any null argument makes this a no-op. The view is sized to the full screen width before
        // showing, and the window is pinned to the bottom with zero offsets so it sits flush with
        // the edge.
        if (activity == null || dialog == null || view == null) return;

        dialog.setContentView(view,
                new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity), LinearLayout.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.x = 0;
        attributes.y = 0;

        dialogWindow.setAttributes(attributes);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    public static void setTextBold(TextView tv) {
        if (tv == null || tv.getPaint() == null) return;

        tv.getPaint().setFakeBoldText(true);
    }

    //隐藏底部系统导航虚拟按键
    public static void hideNavigationBar(Activity activity) {

        try {

            // API 17 and 18 only hide the navigation bar. From API 19 on, the fullscreen and
            // sticky immersive flags are added so the bars go back to hidden after a swipe shows
            // them. API 16 and lower are left as they are, and any exception is logged, not
            // thrown.
            if (android.os.Build.VERSION.SDK_INT > 16 && android.os.Build.VERSION.SDK_INT < 19) { // lower api
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = activity.getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }

        } catch (Exception e) {
            Ln.e(e);
        }

    }

    public static Dialog createLoadingDialog(Context context) {
        if (context == null) return null;

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);// 得到加载view
        // 创建dialog
        final Dialog loadingDialog = new Dialog(context);

        // The no-title feature has to be requested before setContentView, so the window is set up
        // first. Zero dim keeps the screen behind from darkening, and the transparent background
        // leaves only the inflated layout visible. The dialog is returned unshown, and a null
        // context returns null.
        Window dlgWin = loadingDialog.getWindow();
        if (dlgWin != null) {
            dlgWin.requestFeature(Window.FEATURE_NO_TITLE);
            dlgWin.setDimAmount(0f);
            dlgWin.setBackgroundDrawableResource(R.color.transparent);
        }

        loadingDialog.setContentView(v);
        return loadingDialog;// 返回创建的Dialog
    }

    public static ArrayList<String> getImageUrlList(ImageQiniuResponse response) {
        // Returns null, not an empty list, for a null response or no images. Each name is prefixed
        // with getImagePre: prefix P and name a.jpg give Pa.jpg.
        if (response == null) return null;

        List<String> imgList = response.getImageList();
        if (ListUtils.isEmpty(imgList)) return null;

        ArrayList<String> imgs = new ArrayList<>();
        for (String img : imgList) {
            imgs.add(response.getImagePre() + img);
        }
        return imgs;
    }

    /**
     * Shared by every caller, so a click on one control counts against a click on another.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // The time is stored on every call, rapid ones included. For calls at 0, 300 and 900 ms,
        // the first gives false because lastClickTime starts at 0, the one at 300 gives true, and
        // the one at 900 gives false because it comes 600 ms after the last call.
        if ((curClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static void toSetting(Context  context) {
        Intent intent = new Intent();
        // The new-task flag lets this start from a non-Activity context. From API 9 on, the app's
        // own details page is opened through a package URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        context.startActivity(intent);
    }

    public static boolean isNotificationEnable(Context context) {
        boolean isEnable = NotificationManagerCompat.from(context).areNotificationsEnabled();
        return isEnable;
    }

    /**
     * Returns the category matching the session's category id when it offers directions and no
     * direction has been chosen (id 0 or below). Example: session category 5, direction 0, and
     * category 5 with two directions in the list returns that category. Gives null when the list
     * is empty, when no category is stored (0), or when a direction is already set.
     */
    public static CategoryVo needChooseDirect(List<CategoryVo> categories) {
        if (ListUtils.isEmpty(categories)) {
            return null;
        }
        int currentCategoryId = SharedSession.getInstance().getCategoryId();
        if (currentCategoryId == 0) {
            return null;
        }
        for (CategoryVo category : categories) {
            if (category.getCategoryId() == currentCategoryId
                    && !ListUtils.isEmpty(category.getDirectionList())) {
                if (SharedSession.getInstance().getDirectionId() <= 0) {
                    return category;
                }
            }
        }
        return null;
    }

    public static GoodsVo getNewGood(UserGoodsVo goodsV) {

        // Only groups flagged as having new goods are searched. The first goods item that is new
        // and has customer goods type 2 is returned, otherwise null.
        for (CategoryGoodsVo vo : goodsV.getGoodsInfo()) {
            if (vo.isHasNew()) {
                for (GoodsVo v : vo.getGoodsList()) {
                    if (v.isNew() && v.getCustomerGoodsType() == 2) {
                        return v;
                    }
                }
            }
        }
        return null;
    }
}
