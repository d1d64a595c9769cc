package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title of the day-exam navigator. With the circle background on, the selected title sits on
 * a rounded pill of its selected colour (faded); otherwise only the text colour changes.
 */
public class MyTitleView extends SimplePagerTitleView {
    private boolean circleTitleBackground = true;

    public MyTitleView(Context context) {
        super(context);
    }

    public void setCircleTitleBackground(boolean circleTitleBackground) {
        this.circleTitleBackground = circleTitleBackground;
        if (!circleTitleBackground) {
            setBackground(null);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (circleTitleBackground) {
            GradientDrawable pill = new GradientDrawable();
            int color = getSelectedColor();
            pill.setColor(Color.argb(0x26, Color.red(color), Color.green(color), Color.blue(color)));
            pill.setCornerRadius(getHeight() / 2f);
            setBackground(pill);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (circleTitleBackground) {
            setBackground(null);
        }
    }
}
