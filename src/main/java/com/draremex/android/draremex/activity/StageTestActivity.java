/*
 * Shows a stage-test list: initViews sets up the title bar through shoBackSelectCategoryTitle, and
 * initDatas attaches a StageTestAdapter and fills it.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.draremex.android.draremex.adapter.StageTestAdapter;
import com.draremex.android.draremex.domain.StageInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;

public class StageTestActivity extends BaseTitleActivity {
    @Bind(R.id.lv)
    ListView lv;
    private StageTestAdapter stageTestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_stage_test);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.shoBackSelectCategoryTitle();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        stageTestAdapter = new StageTestAdapter(getActivity());
        lv.setAdapter(stageTestAdapter);
        // The list is built locally from default-constructed StageInfo objects, with no request
        // made, so the adapter receives exactly seven items.
        ArrayList<StageInfo> infos = new ArrayList<>();
        infos.add(new StageInfo());
        infos.add(new StageInfo());
        infos.add(new StageInfo());
        infos.add(new StageInfo());
        infos.add(new StageInfo());
        infos.add(new StageInfo());
        infos.add(new StageInfo());
        stageTestAdapter.setDatas(infos);
    }
}
