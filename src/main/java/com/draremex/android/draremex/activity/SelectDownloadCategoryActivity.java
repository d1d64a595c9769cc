/*
 * Single-list picker. initDatas highlights the incoming index and shows the download subject data.
 * A tap saves the position through spUtils, returns it and closes the screen.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draremex.android.draremex.adapter.SelectDownloadCategoryAdapter;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

/**
 * Picks the subject of the downloaded list from Consts.SELECT_DOWNLOAD_SUBJECT_DATA. Opened with the current index in SELECT_INDEX_ID; keeps the chosen index as the download category index (where the caller reads it) and answers RESULT_OK with it.
 */
public class SelectDownloadCategoryActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    public static final String SELECT_INDEX_ID = "SELECT_INDEX_ID";

    private ListView lvSelectCategory;
    private SelectDownloadCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_select_category);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(R.string.select_category);
        lvSelectCategory = (ListView) findViewById(R.id.lv_select_category);
        adapter = new SelectDownloadCategoryAdapter(getActivity());
        lvSelectCategory.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        lvSelectCategory.setOnItemClickListener(this);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // A missing extra falls back to 0, the first row.
        adapter.setSelectIndex(getIntent().getIntExtra(SELECT_INDEX_ID, 0));
        adapter.setDatas(Consts.SELECT_DOWNLOAD_SUBJECT_DATA);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored through spUtils first, so the choice holds even if the caller never reads the
        // result.
        spUtils.setDownloadCategoryIndex(position);
        // The returned extra reuses the SELECT_INDEX_ID key the caller sent, so one key carries
        // the index both ways.
        setResult(RESULT_OK, new Intent().putExtra(SELECT_INDEX_ID, position));
        // finish hands the result back; leaving by back skips both the spUtils write and this
        // result.
        finish();
    }
}
