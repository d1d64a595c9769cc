package com.draremex.academy.lesson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.draremex.academy.StandIn;
import com.draremex.academy.utils.FileUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A lecture opened on its reading screen is downloaded by the app's LectureDownloader, which runs
 * its queue in LectureScheduleService (started as a phone starts a service); the screen then
 * shows the file. The lecture is served by a plain HTTP server of the test on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureDownloadTest {

    @Test
    public void lectureIsDownloadedThroughTheScheduleServiceAndShown() throws Exception {
        ShadowChoreographer.setPaused(true);
        byte[] lecture = "%PDF-1.4\n% lecture notes, chapter 1\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lecture/chapter1-notes.pdf", exchange -> {
            exchange.sendResponseHeaders(200, lecture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(lecture);
            }
        });
        server.start();
        ActivityController<LessonDownloadReadActivity> controller = null;
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/lecture/chapter1-notes.pdf";
            Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonDownloadReadActivity.class)
                    .putExtra("key_url", url).putExtra("key_size", (long) lecture.length).putExtra("isUpload", true)
                    .putExtra("mediaId", "55").putExtra("goodsModuleId", "7").putExtra("lectureType", "1")
                    .putExtra("title", "第一章讲义");
            controller = Robolectric.buildActivity(LessonDownloadReadActivity.class, open).setup();
            LessonDownloadReadActivity screen = controller.get();

            File saved = new File(new File(FileUtils.getDraremexDir(),
                    screen.getString(R.string.download_hxkt)), "chapter1-notes.pdf");
            View pdf = screen.findViewById(R.id.pdfView);
            assertTrue("the download finishes and the screen shows the lecture", StandIn.idleUntil(
                    () -> pdf.getVisibility() == View.VISIBLE, 20000));
            assertArrayEquals(lecture, Files.readAllBytes(saved.toPath()));
            assertEquals(View.GONE, screen.findViewById(R.id.pbr_download).getVisibility());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            server.stop(0);
        }
    }
}
