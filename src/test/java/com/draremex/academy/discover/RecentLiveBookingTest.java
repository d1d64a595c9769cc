/*
 * Drives the home page and a recording room as the logged-in seed user, polling each outcome with
 * StandIn.idleUntil. The booking test finds the coming live's row through row and reads its
 * booking label through button. It then builds a second HomeActivity from the same log-in intent
 * to see what the server kept. The chat test swaps OkGo's shared client for one that answers
 * chat-history requests itself and counts them.
 */
package com.draremex.academy.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.main.WebActivity;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.okgo.OkGo;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The home page's recent lives against the stand-in server: the coming live (the day after the
 * seed live) is booked with a tap and the booking is cancelled with another; the server keeps it
 * in between, so the list loaded again shows it booked. The 体验课 door beside them opens the task
 * centre's task list. A recording's room whose chat history answers without data asks for it once.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class RecentLiveBookingTest {

    /**
     * Title text that row matches to pick the coming live out of the recent lives.
     */
    private static final String COMING = "专业一考前冲刺直播";

    @Test
    public void comingLiveIsBookedAndCancelled() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        // Kept because it both starts the first HomeActivity and reopens the page below.
        Intent home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        RecyclerView lives = activity.findViewById(R.id.video_live_recyclerView);
        assertTrue("the recent lives list the coming live", StandIn.idleUntil(() -> row(lives) != null, 10000));

        // Tapping the row itself books the live; success shows first as a toast, then as the row's
        // label.
        row(lives).performClick();
        assertTrue(StandIn.idleUntil(() -> ShadowToast.showedToast("预约成功"), 10000));
        // button re-runs row on each poll, so a row rebound after the change is read afresh.
        assertTrue(StandIn.idleUntil(() -> "取消预约".equals(button(lives)), 3000));

        // The server kept it: the home page opened again lists the live as booked.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.video_live_recyclerView);
        // Row and label are checked in one poll because the row can appear before its booked label
        // is bound.
        assertTrue(StandIn.idleUntil(() -> row(reloaded) != null && "取消预约".equals(button(reloaded)), 10000));

        row(reloaded).performClick();
        assertTrue(StandIn.idleUntil(() -> ShadowToast.showedToast("取消成功"), 10000));
        assertTrue(StandIn.idleUntil(() -> "预约直播".equals(button(reloaded)), 3000));
    }

    @Test
    public void experienceDoorOpensTheTaskList() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        activity.findViewById(R.id.tv_fixdoor_experience_class).performClick();
        // A one-slot array lets the lambda keep the intent it takes; getNextStartedActivity
        // removes it from the queue, so calling it again would not return it.
        Intent[] page = new Intent[1];
        assertTrue("the door opens a page", StandIn.idleUntil(
                () -> (page[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, 10000));
        assertEquals(WebActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("体验课", page[0].getStringExtra("WEB_TITLE"));
        // Only the path and the taskId key are checked, not the id's value.
        assertTrue(page[0].getStringExtra("WEB_URL").contains("/task/list.html?taskId="));
    }

    @Test
    public void replayRoomAsksOnceForChatHistoryWithoutData() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        // Incremented inside the interceptor, so it is held in an array rather than a plain local
        // int.
        int[] asked = {0};
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // newBuilder keeps the existing client's settings and adds the interceptor; every other
        // path still reaches the server through chain.proceed.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().contains("/live/tencent/chat/")) {
                return chain.proceed(chain.request());
            }
            asked[0]++;
            // Chat-history requests never leave the client: each gets a 200 answer whose JSON has
            // status and message but no data field.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"s\":1,\"m\":\"成功\"}")).build();
        }).build());
        LiveMobileResponse live = new LiveMobileResponse();
        live.setId(901);
        live.setType(1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VodMobileActivity.class).putExtra("LIVE_MOBILE", live);
        Robolectric.buildActivity(VodMobileActivity.class, open).setup();
        // The condition is always false, so this just runs the main looper for the full 3000 and
        // its result is ignored, leaving time for any repeated request.
        StandIn.idleUntil(() -> false, 3000);
        // Zero would mean the room never asked; two or more, that it asked again after the
        // data-less answer.
        assertEquals(1, asked[0]);
    }

    /** The coming live's row (the one bound last, while a change animation keeps the old one), or null. */
    private static View row(RecyclerView list) {
        // Keeps the last match: during a change animation the old holder stays attached with
        // NO_POSITION and is skipped, so the freshly bound row wins.
        View found = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (StandIn.shows(list.getChildAt(i), COMING) && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                found = list.getChildAt(i);
            }
        }
        return found;
    }

    private static String button(RecyclerView list) {
        View row = row(list);
        // Null when no row matches; otherwise the current text of the row's appointment TextView.
        return row == null ? null : ((TextView) row.findViewById(R.id.appointment)).getText().toString();
    }
}
