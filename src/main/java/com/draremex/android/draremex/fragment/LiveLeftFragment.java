/*
 * Loads the live list once the views exist. getLayoutView inflates the layout and finds the
 * ListView, initViews attaches a new LiveLeftAdapter, and initDatas then calls loadDatas. The
 * request goes through the inherited http client with the uid and category from spUtils, the
 * current time, and 0. Its listener either fills the adapter or switches to the empty style.
 */
package com.draremex.android.draremex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dalmevia.android.common.callback.CommonFargmentHttpListener;
import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment;

import com.draremex.android.draremex.adapter.LiveLeftAdapter;
import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.params.LiveParams;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;

/**
 * The live tab of LiveFragment: the live sessions of the user's category from today on, in a list
 * (the rows open the live screen themselves).
 */
public class LiveLeftFragment extends BaseHandleErrorFragment {

    private ListView lvLive;
    private LiveLeftAdapter adapter;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_old_live_left, null);
        lvLive = (ListView) root.findViewById(R.id.lv_live_left);
        return root;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new LiveLeftAdapter(getActivity());
        lvLive.setAdapter(adapter);
    }

    /**
     * The list itself is given to the base class as the content root view.
     */
    @Override
    public View getContentRootView() {
        return lvLive;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        loadDatas();
    }

    @Override
    public void loadDatas() {
        http.executeAsync(new LiveParams(spUtils.getUid(), spUtils.getCategoryId(), System.currentTimeMillis(), 0)
                .setHttpListener(new CommonFargmentHttpListener<LiveInfo>(getErrorFragment()) {
                    @Override
                    public void onSuccess(LiveInfo info, Response<LiveInfo> response) {
                        super.onSuccess(info, response);
                        // A null at any level, an empty list, or a failed isSuccess check all end
                        // in the empty style. In those cases setDatas is not called, so the
                        // adapter keeps whatever rows it already had.
                        if (isSuccess(info) && info.getData() != null && info.getData().getLiveList() != null
                                && !info.getData().getLiveList().isEmpty()) {
                            adapter.setDatas(info.getData().getLiveList());
                        } else {
                            showEmptyStyle();
                        }
                    }
                }));
    }
}
