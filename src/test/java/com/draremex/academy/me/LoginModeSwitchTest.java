/*
 * Drives the login screen under Robolectric and checks which fields are visible in each mode. Each
 * test builds the activity with the frame clock paused, then calls idle() before every check;
 * assertPhoneMode holds the rule both tests use, that phone fields and password fields never show
 * together.
 */
package com.draremex.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draremex.academy.ButterKnifeClicks;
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

/**
 * The login screen's two modes: it opens on the phone-code view, its links switch to the
 * account-password view and back, and each mode shows only its own fields; a caller that asks
 * for the password view gets it at once.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class LoginModeSwitchTest {

    @Test
    public void linksSwitchBetweenPhoneCodeAndPasswordFields() throws Exception {
        ButterKnifeClicks.reopen();
        // With the choreographer paused, frame callbacks run only when idle() moves the looper
        // clock.
        ShadowChoreographer.setPaused(true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        assertPhoneMode(login, true);

        TextView toPassword = login.findViewById(R.id.tvToUserPwd);
        // The link's label is checked before the click, so a wrong view under this id fails here
        // rather than in the mode check.
        assertEquals("账号密码登录", toPassword.getText().toString());
        // The click's layout change is only settled by the next idle().
        toPassword.performClick();
        idle();
        assertPhoneMode(login, false);

        TextView toPhone = login.findViewById(R.id.tvToPhoneVerCode);
        assertEquals("验证码登录", toPhone.getText().toString());
        toPhone.performClick();
        idle();
        assertPhoneMode(login, true);
    }

    @Test
    public void callerAskingForThePasswordViewGetsItFirst() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        // The extra rides on the launching intent, so the activity sees it during setup(), before
        // any click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("needShowPwdView", true);
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();
        assertPhoneMode(login, false);
    }

    /**
     * With phone true, the three phone views must be shown and the five password views hidden;
     * false expects the reverse. isShown also needs every ancestor visible, so a hidden parent
     * counts as hidden.
     */
    private static void assertPhoneMode(Activity login, boolean phone) {
        for (int id : new int[] {R.id.et_input_phone, R.id.btn_get_ver_code_phone, R.id.tvToUserPwd}) {
            // The entry name is the failure message, so a failed assert names the view at fault.
            assertEquals(login.getResources().getResourceEntryName(id), phone, login.findViewById(id).isShown());
        }
        for (int id : new int[] {R.id.et_username, R.id.et_password, R.id.btn_login, R.id.tv_forget_password,
                R.id.tvToPhoneVerCode}) {
            assertEquals(login.getResources().getResourceEntryName(id), !phone, login.findViewById(id).isShown());
        }
        // Register and the agreements belong to both modes.
        assertTrue(login.findViewById(R.id.tv_register).isShown());
        assertTrue(login.findViewById(R.id.tv_user_agreement).isShown());
    }

    private static void idle() {
        // Advances the paused main looper by 100 ms, running tasks and frames due in that window.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
