/*
 * Shows a lecture handout from a URL. PDF files are downloaded and drawn in place, and other types
 * are downloaded and handed to another app. onCreate derives a local file path from the URL. It
 * then shows progress for a download the shared LectureDownloader already holds, opens an existing
 * local copy, or starts (PDF) or offers (other types) a download. Progress and completion come
 * back through LectureDownloadListener, which is registered in onCreate and removed in onDestroy,
 * and showHideDownload switches the layout among three modes.
 */
package com.draremex.academy.lesson;

import android.content.ActivityNotFoundException;
import unnamed.R2;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.download.downloader.LectureDownloader;
import com.draremex.academy.download.downloader.OnLectureDownloadListener;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.network.databean.BaseInfo;
import com.draremex.academy.network.databean.LectureDownload;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.vod.task.QueueTaskAbstract;

import java.io.File;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonDownloadReadActivity extends BaseAppActivity {
    @BindView(R2.id.pdfView)
    PDFView pdfView;
    @BindView(R2.id.fv_download_hint)
    View fv_download_hint;

    @BindView(R2.id.tv_compress_hint)
    TextView tv_compress_hint;
    @BindView(R2.id.tv_download_title)
    TextView tv_download_title;
    @BindView(R2.id.lv_download)
    View lv_download;
    @BindView(R2.id.pbr_download)
    ProgressBar pbr_download;
    @BindView(R2.id.tv_download)
    TextView tv_download;
    @BindView(R2.id.lv_download_button)
    View lv_download_button;
    @BindView(R2.id.tv_download_button)
    TextView tv_download_button;
    @BindView(R2.id.tv_re_download_button)
    TextView tv_re_download_button;

    private final String TAG = "LessonReadActivity";
    /**
     * Mode codes for showHideDownload: V_PBR is the progress panel, V_PDF the viewer and V_COMP
     * the button panel; any other value changes nothing.
     */
    private final int V_PBR = 1;
    private final int V_PDF = 2;
    private final int V_COMP = 3;

    /**
     * Local copy of the lecture, set by initFileType from the last path segment of mUrl; it is
     * null until then, so initFileType must run before anything reads it.
     */
    private File mFile;
    private FileInfo mFileInfo;
    /**
     * Expected size passed by the caller; 0, which is also the default when the extra is missing,
     * makes getFileSize ask the server first.
     */
    private long mSize;
    private String mUrl;
    private String mediaId;
    private String goodsModuleId;
    private String lectureType;
    private String mFileName;
    private String title;
    private boolean isPdfFile;
    private boolean isUpload;
    private boolean hasRightText;

    /**
     * Created with the activity so the same instance is passed to both
     * addOnLectureDownloadListener and removeOnLectureDownloadListener.
     */
    private LectureDownloadListener listener = new LectureDownloadListener();

    /**
     * isUpload is always true here, and no title or right_text extra is set, so onCreate falls
     * back to the default title and shows the forward action.
     */
    public static void toLessonDownloadRead(Context mContext, String mUrl, long mSize, String mediaId, String goodsModuleId, String lectureType) {
        Intent intent = new Intent(mContext, LessonDownloadReadActivity.class);
        intent.putExtra("key_url", mUrl);
        intent.putExtra("key_size", mSize);
        intent.putExtra("isUpload", true);
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("goodsModuleId", goodsModuleId);
        intent.putExtra("lectureType", lectureType);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra("key_url");
        mSize = getIntent().getLongExtra("key_size", 0);
        isUpload = getIntent().getBooleanExtra("isUpload", true);
        mediaId = getIntent().getStringExtra("mediaId");
        goodsModuleId = getIntent().getStringExtra("goodsModuleId");
        lectureType = getIntent().getStringExtra("lectureType");
        title = getIntent().getStringExtra("title");
        hasRightText = getIntent().getBooleanExtra("right_text", true);
        // Without a URL the method returns before setContentView and before the listener is
        // registered, leaving an empty screen.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        setContentView(R.layout.activity_lesson_download_read);
        LectureDownloader.getInstance().addOnLectureDownloadListener(listener);
        if (header != null) {
            header.setLeftIcon(R.drawable.title_back, v -> finish());
            header.setCenterText(TextUtils.isEmpty(title) ? "讲义" : title);
            if (hasRightText) {
                header.setRightText("转发", v -> {
                    // mFile is read at tap time, by which point initFileType has already set it.
                    if (mFile != null && mFile.exists()) {
                        shareFile(mFile);
                    } else {
                        showNotifyToast("文件不存在！");
                    }
                });
            }
        }
        tv_re_download_button.setVisibility(View.GONE);
        // Deletes the old copy first so downloadFile writes a fresh file to the same path.
        tv_re_download_button.setOnClickListener(view -> {
            if (mFile.exists()) {
                mFile.delete();
            }
            downloadFile();
        });
        // Must run before the branches below, which read mFile and isPdfFile.
        initFileType();
        LectureDownload download = new LectureDownload();
        download.setUrl(mUrl);
        // The lookup request carries only the URL; a match means a download for this lecture is
        // already held by the downloader, so only the progress panel is shown and the listener
        // updates it.
        if (LectureDownloader.getInstance().findLectureDownload(download)) {
            showHideDownload(V_PBR);
        } else if (mFile.exists()) {
            if (isPdfFile) {
                readPdfFile(mFile);
            } else {
                openOtherAppFile(mFile);
            }

        } else {
            // PDFs download at once, while other types first show a button with the size so the
            // user chooses whether to download.
            if (isPdfFile) {
                downloadFile();
            } else {
                getFileSize();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the shared downloader stops calling into this destroyed activity.
        LectureDownloader.getInstance().removeOnLectureDownloadListener(listener);
    }

    /**
     * Resets the progress panel and hands the shared downloader a request carrying the URL, target
     * path and lecture ids; results arrive through the listener, which matches them by URL.
     */
    private void downloadFile() {
        showHideDownload(V_PBR);
        pbr_download.setProgress(0);
        tv_download_title.setText("下载进度");
        LectureDownload download = new LectureDownload();
        download.setUpload(isUpload);
        download.setUrl(mUrl);
        download.setPath(mFile.getAbsolutePath());
        download.setMediaId(mediaId);
        download.setGoodsModuleId(goodsModuleId);
        download.setLectureType(lectureType);
        LectureDownloader.getInstance().start(download);
    }


    private void showHideDownload(int type) {
        showHideDownload(type, null);
    }

    /**
     * In V_COMP, s becomes the button text; the forward action is hidden when s starts with the
     * same prefix as the download labels built in getFileSize, because no local file exists yet,
     * and shown for any other label such as the open-with one.
     */
    private void showHideDownload(int type, String s) {
        if (type == V_PBR) {
            pdfView.setVisibility(View.GONE);
            fv_download_hint.setVisibility(View.VISIBLE);
            tv_compress_hint.setVisibility(View.GONE);
            tv_download_title.setVisibility(View.VISIBLE);
            lv_download.setVisibility(View.VISIBLE);
            pbr_download.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.VISIBLE);
            lv_download_button.setVisibility(View.GONE);
            tv_download_button.setVisibility(View.GONE);
            tv_re_download_button.setVisibility(View.GONE);
            header.setRightVisible(false);
        } else if (type == V_PDF) {
            pdfView.setVisibility(View.VISIBLE);
            fv_download_hint.setVisibility(View.GONE);
            tv_compress_hint.setVisibility(View.GONE);
            tv_download_title.setVisibility(View.GONE);
            lv_download.setVisibility(View.GONE);
            pbr_download.setVisibility(View.GONE);
            tv_download.setVisibility(View.GONE);
            lv_download_button.setVisibility(View.GONE);
            tv_download_button.setVisibility(View.GONE);
            tv_re_download_button.setVisibility(View.GONE);
            header.setRightVisible(true);
        } else if (type == V_COMP) {
            pdfView.setVisibility(View.GONE);
            fv_download_hint.setVisibility(View.VISIBLE);
            tv_compress_hint.setVisibility(View.VISIBLE);
            tv_download_title.setVisibility(View.GONE);
            lv_download.setVisibility(View.GONE);
            pbr_download.setVisibility(View.GONE);
            tv_download.setVisibility(View.GONE);
            lv_download_button.setVisibility(View.VISIBLE);
            tv_download_button.setVisibility(View.VISIBLE);
            tv_download_button.setText(s);
            tv_re_download_button.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(s) && s.startsWith("下载")) {
                header.setRightVisible(false);
            } else {
                header.setRightVisible(true);
            }
        }
    }


    /**
     * Loads the file vertically from page 0 with no password, and both load errors and per-page
     * errors appear as a toast with the throwable's message.
     */
    private void readPdfFile(File file) {
        showHideDownload(V_PDF);
        pdfView.fromFile(file).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).onError(throwable -> showNotifyToast(throwable.getMessage())).
                onPageError((page, throwable) -> showNotifyToast(throwable.getMessage())).enableAnnotationRendering(false).password(null).
                scrollHandle(null).enableAntialiasing(true).spacing(0).load();
    }

    /**
     * Sends the file with any MIME type; getUri receives the intent so it can add the
     * read-permission flag. When no app accepts it, the exception is logged and reported with code
     * -1 instead of crashing.
     */
    private void shareFile(File file) {
        if (file != null && file.exists()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM, getUri(intent, file));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Ln.e(e);
                ErrorReport.getInstance().errorReport(-1, "ActivityNotFoundException:" + e.getMessage());
            }
        } else {
            showNotifyToast("文件不存在");
        }
    }

    private void initFileType() {
        // Strips query and fragment, takes the last path segment as the name, and uses the text
        // after the last dot as the type. Example: "/a/b/notes.v2.pdf?x=1" gives name
        // "notes.v2.pdf" and type "pdf", so isPdfFile is true; "PDF" would not match because
        // equals is case-sensitive, and a name without a dot uses the whole name as the type.
        String urlPath = mUrl.split("[?#]", 2)[0];
        int idx = urlPath.lastIndexOf('/');
        mFileName = urlPath.substring(idx + 1);
        String[] arr = mFileName.split("\\.");
        String fileType = arr[arr.length - 1];
        isPdfFile = "pdf".equals(fileType);
        // Files go in a folder named by a string resource under FileUtils.getDraremexDir(); mkdirs
        // also creates any missing parents.
        String downloadDirName = getResources().getString(R.string.download_hxkt);
        File downloadDir = new File(FileUtils.getDraremexDir(), downloadDirName);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        mFile = new File(downloadDir, mFileName);
    }

    /**
     * Used for local non-PDF files: shows an open-with button plus the re-download button, which
     * only this mode makes visible. Each call replaces the button's click listener with one bound
     * to the given file.
     */
    private void openOtherAppFile(File file) {
        showHideDownload(V_COMP, "使用其他应用打开");
        tv_re_download_button.setVisibility(View.VISIBLE);
        tv_download_button.setOnClickListener(view -> {
            if (file != null && file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(getUri(intent, file), "*/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Ln.e(e);
                    ErrorReport.getInstance().errorReport(-1, "ActivityNotFoundException:" + e.getMessage());
                }
            } else {
                showNotifyToast("文件不存在！");
            }
        });

    }

    /**
     * From Android N on, a FileProvider content URI with the package name as authority is used,
     * and the intent gets a read grant so the receiving app can open it; earlier versions use a
     * plain file URI.
     */
    private Uri getUri(Intent intent, File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, getPackageName(), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    // Shows the download button with the file size, asking the server for the size first when it is unknown
    private void getFileSize() {
        // The placeholder label and a null click listener keep the button inert until a size is
        // available.
        if (mSize == 0) {
            showHideDownload(V_COMP, "下载（总共0M）");
            tv_download_button.setOnClickListener(null);
            FileSizeQueueTask task = new FileSizeQueueTask();
            // The callback reads mFileInfo, which is assigned below before the task is queued,
            // then shows the formatted size and enables the download.
            task.setOnNotifyKnowPointListener(() -> {
                showHideDownload(V_COMP, String.format("下载（总共%s）", FileUtils.formatFileSize(mFileInfo.size)));
                tv_download_button.setOnClickListener(v -> {
                    downloadFile();
                });
            });
            mFileInfo = new FileInfo();
            mFileInfo.url = mUrl;
            task.addTask(mFileInfo);
            return;
        }
        showHideDownload(V_COMP, String.format("下载（总共%s）", FileUtils.formatFileSize(mSize)));
        tv_download_button.setOnClickListener(view -> {
            downloadFile();
        });
    }

    /**
     * Work item for FileSizeQueueTask: url is the input and size is the output written by
     * processTask.
     */
    static class FileInfo extends BaseInfo {
        String url;
        long size;
    }

    static class FileSizeQueueTask extends QueueTaskAbstract<FileInfo> {

        @Override
        protected void processTask(FileInfo task) {
            super.processTask(task);
            if (!TextUtils.isEmpty(task.url)) {
                task.size = NetWorkUtils.getFileSizeHead(task.url);
                processTask(getNextTask());
            }
        }
    }

    /**
     * Every callback first ignores events whose URL differs from mUrl, because the downloader is
     * shared and reports on all lectures.
     */
    class LectureDownloadListener implements OnLectureDownloadListener {

        @Override
        public void onWait(LectureDownload lectureDownload) {
            if (!lectureDownload.getUrl().equals(mUrl)) {
                return;
            }
            Log.e(TAG, "hehc onWait" + lectureDownload.toString());
        }

        @Override
        public void onStart(LectureDownload lectureDownload) {
            if (!lectureDownload.getUrl().equals(mUrl)) {
                return;
            }
            Log.e(TAG, "hehc onStart" + lectureDownload.toString());
        }

        @Override
        public void preProgress(LectureDownload lectureDownload) {
            if (!lectureDownload.getUrl().equals(mUrl)) {
                return;
            }
            Log.e(TAG, "hehc preProgress" + lectureDownload.toString());
        }

        @Override
        public void onProgress(LectureDownload lectureDownload) {
            if (!lectureDownload.getUrl().equals(mUrl)) {
                return;
            }
            Log.e(TAG, "hehc onProgress" + lectureDownload.toString());
            // Float division avoids integer truncation to 0: 512 of 2048 gives 0.25 * 100 = 25,
            // shown as "25%".
            int progress = (int) ((lectureDownload.getDownloadProgress() * 1.0f / lectureDownload.getDownloadContentLength() * 100));
            pbr_download.setProgress(progress);
            tv_download.setText(progress + "%");
        }

        @Override
        public void onFinish(LectureDownload lectureDownload) {
            if (!lectureDownload.getUrl().equals(mUrl)) {
                return;
            }
            Log.e(TAG, "hehc onFinish" + lectureDownload.toString());
            // Opens the finished file the same way onCreate handles an existing copy.
            if (isPdfFile) {
                readPdfFile(mFile);
            } else {
                openOtherAppFile(mFile);
            }
        }

        @Override
        public void onCancel(LectureDownload lectureDownload) {
            if (!lectureDownload.getUrl().equals(mUrl)) {
                return;
            }
            Log.e(TAG, "hehc onCancel" + lectureDownload.toString());
        }

        @Override
        public void onDelete(LectureDownload lectureDownload) {
            if (!lectureDownload.getUrl().equals(mUrl)) {
                return;
            }
            Log.e(TAG, "hehc onDelete" + lectureDownload.toString());
        }

        @Override
        public void onError(LectureDownload lectureDownload) {
            if (!lectureDownload.getUrl().equals(mUrl)) {
                return;
            }
            Log.e(TAG, "hehc onError" + lectureDownload.toString());
            // Only the title and a toast change; the progress panel stays on screen.
            tv_download_title.setText("下载失败");
            showNotifyToast("下载失败");
        }
    }
}
