package com.draremex.academy.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draremex.academy.base.BaseJetpackFragment;
import com.draremex.academy.base.di.Injectable;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.me.LoginActivity;
import com.draremex.academy.me.SetActivity;
import com.draremex.academy.me.UserInfoActivity;
import com.draremex.academy.me.scan.CaptureActivity;
import com.draremex.academy.my.databinding.LayoutMyBinding;
import com.draremex.academy.my.ui.adapter.ActivityConfigAdapter;
import com.draremex.academy.my.ui.message.MessageCategoryAcvitity;
import com.draremex.academy.my.viewmodel.MyViewModel;
import com.draremex.academy.my.viewmodel.MyViewModelFactory;
import com.draremex.academy.order.CouponListActivity;
import com.draremex.academy.order.OrderListActivity;
import com.draremex.academy.question.QuestionAnswerListActivity;

import javax.inject.Inject;

/**
 * The "me" tab of the home screen (router key "fragment_my"): the user's name and signature (or a
 * sign-in prompt), orders and coupons, the messages, scan and settings icons, the Q&amp;A, offline
 * cache and study report entries, and the category's activity centre. Every entry except the
 * settings asks a logged-out user to log in first.
 */
public class MyFragment extends BaseJetpackFragment implements Injectable {

    @Inject
    MyViewModelFactory myViewModelFactory;

    MyViewModel myViewModel;
    private LayoutMyBinding binding;
    private final ActivityConfigAdapter activityConfigAdapter = new ActivityConfigAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (myViewModelFactory != null) {
            myViewModel = ViewModelProviders.of(this, myViewModelFactory).get(MyViewModel.class);
        }
        binding = LayoutMyBinding.inflate(inflater, container, false);
        binding.setViewOnClick(new ViewOnClick());
        binding.rvActivityCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvActivityCenter.setAdapter(activityConfigAdapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
        showActivities();
    }

    /** The activity centre: the category's activities (cached ones first, then the server's). */
    private void showActivities() {
        if (myViewModel == null) {
            return;
        }
        String categoryId = String.valueOf(SharedSession.getInstance().getCategoryId());
        myViewModel.getActivityConfig(categoryId).observe(getViewLifecycleOwner(), result -> {
            if (result.getData() != null) {
                activityConfigAdapter.setMList(result.getData());
                activityConfigAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showUser() {
        SharedSession session = SharedSession.getInstance();
        UserInfo userInfo = session.isLogin() ? session.getUserInfo() : null;
        if (userInfo != null) {
            binding.tvNick.setText(userInfo.getNickName());
            binding.tvBarNick.setText(userInfo.getNickName());
        } else {
            binding.tvNick.setText(com.draremex.app.android.DraremexAcademy.h4.R.string.my_login_hint);
            binding.tvBarNick.setText("");
        }
    }

    private boolean needLogin() {
        if (SharedSession.getInstance().isLogin()) {
            return false;
        }
        startActivity(new Intent(getActivity(), LoginActivity.class));
        return true;
    }

    /**
     * Click handlers of the layout (bound as its viewOnClick variable).
     */
    public class ViewOnClick {

        /** Name, signature, head image, sign-in. */
        public void onClickUserInfo(View view) {
            if (!needLogin()) {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }
        }

        /** Orders, coupons, wallet. */
        public void onClickMyAccount(View view) {
            if (needLogin()) {
                return;
            }
            if (view == binding.tvCoupon) {
                startActivity(new Intent(getActivity(), CouponListActivity.class));
            } else {
                startActivity(new Intent(getActivity(), OrderListActivity.class));
            }
        }

        /** Messages, scan and settings icons of the title bar. */
        public void onClickTitleBar(View view) {
            if (view == binding.ivSet) {
                startActivity(new Intent(getActivity(), SetActivity.class));
            } else if (!needLogin()) {
                Class<?> target = view == binding.ivScan ? CaptureActivity.class : MessageCategoryAcvitity.class;
                startActivity(new Intent(getActivity(), target));
            }
        }

        /** Q&amp;A, study materials, offline cache, study report. */
        public void onClickCache(View view) {
            if (needLogin()) {
                return;
            }
            if (view == binding.lvQuestion) {
                startActivity(new Intent(getActivity(), QuestionAnswerListActivity.class));
            } else if (view == binding.tvStudyReport) {
                startActivity(new Intent(getActivity(), StudyReportActivity.class));
            } else {
                startActivity(new Intent(getActivity(), OffLineActivity.class));
            }
        }
    }
}
