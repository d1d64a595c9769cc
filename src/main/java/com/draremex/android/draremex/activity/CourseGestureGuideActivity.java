/*
 * Two-step guide overlay. The first tap on the root layout hides the stage image and shows the
 * goods image. The second tap closes the screen, and the back key closes it at once. Closing goes
 * through finishThis, which suppresses the exit animation. initViews must run before the click
 * listener is set, because it fills the layout field the listener is attached to.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CourseGestureGuideActivity extends AppCompatActivity {
    private RelativeLayout rl_guide_course;
    ImageView ivChangeStage;
    ImageView ivChangeGoods;
    /**
     * Marks whether the next tap is the first step; it is set to true in onCreate.
     */
    boolean isFirstTouch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_gesture_guide);
        // Must come first; otherwise rl_guide_course is still null when the listener is set below.
        initViews();
        isFirstTouch = true;
        rl_guide_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirstTouch) {
                    // INVISIBLE keeps the image's layout space, so the surrounding views do not
                    // shift when the images swap.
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
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishThis();
            overridePendingTransition(0, 0);
            // Returning true consumes the back key, so the default back handling does not run.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    final void finishThis() {
        finish();
        // Zero for both animations, called right after finish, removes the closing transition.
        overridePendingTransition(0, 0);
    }
}
