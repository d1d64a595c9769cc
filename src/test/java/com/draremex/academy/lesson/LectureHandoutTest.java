/*
 * Walks one logged-in user from a video module's lesson list to its handout reader, building each
 * next screen with Robolectric from the intent the previous screen started. The module is handed
 * over as a GoodsModuleVo extra, the handout list is checked for the merged handout and its size,
 * and the reader's download is checked twice: by the file's byte length on disk and by the page
 * count PDFView reports. The expected size, 903 bytes, ties the listed text, the saved file and
 * the download together.
 */
package com.draremex.academy.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.StandIn;
import com.draremex.academy.StandInAppContext;
import com.draremex.academy.StandInTestRunner;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The seed video module's handout against the stand-in server: the module's lesson list leads to
 * its handouts, which list the module's merged handout with the size the stand-in serves; tapping
 * it opens the reader, which downloads the file through LectureDownloader and shows its pages.
 */
@RunWith(StandInTestRunner.class)
@Config(application = StandInAppContext.class)
public class LectureHandoutTest {

    @Test
    public void moduleHandoutIsListedDownloadedAndRead() throws Exception {
        com.draremex.academy.ButterKnifeClicks.reopen();
        // Robolectric's choreographer is paused, so frame callbacks run only as the main looper's
        // clock moves on rather than at once.
        ShadowChoreographer.setPaused(true);
        assertNotNull("the seed user logs in", StandIn.logIn("13800000001", "study123"));

        // The seed video module as the course tab's module row hands it to its lesson list.
        GoodsModuleVo module = new GoodsModuleVo();
        // These ids must match the module the server serves for this user; 601 is also the name
        // the handout is saved under, checked at the file path below.
        module.setModuleId(601);
        module.setModuleName("基础精讲");
        module.setGoodsId(501);
        module.setGoodsCatalogId(701);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonVodListActivity.class)
                .putExtra("GOODS_MODULE", module).putExtra("COURSE_TYPE", 201);
        Activity lessons = Robolectric.buildActivity(LessonVodListActivity.class, open).setup().get();
        RecyclerView videos = lessons.findViewById(R.id.recycler_view);
        assertTrue("the module's lessons load", StandIn.idleUntil(() -> StandIn.shows(videos, "第二章 药物的结构与作用"), 20000));

        lessons.findViewById(R.id.rl_lesson_download).performClick();
        // The handout list is started for a result and Robolectric only records the intent, so the
        // test builds the handouts screen from it itself.
        Intent handoutsIntent = Shadows.shadowOf(lessons).getNextStartedActivityForResult().intent;
        Activity handouts = Robolectric.buildActivity(LessonDownloadListActivity.class, handoutsIntent).setup().get();
        RecyclerView rows = handouts.findViewById(R.id.recycler_view);
        assertTrue("the merged handout is listed with its size", StandIn.idleUntil(
                () -> StandIn.shows(rows, "全部讲义下载") && StandIn.shows(rows, "大小903B"), 20000));
        // Before any tap, the merged handout's row reports it as not yet downloaded.
        assertTrue(StandIn.shows(rows, "未下载"));

        // The first laid-out row is the merged handout found above.
        rows.getChildAt(0).performClick();
        Intent readIntent = Shadows.shadowOf(handouts).getNextStartedActivity();
        assertEquals(LessonDownloadReadActivity.class.getName(), readIntent.getComponent().getClassName());
        Activity reader = Robolectric.buildActivity(LessonDownloadReadActivity.class, readIntent).setup().get();
        PDFView pdf = reader.findViewById(R.id.pdfView);
        // The file sits under the directory FileUtils.getDraremexDir returns, in the subfolder
        // named by R.string.download_hxkt, named by the module id plus .pdf, giving
        // <dir>/<download_hxkt>/601.pdf.
        File file = new File(com.draremex.academy.utils.FileUtils.getDraremexDir(),
                reader.getString(R.string.download_hxkt) + "/601.pdf");
        // The length is polled, so the wait passes only once all 903 bytes listed as the handout's
        // size are on disk, not on a partial write.
        assertTrue("the handout is downloaded", StandIn.idleUntil(() -> file.length() == 903, 20000));
        // The page count is checked on its own because a complete file alone does not show that
        // the reader opened it; this handout has two pages.
        assertTrue("the reader shows its pages", StandIn.idleUntil(() -> pdf.getPageCount() == 2, 20000));
        assertEquals(View.VISIBLE, pdf.getVisibility());
    }
}
