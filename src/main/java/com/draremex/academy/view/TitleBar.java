/*
 * Reusable title bar that inflates a shared layout and routes clicks to listeners. The layout
 * holds a left back image, a center title with a rotating arrow, right text or image buttons, a
 * message dot, a difficulty selector and a redo button. The constructor reads the title text and
 * the white-mode flag from XML. It then calls init, which finds the child views, wires the
 * listeners and applies the color mode. Screen-specific preset methods combine the lower-level
 * show and hide helpers. The center arrow and the difficulty arrow have separate state, so a
 * rotation plays only when that state really changes.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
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

import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.popwindow.SelectDifficultyPopwindow;
import com.draremex.app.android.DraremexAcademy.h4.R;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 公共的头部标题栏
 *
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {

    private LinearLayout _ll_center_common_title;
    private ImageView _iv_left_image;
    private TextView _tv_center_title;
    private ImageView _iv_center_icon;
    private ImageView _iv_right_image;
    private ImageView _iv_right_image1;
    private ImageView  _iv_right_image_point;
    private TextView _tv_right_text;
    private RelativeLayout _ll_title_bar_root,_rl_title_right1;
    /**
     * Receives clicks for the center title, left image, right text, right image and right-more
     * area; while it is null, onClick ignores every click, including do-again.
     */
    private OnTitleListener titleListener;
    private RelativeLayout _rl_title_left;
    private RelativeLayout _rl_title_right;
    /**
     * Set to false through setItemCanClick to stop all dispatch in onClick; the difficulty
     * selector's own click handler does not check it.
     */
    private boolean canClick = true;
    private boolean isWhite = false;
    /**
     * State of the center-title arrow, read by setArrowStatus and isOpen; it is kept apart from
     * difficultyState, which tracks the difficulty arrow.
     */
    private LIST_STATU nowStatu;
    private LIST_STATU difficultyState;
    private String title = "";
    private LinearLayout ll_difficulty;
    private ImageView iv_difficulty_arrow;
	private TextView tv_do_again;
	/**
	 * Null until showDifficultyPart runs; the difficulty click handler and
	 * setOnDifficultyPopwindowDismissListener both call methods on it.
	 */
	private SelectDifficultyPopwindow selectDifficultyPopwindow;
	OnDoAgainClickListener onDoAgainClickListener;
	OnSelectDifficultDismissListener onSelectDifficultDismissListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(
                    attrs, R.styleable.TitleBar
            );
            // index 1: isWhite, index 0: title text
            isWhite = array.getBoolean(1,false);
            title = array.getString(0);
            array.recycle();
        }

        // Runs after the attributes are read, so the title and isWhite values are applied to the
        // views it finds.
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflated without a parent and added below with a MATCH_PARENT width and the
        // title_bar_height dimension as its height.
        View view = inflate(context, R.layout.layout_title_bar, null);
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);

        // Must come before initListener and setTitleBarMode, because both use the child view
        // fields that this assigns.
        findViews(view);
        initListener();


        this.addView(view, params);
        nowStatu = LIST_STATU.LIST_CLOSED;
        difficultyState = LIST_STATU.LIST_CLOSED;
        // Paints this outer layout white beneath the inner root; setBackTranslute has to clear
        // both layers to make the bar transparent.
        setBackgroundColor(getResources().getColor(R.color.white));
        _tv_center_title.setText(title);
        setTitleBarMode();
    }

    public void setWhiteTitleBarMode(boolean isWhite){
        this.isWhite = isWhite;
        setTitleBarMode();
    }

    /**
     * Picks one of two palettes from isWhite. White mode gives a white background, the mipmap back
     * icon and text_bold_color text. Otherwise the bar gets the primary color background, the
     * drawable back icon and white text. Of the texts, only the center title and the right text
     * change color.
     */
    private void setTitleBarMode(){
        int textColor = getResources().getColor(isWhite?R.color.text_bold_color:R.color.white);
        if(isWhite){
            _ll_title_bar_root.setBackgroundColor(getResources().getColor(android.R.color.white));
            _iv_left_image.setImageDrawable(getResources().getDrawable(R.mipmap.title_back));
            _tv_center_title.setTextColor(textColor);
            _tv_right_text.setTextColor(textColor);
        }else {
            _ll_title_bar_root.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            _iv_left_image.setImageDrawable(getResources().getDrawable(R.drawable.title_back));
            _tv_center_title.setTextColor(textColor);
            _tv_right_text.setTextColor(textColor);
        }
    }

    private boolean canClick(){
        return canClick;
    }

    /**
     * Rotates the center arrow only on a real transition: closed to open plays the open rotation,
     * open to closed plays the closed one, and a call with the current state does nothing.
     * fillAfter keeps the arrow at its end angle, because a view animation does not change the
     * view's own properties.
     */
    public void setArrowStatus(LIST_STATU status){
        if(nowStatu != status){
            if(nowStatu == LIST_STATU.LIST_CLOSED && status == LIST_STATU.LIST_OPEN){
                nowStatu = status;
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_open);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                _iv_center_icon.startAnimation(animation);
            }

            // nowStatu was already updated above, so after a closed-to-open switch this check is
            // false and only one animation starts.
            if(nowStatu == LIST_STATU.LIST_OPEN && status == LIST_STATU.LIST_CLOSED){
                nowStatu = status;
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_closed);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                _iv_center_icon.startAnimation(animation);
            }
        }
    }

    /**
     * Same transition logic as setArrowStatus, applied to the difficulty arrow and
     * difficultyState.
     */
    public void setDifficultyArrowStatus(LIST_STATU status){
        if(difficultyState != status){
            if(difficultyState == LIST_STATU.LIST_CLOSED && status == LIST_STATU.LIST_OPEN){
                difficultyState = status;
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_open);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                iv_difficulty_arrow.startAnimation(animation);
            }

            if(difficultyState == LIST_STATU.LIST_OPEN && status == LIST_STATU.LIST_CLOSED){
            	difficultyState = status;
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_closed);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                iv_difficulty_arrow.startAnimation(animation);
            }
        }
    }
    /**
     * Reports only the center-title arrow state, not whether the difficulty popup is showing.
     */
    public boolean isOpen(){
        return nowStatu == LIST_STATU.LIST_OPEN;
    }
    /**
     * Each preset hides or shows only the parts it names, so whatever an earlier preset changed
     * stays that way unless it is undone.
     */
    public void showSelectCategoryTitle() {
        hiddenRight();
        hiddenLeft();
    }
    public void showSelectCategoryRightImageTitle(){
        hiddenLeft();
        hiddenRightText();
        _iv_right_image.setVisibility(VISIBLE);
    }
    public void showDownloadedTitle(){
        hiddenRightImageButton();
        _tv_right_text.setTextColor(getContext().getResources().getColor(R.color.white));
    }


    public void showSelectYearTitle() {
        hiddenRightImageButton();
        hiddenLeft();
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
    private void showBlue(){
        _ll_title_bar_root.setBackgroundResource(R.color.qing);
        _tv_center_title.setTextColor(getResources().getColor(R.color.white));
    }
    /**
     * Sets a white background, a black title and the mipmap back icon without touching isWhite, so
     * a later setWhiteTitleBarMode call recomputes the colors from the flag.
     */
    public void showWhite(){
    	_ll_title_bar_root.setBackgroundResource(R.color.white);
    	_tv_center_title.setTextColor(getResources().getColor(R.color.black));
    	setLeftImageButton(R.mipmap.title_back);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setBackTranslute(){
        // Both the inner root and this outer layout are cleared, because init painted the outer
        // layout white beneath the root.
        _ll_title_bar_root.setBackgroundColor(getResources().getColor(R.color.transparent));
        setBackgroundColor(getResources().getColor(R.color.transparent));
    }
    public  void  showVideoCacheTitle(){
        showRightTextButton();
    }

    public void showBackTitle(){
        hiddenRight();
        hiddenArrow();
    }

    public void showSelectCategoryBackTitle() {
        hiddenRight();
    }
    public void showBlueBackTitle(){
    	hiddenRight();
    	showBlue();
    	hiddenArrow();
    }

    /**
     * Hides the whole left container, not just the image; showLeftTitle makes it visible again.
     */
    public void hiddenLeft(){
        _rl_title_left.setVisibility(View.GONE);
    }

    private void showLeft(){
        _rl_title_left.setVisibility(View.VISIBLE);
    }

    private void hiddenLeftImage(){
    }

    public void setRightButtonText(int resId){
        _tv_right_text.setText(resId);
    }

    public void setRightButtonTextForS(String str){
        _tv_right_text.setText(str);
    }

    /**
     * Switches the right slot to text mode but leaves the right container alone, so after
     * hiddenRight the text stays invisible until the container is shown again.
     */
    public void showRightButton(){
        _iv_right_image.setVisibility(View.GONE);
        _tv_right_text.setVisibility(View.VISIBLE);
    }

    public void showLeftTitle() {
        showLeft();
    }
    public void  showUserInfoTitle(){
        hiddenArrow();
    }

    public void showExamDetail() {
        hiddenArrow();
        _tv_right_text.setTextColor(getContext().getResources().getColor(R.color.white));
    }
    public void  showExamDetailAndRightImage(){
        hiddenArrow();
        _rl_title_right.setVisibility(View.VISIBLE);
        _iv_right_image.setVisibility(View.VISIBLE);
    }


    public void showCenterTitle() {
        hiddenLeft();
        hiddenArrow();
        showBlue();
        hiddenRight();
    }
	public void showImageTitle(){
		hiddenArrow();
		showRightImageButton();
	}
    public void setTextCorolor(int color){
        _tv_center_title.setTextColor(color);
    }
    public void showDownloadTitle(){
    	hiddenArrow();
    	hiddenRightImageButton();
        _tv_right_text.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Undoes hiddenRight by making the right container visible again, then shows the center arrow
     * and white right text.
     */
    public void showDownloadOldViewTitle() {
          hiddenRightImageButton();
        _rl_title_right.setVisibility(View.VISIBLE);
        showArrow();
        _tv_right_text.setVisibility(View.VISIBLE);
        _tv_right_text.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    public void showDownloadedLiveTitle(){
        hiddenRightImageButton();
        _tv_right_text.setTextColor(getContext().getResources().getColor(R.color.white));
        hiddenArrow();
    }
    public void setItemCanClick(boolean canClick) {
		this.canClick = canClick;
	}

    private void initListener(){
    	_ll_center_common_title.setOnClickListener(this);
    	_iv_left_image.setOnClickListener(this);
    	_tv_right_text.setOnClickListener(this);
    	_iv_right_image.setOnClickListener(this);
		_iv_right_image.setOnClickListener(this);
		_rl_title_right1.setOnClickListener(this);
		tv_do_again.setOnClickListener(this);
		// Has its own listener instead of going through onClick, so it works without a title
		// listener and ignores canClick. The popup must already exist, so showDifficultyPart has
		// to be called first.
		ll_difficulty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the popup: opening rotates the arrow open and shows the popup, and a
				// second tap closes both.
				if (!selectDifficultyPopwindow.isShowing()) {
					setDifficultyArrowStatus(LIST_STATU.LIST_OPEN);
					selectDifficultyPopwindow.onOpen();
					// Drops the popup below ll_difficulty with an x offset of the screen width
					// minus 125 dp in pixels; on a 1080 px wide screen where 125 dp is 375 px, the
					// offset is 705.
					selectDifficultyPopwindow.showAsDropDown(ll_difficulty, ScreenUtils.getScreenWidth(TitleBar.this.getContext()) - DimentionUtils.convertDpToPx(125), 0);
					// Records an analytics event each time the popup is opened.
					AnalyzeUtils.event("章节精练首页_展示难度切换");

				} else {
                    setDifficultyArrowStatus(LIST_STATU.LIST_CLOSED);
                    selectDifficultyPopwindow.dismiss();
				}
			}
		});
    }


    /**
     * Looks up every child in the inflated layout and caches it in the fields that all other
     * methods use.
     */
    private void findViews(View view){
        _ll_title_bar_root = (RelativeLayout)view.findViewById(R.id._ll_title_bar_root);
        _rl_title_left = (RelativeLayout) view.findViewById(R.id._rl_title_left);
        _iv_left_image = (ImageView) view.findViewById(R.id._iv_left_image);
        _ll_center_common_title = (LinearLayout) view.findViewById(R.id._ll_center_common_title);
        _tv_center_title = (TextView) view.findViewById(R.id._tv_center_title);
        _iv_center_icon = (ImageView) view.findViewById(R.id._iv_center_icon);
        _rl_title_right = (RelativeLayout) view.findViewById(R.id._rl_title_right);
        _tv_right_text = (TextView) view.findViewById(R.id._tv_right_text);
        _iv_right_image = (ImageView) view.findViewById(R.id._iv_right_image);
		_iv_right_image1 = (ImageView)view.findViewById(R.id._iv_right_image1);
		_iv_right_image_point = (ImageView) view.findViewById(R.id._iv_right_image_point);
		_rl_title_right1 = (RelativeLayout)view.findViewById(R.id._rl_title_right1) ;
		ll_difficulty = (LinearLayout) view.findViewById(R.id.ll_difficulty);
		iv_difficulty_arrow = (ImageView) view.findViewById(R.id.iv_difficulty_arrow);
		tv_do_again = (TextView) view.findViewById(R.id.tv_do_again);
    }

    public void setTitle(String title){
        _tv_center_title.setText(title);
    }

    /**
     * Sets the title from a resource in text_blue_color at size 17, which TextView.setTextSize
     * reads as sp.
     */
    public void setTitle1(int stringId){
        _tv_center_title.setText(stringId);
        _tv_center_title.setTextColor(getResources().getColor(R.color.text_blue_color));
        _tv_center_title.setTextSize(17);
    }
    /**
     * Same styling as setTitle1, and also hides the left container.
     */
    public void setTitleNotBack(int stringId){
        hiddenLeft();
        _tv_center_title.setText(stringId);
        _tv_center_title.setTextColor(getResources().getColor(R.color.text_blue_color));
        _tv_center_title.setTextSize(17);
    }

    public void setTitle(int stringId){
        _tv_center_title.setText(getResources().getString(stringId));
    }

    public void setOnTitleListener(OnTitleListener listener){
        this.titleListener = listener;
    }

    public void showRightImageButton(){
        _iv_right_image.setVisibility(View.VISIBLE);
        _tv_right_text.setVisibility(View.GONE);
    }
    public void showRightTextButton(){
        _tv_right_text.setVisibility(View.VISIBLE);
        _iv_right_image.setVisibility(View.GONE);
    }
    public void showMessagePoint(){
        _iv_right_image_point.setVisibility(View.VISIBLE);
    }
    public void hiddenMessagePoint(){
        _iv_right_image_point.setVisibility(View.GONE);
    }

    public void hiddenRightImageButton(){
        _iv_right_image.setVisibility(View.GONE);
    }

    public void setRightImageButton(int resId) {
        _iv_right_image.setImageResource(resId);
    }

    public void setLeftImageButton(int resId) {
        _iv_left_image.setImageResource(resId);
    }

    public void setLeftImageCloseMode(){
        _iv_left_image.setImageResource(R.mipmap.title_close);
    }

    public void showLeftImageButton(){
        _iv_left_image.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the right text first and then the whole right container.
     */
    public void hiddenRight() {
        hiddenRightText();
        _rl_title_right.setVisibility(View.GONE);
    }

    /**
     * The blue skin reuses showBlue and only swaps the right icon; the dark skin also replaces the
     * back icon and the title color.
     */
    public void changeSkin(boolean isBlue){
        if(isBlue){
            showBlue();
            _iv_right_image.setImageResource(R.drawable.icon_exam_more);
        }else{
            _ll_title_bar_root.setBackgroundColor(getResources().getColor(R.color.c_20282f));
            _tv_center_title.setTextColor(getResources().getColor(R.color.c_6a7374));
            _iv_left_image.setImageResource(R.drawable.icon_back_gray);
            _iv_right_image.setImageResource(R.drawable.icon_more_gray);
        }
    }

    /**
     * Creates the popup on the first call, whether isShow is true or false, and reuses it
     * afterwards.
     */
    public void showDifficultyPart(boolean isShow){
        ll_difficulty.setVisibility(isShow ? VISIBLE : GONE);
        if (selectDifficultyPopwindow == null){
            selectDifficultyPopwindow = new SelectDifficultyPopwindow(getContext());
        }
    }

    /**
     * Must follow showDifficultyPart. The close callback first resets the difficulty arrow if it
     * is still marked open, which keeps the arrow in step when the popup closes any other way. It
     * then passes isAdd on to the given listener, if there is one.
     */
    public void setOnDifficultyPopwindowDismissListener(OnSelectDifficultDismissListener onDifficultyPopwindowDismissListener){
        selectDifficultyPopwindow.setOnCloseListener(new SelectDifficultyPopwindow.OnCloseListener() {
            @Override
            public void onClose(boolean isAdd) {
                if (difficultyState == LIST_STATU.LIST_OPEN){
                    setDifficultyArrowStatus(LIST_STATU.LIST_CLOSED);
                }
                if (onDifficultyPopwindowDismissListener != null){
                    onDifficultyPopwindowDismissListener.onDismiss(isAdd);
                }
            }
        });
    }

    public void showDoAgain(boolean show){
        tv_do_again.setVisibility(show ? VISIBLE : GONE);
    }

    public void hiddenArrow(){
        _iv_center_icon.setVisibility(View.GONE);
    }

    public void showArrow(){
        _iv_center_icon.setVisibility(View.VISIBLE);
    }

    private void showRightText(){
        _tv_right_text.setVisibility(View.VISIBLE);
    }

    public void hiddenRightText(){
        _tv_right_text.setVisibility(View.GONE);
    }

    /**
     * Open or closed state shared by the center arrow and the difficulty arrow.
     */
    public enum LIST_STATU{
        LIST_OPEN,
        LIST_CLOSED,
    }

    public interface OnTitleListener{
        void onLeftButtonClick();
        void onRightButtonClick();
        void onRightImageClick();
        void onCenterTitleClick();
		void onRightMoreClick();
        void onLeftImageClick();
    }

    public interface OnSelectDifficultDismissListener{
        void onDismiss(boolean isAdd);
    }

    public interface OnDoAgainClickListener{
        void onDoAgainClick();
    } 
    
    public void setOnDoAgainClickListener(OnDoAgainClickListener onDoAgainClickListener){
    	this.onDoAgainClickListener = onDoAgainClickListener;
    }

	@Override
	public void onClick(View v) {
		// Returns before the switch, so no callback fires, not even do-again, while no title
		// listener is set or clicks are disabled.
		if(titleListener == null || !canClick()){
			return;
		}
		switch(v.getId()){

		// The do-again listener is checked separately because it is optional even when a title
		// listener is set.
		case R.id.tv_do_again:
			if (onDoAgainClickListener != null){
				onDoAgainClickListener.onDoAgainClick();
			}
			break;
		case R.id._ll_center_common_title:
			titleListener.onCenterTitleClick();
			break;
		case R.id._iv_left_image:
			titleListener.onLeftImageClick();
			break;
		 case R.id._rl_title_right1:
	            titleListener.onRightMoreClick();
	            break;
		case R.id._tv_right_text:
			titleListener.onRightButtonClick();
			break;
		case R.id._iv_right_image:
			titleListener.onRightImageClick();
			break;
		}
	}
}
