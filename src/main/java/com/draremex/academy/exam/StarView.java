/*
 * Draws a horizontal row of star images whose count is read once from XML attributes. The
 * constructors read the styled attributes, and init creates that many ImageViews with gaps between
 * them, keeping them in ivs in child order. The setter methods then walk ivs and give each star a
 * filled or empty image, either by a count or by a per-star flag array.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draremex.academy.utils.DimentionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class StarView extends LinearLayout {

    int maxNums;
    List<ImageView> ivs = new ArrayList<>();
    /**
     * Recycled at the end of init, so it must not be read after construction.
     */
    TypedArray typedArray;
    Context mContext;
    private float padding;
    /** Set by StarView_ViewBinding when a layout's ll_container is bound to this view. */
    LinearLayout llContainer;

    public StarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StarView);
        init();
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StarView);
        init();
    }

    public StarView(Context context) {
        super(context);
        mContext = context;
        // With null attributes, every value falls back to its default in init.
        typedArray = getContext().obtainStyledAttributes(null, R.styleable.StarView);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Defaults are 3 stars and a 2.5dp gap; maxNums is not changed after this, so the setters
        // index only the ImageViews made here.
        maxNums = typedArray.getInteger(R.styleable.StarView_maxNums, 3);
        padding = typedArray.getDimension(R.styleable.StarView_padding, DimentionUtils.convertDpToPx(2.5f, getContext()));
        typedArray.recycle();
        for (int i = 0; i < maxNums; i++) {
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only stars after the first get a left margin, so the gap sits between stars and not
            // before the row.
            if (i > 0) {
                params.setMargins((int) padding, 0, 0, 0);
            }
            iv.setLayoutParams(params);
            addView(iv);
            ivs.add(iv);
        }
    }

    public void setStars(int nums, boolean isNightMode) {
        for (int i = 0; i < maxNums; i++) {
            // nums counts down once per star, so the first nums stars are filled: nums 2 with 3
            // stars gives filled, filled, empty, and zero or a negative value gives all empty.
            if (nums > 0) {
                ivs.get(i).setImageResource(isNightMode ? R.drawable.exam_point_star_night : R.drawable.exam_point_star);
            } else {
                ivs.get(i).setImageResource(isNightMode ? R.drawable.exam_point_star_empty_night : R.drawable.exam_point_star_empty);
            }
            nums--;
        }
    }

    public void setStars(int nums, int drawableId, int drawableId2) {
        for (int i = 0; i < maxNums; i++) {
            if (nums > 0) {
                ivs.get(i).setImageResource(drawableId);
            } else {
                ivs.get(i).setImageResource(drawableId2);
            }
            nums--;
        }
    }

    public void setStarsBoth(int drawableId, boolean[] frequencies) {
        for (int i = 0; i < maxNums; i++) {
            // A flag array shorter than maxNums leaves the remaining stars with whatever image
            // they already had.
            if (i >= frequencies.length) {
                break;
            }
            // drawableId is only tested for being positive; the images that are set come from the
            // flags.
            if (drawableId > 0) {
                ivs.get(i).setImageResource(frequencies[i] ? R.drawable.exam_point_star : R.drawable.exam_point_star_empty);
            }
        }
    }

    public void setExamOutlineStars(int nums) {
        for (int i = 0; i < maxNums; i++) {
            if (nums > 0) {
                ivs.get(i).setImageResource(R.mipmap.exam_outline_star1);
            } else {
                ivs.get(i).setImageResource(R.mipmap.exam_outline_star2);
            }
            nums--;
        }
    }
}
