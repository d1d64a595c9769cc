/*
 * A two-part form row: a title on the left, and on the right either a free-text EditText or a
 * TextView choice shown with an arrow. The layout is inflated and its views bound by ButterKnife
 * in init, then the is_editable XML attribute picks which of the two is visible and gets the hint.
 * Callers reach the bound views through the getters to read input or fill in the chosen value, and
 * can toggle the arrow and the bottom divider.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RestudyRequestItem extends LinearLayout {
    @BindView(R.id.tv_request_title)
    TextView tvRequestTitle;
    @BindView(R.id.et)
    EditText etHint;
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.bottom_line_view)
    View bottomLineView;

    private boolean isEditable;
    private String textHint;
    private String textRequestTitle;


    public RestudyRequestItem(Context context) {
        super(context, null);
    }

    public RestudyRequestItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RestudyRequestItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RestudyRequestItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflates into this view with attachToRoot true, so the layout's views become children here.
     * Binding must come before the attribute block, because every branch below dereferences the
     * bound fields.
     */
    private void init(Context context, AttributeSet attrs) {
        View view;
        view = LayoutInflater.from(context).inflate(
                R.layout.item_order_restudy_edit,
                this, true);
        ButterKnife.bind(this, view);
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.RestudyRequestItem);
        if (typedArray != null) {
            textHint = typedArray.getString(R.styleable.RestudyRequestItem_text_hint);
            textRequestTitle = typedArray.getString(R.styleable.RestudyRequestItem_text_request_title);
            // is_editable defaults to false, so a row declared without it shows the choice
            // TextView and the arrow.
            isEditable = typedArray.getBoolean(R.styleable.RestudyRequestItem_is_editable, false);
            if (isEditable) {
                ivArrow.setVisibility(GONE);
                tvChoice.setVisibility(GONE);
                // The text-field visibility changes are also passed to VdsAgent; the arrow's
                // changes are not.
                VdsAgent.onSetViewVisibility((View) tvChoice, GONE);
                etHint.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) etHint, VISIBLE);
                etHint.setHint(textHint);
            } else {
                ivArrow.setVisibility(VISIBLE);
                etHint.setVisibility(GONE);
                VdsAgent.onSetViewVisibility((View) etHint, GONE);
                tvChoice.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility((View) tvChoice, VISIBLE);
                tvChoice.setHint(textHint);
            }
            tvRequestTitle.setText(textRequestTitle);
            typedArray.recycle();
        }
    }

    /**
     * 设置输入类型，主要用于EditText
     *
     * @param inputType InputType的XML语义
     */
    public void setInputType(int inputType) {
        etHint.setInputType(inputType);
    }

    public EditText getEditText() {
        return etHint;
    }

    public TextView getTextView() {
        return tvChoice;
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    /**
     * Takes one of the View visibility constants (VISIBLE, INVISIBLE, GONE) and reports the change
     * to VdsAgent as well.
     */
    public void setBottomLineVisi(int visi) {
        bottomLineView.setVisibility(visi);
        VdsAgent.onSetViewVisibility((View) bottomLineView, visi);
    }

    public void setIsShowArror(int visi) {
        ivArrow.setVisibility(visi);
    }

}
