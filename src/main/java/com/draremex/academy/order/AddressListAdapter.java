/*
 * Renders the address list for AddressListActivity and turns row taps into actions: picking an
 * address, toggling its default flag, deleting it or opening it for editing. Picking sets the
 * activity's result directly, after a confirmation dialog when isSupplyment is set. Default
 * toggles and deletes are sent to the server. On success an AddressChangedEvent is posted so the
 * activity reloads the list, and the adapter never edits its own list. The list object arrives
 * from the activity through setDatas and is shared with it.
 */
package com.draremex.academy.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.event.AddressChangedEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderAddressVo;
import com.draremex.academy.network.requests.AddressDeleteRequest;
import com.draremex.academy.network.requests.AddressUpdateRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    /**
     * Typed as the concrete activity because the rows need its progress dialog, its fragment
     * manager, setResult and finish.
     */
    AddressListActivity mContext;
    /**
     * Null until setDatas is called; it is the same object as the activity's datas.
     */
    List<OrderAddressVo> datas;
    private boolean isSupplyment;

    public AddressListAdapter(AddressListActivity context, boolean isSupplyment) {
        this.mContext = context;
        this.isSupplyment = isSupplyment;
    }

    public List<OrderAddressVo> getDatas() {
        return datas;
    }

    public void setDatas(List<OrderAddressVo> datas) {
        this.datas = datas;
        // Redraws every row, since the new list may differ entirely from the old one.
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        return new AddressViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // Every listener below captures this item, so each tap acts on the address bound to the
        // row when its listeners were set.
        OrderAddressVo customerAddressVo = datas.get(position);

        // Joins province, city, town and street with no separator between them.
        holder.tvAddress.setText(customerAddressVo.getProvinceName() + customerAddressVo.getCityName() + customerAddressVo.getTownName() + customerAddressVo.getAddress());
        holder.tvName.setText(customerAddressVo.getReceiver());
        holder.tvPhone.setText(customerAddressVo.getMobile());

        // 是否默认 0：是 1：否
        holder.ivIsDefault.setSelected(customerAddressVo.getIsDefault() == 0);
        holder.tvIsDefault.setSelected(customerAddressVo.getIsDefault() == 0);

        holder.llAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With isSupplyment the choice is final, so the user confirms first; otherwise the
                // tap returns the address at once.
                if (isSupplyment) {
                    showConfirmDialog(customerAddressVo);
                } else {
                    selectAddress(customerAddressVo);
                }
            }
        });

        // 点击默认按钮
        holder.llIsDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mContext.showProgressDialog();
                // Flips the flag: a selected icon means the row is the default (0), so it becomes
                // 1, and an unselected one becomes 0; for example, tapping a non-default row sends
                // isDefault 0.
                customerAddressVo.setIsDefault(holder.ivIsDefault.isSelected() ? 1 : 0);
                AddressUpdateRequest request = new AddressUpdateRequest(customerAddressVo);
                RequestExcutor.execute(mContext, request, new HxJsonCallBack<OrderAddressVo>(mContext) {
                    @Override
                    public void onFail(Throwable t) {
                        mContext.closeProgressDialog();
                        Ln.e(t);
                    }

                    @Override
                    public void onSuccess(LzyResponse<OrderAddressVo> responseDate) {
                        mContext.closeProgressDialog();
                        // The list is not patched here; the activity receives this event and
                        // fetches the list again.
                        EventBus.getDefault().post(new AddressChangedEvent());
                    }
                });
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mContext == null) {
                    return;
                }
                CommonDialog.create()
                        .setBtnType(CommonDialog.BtnType.DOUBLE)
                        .setMessage("确定要删除该地址吗？")
                        .setPositiveText("确定")
                        .setNegativeText("取消")
                        .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                // Only the positive button sends the delete; the negative button
                                // is left to SimpleOnBtnClickListener.
                                mContext.showProgressDialog();
                                // Deletes by id alone; the row stays on screen until the event
                                // posted below triggers a reload.
                                RequestExcutor.execute(mContext, new AddressDeleteRequest(customerAddressVo.getId()), new HxJsonCallBack<String>(mContext) {
                                    @Override
                                    public void onFail(Throwable t) {
                                        mContext.closeProgressDialog();
                                        Ln.e(t);
                                    }

                                    @Override
                                    public void onSuccess(LzyResponse<String> responseDate) {
                                        mContext.closeProgressDialog();
                                        EventBus.getDefault().post(new AddressChangedEvent());
                                    }
                                });
                            }
                        })
                        .show(mContext.getSupportFragmentManager());
            }
        });

        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mContext == null) {
                    return;
                }
                Intent intent = new Intent(mContext, AddressEditActivity.class);
                intent.putExtra("ADDRESS", customerAddressVo);
                intent.putExtra("IS_SUPPLYMENT", isSupplyment);
                // AddressListActivity.onActivityResult does not check request code 6259; it
                // forwards any OK result and finishes, so a saved edit also closes the list and
                // returns the edit screen's data as the result.
                mContext.startActivityForResult(intent, 6259);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(datas);
    }

    /**
     * Two-button dialog: only the positive button goes on to selectAddress, and the negative
     * handler does nothing.
     */
    private void showConfirmDialog(final OrderAddressVo customerAddressVo) {
        CommonDialog.create()
                .setBtnType(CommonDialog.BtnType.DOUBLE)
                .setTitle("确认收货地址")
                .setMessage("保存完成后，收货地址将不能修改，请确认后继续")
                .setNegativeText("返回")
                .setPositiveText("确定")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        selectAddress(customerAddressVo);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                })
                .show(mContext.getSupportFragmentManager());

    }

    /**
     * Ends the list screen with the address under CUSTOMER_ADDRESS_VO, the same key that back
     * uses.
     */
    private void selectAddress(OrderAddressVo customerAddressVo) {
        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_ADDRESS_VO", customerAddressVo);
        mContext.setResult(AddressListActivity.RESULT_OK, intent);
        mContext.finish();
    }

    /**
     * Holds one row's views; the ButterKnife.bind call fills its fields through
     * AddressListAdapter$AddressViewHolder_ViewBinding.
     */
    static class AddressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_phone)
        TextView tvPhone;
        @BindView(R2.id.tv_address)
        TextView tvAddress;
        @BindView(R2.id.iv_is_default)
        ImageView ivIsDefault;
        @BindView(R2.id.tv_is_default)
        TextView tvIsDefault;
        @BindView(R2.id.ll_is_default)
        LinearLayout llIsDefault;
        @BindView(R2.id.tv_delete)
        TextView tvDelete;
        @BindView(R2.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R2.id.tv_edit)
        TextView tvEdit;
        @BindView(R2.id.ll_edit)
        LinearLayout llEdit;
        @BindView(R2.id.ll_address_container)
        LinearLayout llAddressContainer;

        AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
