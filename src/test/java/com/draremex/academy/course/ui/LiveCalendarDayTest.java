package com.draremex.academy.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draremex.academy.ButterKnifeClicks;
import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.course.calendar.CalendarBean;
import com.draremex.academy.course.calendar.CalendarSharedSession;
import com.draremex.academy.course.calendar.CalendarUtils;
import com.draremex.academy.course.calendar.month.MonthCalendarView;
import com.draremex.academy.course.calendar.month.MonthView;
import com.draremex.academy.course.calendar.month.OnMonthClickListener;
import com.draremex.academy.course.vo.Filter;
import com.draremex.academy.course.vo.VideoListSelectorData;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The live calendar's day choice as a month page's tap hands it on (MonthView, MonthCalendarView,
 * CalendarHelper, LiveCalendarActivity.onClickDate): tomorrow, marked by the stand-in's coming
 * live, is chosen; a day without lives says 该日无直播. The filter popup shows the choices set on it.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class LiveCalendarDayTest {

    @Test
    public void laterMarkedDayIsChosenAndEmptyDayIsNot() throws Exception {
        ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        // The calendar folds with an animation as it opens; it runs as on a device, after layout.
        ShadowView.setUseRealViewAnimations(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        LiveCalendarActivity activity = Robolectric.buildActivity(LiveCalendarActivity.class).setup().get();
        // The lives load.
        StandIn.idleUntil(() -> !activity.getLiveListData().isEmpty(), 10000);
        MonthCalendarView calendar = activity.findViewById(R.id.month_calendar);
        DateTime coming = DateTime.now().plusDays(1);
        if (coming.getDayOfMonth() == 1) {
            // Tomorrow's live lies in the next month: page there, as a user would, to load it.
            calendar.setCurrentItem(calendar.getCurrentItem() + 1, false);
            StandIn.idleUntil(() -> false, 2000);
        }
        MonthView month = calendar.getCurrentMonthView();

        month.clickThisMonth(true, false, coming.getYear(), coming.getMonthOfYear(), coming.getDayOfMonth());
        StandIn.idleUntil(() -> false, 300);
        assertFalse(ShadowToast.showedToast("该日无直播"));
        CalendarBean chosen = new CalendarBean(coming.getYear(), coming.getMonthOfYear(), coming.getDayOfMonth());
        assertEquals(chosen, CalendarSharedSession.getInstance().getSelectCalendar());

        DateTime empty = DateTime.now().plusDays(3);
        month.clickThisMonth(true, false, empty.getYear(), empty.getMonthOfYear(), empty.getDayOfMonth());
        assertTrue(StandIn.idleUntil(() -> ShadowToast.showedToast("该日无直播"), 3000));
        assertEquals(chosen, CalendarSharedSession.getInstance().getSelectCalendar());
    }

    @Test
    public void listScrolledToALaterRowsTopIsNotPulledToRefresh() {
        ShadowChoreographer.setPaused(true);
        ShadowView.setUseRealViewAnimations(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));
        LiveCalendarActivity activity = Robolectric.buildActivity(LiveCalendarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_course_list);
        assertTrue("the lives are listed", StandIn.idleUntil(() -> list.getChildCount() > 1, 10000));
        // The user scrolls the list by its first row: the second row's top is at the list's top.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        StandIn.idleUntil(() -> false, 300);
        assertEquals(1, list.getChildAdapterPosition(list.getChildAt(0)));
        assertEquals(0, list.getChildAt(0).getTop());
        assertTrue(((SwipeRefreshLayout) activity.findViewById(R.id.pull_refresh)).canChildScrollUp());
    }

    @Test
    public void filterPopupMarksTheChoicesSetOnIt() {
        LiveFilterPopupWindow popup = new LiveFilterPopupWindow(RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(
                new VideoListSelectorData(Arrays.asList(new Filter("专业一", "101"), new Filter("法规", "102")), "科目", "subjectId"))));
        popup.setSelectFilterDataList(new ArrayList<>(Collections.singletonList(
                new LiveFilterPopupWindow.FilterData("法规", "102", 1, "subjectId", true))));
        // Rows: the title, 专业一, 法规.
        assertFalse(popup.getDataList().get(1).getSelected());
        assertTrue(popup.getDataList().get(2).getSelected());
    }

    @Test
    public void monthOnSixRowsShowsAndPicksItsLastDay() {
        // January 2027 starts on a Friday, so its 31st fills a sixth grid row.
        MonthView month = new MonthView(RuntimeEnvironment.getApplication(), 2027, 1);
        int[] picked = new int[1];
        month.setOnDateClickListener(new OnMonthClickListener() {
            @Override
            public void onClickThisMonth(boolean hasTask, boolean isWatch, boolean showNotice, int y, int m, int d) {
                picked[0] = d;
            }

            @Override
            public void onClickLastMonth(boolean hasTask, int y, int m, int d) {
            }

            @Override
            public void onClickNextMonth(boolean hasTask, int y, int m, int d) {
            }
        });
        month.layout(0, 0, 700, 600);
        month.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
        // A tap in the first column of the bottom row.
        month.doClickAction(50, 590);
        assertEquals(31, picked[0]);
    }

    @Test
    public void monthSpanHoldsItsLastSaturdayEvening() {
        // July 2027 ends on a Saturday, its grid's last cell: a live there at 19:00 is in July's span.
        long live = new DateTime(2027, 7, 31, 19, 0).getMillis();
        assertTrue(CalendarUtils.getStartTime(2027, 7) <= live && live <= CalendarUtils.getEndTime(2027, 7));
    }
}
