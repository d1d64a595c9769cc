package com.draremex.academy.main;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.main.bean.DialogItemBean;
import com.draremex.academy.main.bean.HomeDialogPriorityManager;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.PostGetNewCouponsRequest;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 新人专享: the home screen's newcomer gift dialog (slot 2 of the home dialog queue). Its button
 * claims the newcomer coupons; closing it in any way frees slot 2 so the next home dialog can
 * show.
 */
public class NewerGiftDialog extends BaseDialogFragment {

    public static NewerGiftDialog create() {
        return new NewerGiftDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_newer_gift;
    }

    @Override
    protected View getRootView() {
        View root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        root.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            getNewCoupons();
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    private void getNewCoupons() {
        RequestExcutor.execute(getActivity(), new PostGetNewCouponsRequest(), new HxJsonCallBack<Object>(getActivity()) {
            @Override
            public void onSuccess(LzyResponse<Object> result) {
            }

            @Override
            public void onFail(Throwable throwable) {
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        HomeDialogPriorityManager.getInstance().removeOut(DialogItemBean.NEWER_GIFT_PRIORITY);
    }
}
