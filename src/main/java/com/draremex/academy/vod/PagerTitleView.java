/*
 * Serves as a tab title for a MagicIndicator navigator: a horizontal row with one bold,
 * single-line, 17 sp label padded 15 dp on each side, optionally followed by a thin vertical
 * divider. setTitle sets the text and adds the divider to every tab but the last. The navigator's
 * selection callbacks switch the label between the blue and the title colour. The leave and enter
 * scroll callbacks are empty, so the colour changes in a single step instead of blending during a
 * swipe.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class PagerTitleView extends LinearLayout implements IPagerTitleView {

    private TextView textView;

    public PagerTitleView(Context context) {
        super(context);
        init(context);
    }

    public PagerTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PagerTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        textView = new TextView(context);
        textView.setTextSize(17);
        textView.setLines(1);
        CommonUtils.setTextBold(textView);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        int padding = DimentionUtils.convertDpToPx(15);
        textView.setPadding(padding, 0, padding, 0);
        addView(textView);
    }

    /**
     * Each call with last false appends one more divider after the label, 0.5 dp wide and 14 dp
     * high, centred vertically and coloured with line_color.
     */
    public void setTitle(String title, boolean last) {
        textView.setText(title);
        if (!last) {
            View divider = new View(getContext());
            int height = DimentionUtils.convertDpToPx(14);
            int width = (int) DimentionUtils.convertDpToPx(0.5f);
            LayoutParams params = new LayoutParams(width, height);
            params.gravity = Gravity.CENTER_VERTICAL;
            divider.setLayoutParams(params);
            divider.setBackgroundColor(getResources().getColor(R.color.line_color));
            addView(divider);
        }

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Only the label changes colour; the divider keeps its colour.
        textView.setTextColor(getResources().getColor(R.color.text_blue_color));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(getResources().getColor(R.color.text_title_color));
    }

    /**
     * Left empty, so scroll progress has no effect on the title's look.
     */
    @Override
    public void onLeave(int leavedIndex, int leavingPercent100, float leavingPercentFloat, boolean leftToRight) {

    }

    @Override
    public void onEnter(int enteredIndex, int enteringPercent100, float enteringPercentFloat, boolean leftToRight) {

    }
}
