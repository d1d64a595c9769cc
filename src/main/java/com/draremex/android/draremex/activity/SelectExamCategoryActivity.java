/*
 * Same single-list flow as the download picker, but over the exam subject data. The subject's name
 * is returned beside its index, so the caller can label the choice without a lookup of its own.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draremex.android.draremex.adapter.SelectExamCategoryAdapter;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

/**
 * Picks the exam subject from Consts.SELECT_EXAM_DATA. Opened with the current index in SELECT_INDEX_ID; answers RESULT_OK with the chosen index and subject name (SELECT_INDEX_ID, SELECT_INDEX_TITLE) and keeps the index as the exam category index.
 */
public class SelectExamCategoryActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    public static final String SELECT_INDEX_ID = "SELECT_INDEX_ID";
    public static final String SELECT_INDEX_TITLE = "SELECT_INDEX_TITLE";

    private ListView lvSelectCategory;
    private SelectExamCategoryAdapter adapter;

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
        adapter = new SelectExamCategoryAdapter(getActivity());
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
        // A missing extra highlights row 0.
        adapter.setSelectIndex(getIntent().getIntExtra(SELECT_INDEX_ID, 0));
        adapter.setDatas(Consts.SELECT_EXAM_DATA);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Saved through spUtils before the result is built, so it sticks even if the caller drops
        // the result.
        spUtils.setExamCategoryIndex(position);
        setResult(RESULT_OK, new Intent().putExtra(SELECT_INDEX_ID, position)
                .putExtra(SELECT_INDEX_TITLE, adapter.getData(position).getSubjectName()));
        // Closing hands this intent back to the caller's result callback.
        finish();
    }
}
