/*
 * Two-level chooser: the goods list on one side and, beside it, the subjects of whichever goods is
 * highlighted. A goods tap only swaps the subject list, while a subject tap ends the screen, so
 * the result always pairs that subject's position with the goods last shown. initDatas fills the
 * adapters that initViews creates. showGoods is the one place that keeps goodsIndex, the goods
 * highlight and the subject list in step.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draremex.android.draremex.adapter.SelectCourseCategoryAdapter;
import com.draremex.android.draremex.adapter.SelectSubjectCategoryAdapter;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

/**
 * Picks a goods of Consts.goodsMenuData and then one of its subjects. Opened with the current goods and subject indexes (SELECT_GOODS_INDEX, SELECT_CAREGORY_INDEX); answers RESULT_OK with the chosen ones under the same keys.
 */
public class SelectCourseCategoryActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    public static final String SELECT_GOODS_INDEX = "SELECT_GOODS_INDEX";
    public static final String SELECT_CAREGORY_INDEX = "SELECT_CAREGORY_INDEX";

    private ListView lvSelectGoods;
    private ListView lvSelectSubject;
    private SelectCourseCategoryAdapter goodsAdapter;
    private SelectSubjectCategoryAdapter subjectAdapter;
    /**
     * Goods currently shown; it starts at the incoming extra and changes on every goods tap.
     */
    private int goodsIndex;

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
        lvSelectGoods = (ListView) findViewById(R.id.lv_select_category);
        lvSelectSubject = (ListView) findViewById(R.id.lv_select_subject);
        lvSelectSubject.setVisibility(View.VISIBLE);
        goodsAdapter = new SelectCourseCategoryAdapter(getActivity());
        subjectAdapter = new SelectSubjectCategoryAdapter(getActivity());
        lvSelectGoods.setAdapter(goodsAdapter);
        lvSelectSubject.setAdapter(subjectAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        lvSelectGoods.setOnItemClickListener(this);
        lvSelectSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the subject list of goodsIndex as showGoods last loaded it.
                setResult(RESULT_OK, new Intent().putExtra(SELECT_GOODS_INDEX, goodsIndex)
                        .putExtra(SELECT_CAREGORY_INDEX, position));
                finish();
            }
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        goodsIndex = getIntent().getIntExtra(SELECT_GOODS_INDEX, 0);
        goodsAdapter.setDatas(Consts.goodsMenuData);
        showGoods(goodsIndex);
        // Must follow showGoods, which resets the subject highlight to -1; in the other order the
        // incoming subject would never be highlighted.
        subjectAdapter.setSelectIndex(getIntent().getIntExtra(SELECT_CAREGORY_INDEX, 0));
    }

    private void showGoods(int index) {
        goodsIndex = index;
        goodsAdapter.setSelectIndex(index);
        goodsAdapter.notifyDataSetChanged();
        // Cleared so that a subject position from the previous goods is not shown as selected in
        // the new list.
        subjectAdapter.setSelectIndex(-1);
        // Guards an index past the end: with 3 goods, index 3 leaves the subject list with null
        // data instead of calling getData.
        subjectAdapter.setDatas(index < goodsAdapter.getCount() ? goodsAdapter.getData(index).getSubjects() : null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showGoods(position);
    }
}
