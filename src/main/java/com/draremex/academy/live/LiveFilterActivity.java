/*
 * Lets the user narrow the live-class list by watch status and by subjects, starting from the
 * filter stored in the shared session. Saved subjects are cloned into a working list shown in a
 * three-column grid, or fetched from the server when none are saved. A master "all subjects"
 * checkbox and the per-subject checks stay in sync in both directions, with a flag that stops the
 * sync from looping. Confirming or resetting writes the working state back to the session's filter
 * entity, posts a LiveFilterEvent and closes with a slide-out animation, while closing or going
 * back discards the edits. initData relies on initViews having already created the subject
 * adapter.
 */
package com.draremex.academy.live;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.event.LiveFilterEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.LiveFilterEntity;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.EventBus;

/**
 * 筛选
 */
public class LiveFilterActivity extends BaseAppActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_no_watched)
    RadioButton rbNoWatched;
    @BindView(R.id.rb_watched)
    RadioButton rbWatched;
    @BindView(R.id.rg_is_watched)
    RadioGroup rgIsWatched;
    @BindView(R.id.ll_is_watched)
    LinearLayout llIsWatched;
    @BindView(R.id.cb_all_subjects)
    CheckBox cbAllSubjects;
    @BindView(R.id.rv_subjects)
    RecyclerView rvSubjects;
    @BindView(R.id.ll_subjects)
    LinearLayout llSubjects;


    private LiveFilterSubjectAdapter mSubjectAdapter;
    /**
     * Working copy of the subjects; it is handed to the adapter and is the list stored back into
     * the session on confirm.
     */
    private List<SubjectVo> mSubjects = new ArrayList<>();
    /**
     * Set while the master checkbox is updated from code, so that its listener does not push the
     * change back to every subject.
     */
    private boolean disableAllCheckCallback;
    /**
     * 0 means all, 1 not watched, 2 watched, matching the radio buttons.
     */
    private int mWatchStatus;//是否回看

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_filter);
        StatusBarCompat.setDarkMode(this);
    }

    @Override
    public void initViews() {
        super.initViews();

        mSubjectAdapter = new LiveFilterSubjectAdapter(getActivity());
        // Three columns; the decoration below spaces them according to each item's column.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvSubjects.setLayoutManager(layoutManager);
        rvSubjects.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // The outer columns get 9dp on their inner side and the middle column 4.5dp on
                // each side, so every column gives up 9dp in total and all three stay the same
                // width.
                switch (position % 3) {
                    case 0: //左
                        outRect.right = DimentionUtils.convertDpToPx(9);
                        break;
                    case 1: //中
                        outRect.left = (int) DimentionUtils.convertDpToPx(4.5f);
                        outRect.right = (int) DimentionUtils.convertDpToPx(4.5f);
                        break;
                    case 2: //右
                        outRect.left = DimentionUtils.convertDpToPx(9);
                        break;
                }

                // Bottom spacing goes to positions below the count rounded down to a multiple of
                // 3; with 7 subjects positions 0 to 5 get it and position 6 does not, while with 6
                // subjects all of them get it.
                if (position < (mSubjectAdapter.getItemCount() / 3) * 3) {
                    outRect.bottom = DimentionUtils.convertDpToPx(21);
                }
            }
        });
        rvSubjects.setAdapter(mSubjectAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        // Saved subjects are reused only when the list is non-empty; otherwise the session gets a
        // fresh filter entity and subjects are loaded from the server.
        if (mSharedSession.getFilterEntity() != null && ListUtils.isNotEmpty(mSharedSession.getFilterEntity().getSubjects())) {
            resumeStatus(mSharedSession.getFilterEntity());
        } else {
            mSharedSession.setFilterEntity(new LiveFilterEntity());
            loadSubjects();
        }
    }

    private void resumeStatus(LiveFilterEntity filterEntity) {
        // An unknown status checks no radio button, but mWatchStatus still takes that value.
        switch (filterEntity.getWatchStatus()) {
            case 0:
                rbAll.setChecked(true);
                break;
            case 1:
                rbNoWatched.setChecked(true);
                break;
            case 2:
                rbWatched.setChecked(true);
                break;
            default:

                break;
        }
        mWatchStatus = filterEntity.getWatchStatus();

        List<SubjectVo> subjects = filterEntity.getSubjects();
        if (subjects != null) {
            for (SubjectVo subject : subjects) {
                // Subjects are cloned so that check changes made here do not reach the saved
                // filter unless the user confirms.
                mSubjects.add(subject.clone());
            }
        }
        mSubjectAdapter.setSubjects(mSubjects);
        // Brings the master checkbox in line with the restored per-subject checks.
        updateIfAllCheck();
    }

    private void loadSubjects() {
        DataProvider.getSubject(this, String.valueOf(mSharedSession.getCategoryId()), 0, 1, new DataProvider.OnRespondListener<List<SubjectVo>>() {
            @Override
            protected void onSuccess(List<SubjectVo> data) {
                super.onSuccess(data);
                // An empty or failed load leaves the grid empty and the master box unchanged.
                if (ListUtils.isEmpty(data)) {
                    return;
                }
                mSubjects.addAll(data);
                mSubjectAdapter.setSubjects(mSubjects);
                // Checking the master box fires its listener, which checks every subject in the
                // adapter, so a fresh load starts with all subjects selected.
                cbAllSubjects.setChecked(true);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        cbAllSubjects.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Only a user-driven change reaches the adapter; changes made in updateIfAllCheck
                // are skipped here.
                if (!disableAllCheckCallback) {
                    mSubjectAdapter.setAllChecked(isChecked);
                }
            }
        });

        mSubjectAdapter.setOnItemCheckedChangeListener(new LiveFilterSubjectAdapter.OnItemCheckedChangeListener() {
            @Override
            public void onItemCheckedChange(SubjectVo subjectVo) {
                // Each per-subject change recomputes whether the master box should be checked.
                updateIfAllCheck();
            }
        });

        rgIsWatched.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                VdsAgent.onCheckedChanged(this, radioGroup, i);
                // Maps the checked radio id to the status code stored on confirm; any other id
                // leaves mWatchStatus as it was.
                if (i == R.id.rb_all) {
                    mWatchStatus = 0;
                } else if (i == R.id.rb_no_watched) {
                    mWatchStatus = 1;
                } else if (i == R.id.rb_watched) {
                    mWatchStatus = 2;
                }
            }
        });

    }

    private void updateIfAllCheck() {
        if (mSubjectAdapter == null) {
            return;
        }
        List<SubjectVo> subjects = mSubjectAdapter.getSubjects();
        if (subjects == null) {
            return;
        }
        // Counts checked subjects; the master box is checked only when every one is checked, so an
        // empty list also counts as all checked.
        int checkCount = 0;
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i).isChecked()) {
                checkCount++;
            }
        }
        // Without the flag, unchecking the master box here would uncheck every subject; for
        // example, with 4 of 5 checked, all 5 would be cleared.
        disableAllCheckCallback = true;
        if (checkCount == subjects.size()) {
            cbAllSubjects.setChecked(true);
        } else {
            cbAllSubjects.setChecked(false);
        }
        disableAllCheckCallback = false;
    }

    @OnClick({R.id.iv_close, R.id.tv_ok, R.id.tv_reset})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            finishThis();
        } else if (view.getId() == R.id.tv_ok) {
            // The session keeps the working list itself, so the cloned and edited subjects become
            // the saved filter.
            mSharedSession.getFilterEntity().setWatchStatus(mWatchStatus);
            mSharedSession.getFilterEntity().setSubjects(mSubjects);
            EventBus.getDefault().post(new LiveFilterEvent());
            finishThis();
        } else if (view.getId() == R.id.tv_reset) {
            // Checking rbAll fires the radio listener, which sets mWatchStatus to 0 before it is
            // saved below.
            rgIsWatched.check(rbAll.getId());
            cbAllSubjects.setChecked(true);
            // The master box fires its listener only when its state changes, so this explicit call
            // also checks all subjects when the box was already checked.
            mSubjectAdapter.setAllChecked(true);
            mSharedSession.getFilterEntity().setWatchStatus(mWatchStatus);
            mSharedSession.getFilterEntity().setSubjects(mSubjects);
            EventBus.getDefault().post(new LiveFilterEvent());
            finishThis();
        }
    }

    private void finishThis() {
        finish();
        // Replaces the default exit transition with a slide out to the bottom.
        getActivity().overridePendingTransition(R.anim.still, R.anim.bottom_out);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishThis so that it uses the same exit animation as the close button
        // and discards any unsaved changes.
        finishThis();
    }
}
