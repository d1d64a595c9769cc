/*
 * Shows a rating of up to three stars. The layout is inflated into the view, the three image views
 * are bound and collected in order, and setStars fills the first n and empties the rest. It picks
 * night or day drawables from a shared flag. Every constructor runs the same setup, so the list is
 * ready however the view is created.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.utils.Const;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class ExamPointStartView extends LinearLayout {

    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    /**
     * Holds iv1, iv2 and iv3 in display order; setStars indexes it from 0 to 2 and relies on
     * exactly these three entries.
     */
    List<ImageView> ivs=new ArrayList<>();
    Context mContext;
    
    public ExamPointStartView(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public ExamPointStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public ExamPointStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    private void init() {
        View.inflate(mContext, R.layout.exam_point_start,this);
        ButterKnife.bind(this,this);
        // Added after binding, so the list holds the bound views rather than nulls.
        ivs.add(iv1);
        ivs.add(iv2);
        ivs.add(iv3);
    }

    public void setStars(int stars){
        int index=3;
        // Counts three slots down while stars also counts down, so each slot is filled while stars
        // remain. Example: 2 fills slots 0 and 1 and empties slot 2; 0 or less empties all three,
        // and 3 or more fills all three.
        while (index>0){
            if(stars>0){
                // Const.isNightMode is read on each call, so calling setStars again after a mode
                // change swaps the drawables.
                ivs.get(3-index).setImageResource(Const.isNightMode?R.drawable.exam_point_star_night:R.drawable.exam_point_star);
            }else {
                ivs.get(3-index).setImageResource(Const.isNightMode?R.drawable.exam_point_star_empty_night:R.drawable.exam_point_star_empty);
            }
            index--;
            stars--;
        }
    }
}
