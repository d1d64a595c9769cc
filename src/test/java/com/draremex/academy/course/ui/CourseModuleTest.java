package com.draremex.academy.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.lesson.LessonVodListActivity;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

/**
 * The course tab's module rows against the stand-in server: tapping the seed video module asks the
 * stand-in for its jump parameters and routes to its lesson list with the module, its goods and
 * catalogue; that lesson list, opened with the route's parameters, lists the module's lessons.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class CourseModuleTest {

    @Test
    public void moduleRowRoutesToItsLessonList() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        ShadowChoreographer.setPaused(true);
        Intent home = StandIn.logIn("13800000001", "study123");
        assertNotNull("the seed user logs in", home);
        oneProcessPreferences();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        activity.findViewById(R.id.txt_tab_lesson).performClick();
        RecyclerView[] modules = new RecyclerView[1];
        assertTrue("the course's modules", StandIn.idleUntil(() -> activity.findViewById(R.id.view_pager) != null
                && (modules[0] = activity.findViewById(R.id.view_pager).findViewById(R.id.recycler_view)) != null
                && modules[0].getChildCount() == 2 && StandIn.shows(modules[0].getChildAt(0), "基础精讲"), 30000));

        // The route is handed to the router (its page table is not part of this screen).
        modules[0].getChildAt(0).performClick();
        String[] route = new String[1];
        assertTrue("the row routes to the module's lesson list", StandIn.idleUntil(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
                if (item.msg.startsWith("no page for /vod_list?")) {
                    route[0] = item.msg.substring("no page for ".length());
                }
            }
            return route[0] != null;
        }, 20000));
        // The route names its page and passes the module as JSON (left unencoded by the row).
        assertTrue(route[0], route[0].startsWith("/vod_list?GOODS_MODULE={"));
        Uri.Builder page = new Uri.Builder().path("/vod_list");
        for (String parameter : route[0].substring(route[0].indexOf('?') + 1).split("&")) {
            int eq = parameter.indexOf('=');
            page.appendQueryParameter(parameter.substring(0, eq), parameter.substring(eq + 1));
        }
        Uri uri = page.build();
        assertEquals("201", uri.getQueryParameter("COURSE_TYPE"));
        GoodsModuleVo module = new Gson().fromJson(uri.getQueryParameter("GOODS_MODULE"), GoodsModuleVo.class);
        assertEquals(601, module.getModuleId());
        assertEquals(501, module.getGoodsId());
        assertEquals(701, module.getGoodsCatalogId());
        assertEquals("基础精讲", module.getModuleName());
        assertEquals(2, module.getVideoTotal());

        Intent open = new Intent(Intent.ACTION_VIEW, uri).setClass(RuntimeEnvironment.getApplication(), LessonVodListActivity.class);
        Activity lessons = Robolectric.buildActivity(LessonVodListActivity.class, open).setup().get();
        View list = lessons.findViewById(R.id.recycler_view);
        assertTrue("the module's lessons", StandIn.idleUntil(() -> StandIn.shows(list, "第一章 药物与药学专业知识")
                && StandIn.shows(list, "第二章 药物的结构与作用"), 20000));
        assertTrue(StandIn.shows(lessons.getWindow().getDecorView(), "更新至2/2节"));
    }

    /**
     * The Jetpack part's user store (base.utils.SharedConfig) and the app's own one
     * (common.SharedConfigWithFileName, where the login saves the user) each keep the preferences
     * object they first got in this JVM's sandbox; on a phone the process has one such object for
     * the file. Points the Jetpack store at the app's, as they are on a phone.
     */
    private static void oneProcessPreferences() throws Exception {
        Field appStore = com.draremex.academy.common.SharedConfigWithFileName.class.getDeclaredField("mSharedPreferences");
        appStore.setAccessible(true);
        SharedPreferences preferences = (SharedPreferences) appStore.get(
                com.draremex.academy.common.SharedConfigWithFileName.getInstance("hx_cache_user_info"));
        Field store = com.draremex.academy.base.utils.SharedConfig.class.getDeclaredField("mSharedPreferences");
        store.setAccessible(true);
        store.set(null, preferences);
        Field editor = com.draremex.academy.base.utils.SharedConfig.class.getDeclaredField("mEditor");
        editor.setAccessible(true);
        editor.set(null, preferences.edit());
    }
}
