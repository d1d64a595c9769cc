package com.draremex.academy.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.course.experiencelesson.RewardClassTaskIntroductionDialog;
import com.draremex.academy.course.experiencelesson.RewardClockInClassTaskDialog;
import com.draremex.academy.course.experiencelesson.RewardInfoDialog;
import com.draremex.academy.course.vo.AwardPunchInfoVo;
import com.draremex.academy.course.vo.Coupon;
import com.draremex.academy.course.vo.Stage;
import com.draremex.academy.course.vo.TaskAwardInfo;
import com.draremex.academy.lesson.LessonVodListActivity;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.google.gson.Gson;

import java.util.Arrays;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The course tab's module rows against the stand-in server: tapping the seed video module asks the
 * stand-in for its jump parameters and routes to its lesson list with the module, its goods and
 * catalogue; the page the route opens lists the module's lessons. The tab's real-name form keeps an
 * ID card of the wrong form to itself and sends a valid one, which the stand-in accepts; the tab
 * then reloads once. Two plan stages that meet on the server's day both open. The reward dialogs
 * come back with what they showed when the phone turns.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class CourseModuleTest {

    /** The seed user logged in, on the home page's course tab. */
    private static HomeActivity courseTab() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        activity.findViewById(R.id.txt_tab_lesson).performClick();
        return activity;
    }

    @Test
    public void moduleRowRoutesToItsLessonList() throws Exception {
        HomeActivity activity = courseTab();
        RecyclerView[] modules = new RecyclerView[1];
        assertTrue("the course's modules", StandIn.idleUntil(() -> activity.findViewById(R.id.view_pager) != null
                && (modules[0] = activity.findViewById(R.id.view_pager).findViewById(R.id.recycler_view)) != null
                && modules[0].getChildCount() == 2 && StandIn.shows(modules[0].getChildAt(0), "基础精讲"), 30000));

        // The row routes to the page registered for /vod_list, the module and its course type in the uri.
        modules[0].getChildAt(0).performClick();
        Intent[] open = new Intent[1];
        assertTrue("the row routes to the module's lesson list", StandIn.idleUntil(
                () -> (open[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, 20000));
        assertEquals(LessonVodListActivity.class.getName(), open[0].getComponent().getClassName());
        Uri uri = open[0].getData();
        assertEquals("/vod_list", uri.getPath());
        assertEquals("201", uri.getQueryParameter("COURSE_TYPE"));
        GoodsModuleVo module = new Gson().fromJson(uri.getQueryParameter("GOODS_MODULE"), GoodsModuleVo.class);
        assertEquals(601, module.getModuleId());
        assertEquals(501, module.getGoodsId());
        assertEquals(701, module.getGoodsCatalogId());
        assertEquals("基础精讲", module.getModuleName());
        assertEquals(2, module.getVideoTotal());

        Activity lessons = Robolectric.buildActivity(LessonVodListActivity.class, open[0]).setup().get();
        View list = lessons.findViewById(R.id.recycler_view);
        assertTrue("the module's lessons", StandIn.idleUntil(() -> StandIn.shows(list, "第一章 药物与药学专业知识")
                && StandIn.shows(list, "第二章 药物的结构与作用"), 20000));
        assertTrue(StandIn.shows(lessons.getWindow().getDecorView(), "更新至2/2节"));
    }

    @Test
    public void studyPlanShowsTheSubjectsStagesAndTheirModulesOpen() throws Exception {
        HomeActivity activity = courseTab();
        assertTrue("the plan's entry", StandIn.idleUntil(() -> activity.findViewById(R.id.iv_recommend_entry) != null
                && activity.findViewById(R.id.iv_recommend_entry).isShown(), 30000));
        activity.findViewById(R.id.iv_recommend_entry).performClick();
        Intent tips = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyTipsActivity.class.getName(), tips.getComponent().getClassName());

        // The held subject's stages with their tips; the stage around today is open with its module.
        Activity plan = Robolectric.buildActivity(StudyTipsActivity.class, tips).setup().get();
        RecyclerView[] stages = new RecyclerView[1];
        assertTrue("the stages", StandIn.idleUntil(() -> (stages[0] = plan.findViewById(R.id.rvStage)) != null
                && stages[0].getAdapter() != null && stages[0].getAdapter().getItemCount() == 2 && StandIn.shows(stages[0], "基础阶段")
                && StandIn.shows(stages[0], "通读教材，跟着基础精讲逐章学习，每章学完做章节练习。"), 30000));
        View first = stages[0].getChildAt(0);
        assertTrue(StandIn.shows(first.findViewById(R.id.tv_Open), "收起"));
        ((RecyclerView) first.findViewById(R.id.rv_course)).getChildAt(0).performClick();
        Intent[] open = new Intent[1];
        assertTrue("the stage's module opens its lesson list", StandIn.idleUntil(
                () -> (open[0] = Shadows.shadowOf(plan).getNextStartedActivity()) != null, 20000));
        assertEquals("/vod_list", open[0].getData().getPath());
        assertEquals(601, new Gson().fromJson(open[0].getData().getQueryParameter("GOODS_MODULE"), GoodsModuleVo.class).getModuleId());
    }

    @Test
    public void stagesMeetingOnTheServerDayAreBothOpen() {
        // One stage ends on the day the next begins: both hold that day, so both open.
        Stage ending = new Stage(false, 10, 1, "基础阶段", 0, false, "", null);
        Stage starting = new Stage(false, 20, 2, "强化阶段", 10, false, "", null);
        new StudyTipsFragment().updateStudyTips(Arrays.asList(ending, starting), 10);
        assertTrue(ending.isOpen() && starting.isOpen());
    }

    @Test
    public void realNameFormRefusesABadIdCardAndSendsAValidOne() throws Exception {
        HomeActivity activity = courseTab();
        assertTrue("the form shows", StandIn.idleUntil(
                () -> activity.findViewById(R.id.rl_auth) != null && activity.findViewById(R.id.rl_auth).isShown(), 30000));
        View form = activity.findViewById(R.id.rl_auth);
        EditText name = form.findViewById(R.id.et_name);
        EditText idCard = form.findViewById(R.id.et_idCard);
        View submit = form.findViewById(R.id.tv_ok);

        name.setText("张三");
        idCard.setText("110105194912310021");
        submit.performClick();
        assertEquals("a wrong check digit is refused before sending", "请输入正确的身份证", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        idCard.setText("11010519491231002X");
        submit.performClick();
        assertTrue("the stand-in accepts the name and card", StandIn.idleUntil(
                () -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The answer reaches its observer once, though each reload of the tab adds one: one reload.
        StandIn.idleUntil(() -> false, 3000);
        assertEquals("实名认证成功 once", 1, ShadowToast.shownToastCount());
    }

    @Test
    public void rewardDialogsShowTheSameAfterThePhoneTurns() {
        ShadowChoreographer.setPaused(true);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager dialogs = screen.get().getSupportFragmentManager();
        RewardInfoDialog.Companion.create(new TaskAwardInfo(new Coupon(1, "体验券", 50.0, 300.0, 1, 0L, 0L), null, null),
                RewardInfoDialog.FROM_COUPON, () -> Unit.INSTANCE).show(dialogs);
        RewardClassTaskIntroductionDialog.create("第一章", () -> Unit.INSTANCE).show(dialogs);
        RewardClockInClassTaskDialog.create(new AwardPunchInfoVo(null, null, 1, 3, true, 12, 600, 2), () -> Unit.INSTANCE).show(dialogs);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Turned: the state saved, the screen destroyed and made anew from that state.
        Bundle state = new Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        FragmentActivity turned = Robolectric.buildActivity(FragmentActivity.class).setup(state).get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandIn.shows(shown(turned, RewardInfoDialog.class), "完成可获得50元优惠券一张"));
        assertTrue(StandIn.shows(shown(turned, RewardClassTaskIntroductionDialog.class), "学完第一章即可获得奖励"));
        assertTrue(StandIn.shows(shown(turned, RewardClockInClassTaskDialog.class), "再学习2天，即可获得学习资料哦~"));
    }

    /** The window of the screen's dialog of that class. */
    private static View shown(FragmentActivity screen, Class<? extends DialogFragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
