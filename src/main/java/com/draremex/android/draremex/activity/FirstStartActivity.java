/*
 * Shows a start screen for two seconds, then moves to the login screen. onCreate posts message 100
 * with a 2000 ms delay to a FirstStartHandler, which calls toActivityAfterFinishThis with
 * LoginActivity. onDestroy removes the pending message, so leaving early cancels the switch.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.os.Handler;

import cn.dalmevia.android.common.activity.BaseActivity;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 类描述：第一次启动界面
 */
public class FirstStartActivity extends BaseActivity {

    private static final int MESSAGE_WHAT = 100;
    private static final int MESSAGE_DELAY = 2000;
    private Handler handler = new FirstStartHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start);

        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, MESSAGE_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Removes the message before super.onDestroy so the handler can't act on a destroyed
        // activity.
        handler.removeMessages(MESSAGE_WHAT);
        super.onDestroy();
    }
}
