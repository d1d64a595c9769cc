/*
 * A two-step gesture guide. The first tap anywhere on rl_guide_course hides the change-stage image
 * and shows the change-goods image. The second tap closes the screen with no transition animation.
 * Back closes it at either step.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveGestureGuideActivity extends AppCompatActivity {

    ImageView ivChangeStage;
    ImageView ivChangeGoods;
    /**
     * True until the first tap; it selects which of the two tap actions runs.
     */
    boolean isFirstTouch;
    private RelativeLayout rl_guide_course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_gesture_guide);
        // initViews has to run before the listener is set, because rl_guide_course stays null
        // until it is looked up.
        initViews();
        isFirstTouch = true;
        rl_guide_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirstTouch){
                    ivChangeStage.setVisibility(View.INVISIBLE);
                    ivChangeGoods.setVisibility(View.VISIBLE);
                    isFirstTouch=false;
                }else{
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });
    }

    public void initViews(){
        ivChangeStage= (ImageView) findViewById(R.id.iv_change_stage);
        ivChangeGoods= (ImageView) findViewById(R.id.iv_change_goods);
        rl_guide_course= (RelativeLayout) findViewById(R.id.rl_guide_course);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back is reported as handled, so the parent class does not process it again.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    private void finishThis(){
        this.finish();
        overridePendingTransition(0, 0);
    }
}
