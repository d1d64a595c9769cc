/*
 * Shows one privacy setting row with a title, an explanation, a detail link and an operation label
 * that reads either "opened" or "go to settings". init reads these values from XML attributes,
 * inflates the row into this view and applies text, tags and the opened state. The tags on the
 * detail and operation views carry attribute strings that click handlers can read back from the
 * clicked view.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemPrivacyView extends FrameLayout {
    private View mRootView;
    private String title;
    private String explainText;
    private boolean opened;
    private TextView tvTitle, tvExplain, tvDetail, tvOperation;
    private String detailTag, operationTag;

    public ItemPrivacyView(Context context) {
        super(context);
        init(context, null);
    }

    public ItemPrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemPrivacyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ItemPrivacyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Without attributes, every string stays null, so the texts show empty and the row starts in
     * the not-opened state.
     */
    private void init(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemPrivacyView);
            title = a.getString(R.styleable.ItemPrivacyView_title);
            explainText = a.getString(R.styleable.ItemPrivacyView_explain_text);
            opened = a.getBoolean(R.styleable.ItemPrivacyView_opened, false);
            detailTag = a.getString(R.styleable.ItemPrivacyView_detail_tag);
            operationTag = a.getString(R.styleable.ItemPrivacyView_operation_tag);
            a.recycle();
        }
        // With a non-null parent, inflate returns that parent, so mRootView is this view itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.item_privacy_layout, this);

        tvTitle = mRootView.findViewById(R.id.tv_title);
        tvExplain = mRootView.findViewById(R.id.tv_explain);
        tvDetail = mRootView.findViewById(R.id.tv_detail);
        tvOperation = mRootView.findViewById(R.id.tv_operation);
        tvTitle.setText(title);
        tvExplain.setText(explainText);
        tvDetail.setTag(detailTag);
        tvOperation.setTag(operationTag);
        // Because mRootView is this view, a tap on the row itself or on the operation label yields
        // the same tag.
        mRootView.setTag(operationTag);
        // Same two-state styling as openOrClosePermission; both branches must stay in step.
        if (opened) {
            tvOperation.setText(context.getResources().getString(R.string.opened));
            tvOperation.setTextColor(context.getResources().getColor(R.color.color_40272755));
        } else {
            tvOperation.setText(context.getResources().getString(R.string.goto_set));
            tvOperation.setTextColor(context.getResources().getColor(R.color.color_3377FF));
        }
    }

    /**
     * Updates only the label text and colour; tags and listeners stay as they are.
     */
    public void openOrClosePermission(boolean opened) {
        this.opened = opened;
        if (opened) {
            tvOperation.setText(getContext().getResources().getString(R.string.opened));
            tvOperation.setTextColor(getContext().getResources().getColor(R.color.color_40272755));
        } else {
            tvOperation.setText(getContext().getResources().getString(R.string.goto_set));
            tvOperation.setTextColor(getContext().getResources().getColor(R.color.color_3377FF));
        }
    }

    public void setOnDetailListener(OnClickListener listener) {
        tvDetail.setOnClickListener(listener);
    }

    public void setOnOperationListener(OnClickListener listener) {
        tvOperation.setOnClickListener(listener);
        // The same listener serves both the label and the whole row, so either tap runs it.
        mRootView.setOnClickListener(listener);
    }

}
