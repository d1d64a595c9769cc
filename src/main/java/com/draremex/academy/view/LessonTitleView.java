/*
 * A lesson header bar showing a title, a subtitle, a new-lesson tag and a "switch lesson" toggle.
 * After inflating lesson_title into itself, init caches the child views and then attaches the
 * toggle listener. Each tap flips menuOpen, updates the arrow and text colour, reports the tap to
 * the GrowingIO agent and passes the new state to an optional OnSwitchLessonClickListener.
 * setClose resets the toggle without notifying that listener. Child layout params are built as
 * AutoRelativeLayout params, and AutoLayoutHelper adjusts the children before each measure pass.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.zhy.autolayout.AutoRelativeLayout;

import com.zhy.autolayout.utils.AutoLayoutHelper;

public class LessonTitleView extends RelativeLayout{


    private LayoutInflater inflater;
    View content;

    public TextView tv_title;
    public TextView tv_sub_title;
    public TextView tv_choose_hint;
    ImageView iv_new_lesson_tag;
    ImageView iv_arrow;
    public TextView tv_switch_lesson;

    LinearLayout ll_switch_lesson;

    /**
     * Open state of the switch menu. Clicks flip it and setClose clears it. The arrow and text
     * colour are always derived from it.
     */
    boolean menuOpen = false;

    public interface OnSwitchLessonClickListener {
        void onClick(boolean isOpen);
    }

    OnSwitchLessonClickListener onSwitchLessonClickListener;

    /**
     * Built during field initialisation, so it exists before the constructor body and onMeasure
     * use it.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    private Context mContext;

    public LessonTitleView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public LessonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext =  context;
        init();
    }

    public LessonTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    @TargetApi(21)
    public LessonTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        init();
    }

    private void init(){
        inflater = LayoutInflater.from(mContext);
        // Attaches the layout's children directly to this view. generateLayoutParams supplies
        // their params while they are added.
        inflate(getContext(),R.layout.lesson_title, this);


        // findViews must come first, because initListener uses ll_switch_lesson and the click
        // handler uses iv_arrow and tv_switch_lesson.
        findViews();
        initListener();
    }

    /**
     * Closes the toggle without calling onSwitchLessonClickListener, so callers that close the
     * menu themselves get no callback.
     */
    public void setClose() {
        menuOpen = false;
        iv_arrow.setImageResource(menuOpen ? R.drawable.lesson_up_arrow : R.drawable.lesson_down_arrow);
        tv_switch_lesson.setTextColor(mContext.getResources().getColor(menuOpen?R.color.blueTextColor:R.color.white));
    }

    /**
     * 是否显示新课程标签
     *
     * @param isShow
     */
    public void showNewTag(boolean isShow) {
        iv_new_lesson_tag.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setOnSwitchLessonClickListener(OnSwitchLessonClickListener onSwitchLessonClickListener) {
        this.onSwitchLessonClickListener = onSwitchLessonClickListener;
    }

    private void initListener() {

        ll_switch_lesson.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Toggles on each tap. For example, closed becomes open, which gives the up arrow
                // and blueTextColor, and the listener receives true.
                menuOpen = !menuOpen;
                iv_arrow.setImageResource(menuOpen ? R.drawable.lesson_up_arrow : R.drawable.lesson_down_arrow);
                tv_switch_lesson.setTextColor(mContext.getResources().getColor(menuOpen?R.color.blueTextColor:R.color.white));
                // The listener is optional, so a tap only updates the visuals when none is set.
                if(onSwitchLessonClickListener!=null) {
                    onSwitchLessonClickListener.onClick(menuOpen);
                }
            }
        });
    }


    private void findViews() {
        ll_switch_lesson = ButterKnife.findById(this, R.id.ll_switch_lesson);
        tv_title = ButterKnife.findById(this, R.id.tv_title);
        tv_sub_title = ButterKnife.findById(this, R.id.tv_sub_title);
        iv_new_lesson_tag = ButterKnife.findById(this, R.id.iv_new_lesson_tag);
        iv_arrow = ButterKnife.findById(this, R.id.iv_arrow);
        tv_switch_lesson = ButterKnife.findById(this, R.id.tv_switch_lesson);
        tv_choose_hint = ButterKnife.findById(this, R.id.tv_choose_hint);
    }


    /**
     * 是否显示选择提示
     *
     * @param isShow
     */
    public void showSwitchHint(boolean isShow) {
        // The title and subtitle become INVISIBLE rather than GONE, so they keep their space and
        // the bar does not shift while the hint is shown.
        tv_choose_hint.setVisibility(isShow ? VISIBLE : GONE);
        tv_title.setVisibility(isShow ? INVISIBLE : VISIBLE);
        tv_sub_title.setVisibility(isShow ? INVISIBLE : VISIBLE);
    }


    /**
     * Returns AutoRelativeLayout params for children read from XML, so those children carry the
     * attributes that mHelper.adjustChildren works on.
     */
    @Override
    public AutoRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoRelativeLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper is skipped in the layout editor, and children are then measured with their
        // raw params.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
