/*
 * Shows the download records of one DownloadType, taken from its arguments, in a list backed by
 * RecordDownloadManagerAdapter. Each onResume rebuilds the list from DBController: downloaded
 * module groups, with a synthetic summary record put first when any download is in progress. A
 * listener registered with the shared Downloader in onViewCreated and removed in onDestroyView
 * keeps the adapter's current download and the list up to date. Row clicks toggle selection in
 * edit mode; otherwise they open the downloading screen for the summary row or the downloaded
 * screen for a module group.
 */
package com.draremex.academy.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.downloader.Downloader;
import com.draremex.academy.downloader.OnDownloadListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.common.listener.OnVideoClickListener;
import com.draremex.academy.utils.ListUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class RecordDownloadManagerFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DownloadType type;

    private RecordDownloadManagerAdapter adapter;

    private List<VideoDownload> downloads;

    private Downloader downloader ;


    /**
     * The type goes under DOWNLOAD_TYPE, the key onViewCreated reads back, so the fragment relies
     * on being created here.
     */
    public static RecordDownloadManagerFragment newInstance(DownloadType type) {
        Bundle args = new Bundle();
        args.putSerializable("DOWNLOAD_TYPE", type);
        RecordDownloadManagerFragment fragment = new RecordDownloadManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RecordDownloadManagerAdapter getAdapter() {
        return adapter;
    }

      private OnDownloadListener listener = new OnDownloadListener.DefaultDownloadListener() {
          @Override
          public void onProgress(VideoDownload local) {
              // Only the first progress event of this fragment's type becomes the current
              // download; it stays until finish, cancel, delete or error clears it. Every progress
              // event, of any type, redraws the whole list.
              if (adapter.getFirstDownloading() == null && type == local.getDownloadType()) {
                  adapter.setFirstDownloading(local);
              }
              adapter.notifyDataSetChanged();
          }

          @Override
          public void onFinish(VideoDownload local) {
              if (type == local.getDownloadType()) {
                  adapter.setFirstDownloading(null);
                  // A finished download leaves the in-progress set and joins a module group, so
                  // the list is rebuilt from the database.
                  queryData();
                  FragmentActivity activity = getActivity();
                  // The cast means this fragment must be hosted by RecordDownloadManagerActivity;
                  // the check skips the bottom update once the fragment is detached.
                  if(activity!=null && isAdded()) {
                      ((RecordDownloadManagerActivity) activity).updateBottom();
                  }
              }
          }

          @Override
          public void onCancel(VideoDownload local) {
              // Cancel, delete and error only clear the current download without a redraw; the
              // summary row catches up on the next notify or rebuild.
              if (type == local.getDownloadType()) {
                  adapter.setFirstDownloading(null);
              }
          }

          @Override
          public void onDelete(VideoDownload local) {
              if (type == local.getDownloadType()) {
                  adapter.setFirstDownloading(null);
              }
          }

          @Override
          public void onError(VideoDownload local) {
              if (type == local.getDownloadType()) {
                  adapter.setFirstDownloading(null);
              }
          }
      };

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record_download_manager,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        downloader = Downloader.getInstance();
        // Registration here is paired with removal in onDestroyView, so events reach the adapter
        // only while the view exists.
        downloader.addOnDownloadListener(listener);
        type= (DownloadType) getArguments().getSerializable("DOWNLOAD_TYPE");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with a null list; queryData in onResume supplies the rows.
        adapter = new RecordDownloadManagerAdapter((BaseAppActivity) getActivity(),null,type);

        adapter.setOnVideoClickListener(new OnVideoClickListener() {
            @Override
            public void onItemClick(VideoDownload local) {
                if (adapter.isEditModel()) {
                    adapter.onCheckClick(local);
                } else {
                    // otherStatus 1 is the summary record, which opens the in-progress screen with
                    // only the type; any other record is sent whole to the downloaded screen.
                    if(local.getOtherStatus() ==1) {
                        Intent intent = new Intent(getActivity(), RecordDownloadingActivity.class);
                        intent.putExtra("DOWNLOAD_TYPE", type);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), RecordDownloadedActivity.class);
                        intent.putExtra("DOWNLOAD_INFO", local);
                        intent.putExtra("DOWNLOAD_TYPE", type);
                        startActivity(intent);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        queryData();
    }

    private void queryData() {
        // A new list is built each time, and setList hands it to the adapter, so no earlier list
        // object is changed.
        downloads = new ArrayList<>();
        SharedSession mSession = SharedSession.getInstance();
        List<VideoDownload> recordDownloads = DBController.getInstance().queryRecordDownloadedGroup(mSession.getCategoryId(),type);
        downloads.addAll(recordDownloads);
        // The summary record is a new VideoDownload marked with otherStatus 1, which the adapter
        // maps to the in-progress row. It is inserted at index 0 only when something is
        // downloading, so 2 downloads and 3 groups give 4 rows.
        VideoDownload downloading = new VideoDownload();
        List<VideoDownload> downloaddngs =  DBController.getInstance().queryRecordDownloadings(mSession.getCategoryId(),type);
        if (!ListUtils.isEmpty(downloaddngs)) {
            downloading.setDownloadingCount(downloaddngs.size());
            downloading.setOtherStatus(1);
            downloads.add(0, downloading);
        }

        // With nothing to show, the list is hidden and setList is skipped, so the adapter keeps
        // its previous list.
        if(ListUtils.isEmpty(downloads)){
            recyclerView.setVisibility(View.GONE);
            showError(PageErrorStatus.NO_DATA);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            showError(PageErrorStatus.NORMAL);
            adapter.setList(downloads);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal keeps the Downloader from calling into an adapter whose view has been destroyed.
        downloader.removeOnDownloadListener(listener);
    }
}
