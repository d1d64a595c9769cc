/*
 * Each constructor calls init, which inflates the layout named by getLayoutId into this view and
 * binds ButterKnife fields of the subclass against it. Subclasses supply the layout id and
 * override setData to fill views from a T. Both overrides run during construction, before subclass
 * field initializers.
 */
package cn.dalmevia.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * 抽象LinearLayout
 *
 */
public abstract class AbsLinearLayout<T> extends LinearLayout{
	
	private LayoutInflater inflater;
	
	public AbsLinearLayout(Context context) {
		super(context);
		this.init();
	}

	public AbsLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AbsLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
		this.init();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AbsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.init();
	}
	
	protected View getLayout(LayoutInflater inflater){
		// With this as root, the layout is attached here and this view itself is returned.
		return inflater.inflate(getLayoutId(), this);
	}
	
	protected int getLayoutId(){
		return 0;
	}
	
	protected void init() {
		this.inflater = LayoutInflater.from(getContext());
		View view  = getLayout(this.inflater);
		ButterKnife.bind(this , view);
	}

	/**
	 * Empty by default; subclasses override it.
	 */
	public void setData(T data){
		
	}
}
