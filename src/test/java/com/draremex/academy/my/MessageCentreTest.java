/*
 * Logs in the seed user and drives the message-category screen by view ids and shown texts. It
 * checks that the study-reminder row has a visible unread dot showing 1, that clicking the row
 * fills a message list with exactly one row, and that after back the dot is no longer visible. The
 * row helper is called again after every wait instead of keeping a row, so a row the list has
 * rebuilt in the meantime is still found.
 */
package com.draremex.academy.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.my.ui.message.MessageCategoryAcvitity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The message centre against the stand-in server: the station-message categories are listed after
 * the local class-teacher entry, the study category with its one unread message; opening that
 * category lists that message's row and marks it read, so back on the list its unread count is gone.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class MessageCentreTest {

    @Test
    public void categoriesListedAndOpeningOneMarksItRead() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        Activity centre = Robolectric.buildActivity(MessageCategoryAcvitity.class).setup().get();
        View list = centre.findViewById(R.id.message_category_list);
        // The wait is on the study row, not on the list, because the list view exists as soon as
        // the screen is set up and its rows come later.
        assertTrue("the categories", StandIn.idleUntil(() -> row(list, "学习提醒") != null, 20000));
        // This is checked once, right after the study row appeared, so both other names must
        // already be bound; nothing retries this check.
        assertTrue(StandIn.shows(list, "在线班主任") && StandIn.shows(list, "系统消息"));
        View dot = row(list, "学习提醒").findViewById(R.id.one_level_dot);
        // The dot must be VISIBLE and also carry the count text, so a dot shown without its number
        // fails the check.
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue("one unread study message", StandIn.shows(dot, "1"));

        // The message list is then looked up on the same activity, so opening a category is
        // expected to stay within this screen.
        row(list, "学习提醒").performClick();
        // message_list may not exist, and its adapter may be null, until the category opens, so
        // both are checked before the count is read.
        assertTrue("the category's one message", StandIn.idleUntil(() -> centre.findViewById(R.id.message_list) != null
                && ((RecyclerView) centre.findViewById(R.id.message_list)).getAdapter() != null
                && ((RecyclerView) centre.findViewById(R.id.message_list)).getAdapter().getItemCount() == 1, 20000));
        assertTrue("its row shows", StandIn.idleUntil(() -> StandIn.shows(centre.findViewById(R.id.message_list), "开课提醒")
                && StandIn.shows(centre.findViewById(R.id.message_list), "专业一直播串讲今晚19:00开始"), 20000));
        centre.findViewById(R.id.iv_back).performClick();
        // The row is looked up again by id after back, and the check passes for both GONE and
        // INVISIBLE.
        assertTrue("read on return", StandIn.idleUntil(() -> row(centre.findViewById(R.id.message_category_list), "学习提醒") != null
                && row(centre.findViewById(R.id.message_category_list), "学习提醒").findViewById(R.id.one_level_dot)
                .getVisibility() != View.VISIBLE, 20000));
    }

    /** The category row whose name shows the text, or null. */
    private static View row(View list, String name) {
        // A null list also fails instanceof, so it gives null rather than an exception.
        if (!(list instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) list;
        // Only direct children are scanned, and findViewById then searches each child's subtree
        // for the name view; when two rows show the name, the first in child order wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View nameView = child.findViewById(R.id.name);
            if (nameView != null && StandIn.shows(nameView, name)) {
                return child;
            }
        }
        return null;
    }
}
