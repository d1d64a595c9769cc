package com.draremex.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.me.info.view.VerificationCodeActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.PrivacyDetailBean;
import com.draremex.android.draremex.activity.FindPasswordActivity;
import com.draremex.android.draremex.activity.RegisterActivity;
import com.draremex.android.draremex.activity.ResetPasswordActivity;
import com.draremex.android.draremex.activity.VerifyPhoneActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.draremex.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * The account jobs against the stand-in, through the app's screens: sign-up and password reset
 * with the code the stand-in sent (StubServer.lastSmsCode, as the phone would receive it; a wrong
 * code refused), the phone-code login, and, each on a new user of its own, the nickname changed
 * and kept, the password changed from account safety, the account logged off (refused while it
 * has an order), the second category chosen; a phone bound to the seed's e-mail account; the
 * privacy rows. Screens of earlier tests stay alive in this JVM and hear the app's events, so the
 * helpers wait for a screen of the expected type rather than for any screen.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class AccountTest {

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Waits for the activity to start a screen of the type; passes over the screens that earlier
     * tests' screens (alive in this JVM) started and nobody opened.
     */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        StandIn.idleUntil(() -> {
            Intent i = Shadows.shadowOf(from).getNextStartedActivity();
            if (i == null) {
                i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        }, 30000);
        return next[0];
    }

    /** Builds the screen of the type that the activity (or one of its fragments) starts. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent next = started(from, type);
        assertNotNull(type.getSimpleName() + " follows (toast: " + ShadowToast.getTextOfLatestToast() + ")", next);
        ButterKnifeClicks.reopen();
        T screen = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        idle();
    }

    /** Waits for the toast; true once it has shown (later toasts of the home screen may follow). */
    private static boolean toast(String text) {
        return StandIn.idleUntil(() -> ShadowToast.showedToast(text), 30000);
    }

    /** The sign-up (type 1) or password reset (type 2) screen with the phone and password typed in. */
    private static Activity register(int type, String mobile, String password) throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent().putExtra("type", type);
        Activity screen = Robolectric.buildActivity(RegisterAndResetPassWordActivity.class, intent).setup().get();
        idle();
        type(screen, R.id.et_username, mobile);
        type(screen, R.id.et_password, password);
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
        return screen;
    }

    /** Asks for a code; true once the toast that answers it has shown. */
    private static boolean fetchCode(Activity screen, String answer) {
        ShadowToast.reset();
        screen.findViewById(R.id.tv_fetch_verification).performClick();
        return toast(answer);
    }

    private static void submitCode(Activity screen, String code) {
        type(screen, R.id.et_captcha, code);
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();
    }

    /** A new user, signed up with the code the stand-in sent, who has chosen the seed category. */
    private static void signUp(String mobile, String password) throws Exception {
        Activity screen = register(1, mobile, password);
        assertTrue(fetchCode(screen, "验证码已发送"));
        submitCode(screen, StubServer.lastSmsCode(mobile));
        assertNotNull("signed up", started(screen, RegisterSuccessActivity.class));
        boolean[] chosen = new boolean[1];
        DataProvider.syncCateAndDirection(RuntimeEnvironment.getApplication(), 1, 11, new DataProvider.OnRespondListener<Object>() {
            @Override
            protected void onSuccess(Object result) {
                chosen[0] = true;
            }
        });
        assertTrue("category chosen", StandIn.idleUntil(() -> chosen[0], 30000));
    }

    /** A new user (see signUp), logged in with the password on the login screen: home. */
    private static HomeActivity signedUpAndLoggedIn(String mobile, String password) throws Exception {
        signUp(mobile, password);
        return home(mobile, password);
    }

    /** Logs in with the password on the login screen; the screen. */
    private static LoginActivity logIn(String mobile, String password) throws Exception {
        ButterKnifeClicks.reopen();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.findViewById(R.id.tvToUserPwd).performClick();
        idle();
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in with the password on the login screen; the home screen it leads to. */
    private static HomeActivity home(String mobile, String password) throws Exception {
        LoginActivity login = logIn(mobile, password);
        assertTrue("logged in (toast: " + ShadowToast.getTextOfLatestToast() + ")", StandIn.idleUntil(login::isFinishing, 30000));
        Intent next = started(login, HomeActivity.class);
        ButterKnifeClicks.reopen();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        return home;
    }

    /** A password login on LoginActivity that the server refuses with the given message. */
    private static boolean refusedLogin(String mobile, String password, String refusal) throws Exception {
        ShadowToast.reset();
        LoginActivity login = logIn(mobile, password);
        boolean shown = toast(refusal);
        assertFalse("the login screen stays", login.isFinishing());
        return shown;
    }

    /** Taps the list item that shows the text. */
    private static void tapItem(RecyclerView list, String text) {
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(list, text), 30000));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** From account safety: the password check, then the code sent to the phone; the result screen. */
    private static LogOffResultActivity logOff(String password) throws Exception {
        ButterKnifeClicks.reopen();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        idle();
        safe.findViewById(R.id.rl_log_off).performClick();
        PasswordVerifyActivity verify = next(safe, PasswordVerifyActivity.class);
        type(verify, R.id.et_new_password, password);
        verify.findViewById(R.id.bt_password_verify).performClick();
        CaptchaVerifyActivity captcha = next(verify, CaptchaVerifyActivity.class);
        // The screen asks for the code as it opens.
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(captcha.findViewById(R.id.tv_send_captcha_mark), "****"), 30000));
        String mobile = SharedSession.getInstance().getPhone();
        type(captcha, R.id.et_captcha, StubServer.lastSmsCode(mobile));
        captcha.findViewById(R.id.bt_password_verify).performClick();
        return next(captcha, LogOffResultActivity.class);
    }

    @Test
    public void newPhoneSignsUpWithTheSentCodeSavesItsNicknameAndLogsIn() throws Exception {
        Activity screen = register(1, "13911110001", "abc12345");
        assertTrue("the code is sent", fetchCode(screen, "验证码已发送"));
        submitCode(screen, "000000");
        assertTrue("a wrong code is refused (s = 112)", toast("验证码有误,请重新输入!"));
        assertFalse("and signs nobody up", screen.isFinishing());

        submitCode(screen, StubServer.lastSmsCode("13911110001"));
        RegisterSuccessActivity welcome = next(screen, RegisterSuccessActivity.class);
        assertFalse("the password is not written to the preferences", RuntimeEnvironment.getApplication()
                .getSharedPreferences("draremex_accounting_life_sp_name", 0).getAll().containsValue("abc12345"));
        // The nickname of the welcome screen is saved; the app then logs in again with the phone
        // and password, and the login's answer carries the saved nickname.
        assertFalse("完成 is off until a nickname is typed", welcome.findViewById(R.id.btn_confirm).isEnabled());
        type(welcome, R.id.et_nick, "新学员小王");
        assertTrue(welcome.findViewById(R.id.btn_confirm).isEnabled());
        welcome.findViewById(R.id.btn_confirm).performClick();
        assertTrue("logged in with the saved nickname", StandIn.idleUntil(() -> SharedSession.getInstance().getUserInfo() != null
                && "新学员小王".equals(SharedSession.getInstance().getUserInfo().getNickName()), 30000));
        assertEquals("13911110001", SharedSession.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void emojiInTheKeyboardsComposingTextIsLeftOutOfTheNickname() throws Exception {
        Activity screen = register(1, "13911110009", "abc12345");
        assertTrue(fetchCode(screen, "验证码已发送"));
        submitCode(screen, StubServer.lastSmsCode("13911110009"));
        RegisterSuccessActivity welcome = next(screen, RegisterSuccessActivity.class);
        EditText nick = welcome.findViewById(R.id.et_nick);
        // As a keyboard types: the text under its composing underline.
        nick.onCreateInputConnection(new EditorInfo()).setComposingText("小王\uD83D\uDE00", 1);
        idle();
        assertEquals("小王", nick.getText().toString());
    }

    @Test
    public void passwordResetWithTheSentCodeReplacesTheOldOne() throws Exception {
        Activity screen = register(2, "13911110002", "reset2024");
        assertTrue("a phone without an account gets no code (s = 104)", fetchCode(screen, "手机号未注册，请前往注册!"));
        signUp("13911110002", "first2024");

        // Forgotten on the login screen.
        ButterKnifeClicks.reopen();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        login.findViewById(R.id.tv_forget_password).performClick();
        screen = next(login, RegisterAndResetPassWordActivity.class);
        type(screen, R.id.et_username, "13911110002");
        type(screen, R.id.et_password, "reset2024");
        assertTrue(fetchCode(screen, "验证码已发送"));
        submitCode(screen, "000000");
        assertTrue("a wrong code is refused", toast("验证码有误,请重新输入!"));
        submitCode(screen, StubServer.lastSmsCode("13911110002"));
        assertTrue(toast("修改成功！"));
        assertNotNull("back to the login", started(screen, LoginActivity.class));

        assertTrue("the old password is refused", refusedLogin("13911110002", "first2024", "账号或密码错误"));
        home("13911110002", "reset2024");
    }

    @Test
    public void phoneCodeLoginWithTheSentCode() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        type(login, R.id.et_input_phone, "13800000001");
        login.findViewById(R.id.btn_get_ver_code_phone).performClick();
        VerificationCodeActivity code = next(login, VerificationCodeActivity.class);
        // The code boxes take their typing in the view's first child.
        EditText boxes = (EditText) ((ViewGroup) code.findViewById(R.id.vcv_code)).getChildAt(0);

        ShadowToast.reset();
        boxes.setText("000000");
        assertTrue("a wrong code is refused with the server's message", toast("手机验证码错误，请重新输入"));
        assertFalse(code.isFinishing());
        boxes.setText(StubServer.lastSmsCode("13800000001"));
        assertTrue("logged in", StandIn.idleUntil(login::isFinishing, 30000));
        assertNotNull(started(login, HomeActivity.class));
        assertEquals("13800000001", SharedSession.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void privacyItemsShowAndTheCameraIsSwitchedOn() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        idle();
        settings.findViewById(R.id.rl_privacy).performClick();
        PrivacySetActivity privacy = next(settings, PrivacySetActivity.class);
        int[] rows = {R.id.item_view_notification, R.id.item_view_camera, R.id.item_view_album, R.id.item_view_sdcard,
                R.id.item_view_microphone, R.id.item_view_location, R.id.item_view_address_list};
        String[] titles = {"通知", "相机", "相册", "存储", "麦克风", "位置信息", "通讯录"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(titles[i], ((TextView) privacy.findViewById(rows[i]).findViewById(R.id.tv_title)).getText().toString());
        }

        // A row's detail opens its explanation.
        privacy.findViewById(R.id.item_view_location).findViewById(R.id.tv_detail).performClick();
        Intent detail = started(privacy, PrivacyDetailActivity.class);
        assertEquals("位置信息", ((PrivacyDetailBean) detail.getParcelableExtra(PrivacySetActivity.ITEM_BEAN)).getName());

        // The camera row asks for the permission; once granted, it and the album row show it on.
        View camera = privacy.findViewById(R.id.item_view_camera);
        assertEquals("去设置", ((TextView) camera.findViewById(R.id.tv_operation)).getText().toString());
        camera.performClick();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(privacy).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        privacy.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertEquals("已开启", ((TextView) camera.findViewById(R.id.tv_operation)).getText().toString());
        assertEquals("已开启", ((TextView) privacy.findViewById(R.id.item_view_album).findViewById(R.id.tv_operation)).getText().toString());
    }

    @Test
    public void nicknameChangedOnTheProfileIsKept() throws Exception {
        HomeActivity home = signedUpAndLoggedIn("13922220001", "first2024");
        home.findViewById(R.id.txt_tab_me).performClick();
        idle();
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(home.findViewById(R.id.tv_nick), "学员0001"), 30000));
        // The tab's data binding sets its click handlers with a later frame.
        assertTrue(StandIn.idleUntil(() -> home.findViewById(R.id.tv_nick).hasOnClickListeners(), 30000));
        home.findViewById(R.id.tv_nick).performClick();
        UserInfoActivity profile = next(home, UserInfoActivity.class);
        assertEquals("学员0001", ((EditText) profile.findViewById(R.id.et_nickname)).getText().toString());
        type(profile, R.id.et_nickname, "药学小达人");
        // The city row's picker, its first city confirmed by the top bar's 确定 (right of 取消 and the title).
        profile.findViewById(R.id.ll_current_city).performClick();
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        assertEquals("确定", ((TextView) bar.getChildAt(2)).getText().toString());
        bar.getChildAt(2).performClick();
        assertEquals("北京市 北京市", ((TextView) profile.findViewById(R.id.tv_current_city)).getText().toString());
        // The header's save text.
        ShadowToast.reset();
        profile.findViewById(R.id.header_right).performClick();
        assertTrue(toast("保存成功"));

        // The home screen opened again asks the server for the user (getUserInfo.do): the saved
        // nickname, which the "me" tab then shows.
        ButterKnifeClicks.reopen();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue("the nickname is kept", StandIn.idleUntil(() -> "药学小达人".equals(SharedSession.getInstance()
                .getUserInfo().getNickName()), 30000));
        assertEquals("北京市", SharedSession.getInstance().getUserInfo().getCity());
        again.findViewById(R.id.txt_tab_me).performClick();
        idle();
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(again.findViewById(R.id.tv_nick), "药学小达人"), 30000));
    }

    @Test
    public void passwordChangedFromAccountSafetyReplacesTheOldOne() throws Exception {
        signedUpAndLoggedIn("13922220002", "first2024");
        ButterKnifeClicks.reopen();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        idle();
        settings.findViewById(R.id.txt_change_psw).performClick();
        AccountSafeActivity safe = next(settings, AccountSafeActivity.class);
        safe.findViewById(R.id.rl_modify_password).performClick();
        ModifyPasswordNewActivity modify = next(safe, ModifyPasswordNewActivity.class);
        modify.findViewById(R.id.tv_fetch_verification).performClick();
        assertTrue(StandIn.idleUntil(() -> StubServer.lastSmsCode("13922220002") != null, 30000));
        type(modify, R.id.et_new_password, "second2024");
        type(modify, R.id.et_new_confirm_password, "second2024");

        type(modify, R.id.et_sms_code, "000000");
        modify.findViewById(R.id.bt_submit).performClick();
        assertTrue("a wrong code is marked at the code field (s = 133)", StandIn.idleUntil(() -> StandIn.shows(
                modify.findViewById(R.id.tv_sms_code), "短信验证码错误"), 30000));
        ButterKnifeClicks.reopen();
        type(modify, R.id.et_sms_code, StubServer.lastSmsCode("13922220002"));
        ShadowToast.reset();
        modify.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("密码修改成功"));

        assertTrue("the old password is refused", refusedLogin("13922220002", "first2024", "账号或密码错误"));
        home("13922220002", "second2024");
    }

    @Test
    public void phoneBoundToAnAccountWithoutOneLogsIn() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        // The seed's e-mail account has no phone: its password login asks for one.
        LoginActivity login = logIn("reader@example.com", "study123");
        BindTelephoneActivity bind = next(login, BindTelephoneActivity.class);
        type(bind, R.id.et_input_phone, "13722220003");
        bind.findViewById(R.id.tvGetVerCode).performClick();
        assertTrue(StandIn.idleUntil(() -> StubServer.lastSmsCode("13722220003") != null, 30000));

        type(bind, R.id.et_input_ver_code, "000000");
        ShadowToast.reset();
        bind.findViewById(R.id.btn_submit).performClick();
        assertTrue("a wrong code is refused with the server's message", toast("手机验证码错误，请重新输入"));
        ButterKnifeClicks.reopen();
        type(bind, R.id.et_input_ver_code, StubServer.lastSmsCode("13722220003"));
        bind.findViewById(R.id.btn_submit).performClick();
        assertTrue("bound", StandIn.idleUntil(bind::isFinishing, 30000));
        // The login that asked for the phone goes on with the account, now with its phone.
        assertTrue("logged in with it", StandIn.idleUntil(() -> SharedSession.getInstance().getUserInfo() != null
                && "13722220003".equals(SharedSession.getInstance().getUserInfo().getMobile()), 30000));

        // The bound phone is the account's own now: it logs in with the account's password.
        home("13722220003", "study123");
    }

    @Test
    public void accountLoggedOffIsRefusedAtLogin() throws Exception {
        signedUpAndLoggedIn("13922220004", "first2024");
        LogOffResultActivity result = logOff("first2024");
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_title_success).getVisibility());
        assertTrue(StandIn.shows(result.findViewById(R.id.tv_title_success), "账号注销成功"));

        assertTrue(refusedLogin("13922220004", "first2024", "账号不存在"));
    }

    @Test
    public void accountWithAnOrderIsNotLoggedOffAndItsPasswordIsChecked() throws Exception {
        HomeActivity home = signedUpAndLoggedIn("13922220005", "first2024");
        boolean[] ordered = new boolean[1];
        DataProvider.createOrder(0, home, 1, "501", 0, 0, null, null, null, new DataProvider.OnRespondListener<BaseOrderVo>() {
            @Override
            protected void onSuccess(BaseOrderVo order) {
                ordered[0] = true;
            }
        });
        assertTrue("ordered", StandIn.idleUntil(() -> ordered[0], 30000));

        // A wrong password goes no further than the check.
        ButterKnifeClicks.reopen();
        PasswordVerifyActivity verify = Robolectric.buildActivity(PasswordVerifyActivity.class).setup().get();
        idle();
        type(verify, R.id.et_new_password, "wrong2024");
        ShadowToast.reset();
        verify.findViewById(R.id.bt_password_verify).performClick();
        assertTrue("a wrong password is refused", toast("密码错误"));

        // With an order, the server refuses (s = 1503): the failed result, and the account stays.
        LogOffResultActivity result = logOff("first2024");
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_title_error).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_title_success).getVisibility());
        assertTrue(StandIn.shows(result.findViewById(R.id.tv_title_error), "账号注销失败"));
        home("13922220005", "first2024");
    }

    @Test
    public void secondCategoryChosenShowsOnHome() throws Exception {
        signedUpAndLoggedIn("13922220006", "first2024");
        // The category choice screens: the category, then its direction.
        ButterKnifeClicks.reopen();
        SelectCategoryActivity categories = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        idle();
        tapItem(categories.findViewById(R.id.rv), "一级建造师");
        SelectDirectionActivity directions = next(categories, SelectDirectionActivity.class);
        tapItem(directions.findViewById(R.id.rv), "建筑工程方向");
        directions.findViewById(R.id.btn_ok).performClick();
        HomeActivity home = next(directions, HomeActivity.class);
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(home.findViewById(R.id.tv_title), "一级建造师"), 30000));

        // The server keeps the choice: the next login's home shows it too.
        HomeActivity again = home("13922220006", "first2024");
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(again.findViewById(R.id.tv_title), "一级建造师"), 30000));
    }

    @Test
    public void thePasswordFieldTakingTheFocusShowsTheSafeKeyboard() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        PasswordVerifyActivity verify = Robolectric.buildActivity(PasswordVerifyActivity.class).setup().get();
        idle();
        View field = verify.findViewById(R.id.et_new_password);
        // Robolectric's activity reports as focused only the view that it is told of.
        Shadows.shadowOf(verify).setCurrentFocus(field);
        field.requestFocus();
        idle();
        assertEquals(View.VISIBLE, verify.findViewById(R.id.lv_keyboard).getVisibility());
    }

    @Test
    public void wrongCodeAtLogOffIsToldAndTheAccountStays() throws Exception {
        signedUpAndLoggedIn("13922225001", "first2024");
        ButterKnifeClicks.reopen();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        idle();
        safe.findViewById(R.id.rl_log_off).performClick();
        PasswordVerifyActivity verify = next(safe, PasswordVerifyActivity.class);
        type(verify, R.id.et_new_password, "first2024");
        verify.findViewById(R.id.bt_password_verify).performClick();
        CaptchaVerifyActivity captcha = next(verify, CaptchaVerifyActivity.class);
        assertTrue(StandIn.idleUntil(() -> StandIn.shows(captcha.findViewById(R.id.tv_send_captcha_mark), "****"), 30000));
        String sent = StubServer.lastSmsCode("13922225001");
        type(captcha, R.id.et_captcha, "000000".equals(sent) ? "111111" : "000000");
        ShadowToast.reset();
        captcha.findViewById(R.id.bt_password_verify).performClick();
        // The stand-in refuses the code (s = 112, a status the app shows no toast of by itself).
        assertTrue("the wrong code is told", toast("验证码错误"));
        assertFalse("the captcha screen stays", captcha.isFinishing());
        home("13922225001", "first2024");
    }

    /** Taps the older screens' send-code button; true once the code is sent and its countdown runs. */
    private static boolean oldCode(Activity screen) {
        screen.findViewById(R.id.cb_code).performClick();
        return StandIn.idleUntil(() -> !screen.findViewById(R.id.cb_code).isEnabled(), 30000);
    }

    @Test
    public void olderScreensSignUpAndChangeThePhoneWithTheSentCode() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        // Sign-up: the code goes with the sign-up request, sent once the category is chosen.
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        idle();
        type(reg, R.id.et_username, "13911110021");
        assertTrue("the code is sent", oldCode(reg));
        type(reg, R.id.et_code, StubServer.lastSmsCode("13911110021"));
        type(reg, R.id.et_password, "abc12345");
        ((CheckBox) reg.findViewById(R.id.cb_agrement)).setChecked(true);
        reg.findViewById(R.id.bt_login).performClick();
        Activity category = next(reg, com.draremex.android.draremex.activity.SelectCategoryActivity.class);
        ListView list = category.findViewById(R.id.lv_category);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() > 0, 30000));
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_root_box).performClick();
        category.findViewById(R.id.bt_start_study).performClick();
        assertNotNull("signed up", started(category, cn.dalmevia.android.common.activity.HomeActivity.class));

        // Phone change of the user signed in by the sign-up: the code goes with the change.
        ButterKnifeClicks.reopen();
        Activity verify = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
        idle();
        type(verify, R.id.et_username, "13911110022");
        assertTrue(oldCode(verify));
        type(verify, R.id.et_code, StubServer.lastSmsCode("13911110022"));
        verify.findViewById(R.id.bt_login).performClick();
        assertNotNull("phone changed", started(verify, cn.dalmevia.android.common.activity.HomeActivity.class));
    }

    @Test
    public void olderResetScreenTakesTheSecondCodeItAskedFor() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Activity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        idle();
        type(find, R.id.et_username, "13800000001");
        find.findViewById(R.id.bt_login).performClick();
        Activity reset = next(find, ResetPasswordActivity.class);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The first code's time is up; a second one is asked for.
        assertTrue("a second code is sent", oldCode(reset));
        type(reset, R.id.et_code, StubServer.lastSmsCode("13800000001"));
        // The seed user's own password, which the other tests log in with.
        type(reset, R.id.et_password1, "study123");
        type(reset, R.id.et_password2, "study123");
        reset.findViewById(R.id.bt_login).performClick();
        assertNotNull("password reset", started(reset, cn.dalmevia.android.common.activity.HomeActivity.class));
    }
}
