/*
 * Title bar with a back button, a left text, a title, two optional right-hand texts and a bottom
 * divider, inflated from title_bar_cache in either constructor. Most setters return the bar so
 * calls can be chained. Taps on the back button, the left text and any right text that has been
 * shown all go to onClick. onClick turns them into onBack or onAction calls on the single
 * registered OnActionListener.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CacheTitleBar extends RelativeLayout implements View.OnClickListener {

	private LayoutInflater inflater;
	private RelativeLayout view;
	private TextView top_tv_right, top_tv_right_local, title;
	private ImageView left;
	private TextView top_tv_left;
	private RelativeLayout titlebg;
	private View line;
	public CacheTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CacheTitleBar(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Child views are looked up once and kept in fields for the setters. Only the back button and
	 * the left text are made clickable here; each right-hand text becomes clickable when its
	 * setter shows it.
	 */
	private void init(Context context) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.view = (RelativeLayout) this.inflater.inflate(R.layout.title_bar_cache, this);
		this.top_tv_right = (TextView) this.view.findViewById(R.id.top_tv_right);
		this.top_tv_right_local = (TextView) this.view.findViewById(R.id.top_tv_right_local);
		this.top_tv_left = (TextView) this.view.findViewById(R.id.top_tv_left);
		this.left = (ImageView) this.view.findViewById(R.id.top_title_leftbtn);
		this.title = (TextView) this.view.findViewById(R.id.top_title);
		this.titlebg = (RelativeLayout) this.view.findViewById(R.id.id_title_bg);
		this.line = view.findViewById(R.id.line);

		this.left.setOnClickListener(this);
		this.top_tv_left.setOnClickListener(this);
    }

	/**
	 * set title
	 * @param resId
	 */
	public CacheTitleBar setTitle(int resId){

		this.title.setText(resId);
		return this;
	}

	/**
	 * set title
	 * @param text
	 */
	public CacheTitleBar setTitleString(String text){
		this.title.setText(text);
		return this;
	}

	/**
	 * 显示或隐藏底部分割线
	 * @param canSee
	 */
	public void setLineVisible(boolean canSee){
		if(line==null){
			return;
		}
		int visibility = canSee ? VISIBLE : GONE;
		line.setVisibility(visibility);
		VdsAgent.onSetViewVisibility(line, visibility);
	}

	/**
	 * set titlecolor
	 */
	public CacheTitleBar setTitlecolor(int resId){
		// Takes a colour resource id, not a colour value, and resolves it through getResources.
		this.title.setTextColor(getResources().getColor(resId));
		return this;
	}


	/**
	 * set background
	 * @param resId
	 */

	public CacheTitleBar setBackgroundss(int resId){
		this.titlebg.setBackgroundColor(getResources().getColor(resId));
		return this;
	}

	/**
	 * set right
	 * @param resId
	 */
	public CacheTitleBar setRightTxt(int resId) {
		// Shows the main right text and makes this bar its click handler, so a tap reaches the
		// listener as onAction(3).
		this.top_tv_right.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(this.top_tv_right, View.VISIBLE);
		this.top_tv_right.setText(resId);
		top_tv_right.setOnClickListener(this);
		return this;
	}

	/**
	 * set right local
	 * @param resId
	 */
	public CacheTitleBar setRightTxtLocal(int resId) {
		// The local right text is not mapped specially in onClick, so its taps reach the listener
		// as onAction with its own view id.
		this.top_tv_right_local.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(this.top_tv_right_local, View.VISIBLE);
		this.top_tv_right_local.setText(resId);
		top_tv_right_local.setOnClickListener(this);
		return this;
	}

	/**
	 * set right color
	 * @param resId
	 */
	public CacheTitleBar setRightcolor(int resId){
		this.top_tv_right.setTextColor(getResources().getColor(resId));
		return this;
	}

	/**
	 * show left
	 * @param show
     */
	public CacheTitleBar showLeft(boolean show) {
		// INVISIBLE rather than GONE keeps the button's space, so the other views do not shift.
		this.left.setVisibility(show ? VISIBLE : INVISIBLE);
		return this;
	}

	public interface OnActionListener {

		public void onAction(int viewId);

		public void onBack();
	}

	/**
	 * Holds a single listener; setting a new one replaces the old, and with none set, taps are
	 * ignored.
	 */
	OnActionListener mListener;

	public void setOnActionListener(OnActionListener listener) {
		mListener = listener;
    }

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Back button maps to onBack, top_tv_right to onAction(3), and any other clicked view,
		// such as the left text or the local right text, to onAction with its own id.
		if (mListener != null) {
			int id = v.getId();
			if (id == R.id.top_title_leftbtn) {
				mListener.onBack();
			} else if (id == R.id.top_tv_right) {
				mListener.onAction(3);
			}else{
				mListener.onAction(v.getId());
			}
		}
	}

	/**
	 * Enables or disables the main right text and greys it while disabled; a later setRightcolor
	 * call overrides this colour.
	 */
	public void setCanClick(boolean isCan) {
		top_tv_right.setEnabled(isCan);
		top_tv_right.setTextColor(getResources().getColor(isCan ? R.color.text_title_color : R.color.grayTextColor2));
	}
}
