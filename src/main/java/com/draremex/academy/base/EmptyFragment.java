/*
 * Fragment that shows an empty-state view with an optional hint and a fixed image, and repaints
 * that view when night mode changes. newInstance puts the hint in the arguments, and initViews
 * reads it back. The fragment registers with the default EventBus in beforeInit and unregisters in
 * onDestroy. Each NightModeEvent reapplies the mode stored in CommonExam.isNightMode.
 */
package com.draremex.academy.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.draremex.academy.event.NightModeEvent;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.NightMode;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.view.EmptyView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class EmptyFragment extends BaseAppFragment implements NightMode {
    @BindView(R.id.no_data)
    EmptyView noData;

    /**
     * Use this factory. initViews reads getArguments() without a null check, so a fragment built
     * with the plain constructor and no arguments fails there.
     */
    public static EmptyFragment newInstance(String hint) {
        EmptyFragment emptyFragment = new EmptyFragment();
        Bundle args = new Bundle();
        args.putString("EMPTY_HINT", hint);
        emptyFragment.setArguments(args);
        return emptyFragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty, null);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        enableNightMode(CommonExam.isNightMode);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String hint = getArguments().getString("EMPTY_HINT");
        // A null or empty hint keeps whatever hint EmptyView shows by default.
        if (!TextUtils.isEmpty(hint)) {
            noData.setHint(hint);
        }
        noData.setIvEmpty(R.drawable.no_exam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNightMode(NightModeEvent event) {
        enableNightMode(CommonExam.isNightMode);
    }

    @Override
    public void enableNightMode(boolean enable) {
        CommonAppUtils.enableNightMode(noData, enable);
    }
}
