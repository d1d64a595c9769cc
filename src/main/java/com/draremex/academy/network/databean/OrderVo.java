/*
 * Models one order as returned by the server: identifiers, status, times, money amounts,
 * split-payment and instalment settings, and an embedded ActiveOrderVo for any promotional
 * activity that can block payment. Status is compared against the int constants declared below.
 * Split-order state is read through isSplitOrder, which turns the raw int into a boolean. The
 * activity object is created eagerly, so it can be read without a null check unless a setter
 * replaced it with null.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderVo implements Serializable{

	private long orderId;
	/**
	 * Creation time is kept twice, as this long and as the createTime string; they are set
	 * separately and nothing here keeps them in agreement.
	 */
	private long createTimeLong;
	/**
	 * Holds one of the status constants below and defaults to 0, which equals OBLIGATION, so an
	 * order whose status was never set reads as awaiting payment.
	 */
	private int status;
	/**
	 * The deadline also has two forms, this long and the int deadline, and neither is derived from
	 * the other.
	 */
	private long deadlineLong;
	private float netPayMoney;
	private String payTime;
	private String orderNo;
	private float originalMoney;
	private String createTime;
	private String cancelTime;
	private int deadline;
    private float disCountPrice;
	private String easyOrderNo;// 简单订单JSON

    private int couponId;//优惠券ID
    private float couponMoney;
    private float freight; //运费
    private String childOrderPayNum;//去支付

	private float promotionMoney;//促销活动减的钱
	private int isSplitOrder;//是否是拆单支付 1是拆单支付, 0不是拆单支付
	private float firstNetPayMoney;//首次支付的金额
	/**
	 * Only stored; it is not computed here from netPayMoney or firstNetPayMoney.
	 */
	private float theNotPayMoney;//该笔子订单未支付金额
	private String  onlinePayType;//在线支付方式
	private boolean showAddAddress;//添加地址b图标
	private boolean allowStage;//该笔子订单是否支持分期
	private int childOrderNum;//子订单数目
	/**
	 * This class gives payType no constants of its own. PayAccountConfig's payType uses 0 for
	 * instalment and 1 for full payment.
	 */
	private int payType;
	private String payTypeString;//支付计划分期文案
	private String onlinePayTypeString;//在线支付方式文案
	private boolean needPayOnPc;//是否需要去PC端支付
	/**
	 * Created eagerly, so getActiveOrderVo returns null only after setActiveOrderVo is given null.
	 */
	private ActiveOrderVo activeOrderVo = new ActiveOrderVo();//活动信息



	/**
	 * Status codes are not contiguous: 0, 1, 4, 11 and 12 are named here, and ALL is -1, so ALL
	 * never equals a real order status.
	 */
	public static final int OBLIGATION = 0;// 待支付
	public static final int PAID = 1; // 已支付
	public static final int CANCELED = 4; // 已取消
	public static final int REFUNDED = 11; //已退货
	public static final int RESET = 12; //已重置
	public static final int ALL = -1; // 全部

	public ActiveOrderVo getActiveOrderVo() {
		return activeOrderVo;
	}

	public void setActiveOrderVo(ActiveOrderVo activeOrderVo) {
		this.activeOrderVo = activeOrderVo;
	}

	/**
	 * 活动信息
	 */
	public static class ActiveOrderVo implements Serializable {
		/**
		 * The lists start empty rather than null, so callers can iterate them directly. The
		 * getters return the list itself, so changes made through a getter alter this object.
		 */
		private List<Integer> activeType = new ArrayList<>();
		private boolean activeOrder;
        private int notAllowPlayCode;//不准支付code
        private String notAllowPayMsg;//不准支付信息
		/**
		 * Defaults to false, so an activity that was never filled in reports that payment is not
		 * allowed; notAllowPlayCode and notAllowPayMsg carry the reason.
		 */
		private boolean allowPay;
		/**
		 * Defaults to 1, so an activity whose status was never set reads as the first state in the
		 * comment.
		 */
		private int activeStatus = 1;//活动订单状态，1待生效，2生效中，3已过期
		private List<String> activeIcon = new ArrayList<>();//活动图标


		public boolean isActiveOrder() {
			return activeOrder;
		}

		public void setActiveOrder(boolean activeOrder) {
			this.activeOrder = activeOrder;
		}

		public boolean isAllowPay() {
			return allowPay;
		}

		public void setAllowPay(boolean allowPay) {
			this.allowPay = allowPay;
		}

		public int getNotAllowPlayCode() {
			return notAllowPlayCode;
		}

		public void setNotAllowPlayCode(int notAllowPlayCode) {
			this.notAllowPlayCode = notAllowPlayCode;
		}

		public String getNotAllowPayMsg() {
			return notAllowPayMsg;
		}

		public void setNotAllowPayMsg(String notAllowPayMsg) {
			this.notAllowPayMsg = notAllowPayMsg;
		}

		public List<Integer> getActiveType() {
			return activeType;
		}

		/**
		 * This is the setter for activeType. It stores the given list reference in place of the
		 * default empty list, and if it is given null, getActiveType then returns null.
		 */
		public void setActiveTye(List<Integer> activeType) {
			this.activeType = activeType;
		}

		public int getActiveStatus() {
			return activeStatus;
		}

		public void setActiveStatus(int activeStatus) {
			this.activeStatus = activeStatus;
		}

		public List<String> getActiveIcon() {
			return activeIcon;
		}

		public void setActiveIcon(List<String> activeIcon) {
			this.activeIcon = activeIcon;
		}
	}

	public String getEasyOrderNo() {
		return easyOrderNo;
	}

	public void setEasyOrderNo(String easyOrderNo) {
		this.easyOrderNo = easyOrderNo;
	}

	public int getCouponId() {
		return couponId;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public float getFreight() {
		return freight;
	}

	public void setFreight(float freight) {
		this.freight = freight;
	}

	public long getCreateTimeLong() {
		return createTimeLong;
	}

	public void setCreateTimeLong(long createTimeLong) {
		this.createTimeLong = createTimeLong;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public float getOriginalMoney() {
		return originalMoney;
	}

	public void setOriginalMoney(float originalMoney) {
		this.originalMoney = originalMoney;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

    public String getOnlinePayType() {
		return onlinePayType;
	}

	public void setOnlinePayType(String onlinePayType) {
		this.onlinePayType = onlinePayType;
	}

	public boolean isShowAddAddress() {
		return showAddAddress;
	}

	public void setShowAddAddress(boolean showAddAddress) {
		this.showAddAddress = showAddAddress;
	}

	public String getChildOrderPayNum() {
		return childOrderPayNum;
	}

	public void setChildOrderPayNum(String childOrderPayNum) {
		this.childOrderPayNum = childOrderPayNum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getDeadlineLong() {
		return deadlineLong;
	}

	public void setDeadlineLong(long deadlineLong) {
		this.deadlineLong = deadlineLong;
	}

	public float getNetPayMoney() {
		return netPayMoney;
	}

	public void setNetPayMoney(float netPayMoney) {
		this.netPayMoney = netPayMoney;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public int getDeadline() {
		return deadline;
	}

	public void setDeadline(int deadline) {
		this.deadline = deadline;
	}

    public float getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(float couponMoney) {
        this.couponMoney = couponMoney;
    }

    public float getDisCountPrice() {
        return disCountPrice;
    }

    public void setDisCountPrice(float disCountPrice) {
        this.disCountPrice= disCountPrice;
    }

	public float getPromotionMoney() {
		return promotionMoney;
	}

	public void setPromotionMoney(float promotionMoney) {
		this.promotionMoney = promotionMoney;
	}

	public int getIsSplitOrder() {
		return isSplitOrder;
	}

	/**
	 * Only exactly 1 counts as split. The default 0, and any other value such as 2, returns false;
	 * getIsSplitOrder gives the raw int.
	 */
	public boolean isSplitOrder() {
		return isSplitOrder==1;
	}

	public void setIsSplitOrder(int isSplitOrder) {
		this.isSplitOrder = isSplitOrder;
	}

	public float getFirstNetPayMoney() {
		return firstNetPayMoney;
	}

	public void setFirstNetPayMoney(float firstNetPayMoney) {
		this.firstNetPayMoney = firstNetPayMoney;
	}

	public float getTheNotPayMoney() {
		return theNotPayMoney;
	}

	public void setTheNotPayMoney(float theNotPayMoney) {
		this.theNotPayMoney = theNotPayMoney;
	}

	public String getPayTypeString() {
		return payTypeString;
	}

	public void setPayTypeString(String payTypeString) {
		this.payTypeString = payTypeString;
	}

	public String getOnlinePayTypeString() {
		return onlinePayTypeString;
	}

	public void setOnlinePayTypeString(String onlinePayTypeString) {
		this.onlinePayTypeString = onlinePayTypeString;
	}

	public boolean isAllowStage() {
		return allowStage;
	}

	public void setAllowStage(boolean allowStage) {
		this.allowStage = allowStage;
	}

	public int getChildOrderNum() {
		return childOrderNum;
	}

	public void setChildOrderNum(int childOrderNum) {
		this.childOrderNum = childOrderNum;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public boolean isNeedPayOnPc() {
		return needPayOnPc;
	}

	public void setNeedPayOnPc(boolean needPayOnPc) {
		this.needPayOnPc = needPayOnPc;
	}
}
