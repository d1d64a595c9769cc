/*
 * Inflates the title bar layout into this horizontal LinearLayout at a fixed height, caches its
 * child views, and sends clicks on five of them to one OnTitleListener. The public show… preset
 * methods combine smaller show/hide helpers and colour changes to choose which of the left,
 * centre-arrow and right parts are visible and which skin is used. A two-value open/closed state
 * drives the rotation of the centre arrow image. The state starts closed and changes only through
 * setArrowStatus. Clicks are ignored while no listener is set.
 */
package com.draremex.android.draremex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Custom title bar view whose content comes from layout_title_bar rather than from child views
 * declared in XML.
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {
    /**
     * The two positions of the centre arrow; nowStatu holds the one last applied.
     */
    public enum LIST_STATU {LIST_OPEN, LIST_CLOSED}
    private ImageView _iv_center_icon;
    private ImageView _iv_right_image1;
    private RelativeLayout _rl_title_left;
    private ImageView _iv_left_image;
    private OnTitleListener titleListener;
    /**
     * Last arrow state applied by setArrowStatus, set to LIST_CLOSED in init and read by isOpen.
     */
    private LIST_STATU nowStatu;
    private LinearLayout _ll_center_common_title;
    private TextView _tv_center_title;
    private TextView _tv_right_text;
    private ImageView _iv_right_image;
    private RelativeLayout _rl_title_right;
    private ImageView _iv_right_image_point;
    private RelativeLayout _rl_title_right1;
    private RelativeLayout _ll_title_bar_root;

    /**
     * Every constructor ends in init, so the bar is built the same way whether it is created in
     * code or inflated from XML.
     */
    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * findViews must run before initListener, because the listeners are attached to the fields
     * that findViews fills.
     */
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        // Inflating with a null root leaves the view unattached, so the MATCH_PARENT ×
        // title_bar_height params below decide its size when addView attaches it.
        View view = inflate(context, R.layout.layout_title_bar, null);
        int height = getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.title_bar_height);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        findViews(view);
        initListener();
        addView(view, layoutParams);
        nowStatu = LIST_STATU.LIST_CLOSED;
        // This colours the outer bar; the inner root view's background is changed separately by
        // showBlue, showLoginTitle and changeSkin.
        setBackgroundColor(this.getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));

    }

    public void setTitle(String text) {
        _tv_center_title.setText(text);
    }

    /**
     * Unlike setTitle(int), this also applies the regular title colour and a size of 17, which
     * setTextSize(float) reads as sp.
     */
    public void setTitle1(int resId) {
        _tv_center_title.setText(resId);
        _tv_center_title.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_reg));
        _tv_center_title.setTextSize(17);
    }

    /**
     * Same styling as setTitle1, but the whole left part is hidden first.
     */
    public void setTitleNotBack(int resId) {
        hiddenLeft();
        _tv_center_title.setText(resId);
        _tv_center_title.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_reg));
        _tv_center_title.setTextSize(17);
    }

    // Rotates the center arrow only when the state actually flips between closed and open
    public void setArrowStatus(LIST_STATU statu) {
        // Passing the state already held does nothing, so repeated calls never restart an
        // animation; for example, CLOSED then OPEN plays the open rotation once, and a second OPEN
        // call is ignored.
        if (nowStatu != statu) {
            if (nowStatu == LIST_STATU.LIST_CLOSED && statu == LIST_STATU.LIST_OPEN) {
                nowStatu = statu;
                Animation animation = AnimationUtils.loadAnimation(getContext(), cn.dalmevia.resource.R.anim.animation_rotate_open);
                // Fill-after keeps the icon at its rotated end position once the animation
                // finishes, instead of snapping back.
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                _iv_center_icon.startAnimation(animation);

            }
            // nowStatu was already updated by the first branch, but that branch only runs for
            // statu OPEN, which fails this check, so at most one animation starts per call.
            if (nowStatu == LIST_STATU.LIST_OPEN && statu == LIST_STATU.LIST_CLOSED) {
                nowStatu = statu;
                Animation animation = AnimationUtils.loadAnimation(getContext(), cn.dalmevia.resource.R.anim.animation_rotate_closed);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                _iv_center_icon.startAnimation(animation);
            }
        }
    }

    /**
     * Reports the last state passed to setArrowStatus; hiding the arrow does not change it.
     */
    public boolean isOpen() {
        return nowStatu == LIST_STATU.LIST_OPEN;
    }

    /**
     * Only the text changes; the colour and size stay as they were.
     */
    public void setTitle(int title) {
        _tv_center_title.setText(getResources().getString(title));
    }

    /**
     * May be null; onClick checks for null before dispatching.
     */
    public void setOnTitleListener(OnTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * The right image and the right text are toggled against each other so that only one of them
     * shows.
     */
    public void showRightImageButton() {
        _iv_right_image.setVisibility(VISIBLE);
        _tv_right_text.setVisibility(GONE);
    }

    public void showRightTextButton() {
        _tv_right_text.setVisibility(VISIBLE);
        _iv_right_image.setVisibility(GONE);
    }

    /**
     * The point's visibility is set on its own and does not follow the right image.
     */
    public void showMessagePoint() {
        _iv_right_image_point.setVisibility(VISIBLE);
    }

    public void hiddenMessagePoint() {
        _iv_right_image_point.setVisibility(GONE);
    }

    public void hiddenRightImageButton() {
        _iv_right_image.setVisibility(GONE);
    }



    public void setRightImageButton(int resId) {
        _iv_right_image.setImageResource(resId);
    }

    public void setLeftImageButton(int resId) {
        _iv_left_image.setImageResource(resId);
    }

    public void showLeftImageButton() {
        _iv_left_image.setVisibility(VISIBLE);
    }

    public void setRightButtonText(int text) {
        _tv_right_text.setText(text);
    }

    public void setRightButtonTextForS(String text) {
        _tv_right_text.setText(text);
    }

    /**
     * Same effect as showRightTextButton.
     */
    public void showRightButton() {
        _iv_right_image.setVisibility(GONE);
        _tv_right_text.setVisibility(VISIBLE);
    }

    public void showLeftTitle() {
        showLeft();
    }

    public void showUserInfoTitle() {
        hiddenArrow();
    }
    public void showExamDetail() {
        hiddenArrow();
        _tv_right_text.setTextColor(getContext().getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
    }
    public void showExamDetailAndRightImage() {
        hiddenArrow();
        // The right container is made visible again because hiddenRight may have hidden it.
        _rl_title_right.setVisibility(VISIBLE);
        _iv_right_image.setVisibility(VISIBLE);
    }

    /**
     * Leaves only the centre title, on the blue skin.
     */
    public void showCenterTitle() {
        hiddenLeft();
        hiddenArrow();
        showBlue();
        hiddenRight();
    }

    public void showImageTitle() {
        hiddenArrow();
        showRightImageButton();
    }

    public void setTextCorolor(int color){
        _tv_center_title.setTextColor(color);
    }

    public void showDownloadTitle() {
        hiddenArrow();
        hiddenRightImageButton();
        _tv_right_text.setTextColor(getContext().getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
    }
    /**
     * Unlike the other download presets, this shows the arrow and makes both the right container
     * and the right text visible again.
     */
    public void showDownloadOldViewTitle() {
        hiddenRightImageButton();
        _rl_title_right.setVisibility(VISIBLE);
        showArrow();
        _tv_right_text.setVisibility(VISIBLE);
        _tv_right_text.setTextColor(getContext().getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
    }

    public void showDownloadedTitle() {
        hiddenRightImageButton();
        _tv_right_text.setTextColor(getContext().getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
    }

    public void showDownloadedLiveTitle() {
        hiddenRightImageButton();
        _tv_right_text.setTextColor(getContext().getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
        hiddenArrow();
    }
    public void showSelectYearTitle() {
        hiddenRightImageButton();
        hiddenLeft();

    }

    public void showSelectCategoryTitle() {
       hiddenRight();
        hiddenLeft();
    }

    /** The category title with the right image button: no left part, the right image instead of text. */
    public void showSelectCategoryRightImageTitle() {
        hiddenLeft();
        showRightImageButton();
    }

    public void shoBackSelectCategoryTitle() {
      hiddenRight();

    }

    public void showBackCategoryTitle() {
     hiddenRight();
    }
    public void showCacheTitle() {
        hiddenArrow();
        showBlue();
        showRightTextButton();
    }

    /**
     * Blue skin: blue root background, white title and white back icon; the right image is left
     * unchanged, and changeSkin sets that one.
     */
    private void showBlue() {
        _ll_title_bar_root.setBackgroundResource(cn.dalmevia.resource.R.color.c4bb7ff);
        _tv_center_title.setTextColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
        _iv_left_image.setImageResource(cn.dalmevia.resource.R.drawable.white_back);
    }

    public void showVideoCacheTitle() {

        showRightTextButton();
    }

    public void showBackTitle() {
       hiddenRight();
        hiddenArrow();
    }

    public void showSelectCategoryBackTitle() {
        hiddenRight();
    }

    public void showBlueBackTitle() {
        hiddenRight();
        showBlue();
        hiddenArrow();
    }

    /**
     * Hides the whole left container, so the left image cannot be clicked while it is gone.
     */
    public void hiddenLeft() {
        _rl_title_left.setVisibility(View.GONE);
    }

    private void showLeft() {
        _rl_title_left.setVisibility(View.VISIBLE);
    }

    private void hiddenLeftImage() {

    }
    public void showLoginTitle() {
        _ll_title_bar_root.setBackgroundColor(getResources().getColor(cn.dalmevia.resource.R.color.white_skin));
        _tv_center_title.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff));
        _iv_left_image.setImageResource(cn.dalmevia.resource.R.drawable.back);
        hiddenArrow();
        hiddenRight();
    }
    /**
     * Hides the right text and its container; only showExamDetailAndRightImage and
     * showDownloadOldViewTitle make the container visible again.
     */
    public void hiddenRight() {
        hiddenRightText();
       _rl_title_right.setVisibility(View.GONE);
    }

    /**
     * true applies the blue skin with its matching more icon; false sets a dark background with
     * grey title, back and more icons.
     */
    public void changeSkin(boolean isBlue) {
        if (isBlue) {
            showBlue();
            _iv_right_image.setImageResource(cn.dalmevia.resource.R.drawable.icon_exam_more);

        } else {
            _ll_title_bar_root.setBackgroundColor(getResources().getColor(cn.dalmevia.resource.R.color.c_20282f));
            _tv_center_title.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c_6a7374));
            _iv_left_image.setImageResource(cn.dalmevia.resource.R.drawable.icon_back_gray);
            _iv_right_image.setImageResource(cn.dalmevia.resource.R.drawable.icon_more_gray);
        }

    }

    /**
     * Only visibility changes; nowStatu stays as it is, so isOpen can still return true while the
     * arrow is hidden.
     */
    public void hiddenArrow() {
        _iv_center_icon.setVisibility(GONE);
    }

    public void showArrow() {
        _iv_center_icon.setVisibility(VISIBLE);
    }

    private void showRightText() {
        _tv_right_text.setVisibility(View.VISIBLE);
    }

    public void hiddenRightText() {
        _tv_right_text.setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id to the matching callback; other ids fall through the switch and are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (titleListener != null) {
            switch (view.getId()) {
                case R.id._ll_center_common_title:
                    titleListener.onCenterTitleClick();
                    break;
                case R.id._iv_left_image:
                    titleListener.onLeftImageClick();
                    break;
                case R.id._tv_right_text:
                    titleListener.onRightButtonClick();
                    break;
                case R.id._iv_right_image:
                    titleListener.onRightImageClick();
                    break;
                case R.id._rl_title_right1:
                    titleListener.onRightMoreClick();
                    break;
            }
        }
    }

    private void initListener() {
        _ll_center_common_title.setOnClickListener(this);
        _iv_left_image.setOnClickListener(this);
        _tv_right_text.setOnClickListener(this);
        _iv_right_image.setOnClickListener(this);
        _iv_right_image.setOnClickListener(this);
        _rl_title_right1.setOnClickListener(this);
    }

    /**
     * Each cast must match the view type in layout_title_bar, or a ClassCastException is thrown
     * during construction.
     */
    private void findViews(View view) {

        _ll_title_bar_root = (RelativeLayout) view.findViewById(R.id._ll_title_bar_root);
        _rl_title_left = (RelativeLayout) view.findViewById(R.id._rl_title_left);
        _iv_left_image = (ImageView) view.findViewById(R.id._iv_left_image);
        _ll_center_common_title = (LinearLayout) view.findViewById(R.id._ll_center_common_title);
        _tv_center_title = (TextView) view.findViewById(R.id._tv_center_title);
        _iv_center_icon = (ImageView) view.findViewById(R.id._iv_center_icon);
        _rl_title_right = (RelativeLayout) view.findViewById(R.id._rl_title_right);
        _tv_right_text = (TextView) view.findViewById(R.id._tv_right_text);
        _iv_right_image = (ImageView) view.findViewById(R.id._iv_right_image);
        _iv_right_image1 = (ImageView) view.findViewById(R.id._iv_right_image1);
        _iv_right_image_point = (ImageView) view.findViewById(R.id._iv_right_image_point);
        _rl_title_right1 = (RelativeLayout) view.findViewById(R.id._rl_title_right1);
    }

    /**
     * Callbacks for the clickable parts of the bar, passed through onClick.
     */
    public interface OnTitleListener {
        void onCenterTitleClick();

        void onLeftImageClick();

        void onRightImageClick();

        void onRightButtonClick();

        void onRightMoreClick();

        void onLeftButtonClick();
    }
}
