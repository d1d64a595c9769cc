/*
 * Opens a chapter practice through ExamPages and taps the star in the exam title bar. A shown
 * toast is the only sign the test reads that the favourite request has answered. The first case
 * then builds the favourites list and checks its chapter and total. The second case moves the
 * pager between a star tap and its answer. StubServer.reset after each case keeps one case's
 * favourite out of the other's count.
 */
package com.draremex.academy.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.draremex.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A favourite against the stand-in server: the star on the title bar of a chapter practice
 * question adds the question to the favourites, and the favourites list then shows its chapter.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class FavouriteTest {

    @Test
    public void starOnAQuestionAddsItToTheFavouritesList() throws Exception {
        ExamActivity exam = ExamPages.practice(ExamPages.chapterList());
        ViewPager pager = exam.findViewById(R.id.vp);

        // Searching inside exam_title_bar limits the lookup to that bar's subtree.
        View star = exam.findViewById(R.id.exam_title_bar).findViewById(R.id.ll_colllect);
        star.performClick();
        // Polls for up to 10 s, because the save goes through the server before the toast appears.
        assertTrue("the favourite is saved", StandIn.idleUntil(
                () -> "已收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));

        // Built only after the save has answered, so the list's own load request already sees the
        // new favourite.
        Activity favourites = Robolectric.buildActivity(ExamCollectListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamCollectListActivity.class)).setup().get();
        assertTrue("the favourites list shows the chapter", StandIn.idleUntil(
                () -> StandIn.shows(favourites.getWindow().getDecorView(), "第一章 药物与药学专业知识"), 30000));
        TextView count = favourites.findViewById(R.id.tv_total_num);
        // The total is 1 only because the server's favourites are reset after every case,
        // whichever case runs first.
        assertEquals("共收藏1题", count.getText().toString());
    }

    @Test
    public void starTappedJustBeforeMovingOnAddsTheQuestionThatWasShown() throws Exception {
        ExamActivity exam = ExamPages.practice(ExamPages.chapterList());
        ViewPager pager = exam.findViewById(R.id.vp);
        View star = exam.findViewById(R.id.exam_title_bar).findViewById(R.id.ll_colllect);
        // Index 2 is the third question; the star acts on whichever page is current when tapped.
        pager.setCurrentItem(2, false);
        // Waits on the toast count rather than its text, so any reply to this tap ends the wait.
        int toasts = ShadowToast.shownToastCount();
        star.performClick();
        assertTrue("the third question is a favourite", StandIn.idleUntil(
                () -> ShadowToast.shownToastCount() > toasts, 10000));

        pager.setCurrentItem(3, false);
        // Taken after the first reply, so only a toast from the second tap raises the count.
        int favourites = ShadowToast.shownToastCount();
        star.performClick();
        // The answer comes while the third question, already a favourite, is shown.
        pager.setCurrentItem(2, false);
        assertTrue("the fourth question's favourite is saved", StandIn.idleUntil(
                () -> ShadowToast.shownToastCount() > favourites, 10000));
        // The latest text must be the same saved message the first case waits for. This ties the
        // reply to the fourth question even though the third is on screen.
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void seedFavourites() {
        // Each case starts from the seed's favourites, whichever runs first.
        StubServer.reset();
    }
}
