/*
 * Opens three course screens for the logged-in seed user, each built with Robolectric from a
 * hand-made intent carrying the extras the calling screen would pass: a Goods4SaleVo for the
 * course page, a GoodsModuleVo for a module's lesson or live list, and a COURSE_TYPE int. The
 * course test reads the module rows once two are laid out and follows the recorded row's tap to
 * the intent it starts, checking that the module and course type travel on. The progress test
 * checks that a value set on the handed-in module survives the lesson list's load. The live test
 * calls the live list page's startLive directly with a live built from JSON and checks the room it
 * starts.
 */
package com.draremex.academy.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.live.LiveActivity;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The seed course's lessons page against the stand-in server: its subject tab above the module
 * rows (recorded with its released lessons, live with its lives held so far); the recorded module's row opens
 * its lesson list.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class LessonModulesTest {

    @Test
    public void courseModulesListedAndRecordedOneOpensItsLessons() throws Exception {
        // Each test repeats this setup itself, as the class has no @Before; the login is asserted
        // before any screen is built, so a later failure is not a login failure.
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        // As the course detail opens the course it sells.
        Goods4SaleVo goods = new Goods4SaleVo();
        goods.setGoodsId(501);
        goods.setGoodsName("药学专业知识精讲班");
        // COURSE_TYPE 212 is asserted below to reach the lesson list unchanged.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class)
                .putExtra("GOODS_SALE_VO", goods).putExtra("COURSE_TYPE", 212);
        Activity lesson = Robolectric.buildActivity(LessonActivity.class, open).setup().get();
        // A one-slot array lets the lambda keep the list it finds, since a captured local must be
        // effectively final; the view is looked up on every poll because it can still be null
        // before the modules load.
        RecyclerView[] rows = new RecyclerView[1];
        // Two children means both module rows are laid out, recorded first and live second; the
        // checks below read them by positions 0 and 1.
        assertTrue("the course's modules", StandIn.idleUntil(() -> (rows[0] = lesson.findViewById(R.id.rv)) != null
                && rows[0].getChildCount() == 2, 20000));
        assertTrue(StandIn.shows(lesson.findViewById(R.id.mic_tab), "专业一"));
        // The recorded row must show both its name and its released count, 2 of 2 lessons.
        assertTrue(StandIn.shows(rows[0].getChildAt(0), "基础精讲") && StandIn.shows(rows[0].getChildAt(0), "更新至2/2节"));
        // The live module's four lives: yesterday's and today's replays are over, the seed live is over after 21:00.
        assertTrue(StandIn.shows(rows[0].getChildAt(1), "直播串讲") && StandIn.shows(rows[0].getChildAt(1), "/4节"));

        // The tap goes to the row's rl_content view, which starts the lesson list; the started
        // intent is only recorded, not launched.
        rows[0].getChildAt(0).findViewById(R.id.rl_content).performClick();
        Intent lessons = Shadows.shadowOf(lesson).getNextStartedActivity();
        assertEquals(LessonVodListActivity.class.getName(), lessons.getComponent().getClassName());
        // The module extra is read back as a serialized GoodsModuleVo, and id 601 shows the
        // recorded module was handed on, not the live one with id 602.
        assertEquals(601, ((GoodsModuleVo) lessons.getSerializableExtra("GOODS_MODULE")).getModuleId());
        assertEquals(212, lessons.getIntExtra("COURSE_TYPE", -1));
    }

    @Test
    public void recordedModuleKeepsItsProgressOnceItsLessonsLoad() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        // The recorded module as the course tab's row hands it over, 45% studied.
        GoodsModuleVo module = new GoodsModuleVo();
        module.setModuleId(601);
        module.setModuleName("基础精讲");
        module.setGoodsId(501);
        module.setGoodsCatalogId(701);
        // 45 is the progress the row hands over; the intent carries nothing else that holds it, so
        // the txt_progress check can pass only if the list keeps this value.
        module.setProgress(45);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonVodListActivity.class)
                .putExtra("GOODS_MODULE", module).putExtra("COURSE_TYPE", 201);
        Activity lessons = Robolectric.buildActivity(LessonVodListActivity.class, open).setup().get();
        RecyclerView videos = lessons.findViewById(R.id.recycler_view);
        assertTrue("the module's lessons load", StandIn.idleUntil(() -> StandIn.shows(videos, "第二章 药物的结构与作用"), 20000));
        // Checked only after the lessons show, so a progress value rewritten by the load would
        // fail here.
        assertTrue(StandIn.shows(lessons.findViewById(R.id.txt_progress), "45"));
    }

    @Test
    public void liveOnNowOfTheLiveModuleOpensItsRoom() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        // The live module's lives, as the course page opens them.
        GoodsModuleVo module = new GoodsModuleVo();
        module.setModuleId(602);
        module.setModuleName("直播串讲");
        module.setGoodsId(501);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonLiveListActivity.class)
                .putExtra("GOODS_MODULE", module).putExtra("COURSE_TYPE", 201);
        LessonLiveListActivity lives = Robolectric.buildActivity(LessonLiveListActivity.class, open).setup().get();
        // Filled by the poll with a live list fragment whose view exists; if several match, the
        // last one in the manager's list is kept.
        LessonLiveListFragment[] page = new LessonLiveListFragment[1];
        assertTrue("the module's lives load", StandIn.idleUntil(() -> {
            for (Fragment f : lives.getSupportFragmentManager().getFragments()) {
                if (f instanceof LessonLiveListFragment && f.getView() != null) {
                    page[0] = (LessonLiveListFragment) f;
                }
            }
            return page[0] != null;
        }, 20000));

        // A live of the module that began an hour ago and runs another hour, in its Gensee room,
        // started as dismissing the first visit's guide over its row starts it.
        long now = System.currentTimeMillis();
        // Start and end lie one hour either side of now: for now = T they are T − 3,600,000 and T
        // + 3,600,000 ms, so the live has begun and not ended when startLive runs; the webcast
        // object gives its room ids.
        LiveVo onNow = new Gson().fromJson("{\"liveId\":906,\"liveName\":\"专业一直播答疑\",\"categoryId\":1,\"subjectId\":101,"
                + "\"status\":1,\"serviceProvider\":0,\"liveStartTime\":" + (now - 3600000L) + ",\"liveEndTime\":" + (now + 3600000L)
                + ",\"webcast\":{\"genseeId\":\"g906\",\"liveId\":906,\"playBack\":0,\"studentToken\":\"t906\",\"webcastId\":906}}",
                LiveVo.class);
        // Earlier started intents are dropped, so the next one read is the one startLive starts.
        Shadows.shadowOf(lives).clearNextStartedActivities();
        // Calling startLive directly skips the row tap and the first-visit guide that would
        // otherwise trigger it.
        page[0].startLive(onNow);
        Intent room = Shadows.shadowOf(lives).getNextStartedActivity();
        assertNotNull("its room opens", room);
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
    }
}
