package com.draremex.academy.exam;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.StandIn;
import com.draremex.academy.view.ExamChoiceView;
import com.draremex.academy.view.ExamChoicesView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.time.Duration;

import org.robolectric.Shadows;

/** Answers a question of an open exam screen as a user does, for the tests that go through one. */
public final class ExamPages {

    private ExamPages() {
    }

    /** Picks the named options on the page's question, then asks for its analysis; returns the page. */
    public static Fragment answer(ExamActivity exam, int page, String options) {
        ViewPager pager = exam.findViewById(R.id.vp);
        pager.setCurrentItem(page, false);
        idle(300);
        Fragment shown = ((ExamPagerAdapter) pager.getAdapter()).getCurrentFragment(page);
        ExamChoicesView choices = shown.getView().findViewById(R.id.choices_view);
        // The question's text and options come with its own request.
        assertTrue("the question loads", StandIn.idleUntil(() -> choices.getChildCount() > 0, 10000));
        for (int c = 0; c < choices.getChildCount(); c++) {
            ExamChoiceView option = (ExamChoiceView) choices.getChildAt(c);
            if (options.contains(option.getOptionEntity().getOptionName())) {
                option.findViewById(R.id.ll_choice_body).performClick();
                idle(100);
            }
        }
        shown.getView().findViewById(R.id.tv_show_analysis).performClick();
        idle(100);
        return shown;
    }

    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
