/*
 * Lets the user choose which live lessons send reminders: subscribed courses or all courses. The
 * choice is stored per user id through mSharedConfig as "subscribe_course" or "all_course", and
 * refreshChangeStatus reads it back to show the indicator image beside the matching row. Choosing
 * subscribed courses updates push tags and saves at once. Choosing all courses first fetches the
 * user's modules, and only on success saves the setting and passes the modules to
 * PushConfig.addAllTag.
 */
package com.draremex.academy.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.common.PushConfig;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.DataProvider;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

// 直播
public class SetLiveRemindActivity extends BaseTitleActivity {
    @BindView(R.id.rl_subscribe_course)
    RelativeLayout rl_subscribe_course;
    @BindView(R.id.iv_subscribe_course)
    ImageView iv_subscribe_course;

    @BindView(R.id.rl_all_course)
    RelativeLayout rl_all_course;
    @BindView(R.id.iv_all_course)
    ImageView iv_all_course;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_live_remind);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        setWhiteStatusBarAndTitleBar(tb);
    }

    @Override
    protected void initData() {
        super.initData();
        refreshChangeStatus();
    }

    // 切换显示图片的显示
    private void refreshChangeStatus() {
        String liveRemind = mSharedConfig.getLiveRemind(mSharedSession.getUid());
        boolean isAll;
        // Any other stored value, including null or unset, counts as subscribed courses.
        if ("all_course".equals(liveRemind)) {
            isAll = true;
        } else {
            isAll = false;
        }
        // Exactly one of the two indicator images is visible at a time.
        iv_subscribe_course.setVisibility(isAll ? View.GONE : View.VISIBLE);
        iv_all_course.setVisibility(isAll ? View.VISIBLE : View.GONE);


    }

    @OnClick(R.id.rl_subscribe_course)
    public void rl_subscribe_course(View view) {
        PushConfig.getInstance().setSubscribeTags();
        // No network request on this path, so the indicator switches right away.
        mSharedConfig.setLiveRemind(mSharedSession.getUid(), "subscribe_course");
        refreshChangeStatus();
    }


    //所有直播
    @OnClick(R.id.rl_all_course)
    public void rl_all_course(View view) {
        // The dialog stays up until the module request succeeds or fails.
        showProgressDialog();
        DataProvider.getUserAllModules(getActivity(), new DataProvider.OnRespondListener<List<GoodsModuleVo>>() {
            @Override
            public void onSuccess(List<GoodsModuleVo> response) {
                // Skips dialog, settings and view work if the activity finished while the request
                // was pending.
                if (isFinish()) {
                    return;
                }

                closeProgressDialog();
                // Saved only after the module list arrives, so a failed request leaves the
                // previous choice and indicator unchanged.
                mSharedConfig.setLiveRemind(mSharedSession.getUid(), "all_course");
                PushConfig.getInstance().addAllTag(response);
                refreshChangeStatus();
            }

            @Override
            protected void onFail(String retMsg) {
                super.onFail(retMsg);
                // Only the dialog is closed on failure; the stored setting is not touched.
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
            }

        });
    }
}
