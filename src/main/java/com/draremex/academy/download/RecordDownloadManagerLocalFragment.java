/*
 * Lists the downloaded audio or video files for the signed-in user and opens a tapped file in the
 * local player. onViewCreated reads the download type from the arguments written by newInstance
 * and collects files recursively from the user's folder. For video it also adds .mp4 files from
 * the old download folder whose names are not already listed. The list is sorted by name in
 * descending order, then either shown through the adapter or replaced by the no-data state. The
 * list is built each time the view is created; onResume does not reload it.
 */
package com.draremex.academy.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.vod.LocalPlayerActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地下载的界面
 */
public class RecordDownloadManagerLocalFragment extends BaseFragment {

	/**
	 * Filled by RecordDownloadManagerLocalFragment_ViewBinding from R.id.recycler_view.
	 */
	@BindView(R.id.recycler_view)
    RecyclerView recyclerView;

	/**
	 * Stays null when no files were found.
	 */
	private RecordDownloadManagerLocalAdapter mAdapter;

    private DownloadType type;

	/**
	 * The type is stored under DOWNLOAD_TYPE, the key onViewCreated reads back. A fragment created
	 * without this factory has null arguments; the resulting exception is caught, the list stays
	 * empty and the page shows no data.
	 */
	public static RecordDownloadManagerLocalFragment newInstance(DownloadType type) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("DOWNLOAD_TYPE", type);
		RecordDownloadManagerLocalFragment fragment = new RecordDownloadManagerLocalFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Returns null until onViewCreated has found at least one file.
	 */
	public RecordDownloadManagerLocalAdapter getAdapter() {
		return mAdapter;
	}

	@Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record_download_manager, null);
    }

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		List<File> fileList = new ArrayList<File>();
		// Any exception in this block is caught and ignored; files gathered before it stay in the
		// list, and the page shows whatever was collected.
		try {

            type = (DownloadType) getArguments().getSerializable("DOWNLOAD_TYPE");

            // Any type other than AUDIO, including null, is handled as video.
            if (type == DownloadType.AUDIO) {
				getFileList(FileUtils.getDstDir(CommonDownload.getDownloadAudioFolder(), SharedSession.getInstance().getUidStr()), fileList);
			} else {
				// 如果本地缓存列表中有视频，则添加到列表
				getFileList(FileUtils.getDstDir(CommonDownload.getDownloadVideoFolder(), SharedSession.getInstance().getUidStr()), fileList);

				// 旧下载目录中未重名的mp4视频，也添加到列表
				String oldPath = CommonDownload.getOldDownloadPath();
				File oldFile = new File(oldPath);
				if (oldFile.exists()) {
					List<File> oldFileList = new ArrayList<File>();
					getFileList(oldFile, oldFileList);
					// Names from the new folder go into a set, so each old file needs only one
					// lookup. For example, if the new folder has a.mp4 and the old one has a.mp4,
					// b.mp4 and c.txt, only b.mp4 is added.
					Set<String> fileNameSet = new HashSet<String>();

					for (File file : fileList) {
						fileNameSet.add(file.getName());
					}

					for (File f : oldFileList) {
						// Names are matched exactly and the suffix check is case-sensitive, so an
						// old file ending in .MP4 is not added.
						if (!fileNameSet.contains(f.getName()) && f.getName().endsWith(".mp4")) {
							fileList.add(f);
						}
					}
				}
			}
			// Sorts in descending order of name, so a.mp4, c.mp4 and b.mp4 come out as c, b, a;
			// String.compareTo sorts by character code, so lowercase names come before uppercase
			// ones here.
			Collections.sort(fileList, new Comparator<File>() {

				@Override
				public int compare(File o1, File o2) {
					return o2.getName().compareTo(o1.getName());
				}
			});
		} catch (Exception e) {
		}

		// An empty list, from no files or from a caught failure, hides the list and shows the
		// no-data page state.
		if (ListUtils.isEmpty(fileList)) {
			recyclerView.setVisibility(View.GONE);
			showError(PageErrorStatus.NO_DATA);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			showError(PageErrorStatus.NORMAL);
			// The adapter gets this same sorted list, so row positions match the sorted order.
			mAdapter = new RecordDownloadManagerLocalAdapter((BaseAppActivity)getActivity(), fileList);
			mAdapter.setOnItemClickListener(new RecordDownloadManagerLocalAdapter.OnItemClickListener<File>() {

				@Override
				public void onItemClick(int position, File t) {
					Intent i = new Intent(getActivity(), LocalPlayerActivity.class);
					// The player receives the absolute path and the bare file name as extras.
					i.putExtra("LOCAL_PATH", t.getAbsolutePath());
					i.putExtra("LOCAL_FILE_NAME", t.getName());
					startActivity(i);
				}
			});
			recyclerView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 递归获取文件夹下的文件列表, 文件夹本身不加入列表
	 * 
	 * @param dir
	 * @param fileList
	 */
	public List<File> getFileList(File dir, List<File> fileList) {
		// listFiles returns null when dir is missing, is not a directory or cannot be read, so
		// such a dir adds nothing instead of throwing.
		File[] subFile = dir.listFiles();
		if (subFile != null) {
			for (File file : subFile) {
				if (file.isDirectory()) {
					// Recursion flattens nested folders into one list; listFiles gives no
					// guaranteed order, which is why onViewCreated sorts afterwards.
					getFileList(file, fileList);
				} else {
					fileList.add(file);
				}
			}
		}
		// Returns the same list that was passed in, so callers such as onViewCreated can ignore
		// the return value.
		return fileList;
	}
}
