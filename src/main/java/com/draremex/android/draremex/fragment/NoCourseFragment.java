/*
 * Shows an empty-course screen whose title bar has a centred title and hides its arrow and
 * right-side controls. The screen offers a purchase link that opens CourseActivity for the
 * category passed in the fragment arguments.
 */
package com.draremex.android.draremex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.draremex.android.draremex.activity.CourseActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class NoCourseFragment extends BaseTitleFragment {

    public static final String CATEGORY_ID = "CATEGORY_ID";

    /**
     * Filled from the arguments in getLayoutView and 0 until then. Bundle.getInt also yields 0
     * when the CATEGORY_ID key is absent.
     */
    private int categoryId = 0;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be supplied when the fragment is created, because they are dereferenced
        // here before the layout is inflated.
        categoryId=getArguments().getInt(CATEGORY_ID);
        return inflater.inflate(R.layout.fragment_no_course,null);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        tb.setTitle("暂无课程");
        tb.showCenterTitle();
        tb.hiddenArrow();
        tb.hiddenRightText();
        tb.hiddenRightImageButton();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * 购买课程
     */
    @OnClick(R.id.tv_include_no_purchase)
    public void purchaseCourse(){
        Intent intent=new Intent(getActivity(),CourseActivity.class);
        // The same CATEGORY_ID key doubles as the extra name CourseActivity receives.
        intent.putExtra(CATEGORY_ID,categoryId);
        startActivity(intent);
    }
}
