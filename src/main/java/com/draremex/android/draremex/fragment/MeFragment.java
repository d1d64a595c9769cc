/*
 * Shows the personal-center screen. For a logged-in user, initDatas paints cached profile data
 * from spUtils at once and also starts a fetch for fresh details. That fetch's success handler
 * stores the details back into spUtils and repaints through refreshUserInfo. Tapping the avatar or
 * description opens the profile editor for a result, and an OK result triggers another fetch. Row
 * clicks log an analytics event and open a screen; the category row also publishes the current
 * activity through two static fields, which onDestroy clears.
 */
package com.draremex.android.draremex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.callback.CommonFargmentHttpListener;
import cn.dalmevia.android.common.utils.ImageUtils;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.activity.CacheListActivity;
import com.draremex.android.draremex.activity.CourseActivity;
import com.draremex.android.draremex.activity.GestureGuideActivity;
import com.draremex.android.draremex.activity.SelectCategoryActivity;
import com.draremex.android.draremex.activity.SettingActivity;
import com.draremex.academy.me.UserInfoActivity;
import com.draremex.android.draremex.domain.UserDetailInfo;
import com.draremex.android.draremex.params.GetUserInfoParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人中心
 */
public class MeFragment extends BaseLoginFragment {

    @Bind(R.id.profile_image)
    CircleImageView profileImage;

    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_desc)
    TextView tvDesc;

    @Bind(R.id.id_head_pic)
    ImageView headImage;

    /**
     * Request code that onActivityResult matches to recognise a return from UserInfoActivity.
     */
    private static final int REQUEST_USER_INFO = 1;

    @OnClick(R.id.rl_cache)
    public void rl_cache(View view) {
        toActivity(CacheListActivity.class);
        AnalyzeUtils.event("个人中心首页_离线缓存");
    }

    @OnClick(R.id.rl_change_category)
    public void rl_change_category(View view) {
        AnalyzeUtils.event("个人中心首页_切换考试项目");

        // Both static fields are pointed at the current activity before launching, so the category
        // and course screens can reach it. They keep that reference until something overwrites
        // them or the activity finishes.
        SelectCategoryActivity.HOME_ACTIVITY = getActivity();
        CourseActivity.HOME_ACTIVITY = getActivity();

        Intent intent = new Intent(getActivity(), SelectCategoryActivity.class);
        intent.putExtra("flag", true);
        startActivity(intent);
    }

    @OnClick(R.id.rl_setting)
    public void rl_setting(View view) {
        AnalyzeUtils.event("个人中心首页_设置");
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.rl_course)
    public void rl_course(View view) {
        AnalyzeUtils.event("个人中心首页_课程");
        startActivity(new Intent(getActivity(), CourseActivity.class));
    }

    @OnClick({R.id.profile_image, R.id.tv_desc})
    public void profile_image(View view) {
        // Avatar and description taps share this handler. Without a login it defers to toLogin
        // instead of opening the profile.
        if (spUtils.isLogin()) {
            AnalyzeUtils.event("个人中心首页_个人资料");
            toActivityForResult(new Intent(getActivity(), UserInfoActivity.class), REQUEST_USER_INFO);
            // The action-sheet animations replace the default transition for the launch just
            // requested, so this call has to follow it.
            getActivity().overridePendingTransition(cn.dalmevia.resource.R.anim.actionsheet_dialog_in,
                    cn.dalmevia.resource.R.anim.actionsheet_dialog_out);
        } else {
            toLogin();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        tb.showCenterTitle();
        AnalyzeUtils.event("我");
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        //判断是否登录
        if (spUtils.isLogin()) {
            // The fetch is asynchronous, so refreshUserInfo below first shows whatever profile was
            // cached earlier. The success handler repaints again once new data arrives.
            initUserInfo();

            // 获取本地Sp的用户缓存信息
            refreshUserInfo();
        }
    }

    /**
     * 用户详细信息
     */
    private void initUserInfo() {
        GetUserInfoParams params = new GetUserInfoParams(spUtils.getUid());
        params.setHttpListener(new CommonFargmentHttpListener<UserDetailInfo>(getErrorFragment()) {

            @Override
            public void onSuccess(UserDetailInfo info, Response<UserDetailInfo> response) {
                super.onSuccess(info, response);

                // Replies that fail isSuccess or carry no data return early, leaving the cached
                // profile and the screen unchanged.
                if (!isSuccess(info)) {
                    return;
                }
                if (info.getData() == null) {
                    return;
                }
                // The data is saved before repainting because refreshUserInfo reads only from
                // spUtils, not from this response.
                spUtils.setUserDetailInfo(info.getData());
                MyLog.d("Me:RequestResult：{},{}", info.getData().getProvinceId(), info.getData().getCityId());
                refreshUserInfo();
            }
        });
        http.executeAsync(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLog.d("MeFragment");
        switch (requestCode) {
            case REQUEST_USER_INFO:
                // Only a RESULT_OK return re-fetches, so a cancelled edit leaves the shown profile
                // as it is. Other request codes go straight to super.
                if (resultCode == Activity.RESULT_OK) {
                    initUserInfo();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新界面
     */
    final void refreshUserInfo() {
        // 获取本地Sp的用户缓存信息
        UserDetailInfo.DataEntity entity = spUtils.getUserDetailInfo();
        // With no cached profile, every view keeps whatever it already shows.
        if (entity == null) {
            MyLog.d("Provice:空");
            return;
        }
        MyLog.d("Provice:不空");
        // The avatar is loaded only for a non-empty URL that does not contain pic180x180;
        // otherwise profileImage keeps its current image.
        if (!TextUtils.isEmpty(entity.getImgUrl()) && !entity.getImgUrl().contains("pic180x180"))
            ImageUtils.getInstance(getActivity()).showImage(entity.getImgUrl(), profileImage);
        // The title shows the nickname, or the stored username when the nickname is null or empty.
        if (TextUtils.isEmpty(entity.getNickName())) {
            tb.setTitle(spUtils.getUsername());
        } else {
            tb.setTitle(entity.getNickName());
        }
        // Description and address each fall back to fixed text when empty: a string resource for
        // the description, a literal place name for the address.
        if (!TextUtils.isEmpty(entity.getDescription())) {
            tvDesc.setText(entity.getDescription());
        } else {
            tvDesc.setText(cn.dalmevia.resource.R.string.desc_hint);
        }
        if (!TextUtils.isEmpty(entity.getProvince())) {
            MyLog.d("Provice:{}", entity.getProvince());
            tvAddress.setText(entity.getProvince());
        } else {
            tvAddress.setText("北京 东城");
        }

        // Gender "f" picks the woman drawable and any other non-empty value picks the man
        // drawable. An empty gender leaves headImage untouched.
        if (!TextUtils.isEmpty(entity.getGendar())) {
            if (entity.getGendar().equals("f")) { //判断是否性别为女
                headImage.setImageResource(cn.dalmevia.resource.R.drawable.woman);
            } else {
                headImage.setImageResource(cn.dalmevia.resource.R.drawable.man);
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_new, null);
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Kept across a configuration change: the old instance still finishes the recreated one.
        if (getActivity().isFinishing() && SelectCategoryActivity.HOME_ACTIVITY == getActivity()) {
            SelectCategoryActivity.HOME_ACTIVITY = null;
        }
        if (getActivity().isFinishing() && CourseActivity.HOME_ACTIVITY == getActivity()) {
            CourseActivity.HOME_ACTIVITY = null;
        }
        super.onDestroy();
    }

    public void jumpToGestureGuide() {
        // The first-visit flag is cleared before the guide is launched, and the zero animations
        // make the guide open without a transition.
        spUtils.setIsFirstInMe(false);
        startActivity(new Intent(getActivity(), GestureGuideActivity.class));
        getActivity().overridePendingTransition(0, 0);
    }
}
