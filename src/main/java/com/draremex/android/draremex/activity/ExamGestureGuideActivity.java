/*
 * Shows a two-step full-screen guide: the first tap on the root layout hides one image and shows
 * the other, and the second tap closes the screen. The back key closes it at any step, with the
 * transition animation turned off.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamGestureGuideActivity extends AppCompatActivity {

    private RelativeLayout rl_guide_course;
    ImageView ivChangeStage, ivChangeGoods;
    /**
     * True until the first tap, which switches the images. Any tap after that finishes the
     * activity.
     */
    boolean isFirstTouch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_gesture_guide);
        initViews();
        isFirstTouch = true;
        rl_guide_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirstTouch) {
                    ivChangeStage.setVisibility(View.INVISIBLE);
                    ivChangeGoods.setVisibility(View.VISIBLE);
                    isFirstTouch = false;
                } else {
                    finishThis();
                }
            }
        });
    }

    public void initViews() {
        ivChangeStage = (ImageView) findViewById(R.id.iv_change_stage);
        ivChangeGoods = (ImageView) findViewById(R.id.iv_change_goods);
        rl_guide_course = (RelativeLayout) findViewById(R.id.rl_guide_course);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the guide and reports the key as handled, so the default back handling does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishThis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void finishThis(){
        finish();
        // Passing zero for both animations removes the exit transition that follows finish().
        overridePendingTransition(0, 0);
    }
}
