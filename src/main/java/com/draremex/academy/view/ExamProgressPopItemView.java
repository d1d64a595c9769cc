/*
 * A row view with a title, a progress bar and two more text labels. Every constructor inflates
 * exam_progress_pop_item and looks up the four children, and each setter passes its value straight
 * to one child.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamProgressPopItemView extends LinearLayout {
    TextView tv_title,tv_do_count,tv_right_rate;
    ProgressBar pb;
    View view;
    LayoutInflater inflater;
    /**
     * Kept from the constructor and used by init to get the LayoutInflater.
     */
    Context context;

    public ExamProgressPopItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public ExamProgressPopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ExamProgressPopItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExamProgressPopItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init(){
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root layout params are dropped. addView then applies
        // MATCH_PARENT for width and height.
        view = inflater.inflate(R.layout.exam_progress_pop_item, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        pb = (ProgressBar) view.findViewById(R.id.pb);
        tv_do_count = (TextView) view.findViewById(R.id.tv_do_count);
        tv_right_rate = (TextView) view.findViewById(R.id.tv_right_rate);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setTitleText(CharSequence text){
        tv_title.setText(text);
    }

    public void setDoCountText(CharSequence text){
        tv_do_count.setText(text);
    }
    public void setRightRateText(CharSequence text){
        tv_right_rate.setText(text);
    }
    /**
     * Max is set before progress because ProgressBar clamps progress to the current max. With max
     * 100, setting progress to 150 first would leave it at 100 even after max became 200.
     */
    public void setProgress(int current, int total){
        pb.setMax(total);
        pb.setProgress(current);
    }

}
