/*
 * Builds the error-report screen straight from an intent that carries a question id, and drives it
 * under one logged-in session. Each case reads its outcome from the latest toast and from whether
 * the activity is finishing. open() fills the description and send() presses the send button, each
 * then running 100 ms of main-looper time. Between the two, the test clicks a type button or
 * leaves the type unset.
 */
package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The error report on a question against the stand-in server, opened as the question's analysis
 * opens it: without a type the app refuses to send; with one it is sent and the screen closes; a
 * question the server does not know is refused there and the screen stays.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class ErrorReportTest {

    /**
     * The description is always filled here, so in the first case only the missing type can block
     * the send.
     */
    private static Activity open(int questionId) throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamReportErrorActivity.class)
                .putExtra("id", questionId);
        Activity report = Robolectric.buildActivity(ExamReportErrorActivity.class, intent).setup().get();
        // The idle lets the screen's posted start-up work run before its fields are touched.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((EditText) report.findViewById(R.id.et_desc)).setText("解析与答案不一致");
        return report;
    }

    private static void send(Activity report) {
        // The send action sits on the view with id bt_login.
        report.findViewById(R.id.bt_login).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void reportNeedsATypeAndIsSentWithOne() throws Exception {
        // Frame callbacks follow the looper clock only, in step with the fixed idles.
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        Activity report = open(40101);
        send(report);
        // No polling is used here, so the refusal toast must already show within send's 100 ms
        // idle.
        assertEquals("请选择错误类型哦!", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        report.findViewById(R.id.bt_answer_error).performClick();
        send(report);
        // Success is seen by the activity finishing, which is polled for up to 30 s.
        assertTrue("the report is sent", StandIn.idleUntil(report::isFinishing, 30000));
        assertEquals(report.getString(R.string.ytj), ShadowToast.getTextOfLatestToast());

        // A fresh activity is built for this case; the first one has already finished.
        Activity unknown = open(1);
        unknown.findViewById(R.id.bt_text_error).performClick();
        send(unknown);
        assertTrue("the server refuses it", StandIn.idleUntil(
                () -> "试题不存在".equals(ShadowToast.getTextOfLatestToast()), 30000));
        // After the server's refusal toast, the screen must still be open.
        assertFalse(unknown.isFinishing());
    }
}
