/*
 * Lists the downloaded files of one DownloadType, which newInstance passes in through the
 * arguments. onViewCreated picks the audio or video download folder, combines it with the current
 * user's id through FileUtils.getDstDir, and collects every file beneath it. For non-audio types
 * it also adds .mp4 files from the old download path. The result is sorted and then either handed
 * to the adapter or replaced by the empty-state view. While the list scrolls, its offset is
 * forwarded to the hosting activity so the activity can toggle the title divider.
 */
package com.draremex.academy.download;

import unnamed.R2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnScrollYListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadAdminLocalFragment extends BaseAppFragment {

    @BindView(R2.id.recycler_view)
    CustomRecycleView recyclerView;

    private RecordDownloadAdminLocalAdapter adapter;
    private DownloadType type;

    /**
     * The type goes into the arguments bundle rather than a field, so it survives the fragment
     * being recreated.
     */
    public static RecordDownloadAdminLocalFragment newInstance(DownloadType type) {
        Bundle args = new Bundle();
        args.putSerializable("DOWNLOAD_TYPE", type);
        RecordDownloadAdminLocalFragment f = new RecordDownloadAdminLocalFragment();
        f.setArguments(args);
        return f;
    }

    public RecordDownloadAdminLocalAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Because the parent passed is null, the layout params of the root in the XML are not
        // applied.
        return inflater.inflate(R.layout.fragment_record_download_manager, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        List<File> files = new ArrayList<>();

        // Any exception while reading the arguments or scanning the folders is swallowed. Whatever
        // was already added to files is then shown as is, unsorted if the sort was not reached.
        try {

            type = (DownloadType) getArguments().getSerializable("DOWNLOAD_TYPE");

            File dst;
            if (type == DownloadType.AUDIO) {

                dst = CommonDownload.getDownloadAudioFolder();
                dst = FileUtils.getDstDir(dst, SharedSession.getInstance().getUidStr());
            } else {

                dst = CommonDownload.getDownloadVideoFolder();
                dst = FileUtils.getDstDir(dst, SharedSession.getInstance().getUidStr());
            }

            getFileList(dst, files);

            if (type != DownloadType.AUDIO) {

                String oldDownloadPath = CommonDownload.getOldDownloadPath();
                File oldDst = new File(oldDownloadPath);

                if (oldDst.exists()) {

                    List<File> oldFiles = new ArrayList<>();
                    getFileList(oldDst, oldFiles);

                    // Holds the names already found in the per-user folder. An old file is added
                    // only if its name is not among them and ends in .mp4. For example, new x.mp4
                    // plus old x.mp4, y.mp4 and z.txt yield x.mp4 and y.mp4.
                    Set<String> fileNames = new HashSet<>();
                    for (File f : files) {
                        fileNames.add(f.getName());
                    }

                    for (File f : oldFiles) {

                        if (!fileNames.contains(f.getName())
                                && f.getName().endsWith(".mp4")) {

                            files.add(f);
                        }
                    }
                }
            }

            // Sorts by file name in descending order, so a.mp4, c.mp4, b.mp4 become c.mp4, b.mp4,
            // a.mp4.
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return t1.getName().compareTo(file.getName());
                }
            });
        } catch (Exception e) {

        }

        // An empty result hides the list and shows the NO_DATA page. The adapter then stays null,
        // so getAdapter returns null.
        if (ListUtils.isEmpty(files)) {

            CustomRecycleView recyclerView = this.recyclerView;
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
            showError(PageErrorStatus.NO_DATA);
        } else {

            CustomRecycleView recyclerView = this.recyclerView;
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            this.recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
            showError(PageErrorStatus.NORMAL);
            adapter = new RecordDownloadAdminLocalAdapter((BaseAppActivity) getActivity(), files);
            this.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {

        recyclerView.setOnScrollYListener(new OnScrollYListener() {
            @Override
            public void onScrollY(int y) {

                // Scroll offsets are ignored while the fragment is not added. The cast below
                // requires the host to be RecordDownloadAdminLocalActivity.
                if (!isAdded()) {
                    return;
                }

                ((RecordDownloadAdminLocalActivity) mActivity).setTitleLine(y);
            }
        });

        // The icon and hint for the empty state are set only when noData exists.
        if (noData != null) {

            noData.setIvEmpty(R.drawable.no_cache);
            noData.setHint("暂无缓存文件");
        }
    }

    /**
     * Depth-first walk that appends every non-directory entry under dir to list and returns that
     * same list. listFiles returns null when dir is not a readable directory, so a missing folder
     * adds nothing instead of throwing.
     */
    public List<File> getFileList(File dir, List<File> list) {

        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    getFileList(file, list);
                } else {
                    list.add(file);
                }
            }
        }

        return list;
    }
}
