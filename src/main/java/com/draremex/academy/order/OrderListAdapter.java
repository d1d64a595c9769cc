/*
 * Drives an expandable order list: each parent row is an order (OrderGroup) with its number and
 * status, and each child row is one purchased item (OrderGoodsInfoVo) with price, validity,
 * payment controls and invoice, protocol, refund and rebuild entries. Parent binding stores a
 * combination-order flag on BaseOrderVo, which child binding reads to show mTeamIcon. Child
 * binding resets a recycled row with setNull, then fills it from the order status and the filter
 * set by setStatus. Cancel, pay and open clicks go to OnOrderListener; other entries launch
 * screens via CommonStart or send requests via RequestExcutor, and fetched refund info is kept in
 * refundInfo for later clicks.
 */
package com.draremex.academy.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.CityVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.InvoiceStateVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderExpressSheetVo;
import com.draremex.academy.network.databean.OrderGoodsInfoVo;
import com.draremex.academy.network.databean.OrderGoodsVo;
import com.draremex.academy.network.databean.OrderRefundApplyVo;
import com.draremex.academy.network.databean.OrderRefundInfo;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.databean.RebuildSaveAddressBean;
import com.draremex.academy.network.requests.OrderProtocolViewRequest;
import com.draremex.academy.network.requests.RebuildAddressBean;
import com.draremex.academy.network.requests.RebuildSaveAddressRquest;
import com.draremex.academy.network.requests.RefundMoneyAndReasonRequest;
import com.draremex.academy.order.apply.OrderRefundAuditStatusActivity;
import com.draremex.academy.order.apply.OrderResetApplyActivity;
import com.draremex.academy.order.apply.OrderResetStatusActivity;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.CityPickerUtil;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.expandablerecyclerview.ChildViewHolder;
import com.draremex.academy.view.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.draremex.academy.view.expandablerecyclerview.ParentViewHolder;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

/**
 * Parents are OrderGroup objects and children are their OrderGoodsInfoVo items; the two holder
 * types at the end render them.
 */
public class OrderListAdapter extends ExpandableRecyclerAdapter<OrderGroup, OrderGoodsInfoVo, OrderListAdapter.GroupViewHolder, OrderListAdapter.ItemViewHolder> {

    /**
     * Used for dialogs, toasts, requests and screen launches; child binding returns at once when
     * it is null, before any reset.
     */
    private BaseAppActivity mActivity;

    /**
     * May stay null; every click handler that uses it checks for null first and then does nothing.
     */
    private OnOrderListener onOrderListener;
    /**
     * Keeps the per-identity flags that decide whether opening a refund result first reports the
     * view to the server.
     */
    private final SharedConfig sharedConfig = SharedConfig.getInstance();
    /**
     * List filter; only -1 and 1 let child rows show the protocol, refund and rebuild entries. It
     * is 0 until setStatus is called.
     */
    private int status;
    /**
     * Written only by requestRefundMoneyAndReson on success and read by the click handlers for
     * refund status 1 and 3, which pass whatever it holds at click time, null before any fetch.
     */
    private OrderRefundInfo refundInfo;
    /**
     * 组合商品标签
     */
    private Drawable mTeamIcon;

    OrderListAdapter(BaseAppActivity activity, List<OrderGroup> parentList) {
        super(parentList);
        mActivity = activity;
        mTeamIcon = ContextCompat.getDrawable(mActivity, R.drawable.ic_reduce_team);
        if (mTeamIcon != null) {
            // setCompoundDrawables draws a drawable only within bounds already set on it, so the
            // bounds are set once here to the icon's minimum size; a null drawable is left alone.
            mTeamIcon.setBounds(0, 0, mTeamIcon.getMinimumWidth(), mTeamIcon.getMinimumHeight());
        }
        // Expanding or collapsing changes which child counts as the group's last visible row, so
        // every row is rebound rather than only the inserted or removed ones.
        setExpandCollapseListener(new ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int i) {
                notifyDataSetChanged();
            }

            @Override
            public void onParentCollapsed(int i) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 订单监听器
     */
    void setOnOrderListener(OnOrderListener onOrderListener) {
        this.onOrderListener = onOrderListener;
    }

    public OnOrderListener getOnOrderListener() {
        return onOrderListener;
    }

    /**
     * 状态
     */
    void setStatus(int status) {
        // Only stores the value; rows already on screen keep their old layout until rebound, so a
        // refresh is needed for the change to show.
        this.status = status;
    }
    
    @Override
    public GroupViewHolder onCreateParentViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with no parent drops the root element's layout_* attributes, and the
        // RecyclerView then gives the row default layout params.
        View view = View.inflate(viewGroup.getContext(), R.layout.order_list_group, null);
        return new GroupViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        // Same inflation as the group row, using order_list_item for one goods item.
        View view = View.inflate(viewGroup.getContext(), R.layout.order_list_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(final GroupViewHolder groupViewHolder, int position, OrderGroup orderGroup) {
        final BaseOrderVo baseOrderVo = orderGroup.getBaseOrderVo();
        // Both early returns leave the row's views as they were, without setting any text or the
        // long-click handler.
        if (baseOrderVo == null) {
            return;
        }
        final OrderVo orderVo = baseOrderVo.getOrderInfo();
        if (orderVo == null) {
            return;
        }
        // 将订单是否是组合订单保存起来，供子元素是否显示组合商品图标判断使用
        OrderVo orderInfo = baseOrderVo.getOrderInfo();
        // Sets the flag to true only when activeType contains 1: [2, 1] gives true, while null, []
        // or [2] give false. With no ActiveOrderVo the flag is not touched and keeps any earlier
        // value.
        if (orderInfo != null) {
            OrderVo.ActiveOrderVo activeOrderVo = orderInfo.getActiveOrderVo();
            if (activeOrderVo != null) {
                List<Integer> activeType = activeOrderVo.getActiveType();
                if (activeType != null && !activeType.isEmpty() && activeType.contains(1)) {
                    baseOrderVo.setOrderGroup(true);
                } else {
                    baseOrderVo.setOrderGroup(false);
                }
            }
        }
        groupViewHolder.tvId.setText(String.valueOf(orderVo.getOrderNo()));

        // Status 1 splits into paid and shipped on whether an express sheet with a non-empty code
        // exists. Any status not listed, such as 2, gets an empty label, which also clears a
        // recycled row.
        switch (orderVo.getStatus()) {
            case 0:
                groupViewHolder.tvStatus.setText("待付款");
                break;
            case 1:
                OrderExpressSheetVo expressSheetVo = baseOrderVo.getExpressSheetVo();
                if (expressSheetVo == null || TextUtils.isEmpty(expressSheetVo.getSheetCode())) {
                    groupViewHolder.tvStatus.setText("已付款");
                } else {
                    groupViewHolder.tvStatus.setText("已发货");
                }
                break;
            case 4:
                groupViewHolder.tvStatus.setText("已取消");
                break;
            case 11:
                groupViewHolder.tvStatus.setText("已退费");
                break;
            case 12:
                groupViewHolder.tvStatus.setText("已重修");
                break;
            default:
                groupViewHolder.tvStatus.setText("");
                break;
        }

        // Copies the order number as plain text; the toast appears only when the clipboard service
        // was found. Returning false leaves the long click unconsumed, so other handling of it can
        // still run.
        groupViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("order", String.valueOf(orderVo.getOrderNo()));
                if (cmb != null) {
                    cmb.setPrimaryClip(clip);
                    ToastAlone.shortToast("订单编号已复制到剪贴板");
                }
                return false;
            }
        });

    }

    @Override
    public void onBindChildViewHolder(ItemViewHolder itemViewHolder, int groupPosition, int childPosition, OrderGoodsInfoVo orderGoodsInfoVo) {
        // Returns before setNull, so with no activity a recycled row keeps the previous item's
        // content.
        if (mActivity == null) {
            return;
        }
        // Holders are reused across orders, and several branches below set a view only in some
        // cases, so those views are cleared first. Invoice, refund, protocol and rebuild views are
        // set or hidden by the branches further down instead.
        setNull(itemViewHolder);

        OrderGroup orderGroup = getParentList().get(groupPosition);
        List<OrderGoodsInfoVo> childList = orderGroup.getChildList();
        // Decides which child row carries the expand arrow and the order's bottom bar. Normally
        // that is the last child; when the order has more children than getMinExpandChild() and
        // isExpand is false, it is the row at index getMinExpandChild() - 1. For example, with 5
        // children and a value of 2, index 1 shows both when collapsed and index 4 when expanded.
        // With no more children than that value, the arrow stays hidden from setNull.
        final int size = getMinExpandChild();
        if (childList != null) {
            boolean lastItem = (childList.size() - 1 == childPosition);
            if (childList.size() > size) {
                boolean expand = isExpand(orderGroup);
                // The arrow's selected state mirrors whether the group is expanded.
                itemViewHolder.ivExpand.setSelected(expand);
                if (!expand) {
                    lastItem = (size - 1 == childPosition);
                }
                itemViewHolder.ivExpand.setVisibility(lastItem ? View.VISIBLE : View.GONE);
            }
            // Only the chosen row shows the bottom bar, so totals and buttons appear once per
            // order.
            itemViewHolder.bottom.setVisibility(lastItem ? View.VISIBLE : View.GONE);
        }

        final BaseOrderVo baseOrderVo = orderGroup.getBaseOrderVo();
        final OrderRefundApplyVo refundApplyVo = orderGoodsInfoVo.getRefundApply(); //退费信息
        final GoodsVo goodsVo = orderGoodsInfoVo.getGoodsInfo();
        // orderVo is null whenever baseOrderVo is, and each of these may be null; the later blocks
        // check them separately.
        final OrderVo orderVo = baseOrderVo != null ? baseOrderVo.getOrderInfo() : null;
        final OrderGoodsVo orderGoodsVo = orderGoodsInfoVo.getOrderGoods();

        if (baseOrderVo != null) {
            if (goodsVo != null) {
                itemViewHolder.tvTitle.setText(goodsVo.getGoodsName());
                // 显示组合商品图标
                if (baseOrderVo.isOrderGroup()){
                    // Cleared in the other branch because a recycled row may still carry the icon
                    // from a combination order.
                    itemViewHolder.tvTitle.setCompoundDrawables(mTeamIcon, null, null, null);
                } else {
                    itemViewHolder.tvTitle.setCompoundDrawables(null, null, null, null);
                }

                ImageLoader.load(mActivity, goodsVo.getImgUrl(), itemViewHolder.ivCover, R.drawable.default_place_img,R.drawable.default_goods_img);
                itemViewHolder.tvPrice.setText("¥" + NumberUtils.removeDecimal(goodsVo.getAmount()));
                // INVISIBLE rather than GONE keeps the original price's space in the layout.
                itemViewHolder.tvOriginalPrice.setVisibility(View.INVISIBLE);
                String categoryName = goodsVo.getCategoryName();
                // With no category the text stays empty, as setNull left it.
                if(!TextUtils.isEmpty(categoryName)){
                    itemViewHolder.tvCategory.setText("考试项目:  "+ categoryName);
                }
                int serviceLimitType = goodsVo.getServiceLimitType();
                // The validity line shows only when there is an OrderGoodsVo. Type 1 shows a fixed
                // end date from getServiceDateLimit and type 0 a duration from getServiceDayLimit;
                // other types leave its text unset.
                if (orderGoodsVo != null) {
                    // 有服务期限
                    itemViewHolder.tvOvertime.setVisibility(View.VISIBLE);
                    if (serviceLimitType == 1) {
                        itemViewHolder.tvOvertime.setText("课程有效期至" + DateUtil.formatDate(goodsVo.getServiceDateLimit()));
                    } else if (serviceLimitType == 0) {
                        itemViewHolder.tvOvertime.setText("课程有效期" + DateUtil.formatYear(goodsVo.getServiceDayLimit()));
                    }

                    // 服务提供方
                    String serviceProviderName = orderGoodsVo.getServiceProviderName();
                    if (!TextUtils.isEmpty(serviceProviderName)) {
                        itemViewHolder.tvServiceProvider.setVisibility(View.VISIBLE);
                        itemViewHolder.tvServiceProvider.setText("服务提供方:  " + serviceProviderName);
                    } else {
                        itemViewHolder.tvServiceProvider.setVisibility(View.GONE);
                    }
                } else {
                    // 没有服务期限
                    itemViewHolder.tvServiceProvider.setVisibility(View.GONE);
                }
            }

            List orderGoodsInfo = baseOrderVo.getOrderGoodsInfo();
            if (orderGoodsInfo != null) {
                // Counts every item of the order, not only the rows shown while collapsed.
                itemViewHolder.tvGoodsNum.setText("共" + orderGoodsInfo.size() + "件商品");
            }

            if (orderVo != null) {
                itemViewHolder.tvOrderSum.setText("¥" + NumberUtils.removeDecimal(orderVo.getNetPayMoney()));

                // Only status 0 shows llOption. Statuses 1, 11 and 12 show "再来一单" and status 4
                // shows "再次购买" on an unfilled button; any other status leaves the button text
                // untouched.
                switch (orderVo.getStatus()) {
                    case 0:
                        itemViewHolder.llOption.setVisibility(View.VISIBLE);
                        Integer childOrderNum = 0;
                        // If valueOf throws, the empty catch keeps 0 and the normal payment branch
                        // runs.
                        try {
                            childOrderNum = Integer.valueOf(orderVo.getChildOrderPayNum()); //子订单个数
                        } catch (Exception e) {
                        }
                        // With at least one child payment order and pay type 4, the row shows
                        // "支付尾款" and offers no cancel button.
                        if (childOrderNum > 0 && orderVo.getPayType() == 4) {
                            itemViewHolder.tvCancel.setVisibility(View.GONE);
                            itemViewHolder.obligationView.setText("支付尾款");
                            itemViewHolder.obligationView.setSolid(true);
                        } else {
                            itemViewHolder.tvCancel.setVisibility(View.VISIBLE);
                            // getDeadline only decides whether an auto-close time exists; the
                            // close moment itself is createTimeLong + deadlineLong. For example,
                            // an order created at 1,000,000 ms with 1,800,000 ms allowed closes at
                            // 2,800,000. At server time 2,000,000 the button gets that end time
                            // through setTimeLimit; at 3,000,000 it becomes a disabled "已取消".
                            long deadline = orderVo.getDeadline();
                            if (deadline != 0) {
                                // 设定了自动关单时间
                                long createTimeLong = orderVo.getCreateTimeLong();
                                long deadlineLong = orderVo.getDeadlineLong();
                                long currentTimeLong = getServerTime(mActivity);
                                long endTimeLong = deadlineLong + createTimeLong;
                                if (endTimeLong > currentTimeLong) {
                                    // The order is attached as the view's tag, and setNull clears
                                    // it on the next bind.
                                    itemViewHolder.obligationView.setTag(orderVo);
                                    itemViewHolder.obligationView.setTimeLimit(endTimeLong);
                                } else {
                                    // This toast is raised each time an expired row is bound,
                                    // including when it scrolls back into view.
                                    ToastAlone.shortToast("您" + orderVo.getOrderNo() + "的订单已超时取消，请前往“已取消”查看订单");
                                    itemViewHolder.obligationView.setEnabled(false);
                                    itemViewHolder.obligationView.setText("已取消");
                                    itemViewHolder.obligationView.setSolid(false);
                                }
                            } else {
                                itemViewHolder.obligationView.setText("立即付款");
                                itemViewHolder.obligationView.setSolid(true);
                            }
                        }
                        // Applied after all the branches above, so it disables the button even
                        // when a countdown was started; setNull enables it again on the next bind.
                        if (orderVo.isNeedPayOnPc()) {
                            itemViewHolder.obligationView.setEnabled(false);
                        }
                        break;
                    case 1:
                    case 11:
                    case 12:
                        itemViewHolder.obligationView.setText("再来一单");
                        itemViewHolder.obligationView.setSolid(false);
                        break;
                    case 4:
                        itemViewHolder.obligationView.setText("再次购买");
                        itemViewHolder.obligationView.setSolid(false);
                        break;
                }
            }
        }

        // These handlers are set on every bind and pass baseOrderVo on even when it is null. The
        // pay button fires onPay for every label it can show, so the listener has to tell payment
        // from reorder by the order status.
        itemViewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderListener != null) {
                    onOrderListener.onCancel(baseOrderVo);
                }
            }
        });

        itemViewHolder.obligationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderListener != null) {
                    onOrderListener.onPay(baseOrderVo);
                }
            }
        });

        itemViewHolder.rlGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderListener != null) {
                    onOrderListener.onEnter(baseOrderVo);
                }
            }
        });

        Integer childOrderNum = 0;
        try {
            childOrderNum = Integer.valueOf(orderVo.getChildOrderPayNum()); //子订单个数
        } catch (Exception e) {
        }

        // The invoice row appears only for unpaid orders that carry an InvoiceStateVo. Otherwise
        // both its visibility and its click handler are cleared, so a recycled row loses them.
        if (orderVo != null && orderVo.getStatus() == 0) {
            if (baseOrderVo.getEvalInvoiceType() != null) {
                itemViewHolder.rlInvoice.setVisibility(View.VISIBLE);
                // 拿到发票信息
                final InvoiceStateVo evalInvoiceType = baseOrderVo.getEvalInvoiceType();
                itemViewHolder.tv_invoice_content.setText(evalInvoiceType.getTypeDesc());
                // Hands the invoice state to CommonInvoice before opening the invoice screen; the
                // last argument is 1 when isOrderPaid is true and 2 otherwise.
                itemViewHolder.rlInvoice.setOnClickListener(v -> {
                    CommonInvoice.setInvoiceStateVo(evalInvoiceType);
                    CommonStart.toInvoice(mActivity, orderVo.getOrderId(),
                            evalInvoiceType.getExchangeType(), evalInvoiceType.isOrderPaid() ? 1 : 2);
                });
            } else {
                itemViewHolder.rlInvoice.setVisibility(View.GONE);
                itemViewHolder.rlInvoice.setOnClickListener(null);
            }
        } else {
            itemViewHolder.rlInvoice.setVisibility(View.GONE);
            itemViewHolder.rlInvoice.setOnClickListener(null);
        }

        //将订单ID传给商品实体类，用于点击商品时传递
        if (goodsVo != null && orderVo != null) goodsVo.setOrderId(orderVo.getOrderId());

        //服务状态
        if (goodsVo != null) {
            // The service section needs filter -1 or 1, an OrderGoodsVo, and an order status other
            // than 0 and 4. For example, filter 1 with status 11 shows it, while status 0 or
            // filter 0 hides the protocol, refund and rebuild entries.
            if ((status == -1 || status == 1)
                    && null != orderGoodsVo && orderVo != null
                    && orderVo.getStatus() != 0 && orderVo.getStatus() != 4) {
                //显示协议状态
                protocolView(mActivity, itemViewHolder, goodsVo, orderGoodsVo);
                if (orderVo != null) {
                    //发起重修申请-----------start-----------
                    showApplyViewRebuild(mActivity, orderGoodsInfoVo, itemViewHolder, orderVo);
                    //发起重修申请-----------end-----------
                    boolean isRefundApplyButtonIsShow = refundApplyVo.isRefundApplyButtonIsShow();
                    int refundApplyType = refundApplyVo.getRefundApplyType();
                    int refundApplyButtonFlag = refundApplyVo.getRefundApplyButtonFlag();
                    boolean refundApplyButtonIsShowSpot = refundApplyVo.isRefundApplyButtonIsShowSpot();

                    //退费处理
                    showApplyView(mActivity, orderGoodsInfoVo, itemViewHolder, isRefundApplyButtonIsShow, refundApplyType, refundApplyButtonFlag, refundApplyButtonIsShowSpot, orderGoodsVo, orderVo, goodsVo, refundApplyVo);

                    //发票入口显隐（0不显示，1显示）
                    if (orderVo.getStatus() == 1) {//已付款
                        // Entrance type 0 hides the invoice entry. Types 10 and 20 offer "开具发票",
                        // which opens the invoice screen with that type; any other value offers
                        // "查看发票", which opens the invoice view screen. Orders not in status 1 hide
                        // the entry.
                        int invoiceEntranceType = baseOrderVo.getInvoiceEntranceType();
                        if (invoiceEntranceType == 0) {
                            itemViewHolder.lvInvoice.setVisibility(View.GONE);
                            itemViewHolder.tvInvoice.setText(null);
                            itemViewHolder.tvInvoice.setOnClickListener(null);
                        } else if (invoiceEntranceType == 10 || invoiceEntranceType == 20) {
                            itemViewHolder.lvInvoice.setVisibility(View.VISIBLE);
                            itemViewHolder.tvInvoice.setText("开具发票");//开具发票
                            itemViewHolder.tvInvoice.setOnClickListener(v -> CommonStart.toInvoice(mActivity, orderVo.getOrderId(), invoiceEntranceType));
                        } else {
                            itemViewHolder.lvInvoice.setVisibility(View.VISIBLE);
                            itemViewHolder.tvInvoice.setText("查看发票");
                            itemViewHolder.tvInvoice.setOnClickListener(v -> CommonStart.toInvoiceSee(itemViewHolder.tvInvoice.getContext(), orderVo.getOrderId()));
                        }
                    } else {
                        itemViewHolder.lvInvoice.setVisibility(View.GONE);
                        itemViewHolder.tvInvoice.setOnClickListener(null);
                    }
                } else {
                    showApplyView(itemViewHolder, View.GONE);
                    showApplyViewRebuild(itemViewHolder, View.GONE);
                }

            } else {
                // Outside the filtered statuses all three entries are hidden, and rlRefundState
                // follows the GONE passed to showProtocolView.
                showProtocolView(itemViewHolder, View.GONE, null, null);
                showApplyView(itemViewHolder, View.GONE);
                showApplyViewRebuild(itemViewHolder, View.GONE);
            }
        }

    }

    /**
     * Prefers the server time reported by OrderListActivity, so the payment deadline does not
     * depend on the device clock. When the context is another activity, or the reported time is 0
     * or negative, it falls back to System.currentTimeMillis().
     */
    private long getServerTime(Context context) {
        if (context != null && context instanceof OrderListActivity) {
            long serverTime = ((OrderListActivity) context).getServerTime();
            if (serverTime > 0) {
                return serverTime;
            }
        }
        return System.currentTimeMillis();
    }

    /**
     * True only for goods with a protocol id above 0 that is not yet signed; null goods count as
     * having nothing to sign.
     */
    private boolean hasAgreementNotSign(GoodsVo goodsVo) {
        if (goodsVo == null) {
            return false;
        }
        return !goodsVo.isSignProtocol() && goodsVo.getProtocolId() > 0;
    }

    /**
     * A protocol id of 0 or below, or null goods, means no protocol entry is shown.
     */
    private boolean hasAgreement(GoodsVo goodsVo) {
        return goodsVo != null && goodsVo.getProtocolId() > 0;
    }

    /**
     * Clears what onBindChildViewHolder may leave from a previous item: texts, the expand arrow,
     * the bottom bar, the option views, and the payment view's tag. forceStop and setEnabled(true)
     * pair with setTimeLimit and setEnabled(false) from status 0. Invoice, protocol, refund and
     * rebuild views are not touched here.
     */
    private void setNull(OrderListAdapter.ItemViewHolder itemViewHolder) {
        itemViewHolder.ivExpand.setVisibility(View.GONE);
        itemViewHolder.bottom.setVisibility(View.GONE);

        itemViewHolder.tvTitle.setText("");
        itemViewHolder.tvPrice.setText("");
        itemViewHolder.tvOriginalPrice.setText("");
        itemViewHolder.tvGoodsNum.setText("");
        itemViewHolder.tvOvertime.setVisibility(View.GONE);
        itemViewHolder.tvCategory.setText("");
        itemViewHolder.tvServiceProvider.setVisibility(View.GONE);
        itemViewHolder.obligationView.setTag(null);
        itemViewHolder.obligationView.forceStop();
        itemViewHolder.obligationView.setEnabled(true);
        itemViewHolder.tvOrderSum.setText("");
        itemViewHolder.tvCancel.setVisibility(View.GONE);
        itemViewHolder.llOption.setVisibility(View.GONE);
    }

    /**
     * 申请退费 填写退费信息
     *
     * @param orderNo        订单编号
     * @param orderId        订单id
     * @param goodsId        商品id
     * @param goodsName      商品名
     * @param isSpiltOrder   订单是否为拆单
     * @param payTypeString  支付方式
     * @param payType        支付类型
     */
    private void requestRefundMoneyAndReson(final String orderNo, final int orderId
            , final long goodsId, final String goodsName, final int isSpiltOrder, final String payTypeString, final int payType) {
        // Shows a progress dialog and sends RefundMoneyAndReasonRequest for one goods item of the
        // current user. On success, unless the activity has finished, it closes the dialog, keeps
        // the result in refundInfo and opens the refund path screen with it; a failure only closes
        // the dialog.
        mActivity.showProgressDialog();
        RequestExcutor.execute(mActivity, new RefundMoneyAndReasonRequest(SharedSession.getInstance().getUid(), goodsId), new HxJsonCallBack<OrderRefundInfo>(mActivity) {
            @Override
            public void onFail(Throwable throwable) {
                mActivity.closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse<OrderRefundInfo> lzyResponse) {
                if (mActivity.isFinish()) return;
                mActivity.closeProgressDialog();
                refundInfo = lzyResponse.getData();
                CommonStart.toOrderRefundPathActivity(mActivity, true, orderNo, orderId, goodsId, goodsName, isSpiltOrder, payTypeString, refundInfo, payType);
            }
        });
    }


    /**
     * 协议状态处理
     */
    private void showProtocolView(ItemViewHolder itemViewHolder, int visibility, String text, View.OnClickListener listener) {
        // rlRefundState is the container shared with the refund and rebuild entries, so hiding it
        // here hides them too unless a later helper sets it visible again. The protocol label is
        // always selected. A null text or listener keeps what the view already had, so hiding does
        // not remove an earlier click handler.
        itemViewHolder.rlRefundState.setVisibility(visibility);
        itemViewHolder.layoutStateProtocol.setVisibility(visibility);
        itemViewHolder.tvStateProtocol.setVisibility(visibility);
        itemViewHolder.tvStateProtocol.setSelected(true);
        if (null != text) {
            itemViewHolder.tvStateProtocol.setText(text);
        }
        if (null != listener) {
            itemViewHolder.tvStateProtocol.setOnClickListener(listener);
        }
    }

    /**
     * 退费申请状态显隐
     */
    private void showApplyView(ItemViewHolder itemViewHolder, int visibility) {
        // Does not touch rlRefundState, leaving that container to the other helpers.
        itemViewHolder.layoutStateApply.setVisibility(visibility);
        itemViewHolder.tvStateApply.setVisibility(visibility);
        itemViewHolder.tvRedDotApply.setVisibility(visibility);
    }

    /**
     * 重修申请信息显隐
     */
    private void showApplyViewRebuild(ItemViewHolder itemViewHolder, int visibility) {
        // Hides or shows the rebuild label, its red dot, the tip text and their frame, but not
        // rlRefundState.
        itemViewHolder.layoutStateApplyRebuild.setVisibility(visibility);
        itemViewHolder.tvStateApplyRebuild.setVisibility(visibility);
        itemViewHolder.tvRedDotApplyRebuild.setVisibility(visibility);
        itemViewHolder.rebuildMessageTip.setVisibility(visibility);

    }

    /**
     * 重修申请
     */
    private void showApplyViewRebuild(BaseAppActivity mActivity, final OrderGoodsInfoVo orderGoodsInfoVo, ItemViewHolder itemViewHolder, final OrderVo orderVo) {
        // The rebuild entry shows only for order status 1, 11 or 12, goods service type 1 or 3,
        // and a rebuild status that is neither null nor 0; every other combination hides it.
        final GoodsVo item = orderGoodsInfoVo.getGoodsInfo();
        final OrderGoodsVo orderGoods = orderGoodsInfoVo.getOrderGoods();
        final OrderRefundApplyVo refundApplyVo = orderGoodsInfoVo.getRefundApply(); //退费信息

        //条件一已付款，条件二已退费，条件三已重修
        if (orderVo.getStatus() == 1 || orderVo.getStatus() == 12 || orderVo.getStatus() == 11) {
            //显示重修申请
            if (orderGoodsInfoVo.getGoodsInfo().getServiceType() == 1 || orderGoodsInfoVo.getGoodsInfo().getServiceType() == 3) {
                if (orderGoodsInfoVo.getRebuildStatus() == null) {
                    //是否显示重修申请按钮
                    showApplyViewRebuild(itemViewHolder, View.GONE);
                } else if (orderGoodsInfoVo.getRebuildStatus() != null && orderGoodsInfoVo.getRebuildStatus() != 0) {
                    // The red dot stays hidden for every status, and the label is always selected.
                    // Statuses 1, 2, 4 and 5 read "申请重修" and status 3 reads "重修结果"; the tip text
                    // is hidden for 3 and 4. A status outside 1 to 5 keeps the label text from the
                    // previous binding.
                    itemViewHolder.layoutStateApplyRebuild.setVisibility(View.VISIBLE);
                    itemViewHolder.tvStateApplyRebuild.setVisibility(View.VISIBLE);
                    itemViewHolder.tvRedDotApplyRebuild.setVisibility(View.GONE);
                    itemViewHolder.rlRefundState.setVisibility(View.VISIBLE);
                    itemViewHolder.rebuildMessageTip.setVisibility(View.VISIBLE);
                    itemViewHolder.rebuildMessageTip.setText(orderGoodsInfoVo.getRebuildTip());
                    itemViewHolder.tvStateApplyRebuild.setSelected(true);
                    switch (orderGoodsInfoVo.getRebuildStatus()) {
                        case 1:
                            itemViewHolder.tvStateApplyRebuild.setText("申请重修");
                            break;
                        case 2:
                            itemViewHolder.tvStateApplyRebuild.setText("申请重修");
                            break;
                        case 3:
                            itemViewHolder.tvStateApplyRebuild.setText("重修结果");
                            itemViewHolder.rebuildMessageTip.setVisibility(View.GONE);
                            break;
                        case 4:
                            itemViewHolder.tvStateApplyRebuild.setText("申请重修");
                            itemViewHolder.rebuildMessageTip.setVisibility(View.GONE);
                            break;
                        case 5:
                            itemViewHolder.tvStateApplyRebuild.setText("申请重修");
                            break;
                    }
                    // The handler reads getRebuildStatus at click time, not the value used for the
                    // label. Status 1 starts area selection, and 2 reopens the apply screen with
                    // the stored province and city only when both ids exist. Status 3 opens the
                    // result screen, while 4 and 5 only show a notice.
                    itemViewHolder.tvStateApplyRebuild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (orderGoodsInfoVo.getRebuildStatus()) {
                                case 1:
                                    selectArea(orderGoodsInfoVo, orderVo);
                                    break;
                                case 2:
                                    //申请中
                                    if (orderGoodsInfoVo.getProvinceId() != null && orderGoodsInfoVo.getCityId() != null) {
                                        CityVo provinceCityVo = new CityVo();
                                        provinceCityVo.setId(orderGoodsInfoVo.getProvinceId());
                                        provinceCityVo.setName(orderGoodsInfoVo.getProvinceName());
                                        CityVo cityVo = new CityVo();
                                        cityVo.setId(orderGoodsInfoVo.getCityId());
                                        cityVo.setName(orderGoodsInfoVo.getCityName());
                                        OrderResetApplyActivity.launchActivity(mActivity, orderVo.getOrderId(), orderGoods.getOrderNo(),
                                                item.getCategoryId(), item.getGoodsId(), item.getOrderGoodsId(),
                                                false, 0,
                                                provinceCityVo, cityVo
                                        );
                                    }
                                    break;
                                case 3:
                                    OrderResetStatusActivity.launchActivity(mActivity, orderVo.getOrderId(), orderGoods.getOrderNo(),
                                            item.getCategoryId(), item.getGoodsId(), item.getOrderGoodsId());
                                    break;
                                case 4:
                                    //重修结束
                                    mActivity.showNotifyToast("重修申请已结束");
                                    break;
                                case 5:
                                    //重修尚未开始
                                    mActivity.showNotifyToast("重修申请尚未开始");
                                    break;
                            }
                        }
                    });

                } else {
                    //是否显示重修申请按钮
                    showApplyViewRebuild(itemViewHolder, View.GONE);
                }
            } else {
                //是否显示重修申请按钮
                showApplyViewRebuild(itemViewHolder, View.GONE);
            }
        } else {
            //是否显示重修申请按钮
            showApplyViewRebuild(itemViewHolder, View.GONE);
        }

    }

    /**
     * 选择地区
     */
    private void selectArea(final OrderGoodsInfoVo orderGoodsInfoVo, final OrderVo orderVo) {
        // Shows the city picker, then a confirmation naming the province and city; the county is
        // ignored. Confirming saves the chosen area for this order goods record: status 1 in the
        // reply opens the apply screen with that area, and status 0 shows the server's reason.
        // Every successful reply posts RefreshOrderEvent; a failure only closes the progress
        // dialog, and cancelling does nothing.
        CityPickerUtil.showCityPicker(mActivity, false, new CityPickerUtil.CitySelectedListener() {
            @Override
            public void onCitySelected(final CityVo provinceCityVo, final CityVo cityVo, CityVo countyVo) {
                CommonDialog.create().setMessage(mActivity.getString(R.string.confirm_exam_area, provinceCityVo.getName() + cityVo.getName())).setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        //保存修改地址 并申请
                        mActivity.showProgressDialog();
                        RebuildSaveAddressBean rebuildSaveAddressBean = new RebuildSaveAddressBean();
                        //补全参数
                        rebuildSaveAddressBean.setOrderGoodsRecordId(orderGoodsInfoVo.getGoodsInfo().getOrderGoodsId());
                        rebuildSaveAddressBean.setProvinceId(provinceCityVo.getId());
                        rebuildSaveAddressBean.setCityId(cityVo.getId());

                        RebuildSaveAddressRquest rebuildSaveAddressRquest = new RebuildSaveAddressRquest(rebuildSaveAddressBean);
                        RequestExcutor.execute(mActivity, rebuildSaveAddressRquest, new HxJsonCallBack<RebuildAddressBean>(mActivity) {
                            @Override
                            public void onSuccess(LzyResponse<RebuildAddressBean> response) {
                                mActivity.closeProgressDialog();
                                RebuildAddressBean rebuildAddressBean = response.getData();
                                if (rebuildAddressBean.getStatus() == 0) {
                                    mActivity.showNotifyToast(rebuildAddressBean.getReason());
                                } else if (rebuildAddressBean.getStatus() == 1) {
                                    OrderResetApplyActivity.launchActivity(mActivity, orderVo.getOrderId(), orderGoodsInfoVo.getOrderGoods().getOrderNo(),
                                            orderGoodsInfoVo.getGoodsInfo().getCategoryId(), orderGoodsInfoVo.getGoodsInfo().getGoodsId(), orderGoodsInfoVo.getGoodsInfo().getOrderGoodsId(),
                                            false, 0,
                                            provinceCityVo, cityVo
                                    );
                                }
                                EventBus.getDefault().post(new RefreshOrderEvent());
                            }

                            @Override
                            public void onFail(Throwable t) {
                                mActivity.closeProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }).show(mActivity.getSupportFragmentManager());
            }
        });
    }

    /**
     * 实体化申请状态
     *
     * @param isRefundApplyButtonIsShow              是否申请退费入口
     */
    private void showApplyView(BaseAppActivity mActivity, final OrderGoodsInfoVo orderGoodsInfoVo, ItemViewHolder itemViewHolder
            , boolean isRefundApplyButtonIsShow, int refundApplyType, int refundApplyButtonFlag
            , boolean isRefundApplyButtonIsShowSpot, final OrderGoodsVo orderGoodsVo
            , final OrderVo orderVo, final GoodsVo goodsVo, final OrderRefundApplyVo refundApplyVo) {
        // A refund status of null or 98 hides the refund entry. Otherwise the entry and its
        // container are shown, with the red dot following isRefundApplyButtonIsShowSpot.
        if (orderGoodsInfoVo.getRefundStatus() == null || orderGoodsInfoVo.getRefundStatus() == 98) {
            showApplyView(itemViewHolder, View.GONE);
        } else {
            itemViewHolder.rlRefundState.setVisibility(View.VISIBLE);
            itemViewHolder.layoutStateApply.setVisibility(View.VISIBLE);
            itemViewHolder.tvStateApply.setVisibility(View.VISIBLE);
            itemViewHolder.tvRedDotApply.setVisibility(isRefundApplyButtonIsShowSpot ? View.VISIBLE : View.GONE);

            //发起申请退费----------start---------
            boolean isSelected = true;
            itemViewHolder.tvStateApply.setText("申请退费");
            // Button flag 6 overrides the status and always reads "退费结果". Otherwise status 0 reads
            // "退费审核中", 1 "填退费信息", 2 "退费结果", 3 "签署退费和解协议" and 99 "申请退费". Any other status keeps
            // "申请退费" but unselected, and targetOnClickListener gives it no handler. For example,
            // status 5 with flag 0 shows an unselected "申请退费" that does nothing on click.
            if (refundApplyButtonFlag == 6) {
                //目前都处理为"退费结果"
                itemViewHolder.tvStateApply.setText("退费结果");
            } else {
                switch (orderGoodsInfoVo.getRefundStatus()) {
                    case 0:
                        itemViewHolder.tvStateApply.setText("退费审核中");
                        isSelected = true;
                        break;
                    case 1:
                        itemViewHolder.tvStateApply.setText("填退费信息");
                        isSelected = true;
                        break;
                    case 2:
                        itemViewHolder.tvStateApply.setText("退费结果");
                        isSelected = true;
                        break;
                    case 3:
                        itemViewHolder.tvStateApply.setText("签署退费和解协议");
                        isSelected = true;
                        break;
                    case 99:
                        //未退费
                        itemViewHolder.tvStateApply.setText("申请退费");
                        break;
                    default:
                        isSelected = false;
                        break;
                }
            }
            itemViewHolder.tvStateApply.setSelected(isSelected);
            itemViewHolder.tvStateApply.setOnClickListener(targetOnClickListener(mActivity, orderGoodsInfoVo, refundApplyType
                    , refundApplyButtonFlag, orderGoodsVo, orderVo, goodsVo, refundApplyVo));
        }
    }

    private void protocolView(final BaseAppActivity mActivity, ItemViewHolder itemViewHolder, final GoodsVo goodsVo, final OrderGoodsVo orderGoodsVo) {
        // No protocol hides the entry. An unsigned protocol reads "激活协议" and opens signing; a
        // signed one reads "查看协议" and opens the stored agreement preview.
        if (!hasAgreement(goodsVo)) {
            showProtocolView(itemViewHolder, View.GONE, null, null);
        } else if (hasAgreementNotSign(goodsVo)) {
            showProtocolView(itemViewHolder, View.VISIBLE, "激活协议", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonLesson.toSign(mActivity, goodsVo);
                }
            });
        } else {
            showProtocolView(itemViewHolder, View.VISIBLE, "查看协议", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonStart.toAgreementPreview(mActivity, goodsVo); //跳转保存的协议地址
                }
            });
        }
    }

    /**
     * 上报已查看结果，并刷新订单
     *
     * @param identity  商品id与订单ID和用户ID拼接用于唯一标识
     */
    private void viewResultRequest(final BaseAppActivity mActivity, final GoodsVo goodsVo, final String identity) {
        // Tells the server that the refund result of this goods item was viewed. On success the
        // identity's first-check flag is set to false, so later clicks skip the report, and
        // RefreshOrderEvent is posted. On failure the flag is set to true, so the next click
        // reports again. If the activity has finished by the time of success, nothing is updated.
        mActivity.showProgressDialog();
        RequestExcutor.execute(mActivity, new OrderProtocolViewRequest(SharedSession.getInstance().getUid(), goodsVo.getGoodsId(), goodsVo.getOrderGoodsId()), new HxJsonCallBack(mActivity) {
            @Override
            public void onFail(Throwable t) {
                sharedConfig.setFirstClickResult(identity, true);
                mActivity.closeProgressDialog();
            }

            @Override
            public void onSuccess(LzyResponse response) {
                if (mActivity.isFinish())
                    return;
                sharedConfig.setFirstClickResult(identity, false);
                EventBus.getDefault().post(new RefreshOrderEvent());
                mActivity.closeProgressDialog();
            }
        });
    }

    /**
     * Flag 6 is handled before the refund status, matching the label chosen in showApplyView.
     * Statuses 1 and 3 pass the refundInfo field as it is at click time. Any status other than 0,
     * 1, 2, 3 and 99 yields null, leaving the button without a handler.
     */
    private View.OnClickListener targetOnClickListener(final BaseAppActivity mActivity, final OrderGoodsInfoVo orderGoodsInfoVo, final int refundApplyType
            , int refundApplyButtonFlag, final OrderGoodsVo orderGoodsVo, final OrderVo orderVo
            , final GoodsVo goodsVo, final OrderRefundApplyVo refundApplyVo) {
        if (refundApplyButtonFlag == 6) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The identity joins goods id, order id and user id as text; for example, 12,
                    // 345 and 6 give "123456". The report runs only on the first view and in the
                    // background, while the status screen opens at once.
                    String identity = String.valueOf(goodsVo.getGoodsId()) + orderGoodsVo.getOrderId() + SharedSession.getInstance().getUid();
                    if (sharedConfig.isFirstCheckResult(identity)) {
                        viewResultRequest(mActivity, goodsVo, identity);
                    }
                    Intent intent = new Intent(mActivity, OrderRefundAuditStatusActivity.class);
                    intent.putExtra("GOODS_ID", goodsVo.getGoodsId());
                    intent.putExtra("ORDER_APPLY_IS_REFUND", true);
                    mActivity.startActivity(intent);
                }
            };
        }

        switch (orderGoodsInfoVo.getRefundStatus()) {
            case 0:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, OrderRefundAuditStatusActivity.class);
                        intent.putExtra("GOODS_ID", goodsVo.getGoodsId());
                        intent.putExtra("ORDER_APPLY_IS_REFUND", true);
                        mActivity.startActivity(intent);
                    }
                };
            case 1:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonStart.toOrderRefundPathActivity(mActivity, true, orderVo.getOrderNo(), orderGoodsVo.getOrderId(),
                                refundApplyVo.getGoodsId(), goodsVo.getGoodsName(),
                                orderVo.getIsSplitOrder(), orderVo.getOnlinePayTypeString(), refundInfo, orderVo.getPayType());
                    }
                };
            case 2:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same first-view report as for flag 6, followed by the refund status
                        // screen for this order.
                        String identity = String.valueOf(goodsVo.getGoodsId()) + orderGoodsVo.getOrderId() + SharedSession.getInstance().getUid();
                        if (sharedConfig.isFirstCheckResult(identity)) {
                            viewResultRequest(mActivity, goodsVo, identity);
                        }

                        CommonStart.toOrderApplyStatusRefundActivity(
                                mActivity, orderVo.getOrderNo(), goodsVo.getGoodsId(), true, orderVo.getPayType());
                    }
                };
            case 3:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonStart.toOrderRefundPathPeaceActivity(mActivity, true, orderVo.getOrderNo(), orderGoodsVo.getOrderId(), refundApplyVo.getGoodsId(), goodsVo.getGoodsName(), orderVo.getIsSplitOrder(), orderVo.getOnlinePayTypeString(), refundInfo, orderVo.getPayType());
                    }
                };
            case 99:
                //可以退费
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonStart.toOrderApplyActivity(mActivity, true, refundApplyVo, orderGoodsVo.getOrderId(), refundApplyVo.getGoodsId(), goodsVo.getOrderGoodsId(), goodsVo.getSubjects(), orderVo.getOrderNo(), goodsVo.getCategoryId());
                    }
                };
        }
        return null;
    }

    /**
     * ViewHolder
     */
    class GroupViewHolder extends ParentViewHolder {
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        /**
         * ButterKnife.bind uses OrderListAdapter$GroupViewHolder_ViewBinding, which fills the
         * package-private fields from tv_id and tv_status and fails if either is missing.
         */
        GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends ChildViewHolder {


        /**
         * Fields stay package-private because OrderListAdapter$ItemViewHolder_ViewBinding assigns
         * them directly; each declared type must match the view in the layout, or binding fails.
         */
        @BindView(R.id.iv_cover)
        ImageView ivCover;//课程图片
        @BindView(R.id.tv_title)
        TextView tvTitle; //商品名称
        @BindView(R.id.tv_category)
        TextView tvCategory;    //考试项目
        @BindView(R.id.tv_overtime)
        TextView tvOvertime;//课程有效期
        @BindView(R.id.tv_service_provider)
        TextView tvServiceProvider;//服务提供方
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_price)
        TextView tvPrice;//所支付的价格
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;//原始价格
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.rl_goods)
        RelativeLayout rlGoods;

        @BindView(R.id.tv_state_apply)
        TextView tvStateApply;//申请退费
        @BindView(R.id.tv_red_dot_apply)
        TextView tvRedDotApply;//申请退费红点
        @BindView(R.id.layout_state_apply)
        FrameLayout layoutStateApply;

        @BindView(R.id.tv_state_apply_rebuild)
        TextView tvStateApplyRebuild;//申请重修
        @BindView(R.id.tv_red_dot_apply_rebuild)
        TextView tvRedDotApplyRebuild;//申请重修红点
        @BindView(R.id.layout_state_apply_rebuild)
        FrameLayout layoutStateApplyRebuild;
        @BindView(R.id.rebuild_message_tip)
        TextView rebuildMessageTip;
        @BindView(R.id.tv_state_protocol)
        TextView tvStateProtocol;//协议
        @BindView(R.id.tv_red_dot_protocol)
        TextView tvRedDotProtocol;//协议红点
        @BindView(R.id.layout_state_protocol)
        FrameLayout layoutStateProtocol;
        @BindView(R.id.rl_refund_state)
        LinearLayout rlRefundState;

        @BindView(R.id.iv_expand)
        ImageView ivExpand;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;//商品数量
        @BindView(R.id.tv_order_sum)
        TextView tvOrderSum;//订单总额
        @BindView(R.id.tv_cancel)
        TextView tvCancel;//取消
        @BindView(R.id.obligation_view)
        ObligationView obligationView;//立即支付

        @BindView(R.id.ll_option)
        LinearLayout llOption;
        @BindView(R.id.bottom)
        LinearLayout bottom;
        @BindView(R.id.rl_invoice)
        View rlInvoice;
        @BindView(R.id.tv_invoice_content)
        TextView tv_invoice_content;
        @BindView(R.id.lv_invoice)
        View lvInvoice;
        @BindView(R.id.tv_invoice)
        TextView tvInvoice;//发票入口

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder rather than on each bind, since expandOrCollapse needs no
            // per-item data.
            ivExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandOrCollapse();
                }
            });
        }

    }

    /**
     * Receives the whole order for the row's cancel, open and pay clicks. The argument can be null
     * when the group has no order data, and onPay also serves the reorder labels.
     */
    public interface OnOrderListener {
        void onCancel(BaseOrderVo baseOrderVo);

        void onEnter(BaseOrderVo baseOrderVo);

        void onPay(BaseOrderVo baseOrderVo);
    }
}
