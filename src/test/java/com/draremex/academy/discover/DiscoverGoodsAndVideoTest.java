package com.draremex.academy.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.main.HomeActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The discover pages against the stand-in server: the seed course's detail with its buy button, the
 * 嗨头条 feed's goods cover opening the course's goods page and a video of the feed opened in the
 * video detail, and the free courses list.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class DiscoverGoodsAndVideoTest {

    private static Intent logIn() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
        return home;
    }

    @Test
    public void onSaleCourseShowsItsDetailAndBuyButton() throws Exception {
        logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("GOODS_ID", 501L);
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        assertTrue("the detail of the course on sale", StandIn.idleUntil(
                () -> detail.findViewById(R.id.tv_buy_right) != null, 20000));
        View root = detail.getWindow().getDecorView();
        assertTrue(StandIn.shows(root, "药学专业知识精讲班"));
        assertTrue(StandIn.shows(root, "¥1980"));
        TextView buy = detail.findViewById(R.id.tv_buy_right);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("立即购买", buy.getText().toString());
    }

    @Test
    public void feedVideoOpensItsDetail() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn()).setup().get();
        View content = home.findViewById(R.id.layout_content);
        assertTrue("the 嗨头条 feed under its goods cover", StandIn.idleUntil(() -> StandIn.shows(content, "执业药师考试大纲解读")
                && StandIn.shows(content, "已有326人购买"), 30000));
        RecyclerView list = content.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        // The goods cover (the AppGoodsCover advert) heads the feed and opens the seed course's goods page.
        list.getChildAt(0).performClick();
        Intent goods = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(501L, goods.getLongExtra("GOODS_ID", -1));
        list.getChildAt(1).performClick();
        Intent video = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
        RecyclerView videos = detail.findViewById(R.id.video_list_recycler);
        assertTrue("the category's videos, the opened one first", StandIn.idleUntil(
                () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2 && videos.getChildCount() > 0, 20000));
        assertTrue(StandIn.shows(videos.getChildAt(0), "@王老师"));
    }

    @Test
    public void freeCoursesListTheCoursesOnSale() throws Exception {
        logIn();
        Activity free = Robolectric.buildActivity(FreeCourseActivity.class).setup().get();
        View list = free.findViewById(R.id.list_view);
        assertTrue("the courses", StandIn.idleUntil(() -> StandIn.shows(list, "药学专业知识精讲班")
                && StandIn.shows(list, "王老师"), 20000));
    }
}
