package com.draremex.academy.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import com.draremex.academy.base.BaseJetpackFragment;
import com.draremex.academy.base.api.ResponseResult;
import com.draremex.academy.base.di.Injectable;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.me.ActivateStudyCardActiviy;
import com.draremex.academy.me.LoginActivity;
import com.draremex.academy.me.SetActivity;
import com.draremex.academy.me.UserInfoActivity;
import com.draremex.academy.me.scan.CaptureActivity;
import com.draremex.academy.my.R;
import com.draremex.academy.my.databinding.LayoutMyBinding;
import com.draremex.academy.my.entity.ExamCountDown;
import com.draremex.academy.my.entity.MessageStaticsEntity;
import com.draremex.academy.my.entity.StudyStaticEntity;
import com.draremex.academy.my.ui.adapter.ActivityConfigAdapter;
import com.draremex.academy.my.ui.adapter.ServiceToolAdapter;
import com.draremex.academy.my.ui.message.MessageCategoryAcvitity;
import com.draremex.academy.my.ui.model.ServiceToolModel;
import com.draremex.academy.my.utlis.SobotUtils;
import com.draremex.academy.my.viewmodel.MyViewModel;
import com.draremex.academy.my.viewmodel.MyViewModelFactory;
import com.draremex.academy.order.CouponListActivity;
import com.draremex.academy.order.OrderListActivity;
import com.draremex.academy.question.QuestionAnswerListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The "me" tab of the home screen (router key "fragment_my"): the user's avatar, name and signature
 * (or a sign-in prompt), today's study figures and the exam count-down, orders and coupons, the
 * messages, scan and settings icons, the Q&amp;A, offline cache and study report entries, the
 * category's activity centre, and the service tools (study-card activation, feedback, customer
 * service). Every entry except the settings asks a logged-out user to log in first.
 */
public class MyFragment extends BaseJetpackFragment implements Injectable {

    @Inject
    MyViewModelFactory myViewModelFactory;

    MyViewModel myViewModel;
    private LayoutMyBinding binding;
    private final ActivityConfigAdapter activityConfigAdapter = new ActivityConfigAdapter();
    private final ServiceToolAdapter serviceToolAdapter = new ServiceToolAdapter(tool -> onClickServiceTool(tool));

    /** Service tool ids, in the order the tools are listed. */
    private static final int TOOL_ACTIVATE_STUDY_CARD = 1;
    private static final int TOOL_FEEDBACK = 2;
    private static final int TOOL_CUSTOMER_SERVICE = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (myViewModelFactory != null) {
            myViewModel = ViewModelProviders.of(this, myViewModelFactory).get(MyViewModel.class);
        }
        binding = LayoutMyBinding.inflate(inflater, container, false);
        binding.setViewOnClick(new ViewOnClick());
        binding.rvActivityCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvActivityCenter.setAdapter(activityConfigAdapter);
        binding.rvServiceTools.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvServiceTools.setAdapter(serviceToolAdapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
        requestUser();
        showActivities();
        showServiceTools();
        showStudyFigures();
        showUnreadMessages();
    }

    /**
     * The messages bell: the first level's unread count, or a dot while only the other levels
     * hold unread messages (as the message centre's rows show them).
     */
    private void showUnreadMessages() {
        binding.oneLevelDot.setVisibility(View.GONE);
        binding.otherLevelDot.setVisibility(View.GONE);
        if (myViewModel == null || !SharedSession.getInstance().isLogin()) {
            return;
        }
        myViewModel.getMessageStaticsList().observe(getViewLifecycleOwner(), result -> {
            List<MessageStaticsEntity> levels = result.getData() != null ? result.getData().getData() : null;
            if (result.getStatus() != ResponseResult.Status.SUCCESS || levels == null) {
                return;
            }
            int first = 0;
            int others = 0;
            for (int i = 0; i < levels.size(); i++) {
                if (i == 0) {
                    first = levels.get(i).getUnReadNum();
                } else {
                    others += levels.get(i).getUnReadNum();
                }
            }
            binding.oneLevelDot.setText(first > 99 ? "99+" : String.valueOf(first));
            binding.oneLevelDot.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
            binding.otherLevelDot.setVisibility(first <= 0 && others > 0 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * The user's details as the server holds them now (an avatar or signature saved in 个人信息),
     * kept in the session and shown, as the older me page does.
     */
    private void requestUser() {
        if (!SharedSession.getInstance().isLogin()) {
            return;
        }
        DataProvider.getUserInfo(getActivity(), new DataProvider.OnRespondListener<UserDetailInfo.DataEntity>() {
            @Override
            public void onSuccess(UserDetailInfo.DataEntity data) {
                if (isAdded() && data != null) {
                    SharedConfig.getInstance().setUserDetailInfo(data);
                    showUser();
                }
            }
        });
    }

    /** Today's watch time, login days and questions done, and the days left until the category's exam. */
    private void showStudyFigures() {
        if (myViewModel == null) {
            return;
        }
        String categoryId = String.valueOf(SharedSession.getInstance().getCategoryId());
        myViewModel.getStudyStatic(categoryId).observe(getViewLifecycleOwner(), result -> {
            if (result.getData() != null && result.getData().getData() != null) {
                StudyStaticEntity data = result.getData().getData();
                binding.tvTodayWatchHour.setText(myViewModel.timeToString1((int) Math.round(data.getTodayWatchHour() * 3600)));
                binding.tvLoginDays.setText(String.valueOf(data.getLoginDays()));
                binding.tvTodayDoneQuestionCount.setText(String.valueOf(data.getTodayDoneQuestionCount()));
            }
        });
        myViewModel.getExamCountDown(categoryId).observe(getViewLifecycleOwner(), result -> {
            if (result.getStatus() != ResponseResult.Status.SUCCESS) {
                return;
            }
            // Only a category with an exam date has a count-down.
            ExamCountDown countDown = result.getData() != null ? result.getData().getData() : null;
            binding.lvCountDown.setVisibility(countDown != null ? View.VISIBLE : View.GONE);
            if (countDown != null) {
                binding.tvCountDownStart.setText(getString(R.string.home_my_count_down_start, countDown.getExamName()));
                binding.tvCountDown.setText(String.valueOf(countDown.getCountDown()));
            }
        });
    }

    /** The service tools; customer service carries the chat's unread count. */
    private void showServiceTools() {
        int unread = SharedSession.getInstance().isLogin() ? SobotUtils.getUnreadMsg(getContext()) : 0;
        serviceToolAdapter.setList(Arrays.asList(
                new ServiceToolModel(TOOL_ACTIVATE_STUDY_CARD, getString(R.string.service_tool_activate_study_card), R.drawable.blue_circle_shape, 0),
                new ServiceToolModel(TOOL_FEEDBACK, getString(R.string.service_tool_feedback), R.drawable.outline_circle, 0),
                new ServiceToolModel(TOOL_CUSTOMER_SERVICE, getString(R.string.qa_online_service), R.drawable.shape_dot, unread)));
    }

    /** Opens what the tool stands for, as the older me page does. */
    private void onClickServiceTool(ServiceToolModel tool) {
        if (needLogin()) {
            return;
        }
        if (tool.getId() == TOOL_ACTIVATE_STUDY_CARD) {
            startActivity(new Intent(getActivity(), ActivateStudyCardActiviy.class));
        } else if (tool.getId() == TOOL_FEEDBACK) {
            try {
                JSONObject extInfo = new JSONObject();
                extInfo.put("username", SharedSession.getInstance().getPhone());
                FeedbackAPI.setAppExtInfo(extInfo);
                FeedbackAPI.openFeedbackActivity();
            } catch (JSONException ignore) {
            }
        } else {
            SobotUtils.startSobot(getContext());
        }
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
            binding.tvAutograph.setText(userInfo.getDescription());
            // An empty URL, or the default "pic180x180" one, shows the bundled avatar.
            String headImg = userInfo.getHeadImageUrl();
            if (TextUtils.isEmpty(headImg) || headImg.contains("pic180x180")) {
                binding.ivHeadImg.setImageResource(R.drawable.header_student);
            } else {
                ImageLoader.loadNoCrop(getActivity(), headImg, R.drawable.header_student, binding.ivHeadImg);
            }
        } else {
            binding.tvNick.setText(com.draremex.app.android.DraremexAcademy.h4.R.string.my_login_hint);
            binding.tvBarNick.setText("");
            binding.tvAutograph.setText("");
            binding.ivHeadImg.setImageResource(R.drawable.header_student);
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
