/*
 * Abstract activity whose header title opens a dropdown for picking a subject. initViews calls
 * initTitle, which puts a HeaderArrow in the header's center and builds the popup. A title click
 * toggles the popup. A selection sets subjectId and then asks the subclass to loadData. Each time
 * the popup closes, the title is rebuilt from the subject index stored in mSharedConfig and the
 * arrow is reset.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.view.HeaderArrow;
import com.draremex.academy.view.popwindow.SelectSubjectPopWindow;

abstract class BaseExamSubjectActivity extends BaseAppActivity {
    /**
     * 当前科目的Id
     */
    protected int subjectId;

    protected HeaderArrow mHeaderArrow;
    protected SelectSubjectPopWindow selectSubjectPopWindow;

    @Override
    public void initViews() {
        super.initViews();
        // initTitle uses header and mSharedConfig, so it runs after the base class's view setup.
        initTitle();
    }

    /**
     * 初始化title
     */
    protected void initTitle() {
        mHeaderArrow = new HeaderArrow(this);
        header.setCenterView(mHeaderArrow);
        mHeaderArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onCenterTitleClick();
            }
        });
        // Selections go to onSelectSubject; failures to load the subject list are ignored.
        selectSubjectPopWindow = new SelectSubjectPopWindow(this, new SelectSubjectPopWindow.OnSubjectsLoadCompletedListenner() {

            @Override
            public void onSelected(int position) {
                onSelectSubject(position);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        selectSubjectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The title text comes from the stored exam subject index, not from the clicked
                // position.
                mHeaderArrow.setCenterText(CommonExam.getSubjectName(mSharedConfig.getExamSubjectIndex()));
                mHeaderArrow.setArrowStatus(false);
            }
        });

    }

    /**
     * Called by onSelectSubject after subjectId has been updated.
     */
    protected abstract void loadData();

    public void onCenterTitleClick() {// header标题被点击
        // Opening flips the arrow to its open state here; closing relies on the dismiss listener
        // to flip it back.
        if (!selectSubjectPopWindow.isShowing()) {
            selectSubjectPopWindow.showAsDropDown(header);
            mHeaderArrow.setArrowStatus(true);
        } else {
            selectSubjectPopWindow.dismiss();
        }
    }

    /**
     * The popup's position is used directly as the subject id.
     */
    protected void onSelectSubject(int position) {
        // Set before loadData so that the subclass loads the new subject.
        subjectId = position;
        loadData();
        mHeaderArrow.setCenterText(CommonExam.getSubjectName(mSharedConfig.getExamSubjectIndex()));
    }

}
