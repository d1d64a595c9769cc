/*
 * Lets the user pick a down-payment percentage from a list of fractions, shown as whole percents
 * with a selection mark. The inner adapter writes the tapped fraction straight into the dialog's
 * payPercentage. Confirm hands that value to the optional listener and then dismisses. setContext
 * must be given an Activity that is also a BaseActivity, and setPercentLists and setPayPercentage
 * must be called before initView builds the list.
 */
package com.draremex.academy.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.base.BaseRecyclerAdapter;
import com.draremex.academy.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 分期百分比dialog
 */
public class PercentageDialog extends BaseDialogFragment {
    @BindView(2131428077)
    ImageView ivClose;
    @BindView(2131429785)
    TextView tvConfirm;
    @BindView(2131427849)
    RecyclerView fqPercent;


    private Context mContext;
    private List<Float> mPercentLists = new ArrayList<>();
    /**
     * Selected fraction, 0.2 by default; the adapter preselects the row whose value equals it
     * exactly.
     */
    private float payPercentage = 0.2f;
    OnConfirmEventListener onConfirmEventListener;

    public final static float TWENTY = 0.2f;


    public void setPercentLists(List<Float> percentLists) {
        mPercentLists = percentLists;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public float getPayPercentage() {
        return payPercentage;
    }

    public void setPayPercentage(float payPercentage) {
        this.payPercentage = payPercentage;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public int getAnimId() {
        return super.getAnimId();
    }

    @Override
    public void initWindow(Window window) {
        super.initWindow(window);
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter();
        setOutCancel(false);
    }

    private void initAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        fqPercent.setLayoutManager(linearLayoutManager);
        // The adapter is attached only while the activity is not finishing. mContext must be
        // castable to both Activity and BaseActivity.
        if (!ActivityUtils.isFinish((Activity) mContext)) {
            fqPercent.setAdapter(new OrderPercentDialogAdapter((BaseActivity) mContext,
                    mPercentLists, R.layout.dialog_order_loan_percentage_item));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                close();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                confirm();
            }
        });
    }

    private void confirm() {
        // The listener is optional, and the dialog is dismissed whether or not one is set.
        if (null != onConfirmEventListener) {
            onConfirmEventListener.onConfirm(payPercentage);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_loan_percentage;
    }

    public void setOnConfirmEventListener(OnConfirmEventListener onConfirmEventListener) {
        this.onConfirmEventListener = onConfirmEventListener;
    }

    class OrderPercentDialogAdapter extends BaseRecyclerAdapter<Float, OrderPercentDialogAdapter.ViewHolder> {
        private List<Float> mList;
        /**
         * -1 means no row is selected; it stays -1 when payPercentage matches no entry.
         */
        private int mSelPos = -1;

        public OrderPercentDialogAdapter(BaseActivity baseActivity, List<Float> datas, int layoutId) {
            super(baseActivity, datas, layoutId);
            this.mList = datas;
            // The first exact float match wins. Example: the list [0.1, 0.2, 0.3] with the default
            // 0.2 gives mSelPos 1.
            if (mList != null && !mList.isEmpty()) {
                for (int i = 0; i < mList.size(); i++) {
                    if (payPercentage == mList.get(i).floatValue()) {
                        mSelPos = i;
                        return;
                    }
                }
            }
        }

        @Override
        protected ViewHolder initViewHolder(View inflate) {
            return new ViewHolder(inflate);
        }

        @Override
        protected void setData(ViewHolder holder, int position) {
            // Multiplies by 100 and truncates toward zero, so 0.25 displays as "25%".
            holder.percentName.setText(String.valueOf((int) (mList.get(position).floatValue() * 100.0f)) + "%");
            // Listeners are rebound on every bind, so they capture the position this holder
            // currently shows.
            initListener(holder, position);

            if (mSelPos == position) {
                holder.checkBox.setSelected(true);
            } else {
                holder.checkBox.setSelected(false);
            }
        }

        private void initListener(ViewHolder holder, int position) {
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    clickItem(position, holder);
                }
            });

            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    clickItem(position, holder);
                }
            });
        }

        private void clickItem(int position, ViewHolder holder) {
            // Stores the tapped fraction in the dialog's payPercentage, then rebinds every row
            // through notifyDataSetChanged so that only the new position shows selected.
            payPercentage = mPercentLists.get(position);
            holder.checkBox.setSelected(true);
            mSelPos = position;
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView percentName;
            private RelativeLayout mLayout;
            private ImageView checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                percentName = itemView.findViewById(R.id.percent);
                checkBox = itemView.findViewById(R.id.iv_twenty);
                mLayout = itemView.findViewById(R.id.rl_twenty);
            }
        }
    }


    /**
     * Receives the chosen fraction, for example 0.2, when Confirm is tapped.
     */
    public interface OnConfirmEventListener {
        void onConfirm(float payPercentage);
    }
}
