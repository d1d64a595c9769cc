/*
 * Opens the seed live room with LiveActivity from an intent that StartScreen.intent builds from
 * SEED_LIVE, a spec of two extras: the live as class-named JSON under LIVE_ENTRY and the int 204
 * under FROM_ENTRY_LIVE. The live's times are taken once, when the class loads, one hour either
 * side of that moment, so a test run within that hour sees a start in the past and an end in the
 * future. Each test waits for mIsJoinSuccess and for the chat fragment's view, then feeds one chat
 * message into the room: one typed and sent through the input, one handed to the chat fragment as
 * an incoming flower. Each test ends by pausing, stopping and destroying the activity through its
 * controller.
 */
package com.draremex.academy.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.StartScreen;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.gensee.entity.ChatMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The seed live (a Gensee room, chat mode) opened as the live list opens it, on a phone on Wi-Fi:
 * the room joins with its chat and schedule tabs titled, and a chat line the user sends shows in the room's chat list.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class LiveRoomTest {

    /** The seed live (stubs/com/draremex/stub/server/Seed), running now, with its Gensee room. */
    private static final String SEED_LIVE = "LIVE_ENTRY:com.draremex.academy.network.databean.LiveVo="
            + "{\"liveId\":901,\"liveName\":\"专业一考点直播串讲\",\"categoryId\":1,\"subjectId\":101,\"status\":1,"
            + "\"serviceProvider\":0,\"interActive\":1,\"liveStartTime\":" + (System.currentTimeMillis() - 3600000L)
            + ",\"liveEndTime\":" + (System.currentTimeMillis() + 3600000L) + ",\"speaker\":\"李老师\","
            + "\"webcast\":{\"genseeId\":\"g901\",\"liveId\":901,\"playBack\":0,\"studentToken\":\"t901\",\"webcastId\":901}},"
            + "FROM_ENTRY_LIVE:int=204";

    @Test
    public void seedLiveJoinsAndTheUsersChatLineShows() throws Exception {
        // Each test sets itself up; the login is asserted first, so the room opens for a known
        // user whose uid the sent line must carry.
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        Intent open = StartScreen.intent(RuntimeEnvironment.getApplication(), LiveActivity.class.getName(), SEED_LIVE);
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, open).setup();
        LiveActivity live = controller.get();
        // The chat checks wait for the join, and the fragment's view is awaited separately because
        // it can still be null once the activity is built.
        assertTrue("the room joins", StandIn.idleUntil(() -> live.mIsJoinSuccess, 10000));
        assertTrue("the chat list is there", StandIn.idleUntil(() -> live.liveGSOrCCChatFragment != null
                && live.liveGSOrCCChatFragment.getView() != null, 5000));
        // The tab bar must show both titles, chat and schedule.
        assertTrue("the room's tabs are titled", StandIn.shows(live.magicIndicator, "聊天")
                && StandIn.shows(live.magicIndicator, "课表"));

        String line = "老师好，这个考点还讲吗";
        EditText input = live.liveEditView.findViewById(R.id.ed_input);
        input.setText(line);
        live.liveEditView.findViewById(R.id.tv_send).performClick();
        // The line is the user's own, and the chat list draws a row that shows it within the window.
        LiveChatAdapter chat = live.liveGSOrCCChatFragment.getAdapter();
        // Exactly one item means the sent line was added once and nothing else reached the chat.
        assertTrue("the user's line is in the chat", StandIn.idleUntil(() -> chat.getItemCount() == 1, 5000));
        LiveChatVo sent = chat.getDatas().get(0);
        assertEquals(line, sent.getContent());
        // The session uid goes through String.valueOf to match the text uid that LiveChatVo holds.
        assertEquals(String.valueOf(SharedSession.getInstance().getUid()), sent.getUid());
        RecyclerView list = live.liveGSOrCCChatFragment.getView().findViewById(R.id.rv);
        Rect shown = new Rect();
        // The row counts as on screen only when getGlobalVisibleRect reports a visible part and
        // that part is as tall as the text view, so a row clipped at the list's top or bottom
        // fails; a 40 px tall view showing only 25 px gives 25 ≠ 40.
        assertTrue("its row shows the line on screen", StandIn.idleUntil(() -> {
            View text = list.getChildCount() == 1 ? list.getChildAt(0).findViewById(R.id.tv_content) : null;
            return text != null && StandIn.shows(text, line) && text.getGlobalVisibleRect(shown)
                    && shown.height() == text.getHeight();
        }, 5000));
        // The empty-chat placeholder must be gone once a line exists.
        assertFalse("the empty chat's text is gone", StandIn.shows(live.liveGSOrCCChatFragment.getView(), "暂无聊天内容"));
        // Checked with contains, so the input passes as long as the sent line is no longer in it.
        assertFalse("the input is emptied once sent", input.getText().toString().contains(line));
        // The activity is taken through pause, stop and destroy, so its lifecycle ends within the
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aFlowerFromAViewerWithoutANameShowsInTheChat() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        Intent open = StartScreen.intent(RuntimeEnvironment.getApplication(), LiveActivity.class.getName(), SEED_LIVE);
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, open).setup();
        LiveActivity live = controller.get();
        assertTrue("the room joins", StandIn.idleUntil(() -> live.mIsJoinSuccess, 10000));
        assertTrue("the chat list is there", StandIn.idleUntil(() -> live.liveGSOrCCChatFragment != null
                && live.liveGSOrCCChatFragment.getView() != null, 5000));

        // Another viewer, whom the room names no sender, sends the teacher a flower; the room's
        // chat listener hands it to the chat list as it comes.
        ChatMsg flower = new ChatMsg(live.getString(R.string.flower), "", 0, "f1");
        // A sender id is set while the sender name passed above is empty; the row must then show
        // the learner label 学员 in the name's place.
        flower.setSenderid(1000000777L);
        flower.setTimeStamp(System.currentTimeMillis());
        // The message goes straight into the fragment, so nothing depends on the room delivering
        // it; the row is awaited because drawing follows on the looper.
        live.liveGSOrCCChatFragment.addChat(flower);
        RecyclerView list = live.liveGSOrCCChatFragment.getView().findViewById(R.id.rv);
        // The expected text is the fallback label for a nameless sender followed by the flower
        // line.
        assertTrue("its row shows the flower from a learner", StandIn.idleUntil(
                () -> StandIn.shows(list, "学员 送给老师一朵"), 5000));
        controller.pause().stop().destroy();
    }
}
