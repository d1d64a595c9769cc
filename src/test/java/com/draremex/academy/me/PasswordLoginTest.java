package com.draremex.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QuerySkuVo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.network.requests.QuerySkuRequest;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lzy.okgo.cache.CacheMode;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Password login of the seed user on the app's login screen against the stand-in server, then
 * the home screen with the seed data; and the error paths login rests on: a wrong password, and a
 * session the server no longer accepts (its "kicked" answer, s = 41).
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class PasswordLoginTest {

    @Test
    public void seedUserLogsInWithPasswordAndHomeShowsTheSeedData() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        // The app's frame monitor asks for every next frame; frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
        Intent next = StandIn.logIn("13800000001", "study123");
        assertNotNull("login leads on to another screen (toast: " + ShadowToast.getTextOfLatestToast() + ")", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The seed user's category, which the stand-in answers to the login's sku query, heads the
        // home page.
        assertTrue("home shows the seed user's category", StandIn.idleUntil(() -> StandIn.shows(
                home.findViewById(R.id.tv_title), "执业药师"), 30000));
    }

    // ---- error paths ----

    @Test
    public void wrongPasswordKeepsTheLoginScreenAndShowsTheServersMessage() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        login.findViewById(R.id.tvToUserPwd).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("study124");
        login.findViewById(R.id.btn_login).performClick();

        // The stand-in compares the MD5 the app sends with the seed user's; the message is the
        // server's own, the app has no text of its own for it.
        assertTrue("the server's message is shown (toast: " + ShadowToast.getTextOfLatestToast() + ")",
                StandIn.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 30000));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull("no screen follows a wrong password", Shadows.shadowOf(login).getNextStartedActivity());
        assertTrue("the login screen stays", !login.isFinishing());
    }

    @Test
    public void sessionTheServerNoLongerAcceptsSendsTheUserBackToLogin() throws Exception {
        // The seed user with an sk the stand-in never issued (or issued before it restarted).
        UserInfo user = new UserInfo();
        user.setUid(10001L);
        user.setSk("sk-the-server-does-not-know");
        SharedSession.getInstance().setUserInfo(user);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Any request that needs the session, e.g. the login's own sku query, made by the app.
        RequestExcutor.execute(RuntimeEnvironment.getApplication(), CacheMode.NO_CACHE, new QuerySkuRequest(),
                new HxJsonCallBack<QuerySkuVo>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(LzyResponse<QuerySkuVo> result) {
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });

        Intent[] next = new Intent[1];
        assertTrue("the kicked answer opens the login screen", StandIn.idleUntil(() -> (next[0] = Shadows.shadowOf(
                RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 30000));
        assertEquals("com.draremex.LoginActivity", next[0].getAction());
        assertEquals(LoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next[0], 0).activityInfo.name);
        // The app's session answers an empty user once its record is cleared.
        assertEquals("the kicked session is cleared", 0, SharedSession.getInstance().getUid());
        assertNull(SharedSession.getInstance().getUserInfo().getSk());
    }
}
