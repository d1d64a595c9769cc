package com.draremex.academy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.main.HomeActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Study cards against the stand-in server, opened from the me tab's service tools (激活学习卡): a
 * code that names no card is refused with the server's message; a seed card's code (in any case) activates it and the activation history lists its
 * course; the same code cannot be activated again. The history's 去学习 shows the course tab of the
 * one home screen.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class StudyCardTest {

    @Test
    public void cardActivatedOnceAndListedWrongCodeRefused() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup();
        HomeActivity homeActivity = homeScreen.get();
        homeActivity.findViewById(R.id.txt_tab_me).performClick();
        // The me tab is made and lays out its service tools.
        StandIn.idleUntil(() -> homeActivity.findViewById(R.id.rv_service_tools) != null
                && ((ViewGroup) homeActivity.findViewById(R.id.rv_service_tools)).getChildCount() > 0, 10000);
        ViewGroup tools = homeActivity.findViewById(R.id.rv_service_tools);
        View tool = null;
        for (int i = 0; i < tools.getChildCount(); i++) {
            tool = StandIn.shows(tools.getChildAt(i), "激活学习卡") ? tools.getChildAt(i) : tool;
        }
        assertNotNull("the me tab's service tools list the activation", tool);
        tool.performClick();
        Intent opened = Shadows.shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(ActivateStudyCardActiviy.class.getName(), opened.getComponent().getClassName());
        Activity activate = Robolectric.buildActivity(ActivateStudyCardActiviy.class, opened).setup().get();

        assertEquals("学习卡不存在，请核对后重新输入", exchange(activate, "ZZ9999"));
        assertNull("a refused code opens no history", Shadows.shadowOf(activate).getNextStartedActivity());

        assertNull("a seed card's code activates", exchange(activate, "hx8c2d"));
        Intent history = Shadows.shadowOf(activate).getNextStartedActivity();
        assertEquals(ActivatehistoryActivity.class.getName(), history.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ActivatehistoryActivity.class, history).setup().get();
        assertTrue("the activated card's course", StandIn.idleUntil(() -> StandIn.shows(
                list.findViewById(R.id.rcv_activate_history), "药学专业知识精讲班"), 20000));
        assertTrue(StandIn.shows(list.findViewById(R.id.rcv_activate_history), "180天后到期"));

        assertEquals("该学习卡已被激活", exchange(activate, "HX8C2D"));

        // 去学习 starts the home screen, which is singleTask: Android hands the intent to the one
        // below (onNewIntent) instead of opening a second; it shows its course tab.
        list.findViewById(R.id.rcv_activate_history).findViewById(R.id.tv_go_to_study).performClick();
        Intent goStudy = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, list.getPackageManager().getActivityInfo(goStudy.getComponent(), 0).launchMode);
        homeScreen.newIntent(goStudy);
        StandIn.idleUntil(() -> false, 500);
        assertTrue("the course tab", homeActivity.findViewById(R.id.txt_tab_lesson).isSelected());
        assertFalse(homeActivity.findViewById(R.id.txt_tab_me).isSelected());
    }

    /**
     * A history of 23 cards, pages of 10: each bottom scroll asks for the next page once, however
     * often the list reports the bottom before it arrives; a page that failed is asked again, and
     * the empty page after the last ends the paging.
     */
    @Test
    public void historyPagesAskedOnceEachInOrderUntilTheEnd() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        List<String> asked = new ArrayList<>();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().endsWith("studycard/getStudyCardList.do")) {
                return chain.proceed(chain.request());
            }
            String page = chain.request().url().queryParameter("pageNum");
            boolean fail;
            synchronized (asked) {
                asked.add(page);
                fail = asked.size() == 2;
            }
            StringBuilder cards = new StringBuilder();
            for (int i = (Integer.parseInt(page) - 1) * 10 + 1; i <= Math.min(23, Integer.parseInt(page) * 10); i++) {
                cards.append(cards.length() == 0 ? "" : ",").append("{\"goodsName\":\"卡").append(i)
                        .append("\",\"serviceEndTime\":\"").append(System.currentTimeMillis() + 86400000L * 30)
                        .append("\",\"remainingDays\":30,\"expired\":false}");
            }
            String body = fail ? "{\"s\":0,\"m\":\"服务器繁忙\"}" : "{\"s\":1,\"m\":\"成功\",\"data\":[" + cards + "]}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build());
        ActivatehistoryActivity list = Robolectric.buildActivity(ActivatehistoryActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv_activate_history);
        assertTrue("the first page", StandIn.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10, 20000));
        // The list reports the bottom twice before the asked page (page 2, failing) arrives.
        rows.scrollBy(0, 100000);
        rows.scrollBy(0, -1);
        rows.scrollBy(0, 1);
        StandIn.idleUntil(() -> false, 2000);
        for (int i = 0; i < 4; i++) {
            rows.scrollBy(0, -1);
            rows.scrollBy(0, 100000);
            StandIn.idleUntil(() -> false, 2000);
        }
        synchronized (asked) {
            assertEquals(java.util.Arrays.asList("1", "2", "2", "3", "4"), asked);
        }
        assertEquals(23, rows.getAdapter().getItemCount());
        for (int at : new int[] {10, 22}) {
            rows.scrollToPosition(at);
            StandIn.idleUntil(() -> false, 500);
            assertTrue(StandIn.shows(rows.findViewHolderForAdapterPosition(at).itemView, "卡" + (at + 1)));
        }
    }

    /** Types the code and taps exchange; returns the error toast, or null when none showed. */
    private static String exchange(Activity activate, String code) {
        ShadowToast.reset();
        ((EditText) activate.findViewById(R.id.et_activate_input)).setText(code);
        activate.findViewById(R.id.tv_exchange).performClick();
        // The result dialog closes itself after 2 s (and then opens the history on success).
        StandIn.idleUntil(() -> false, 3000);
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }
}
