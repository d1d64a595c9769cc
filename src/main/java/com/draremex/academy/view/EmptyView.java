/*
 * Placeholder shown when there is no content. It inflates empty_view and binds a hint text, an
 * image, a background container, two buttons and a clickable hint line, then offers a setter for
 * each. When built from XML, the EmptyView styleable's hint attribute is read once in initAttrs
 * and applied as the hint text. Visibility changes and clicks made through these methods are also
 * passed to VdsAgent. The bound fields exist once init finishes, so every setter may be used right
 * after construction.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EmptyView extends LinearLayout {

    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.clickabal_hint)
    TextView clickableHint;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_btn_more)
    TextView tvBtnMore;

    /**
     * Set only by the constructors that take an AttributeSet; it stays null for the Context-only
     * constructor, which turns initAttrs into a no-op.
     */
    TypedArray typedArray;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);
        init();
    }

    private void init(){
        // Asks to fill the parent; a parent that adds this view with its own layout params
        // replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this, true);
        ButterKnife.bind(this);
        initAttrs();
    }


    /**
     * The TypedArray is recycled right after the hint is read, so it cannot be read a second time.
     * An absent or empty hint attribute leaves the layout's own hint text.
     */
    private void initAttrs(){
        if (typedArray == null)
            return;
        String hintString = typedArray.getString(R.styleable.EmptyView_hint);
        typedArray.recycle();
        if (!TextUtils.isEmpty(hintString))
            setHint(hintString);
    }

    /**
     * Hiding uses GONE, so the button also gives up its space in the layout.
     */
    public void setVisibleBtn(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        btnOk.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(btnOk, visibility);
    }
    public void setVisibleNewBtn(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        tvBtnMore.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(tvBtnMore, visibility);
    }
    public void setLlBackgroundPosition(){
        llBackground.setBackgroundResource(R.color.color_FAFAFA);
    }

    /**
     * A null listener returns early, leaving both the label and any earlier listener unchanged; a
     * null or empty btnText keeps the current label.
     */
    public void setNewBtnClick(String btnText, final View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        if (!TextUtils.isEmpty(btnText))
            tvBtnMore.setText(btnText);
        tvBtnMore.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onClick(v);
            }
        });
    }

    /**
     * Unlike setNewBtnClick, the text is applied whatever it is, so an empty btnText blanks the
     * label; a null listener still returns before any change.
     */
    public void setBtnClick(String btnText, final View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        btnOk.setText(btnText);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onClick(v);
            }
        });
    }
    public Button getBtnOk() {
        return btnOk;
    }

    public void setHint(CharSequence hintText) {
        setHint(hintText, false);
    }

    public void setHint(CharSequence hintText, boolean isCenterWord) {
        hint.setText(hintText);
        if (isCenterWord) {
            hint.setGravity(Gravity.CENTER);
        }
    }
    /**
     * Only the left margin is set, converted from dp; the top, right and bottom margins become 0.
     * The existing params object is changed in place.
     */
    public void setHintOffest(int offsetDps) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) hint.getLayoutParams();
        layoutParams.setMargins(DimentionUtils.convertDpToPx(offsetDps), 0, 0, 0);
    }
    public void setIvEmptyOffest(int offsetDps) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ivEmpty.getLayoutParams();
        layoutParams.setMargins(DimentionUtils.convertDpToPx(offsetDps), 0, 0, 0);
    }
    public void setBackResource(int resId) {
        llBackground.setBackgroundResource(resId);
    }

    /**
     * The span runs from startIndex inclusive to endIndex exclusive; for "Tap here to retry" with
     * 4 and 8, only "here" becomes clickable. SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing
     * when text is inserted at its edges.
     */
    public void setClickHint(SpannableString clickHintText, int startIndex, int endIndex, ClickableSpan callBack) {
        clickableHint.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(clickableHint, View.VISIBLE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the text shows
        // but does not respond.
        clickableHint.setMovementMethod(LinkMovementMethod.getInstance());
        clickHintText.setSpan(callBack, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableHint.setText(clickHintText);
        clickableHint.setTextSize(14);
        // A transparent highlight hides the colour a pressed span would otherwise get.
        clickableHint.setHighlightColor(Color.TRANSPARENT);
    }

    public void setIvEmpty(int drawableId) {
        ivEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(drawableId);
    }

    public void setBtnBack(int drawableId) {
        // The int goes to setBackgroundColor, so it is taken as a colour value.
        btnOk.setBackgroundColor(drawableId);
    }

    public void setHintVisibility(int visibility) {
        hint.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(hint, visibility);
    }

    public void setClickableHintVisibility(int visibility) {
        clickableHint.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(clickableHint, visibility);
    }

    /**
     * color must be a string that Color.parseColor accepts, such as "#999999", or parseColor
     * throws IllegalArgumentException. size is in sp, as TextView.setTextSize(float) reads it. The
     * image is removed with GONE.
     */
    public void setOnlyText(String content, String color, float size) {
        ivEmpty.setVisibility(GONE);
        hint.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(hint, VISIBLE);
        hint.setText(content);
        hint.setTextColor(Color.parseColor(color));
        hint.setTextSize(size);
    }

    public TextView getHint(){
        return hint;
    }
}
