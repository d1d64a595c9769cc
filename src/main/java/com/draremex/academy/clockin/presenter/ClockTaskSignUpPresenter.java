/*
 * Drives the clock-in task sign-up screen. start takes the task from the launching intent, stores
 * it in the model and renders it at once; loadData then fetches fresh detail and either redraws
 * the screen or shows an offline dialog. signUp sends the sign-up request and, on an explicit true
 * result, posts a background collection event before telling the view. The model is the shared
 * state, and every request reads the task id from it, so start must run before signUp or loadData.
 * The view also serves as the Context for requests.
 */
package com.draremex.academy.clockin.presenter;

import android.content.Context;
import android.content.Intent;

import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.contract.ClockTaskSignUpContract;
import com.draremex.academy.clockin.model.ClockTaskSignUpModel;
import com.draremex.academy.clockin.request.PunchCardDetailRequest;
import com.draremex.academy.clockin.request.SignUpCollectionRequest;
import com.draremex.academy.clockin.request.SignUpRequest;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.ToastAlone;

public class ClockTaskSignUpPresenter implements ClockTaskSignUpContract.IPresenter {

    private ClockTaskSignUpContract.IView iView;
    private ClockTaskSignUpContract.IModel iModel;

    public ClockTaskSignUpPresenter(ClockTaskSignUpContract.IView iView) {
        this.iView = iView;
        iModel = new ClockTaskSignUpModel();
    }

    @Override
    public void start(Intent intent) {
        // The launching intent must carry a ClockInTaskBean under this key, because the loadData
        // call at the end of start reads its id.
        ClockInTaskBean clockInTaskBean = (ClockInTaskBean) intent.getParcelableExtra("key_clockIn_task");
        iModel.setClockTaskBean(clockInTaskBean);

        // The intent's copy is rendered first so the screen fills before the network detail
        // arrives; loadData redraws the same three parts.
        iView.initHeaderView(clockInTaskBean);
        iView.showPartOne(clockInTaskBean);
        iView.showPartTwo(clockInTaskBean);
        loadData();
    }

    @Override
    public void signUp() {
        // The view is cast to Context here and in every request, so any IView given to the
        // constructor must also be a Context or a ClassCastException is thrown.
        RequestExcutor.execute(((Context) iView), new SignUpRequest(iModel.getClockInTaskBean().getId()),
                new HxJsonCallBack<Boolean>((Context) iView) {
                    @Override
                    public void onFail(Throwable e) {
                        ToastAlone.shortCenterToast(e.getMessage());
                        iView.signUpFailed();
                    }

                    @Override
                    public void onSuccess(LzyResponse<Boolean> response) {
                        // Boolean.TRUE.equals treats null data the same as false, so only an
                        // explicit true counts as success and anything else reaches signUpFailed.
                        if (Boolean.TRUE.equals(response.getData())) {
                            // The collection event is sent before the view hears of success, and
                            // its own outcome never changes the sign-up result.
                            requestSignUpCollection(iModel.getClockInTaskBean());
                            iView.signUpSuccess(iModel.getClockInTaskBean());
                        } else {
                            iView.signUpFailed();
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        RequestExcutor.execute(((Context) iView), new PunchCardDetailRequest(iModel.getClockInTaskBean().getId()), new HxJsonCallBack<ClockInTaskBean>((Context) iView) {
            @Override
            public void onFail(Throwable e) {
                ToastAlone.shortCenterToast(e.getMessage());
            }

            @Override
            public void onSuccess(LzyResponse<ClockInTaskBean> response) {
                ClockInTaskBean taskBean = response.getData();
                // status 4: the task has gone offline
                if (taskBean.getStatus() == 4) {
                    iView.showOffLineDialog();
                } else {
                    // On success the server's copy replaces the model's task, so later signUp
                    // calls use it. For status 4 the model keeps the previous bean.
                    iModel.setClockTaskBean(taskBean);
                    iView.initHeaderView(taskBean);
                    iView.showPartOne(taskBean);
                    iView.showPartTwo(taskBean);
                }
            }
        });
    }

    /**
     * Builds a data-collection event for the current user and this task and posts it with empty
     * callbacks, so neither success nor failure has any visible effect from this class.
     */
    private void requestSignUpCollection(ClockInTaskBean clockInTaskBean) {
        SignUpCollectionRequest.ContentsBean contentsBean = new SignUpCollectionRequest
                .ContentsBean(SharedSession.getInstance().getUid(), clockInTaskBean.getId(), clockInTaskBean.getName());
        // The session uid is used both as the event's distinct id and as the contents' customer
        // id. The time is the device clock in epoch milliseconds.
        SignUpCollectionRequest.AppDataCollectionBeans beans = new SignUpCollectionRequest.AppDataCollectionBeans(
                SharedSession.getInstance().getUid(), 6, System.currentTimeMillis(), 2, "b18b6c8fd331c659a0bf0c8308bb1572", contentsBean);
        RequestExcutor.execute(((Context) iView), new SignUpCollectionRequest(beans),
                new HxJsonCallBack<Boolean>((Context) iView,true,true) {

                    @Override
                    public boolean noErrorToastOnFail() {
                        return true;
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(LzyResponse<Boolean> response) {

                    }
                });
    }
}
