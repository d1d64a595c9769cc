/*
 * Shows a document inside an embedded TBS reader, downloading it first when the address contains
 * "http". loadFile picks the route: remote files are saved into CommonDownload.getOtherFolder()
 * under a name built from EncryptUtils.string2MD5UTF8 of the URL plus the URL's extension, then
 * handed to displayFile, while other strings go to displayFile directly as local paths.
 * displayFile prepares a temp folder, asks the reader whether it can open the extension, and
 * otherwise starts an external viewer intent typed as PDF. The reader is stopped when the view
 * leaves its window.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.network.HxDownloadCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.DownloadRequest;
import com.draremex.academy.utils.EncryptUtils;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ToastAlone;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import com.lzy.okgo.cache.CacheMode;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 文件打开view
 */
public class SuperFileView extends FrameLayout implements TbsReaderView.ReaderCallback {


	/**
	 * Created in the constructor and added as the only child; displayFile recreates it if it is
	 * null.
	 */
	private TbsReaderView mTbsReaderView;
	/**
	 * Set only for non-empty input to loadFile.
	 */
	String url;

	public SuperFileView(Context context) {
		this(context, null);
	}

	public SuperFileView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	/**
	 * Both shorter constructors delegate here, so every instance gets the reader filling the view
	 * and the list background color.
	 */
	public SuperFileView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mTbsReaderView = getTbsReaderView(context);
		addView(mTbsReaderView,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		setBackgroundResource(R.color.list_background_color);
	}


	private TbsReaderView getTbsReaderView(Context context) {
		return new TbsReaderView(context, this);
	}

	/**
	 * Null or empty input returns with nothing changed.
	 */
	public void loadFile(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		this.url = url;
		if (this.url.contains("http")) {
			File dirFile = CommonDownload.getOtherFolder();
			// With no download folder the call ends silently, before any progress dialog is shown.
			if (dirFile == null) {
				return;
			}

			String dirPath = dirFile.getAbsolutePath();
			String lastSegment = Uri.parse(url).getLastPathSegment();
			// Keeps the dot: last segment "notes.v2.pdf" gives ".pdf"; no segment or no dot gives
			// "".
			String form = (lastSegment != null && lastSegment.lastIndexOf(".") > -1) ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
			Ln.e("form = " + form);
			// The dialog is shown only when hosted by BaseAppActivity, and both callbacks close it
			// under the same check.
			if (getContext() instanceof com.draremex.academy.base.BaseAppActivity) {
				((com.draremex.academy.base.BaseAppActivity) getContext()).showProgressDialog();
			}
			// The same URL always maps to the same file name in the same folder; NO_CACHE is
			// passed as the cache mode.
			RequestExcutor.execute(getContext(), CacheMode.NO_CACHE, new DownloadRequest(url), new HxDownloadCallBack(dirPath, EncryptUtils.string2MD5UTF8(url) + form) {
				@Override
				public void onSuccess(File file) {
					if (getContext() instanceof com.draremex.academy.base.BaseAppActivity) {
						((BaseAppActivity) getContext()).closeProgressDialog();
						// After the dialog is closed, a finished activity skips display or the
						// toast.
						if (((BaseAppActivity) getContext()).isFinish()) {
							return;
						}
					}
					displayFile(file);
				}

				@Override
				public void onFail(Throwable t) {
					if (getContext() instanceof com.draremex.academy.base.BaseAppActivity) {
						((BaseAppActivity) getContext()).closeProgressDialog();
						if (((BaseAppActivity) getContext()).isFinish()) {
							return;
						}
					}
					Ln.e("download fail!");
					ToastAlone.shortToast("下载失败，请检查网络连接");
				}
			});
		} else {
			// Treated as a local path; whether it exists is not checked here.
			displayFile(new File(this.url));
		}

	}

	public void displayFile(File dirFile) {
		// File.toString() is its path, so an empty path is rejected here.
		if (dirFile == null || TextUtils.isEmpty(dirFile.toString())) {
			Ln.e("文件路径无效！");
			return;
		}
		// The temp folder sits inside the download folder; if mkdir fails it is only logged and
		// opening still proceeds.
		String bsReaderTemp = CommonDownload.getOtherFolder() + "/TbsReaderTemp";
		File bsReaderTempFolder = new File(bsReaderTemp);
		if (!bsReaderTempFolder.exists()) {
			Ln.d("准备创建/storage/emulated/0/TbsReaderTemp！！");
			if (!bsReaderTempFolder.mkdir()) {
				Ln.e("创建/storage/emulated/0/TbsReaderTemp失败！！！！！");
			}
		}
		Bundle bundle = new Bundle();
		Ln.d(dirFile.toString());
		bundle.putString("filePath", dirFile.toString());
		bundle.putString("tempPath", bsReaderTemp);
		if (mTbsReaderView == null) {
			mTbsReaderView = getTbsReaderView(getContext());
		}
		// The type is the text after the last dot, e.g. "/x/a.docx" gives "docx".
		boolean result = mTbsReaderView.preOpen(getFileType(dirFile.toString()), false);
		if (result) {
			mTbsReaderView.openFile(bundle);
		} else {
			// The fallback intent is built with type application/pdf and launched through this
			// view's context.
			ToastAlone.shortToast("您的手机不支持应用内打开PDF文件，请选择第三方软件打开！");
			Intent intent = getPdfFileIntent(dirFile.toString());
			getContext().startActivity(intent);
		}
	}

	@Override
	public void onCallBackAction(Integer integer, Object o, Object o1) {

	}

	//打开文件intent
	public Intent getPdfFileIntent(String param) {
		// Builds a VIEW intent for the file's URI from FileUtils.getUriFromFile, with MIME type
		// application/pdf.
		Uri uri = null;
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 判断版本大于等于7.0
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Grants read access to the receiving app for the content URI built below.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		// 生成文件的uri
		uri = FileUtils.getUriFromFile(getContext(), new File(param));
		// 设置intent的data和Type属性。
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}

	/**
	 * Returns the text after the last dot, or "" for empty input or no dot: "a/b.tar.gz" gives
	 * "gz", while "/dir.v1/file" gives "v1/file".
	 */
	private String getFileType(String path) {
		String str = "";

		if (TextUtils.isEmpty(path)) {
			return str;
		}

		int i = path.lastIndexOf('.');
		if (i <= -1) {
			return str;
		}

		str = path.substring(i + 1);
		return str;
	}

	/**
	 * Stops the reader if present; also called on detach.
	 */
	public void onStopDisplay() {
		if (mTbsReaderView != null) {
			mTbsReaderView.onStop();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Runs after the parent detach so the reader is stopped whenever this view leaves the
		// window.
		onStopDisplay();
	}

}
