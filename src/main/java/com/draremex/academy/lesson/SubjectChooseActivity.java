/*
 * A screen that shows subjects in a three-column grid and saves the chosen index as either the
 * lesson subject or the exam subject. beforeInit reads the list, the preselected index and the
 * mode from the intent before onCreate builds the grid. A tap stores the index in shared config
 * according to mode, returns RESULT_OK with no data and closes with a slide-down animation. The
 * caller has to reread the stored index itself.
 */
package com.draremex.academy.lesson;

import android.graphics.Rect;
import unnamed.R2;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.utils.DimentionUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 选择科目
 */

public class SubjectChooseActivity extends BaseAppActivity {

    /**
     * Read from the intent extra "SUBJECTVOS"; no check is made here, so a missing extra is passed
     * to the adapter as null.
     */
    private List<SubjectVo> subjectList;
    public static final String CHOOSE_MODE = "CHOOSE_MODE";
    public static final int CHOOSE_LESSON_SUBJECT = 0;
    public static final int CHOOSE_EXAM_SUBJECT = 1;
    private int subjectPosition;
    /**
     * One of the CHOOSE_* constants; any other value makes a tap store nothing while it still
     * returns RESULT_OK.
     */
    private int mode;


    @Override
    public void beforeInit() {
        super.beforeInit();
        subjectList = (List<SubjectVo>) getIntent().getSerializableExtra("SUBJECTVOS");
        // Index of the subject to preselect, 0 if absent.
        subjectPosition = getIntent().getIntExtra("SUBJECT_INDEX", 0);
        // A missing mode defaults to CHOOSE_LESSON_SUBJECT.
        mode = getIntent().getIntExtra(CHOOSE_MODE, CHOOSE_LESSON_SUBJECT);
    }

    @BindView(R2.id.rv)
    RecyclerView rv;
    private LessonFilterSubjectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_choose);
        ButterKnife.bind(this);
        setStatusBarLightMode();

        // Three columns, which the item decoration below assumes through position % 3.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Column offsets add up to 9dp for every cell (left column 9 right, middle 4.5 on
                // each side, right column 9 left), so all three cells keep the same width.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                switch (position % 3) {
                    case 0:
                        outRect.right = DimentionUtils.convertDpToPx(9);
                        break;
                    case 1:
                        outRect.left = (int)DimentionUtils.convertDpToPx(4.5f);
                        outRect.right = (int)DimentionUtils.convertDpToPx(4.5f);
                        break;
                    case 2:
                        outRect.left = DimentionUtils.convertDpToPx(9);
                        break;
                    default:
                        break;
                }
                // Only rows before the last partial row get bottom spacing. With 7 items, 7 / 3 *
                // 3 = 6, so positions 0 to 5 get 21dp and position 6 gets none; with 6 items all
                // six get it. This reads adapter, which is assigned below but before any layout
                // pass.
                if (position <  adapter.getItemCount() / 3 * 3){
                    outRect.bottom = DimentionUtils.convertDpToPx(21);
                }
            }
        });
        adapter = new LessonFilterSubjectAdapter(this, subjectList, subjectPosition, new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The tapped grid position is stored as the subject index, so it only matches the
                // caller's list if that list is the same one and in the same order.
                if (mode == CHOOSE_LESSON_SUBJECT){
                    mSharedConfig.setLessonCurSubjectIndex(position);
                }else if (mode == CHOOSE_EXAM_SUBJECT){
                    mSharedConfig.setExamSubjectIndex(position);
                }
                setResult(RESULT_OK);
                finishPage();
            }
        });
        rv.setAdapter(adapter);


    }

    /**
     * Overridden so that every way of closing, including back, uses the slide-down exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        getActivity().overridePendingTransition(R.anim.still, R.anim.bottom_out);//底部出
    }

    /**
     * Bound to the close icon by the generated binding.
     */
    @OnClick(R2.id.iv_close)
    public void finishPage() {
        finish();
    }
}
