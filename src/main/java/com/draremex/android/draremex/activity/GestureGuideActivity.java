/*
 * Shows a gesture guide that closes on the back key or on the first touch reaching the activity,
 * with no transition animation. Both paths go through finishThis.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class GestureGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_guide);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishThis();
                // Returning true consumes the back key so the default handling doesn't also run.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Closes on ACTION_DOWN, as soon as a finger lands, without waiting for the finger to
        // lift; onTouchEvent only receives touches no child view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finishThis();
        }
        return super.onTouchEvent(event);
    }

    private void finishThis() {
        finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }
}
