/*
 * Provides a title bar whose left, center and right slots each hold one view that the setters
 * build or take in, with the background colour and text styling chosen once at construction. The
 * constructor resolves colours and text sizes from XML attributes or from fixed defaults, then
 * calls init, which inflates the slot layout and applies the title and background from those
 * fields. Each slot setter clears the slot, adds one new child and puts the click listener on the
 * slot rather than on the child. Visibility changes are also passed to VdsAgent.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.utils.StringUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class Header extends LinearLayout {

	/**
	 * Background target for every colour, resource and exposed getter; it is looked up by
	 * header_root in the inflated layout.
	 */
	private View mRoot;
	private FrameLayout mLeft;
	private FrameLayout mCenter;
	private FrameLayout mRight;
	private View mLine;

	/**
	 * Read only once, in init; changing it later has no effect.
	 */
	private String mCenterTitle;
	private int mHeaderColor;

	private int mCenterTextColor;

	/**
	 * True only when the resolved header colour is exactly Color.WHITE, in which case init leaves
	 * the layout's own root background in place.
	 */
	public boolean isWhite() {
		return mIsWhite;
	}

	private boolean mIsWhite;

	/**
	 * Shared by the left and right text setters; only setRightText with a colour id overrides it.
	 */
	private int mRightTextColor;

	/**
	 * Whole numbers read with getInteger and applied as sp, so the default 19 yields a 19sp title.
	 */
	private int mCenterTextSize;

	private int mRightTextSize;

	public Header(Context context) {
		this(context, null);
	}

	public Header(Context context, AttributeSet attrs) {
		this(context, attrs, -1);

	}

	public Header(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			// Each missing attribute falls back to the default given beside it; the center title
			// stays null when absent.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Header);
			mCenterTitle = a.getString(R.styleable.Header_header_title);
			mHeaderColor = a.getColor(R.styleable.Header_header_color, Color.WHITE);
			mCenterTextColor = a.getColor(R.styleable.Header_center_text_color,
					Color.parseColor("#333333"));
			mRightTextColor = a.getColor(R.styleable.Header_right_text_color,
					Color.parseColor("#333333"));
			mCenterTextSize = a.getInteger(R.styleable.Header_center_text_size, 19);
			mRightTextSize = a.getInteger(R.styleable.Header_right_text_size, 15);
			a.recycle();
		} else {
			// Without attributes the right text colour becomes #666666, while the attribute path
			// falls back to #333333.
			mHeaderColor = Color.WHITE;
			mCenterTextColor = Color.parseColor("#333333");
			mRightTextColor = Color.parseColor("#666666");
			mCenterTextSize = 19;
			mRightTextSize = 15;
		}
		// Must run after the fields above are set, because init reads mCenterTitle and
		// mHeaderColor.
		init(context);
	}

	public void init(Context context) {
		// With attachToRoot true the inflated children go into this Header, so the lookups below
		// search its own subtree.
		View view = LayoutInflater.from(context).inflate(R.layout.include_header,this, true);
		mRoot = (View) view.findViewById(R.id.header_root);
		mLeft = (FrameLayout) view.findViewById(R.id.header_left);
		mCenter = (FrameLayout) view.findViewById(R.id.header_center);
		mRight = (FrameLayout) view.findViewById(R.id.header_right);
		mLine = view.findViewById(R.id.line);
		// A null or blank title leaves the center slot as the layout defines it.
		if (StringUtils.isNotBlank(mCenterTitle)) {
			setCenterText(mCenterTitle);
		}
		// Plain integer comparison: header_color #FF0000 sets mIsWhite to false and paints the
		// root red, while a missing attribute yields Color.WHITE and mIsWhite true; a near-white
		// such as #FEFEFE still counts as coloured.
		if(mHeaderColor!=Color.WHITE){
			mIsWhite = false;
			mRoot.setBackgroundColor(mHeaderColor);
		}else{
			mIsWhite = true;
		}
	}

	/**
	 * Clears only the children and the listener; visibility and any width set by setLeftView
	 * remain.
	 */
	public void removeLeft() {
		mLeft.removeAllViews();
		mLeft.setOnClickListener(null);
	}

	public void setLeftText(int stringId, View.OnClickListener listener) {
		setLeftText(getResources().getString(stringId), listener);
	}

	/**
	 * Styled with the right-side size and colour, and the listener goes on the whole slot, so taps
	 * anywhere in it fire.
	 */
	public void setLeftText(String text, View.OnClickListener listener) {
		TextView tv = new TextView(getContext());
		tv.setSingleLine();
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mRightTextSize);
		tv.setTextColor(mRightTextColor);
		tv.setBackgroundResource(R.drawable.selector_color_tran_press);
		tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		tv.setText(text);
		// setPadding takes pixels, so this padding does not scale with screen density.
		tv.setPadding(8,5,8,5);

		mLeft.removeAllViews();
		// The text sits at the right edge of the left slot, while the left icons and views sit at
		// its left edge.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		mLeft.addView(tv, params);
		mLeft.setOnClickListener(listener);
	}

	/**
	 * INVISIBLE rather than GONE keeps the slot's space, so the center slot does not shift.
	 */
	public void setLeftVisible(boolean visive) {
		int v = visive? View.VISIBLE: View.INVISIBLE;
		mLeft.setVisibility(v);
		VdsAgent.onSetViewVisibility(mLeft,v);
	}
	public void setRightVisible(boolean visive) {
		int v = visive? View.VISIBLE: View.INVISIBLE;
		mRight.setVisibility(v);
		VdsAgent.onSetViewVisibility(mRight,v);
	}
	public void setLeftIcon(int iconId, View.OnClickListener listener) {
		ImageView ib = new ImageView(getContext());
		ib.setImageResource(iconId);

		mLeft.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		mLeft.addView(ib, params);
		mLeft.setOnClickListener(listener);
	}
	/**
	 * Width and height are pixel sizes for the icon inside the slot, not for the slot itself.
	 */
	public void setLeftIcon(int iconId, View.OnClickListener listener,int width,int height) {
		ImageView ib = new ImageView(getContext());
		ib.setImageResource(iconId);

		mLeft.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		mLeft.addView(ib, params);
		mLeft.setOnClickListener(listener);
	}

	/**
	 * The cast requires the slot's parent to be a LinearLayout; the WRAP_CONTENT width persists
	 * through later left setters, none of which reset it.
	 */
	public void setLeftView(View view, View.OnClickListener listener) {
		mLeft.removeAllViews();
		LinearLayout.LayoutParams layoutParams = (LayoutParams) mLeft.getLayoutParams();
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		mLeft.setLayoutParams(layoutParams);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		mLeft.addView(view, params);
		mLeft.setOnClickListener(listener);
	}


    /**
     * Same as the two-argument form, but the slot gets this fixed pixel width, which also
     * persists.
     */
    public void setLeftView(View view,int width, View.OnClickListener listener) {
        mLeft.removeAllViews();
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mLeft.getLayoutParams();
        layoutParams.width = width;
        mLeft.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mLeft.addView(view, params);
        mLeft.setOnClickListener(listener);
    }

	public void removeRight() {
		mRight.removeAllViews();
		mRight.setOnClickListener(null);
	}

	public void setRightText(int stringId, View.OnClickListener listener) {
		setRightText(getResources().getString(stringId), listener);
	}

	public void setRightText(String text, View.OnClickListener listener) {
		TextView tv = new TextView(getContext());
		tv.setSingleLine();
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mRightTextSize);
		tv.setTextColor(mRightTextColor);
		tv.setBackgroundResource(R.drawable.selector_color_tran_press);
		tv.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		tv.setText(text);
		tv.setPadding(8,5,8,5);
		mRight.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		mRight.addView(tv, params);
		mRight.setOnClickListener(listener);
	}

	/**
	 * textColorId is a colour resource id and is resolved here; padding is 8px on all sides,
	 * unlike the 8,5 of the other text setters.
	 */
	public void setRightText(String text, int textColorId, View.OnClickListener listener) {
		TextView tv = new TextView(getContext());
		tv.setSingleLine();
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mRightTextSize);
		tv.setTextColor(getResources().getColor(textColorId));
		tv.setBackgroundResource(R.drawable.selector_color_tran_press);
		tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		tv.setText(text);
		tv.setPadding(8, 8, 8, 8);
		mRight.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		mRight.addView(tv, params);
		mRight.setOnClickListener(listener);
	}

	/**
	 * When the slot has no layout params, the width is left unchanged.
	 */
	public void setRightViewWidth(int width){
		ViewGroup.LayoutParams lp = mRight.getLayoutParams();
		if(lp != null){
			lp.width = width;
			mRight.setLayoutParams(lp);
		}
	}

	public void setRightIcon(int iconId, View.OnClickListener listener) {
		ImageView ib = new ImageView(getContext());
		ib.setImageResource(iconId);
		mRight.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		mRight.addView(ib, params);
		mRight.setOnClickListener(listener);
	}

	/**
	 * Unlike the three-argument form, this leaves the slot width as it was.
	 */
	public void setRightView(View view, View.OnClickListener listener) {
		mRight.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		mRight.addView(view, params);
		mRight.setOnClickListener(listener);
	}

	public void setRightView(View view, int width, View.OnClickListener listener) {
		mRight.removeAllViews();
		LinearLayout.LayoutParams layoutParams = (LayoutParams) mRight.getLayoutParams();
		layoutParams.width = width;
		mRight.setLayoutParams(layoutParams);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		mRight.addView(view, params);
		mRight.setOnClickListener(listener);
	}

	/**
	 * Clears the center children only; the center listener and visibility remain.
	 */
	public void remove() {
		mCenter.removeAllViews();
	}

	/**
	 * Passing null replaces any earlier center click listener.
	 */
	public void setCenterText(String text) {
		setCenterText(text, null);
	}

	public void setCenterText(int stringId) {
		setCenterText(getResources().getString(stringId), null);
	}

	public void setCenterText(int stringId, View.OnClickListener listener) {
		setCenterText(getResources().getString(stringId), listener);
	}

	/**
	 * Added without params, so FrameLayout's default MATCH_PARENT size lets the TextView fill the
	 * slot and Gravity.CENTER centers the text; an overlong title is cut in the middle, keeping
	 * its start and end.
	 */
	public void setCenterText(String text, View.OnClickListener listener) {
		TextView tv = new TextView(getContext());
		tv.setSingleLine();
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCenterTextSize);
		tv.setTextColor(mCenterTextColor);
		tv.setGravity(Gravity.CENTER);
		tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tv.setShadowLayer(1f, 1f, 1f, 0);
		tv.setText(text);
		tv.setSingleLine();
		tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		mCenter.removeAllViews();
		mCenter.addView(tv);
		mCenter.setOnClickListener(listener);
	}

	public void setCenterIcon(int iconId, View.OnClickListener listener) {
		ImageView iv = new ImageView(getContext());
		iv.setImageResource(iconId);

		mCenter.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		mCenter.addView(iv, params);
		mCenter.setOnClickListener(listener);
	}

	/**
	 * Inflated with a null parent, so the layout's root params are dropped and replaced by the
	 * MATCH_PARENT width set in setCenterView.
	 */
	public void setCenterView(int layoutId, View.OnClickListener listener) {
		View view = inflate(getContext(), layoutId, null);
		setCenterView(view, listener);
	}
	
	public FrameLayout getmCenter() {
		return mCenter;
	}
	
	public FrameLayout getmRight() {
		return mRight;
	}
	
	public FrameLayout getmLeft() {
		return mLeft;
	}

	/**
	 * Keeps the current center listener and wraps the view's content, unlike the two-argument
	 * form, which spans the slot.
	 */
	public void setCenterView(View view) {
		mCenter.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		mCenter.addView(view, params);
	}

	public void setCenterView(View view, View.OnClickListener listener) {
		mCenter.removeAllViews();
		// The view spans the slot's width.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		mCenter.addView(view, params);
		mCenter.setOnClickListener(listener);
	}

	public Drawable getRootBackground() {
		return mRoot.getBackground();
	}

	public void setRootBackgroundColor(int color) {
		mRoot.setBackgroundColor(color);
	}

	public void setRootBackgroundResource(int resId) {
		mRoot.setBackgroundResource(resId);
	}

	public View getmRoot() {
		return mRoot;
	}

	/**
	 * Returns without effect when the line view was not found; GONE, unlike the slot toggles,
	 * removes its space.
	 */
	public void setLineVisible(boolean visible) {
		if (mLine == null) {
			return;
		}
		int v = visible? View.VISIBLE : View.GONE;
		mLine.setVisibility(v);
		VdsAgent.onSetViewVisibility(mLine,v);
	}
	
	public void setCenterVisible(boolean visible) {
		if (mCenter == null) {
			return;
		}
		int v = visible? View.VISIBLE : View.GONE;
		mCenter.setVisibility(v);
		VdsAgent.onSetViewVisibility(mCenter,v);
	}
	
	/**
	 * Enables or disables only the slot; a disabled slot does not run its click listener, while
	 * its children keep their own enabled state.
	 */
	public void setRightEnable(boolean enable) {
		if (mRight == null) {
			return;
		}
		mRight.setEnabled(enable);
	}
}
