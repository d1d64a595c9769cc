package com.draremex.android.draremex.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.dalmevia.android.common.utils.FileUtils;

import com.draremex.android.draremex.adapter.ListPPTAdapter;

import java.io.File;

/**
 * Tapping a file closes the sheet and opens that file.
 */
class LiveRightFragment$6 implements AdapterView.OnItemClickListener {
    final LiveRightFragment fragment;
    final ListPPTAdapter adapter;
    final Dialog dialog;

    LiveRightFragment$6(LiveRightFragment fragment, Dialog dialog, ListPPTAdapter listPPTAdapter) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.adapter = listPPTAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismiss first, then open. Word files go to FileUtils.toShareOpen; all others go to the
        // PDF preview activity with the file name as title.
        this.dialog.dismiss();
        File data = (File) this.adapter.getData(position);
        if (FileUtils.isWord(data.getPath())) {
            FileUtils.toShareOpen(this.fragment.getActivity(), data.getPath());
        } else {
            FileUtils.toPreviewPdfActivity(this.fragment.getActivity(), data.getPath(), data.getName());
        }
    }
}
