/*
 * Shows a full-screen popup listing exam subjects and reports the chosen subject id to a listener
 * supplied by the caller. The constructor calls initSubjects. If the session already holds
 * subjects, the list is filled at once and the listener gets the id at the saved index. Otherwise
 * a progress dialog appears while subjects are fetched by category and direction, cached in
 * SharedSession, then shown. A row tap stores the position and id in SharedConfig, notifies the
 * listener and closes the popup, while a tap on the outer area only closes it.
 */
package com.draremex.academy.view.popwindow;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.ExamSelectCategoryAdapter;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectSubjectPopWindow extends BasePopupWindow {

    /**
     * 题库选择
     */
    ExamSelectCategoryAdapter adapter;

    /**
     * 题库listview
     */
    ListView subjectLv;

    /**
     * 外部点击
     */
    LinearLayout outside;

    /**
     * Receives the subject id after a load or a tap, and the error after a failed fetch; it may be
     * null, and every call site checks for that.
     */
    OnSubjectsLoadCompletedListenner listenner;

    /**
     * Position of the selected subject, read from SharedConfig in init and used both to preselect
     * the row and to pick the id reported after loading.
     */
    private int mSubjectIndex;

    BaseActivity activity;

    public interface OnSubjectsLoadCompletedListenner {
        void onSelected(int subjectId);

        void onFailure(Exception exception);
    }

    public SelectSubjectPopWindow(BaseActivity context, OnSubjectsLoadCompletedListenner listenner) {
        super(context);
        this.listenner = listenner;
        this.activity = context;
        initSubjects();
    }

    /**
     * Relies on init having already set subjectLv and mSubjectIndex. With a cached list,
     * onSelected fires right away with the id for the saved index, so the listener can be called
     * before the constructor returns.
     */
    private void initSubjects() {
        if (ListUtils.isEmpty(SharedSession.getInstance().getExamSubjects())) {
            activity.showProgressDialog();
            //重新加载题目物件题库类
            loadExamSubjects();
        } else {
            initListView();
            if (listenner != null) {
                listenner.onSelected(CommonExam.getSubjectId(mSubjectIndex));
            }
        }

    }


    @Override
    public int getRootViewId() {
        return R.layout.dialog_select_subject;
    }

    @Override
    protected void init() {
        super.init();
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        subjectLv = (ListView) root.findViewById(R.id.subject_lv);
        outside = (LinearLayout) root.findViewById(R.id.out_side_ll);
        mSubjectIndex = SharedConfig.getInstance().getExamSubjectIndex();
        initListenner();
    }

    private void initListenner() {
        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
            }
        });
    }

    private void loadExamSubjects() {
        SharedSession sharedSession = SharedSession.getInstance();
        int categoryId = sharedSession.getCategoryId();
        DataProvider.getExamSubject(mContext, String.valueOf(categoryId),
                sharedSession.getDirectionId(), new DataProvider.OnRespondListener<List<SubjectVo>>() {
            @Override
            public void onSuccess(List<SubjectVo> data) {
                activity.closeProgressDialog();
                // An empty or null result only closes the dialog: the list stays unfilled and
                // neither listener method is called.
                if (ListUtils.isEmpty(data)) return;

                SharedSession.getInstance().setExamSubjects(data);

                initListView();
                // Guards a saved index that is past the end of the fetched list: with index 3 and
                // two subjects, no onSelected is sent.
                if (listenner != null && mSubjectIndex < data.size()) {
                    listenner.onSelected(data.get(mSubjectIndex).getSubjectId());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                activity.closeProgressDialog();
                if (listenner != null) {
                    listenner.onFailure(new Exception(errorMsg));
                }
            }
        });
    }

    private void initListView() {
        adapter = new ExamSelectCategoryAdapter(activity, SharedSession.getInstance().getExamSubjects());
        adapter.setSelectIndex(mSubjectIndex);
        subjectLv.setAdapter(adapter);
        subjectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Persisting the position means the next popup's init reads it back as
                // mSubjectIndex and preselects the same row.
                SharedConfig.getInstance().setExamSubjectIndex(position);
                int subjectId = CommonExam.getSubjectId(position);
                SharedConfig.getInstance().setExamSubjectId(subjectId);
                adapter.setSelectIndex(position);
                if (listenner != null) {
                    listenner.onSelected(subjectId);
                }
                dismiss();
            }
        });
    }
}
