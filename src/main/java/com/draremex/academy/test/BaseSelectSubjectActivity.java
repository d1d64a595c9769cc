/*
 * An abstract title-bar activity that turns the centre title into a subject picker. `initViews`
 * calls `initTitle`, which builds the popup; tapping the title toggles the popup. Picking a
 * subject stores its id, asks the subclass to reload through `loadData`, and refreshes the title.
 * Dismissing the popup restores the title text and the closed arrow.
 */
package com.draremex.academy.test;

import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.TitleBar;
import com.draremex.academy.view.popwindow.SelectSubjectPopWindow;

abstract class BaseSelectSubjectActivity extends BaseTitleActivity {
    protected SelectSubjectPopWindow selectSubjectPopWindow;
    protected int subjectId;

    @Override
    protected void initViews() {
        super.initViews();
        initTitle();
    }

    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();
        // Acts as a toggle: a closed popup opens under the title bar with the arrow set open, and
        // an open one is dismissed.
        if (!selectSubjectPopWindow.isShowing()) {
            // `PopupWindow` instances are routed through `VdsAgent` so the growingio SDK sees the
            // display; both branches anchor the dropdown to `tb`.
            if (!(selectSubjectPopWindow instanceof PopupWindow)) {
                selectSubjectPopWindow.showAsDropDown(tb);
            } else {
                VdsAgent.showAsDropDown((PopupWindow) selectSubjectPopWindow, tb);
            }
            tb.setArrowStatus(TitleBar.LIST_STATU.LIST_OPEN);
        } else {
            selectSubjectPopWindow.dismiss();
        }
    }

    protected void initTitle() {
        selectSubjectPopWindow = new SelectSubjectPopWindow(this, new SelectSubjectPopWindow.OnSubjectsLoadCompletedListenner() {


            @Override
            public void onSelected(int subjectId) {
                onSelectSubject(subjectId);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
        selectSubjectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The title comes from the stored subject index in `mSharedConfig`, not from a
                // selected id; an empty subject list leaves the title and arrow unchanged.
                if (!ListUtils.isEmpty(SharedSession.getInstance().getExamSubjects())) {
                    tb.setTitle(SharedSession.getInstance().getExamSubjects().get(mSharedConfig.getExamSubjectIndex()).getSubjectShortName());
                    tb.setArrowStatus(TitleBar.LIST_STATU.LIST_CLOSED);
                }
            }
        });
        tb.showDifficultyPart(false);
    }

    /**
     * `subjectId` is stored before `loadData` runs, so the subclass reads the new id.
     */
    protected void onSelectSubject(int subjectId) {
        this.subjectId = subjectId;
        loadData();
        if (ListUtils.isNotEmpty(SharedSession.getInstance().getExamSubjects())) {
            tb.setTitle(SharedSession.getInstance().getExamSubjects().get(mSharedConfig.getExamSubjectIndex()).getSubjectShortName());
        }
        // The title bar is enabled once a subject is chosen, even when the subject list is empty
        // and the title is left as it was.
        tb.setEnabled(true);
    }


    /**
     * Called on every subject selection, including a repeat of the current subject.
     */
    protected abstract void loadData();

}
