/*
 * Holds the refund-apply button state for a purchased item. refundApplyButtonFlag takes one of the
 * FLAG_* codes 1 through 8. The flag's default of 0 matches none of them. Both helper methods read
 * only this flag and classify it: one selects the exam-area page cases, the other the case where
 * another area may be picked.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import com.draremex.academy.network.databean.ExamAreaVo;

public class OrderRefundApplyVo implements Serializable {
    //去申请-不显示
    public static final int FLAG_UNOPEN = 1;

    //去申请-不显示
    public static final int FLAG_TIMEOUT = 2;

    //去申请
    public static final int FLAG_APPLY_OPEN = 3;

    //申请中 进入申请进度页面
    public static final int FLAG_APPLY_SCHEDULE = 4;

    //上传退款路径(快递-名称＋单号)页面
    public static final int FLAG_APPLY_REFUND_PATH = 5;

    //申请结果
    public static final int FLAG_APPLY_RESULT = 6;

    //申请退款的考点不是选定的考点，去选择其他考点页面
    public static final int FLAG_NO_RECORD_EXAM_REGION = 7;

    //考点暂无法办理
    public static final int FLAG_EXAM_REGION_NOT_OPEN = 8;

    /**
     * Defaults to 0, which matches no FLAG_* constant, so both helpers return false until it is
     * set.
     */
    private int refundApplyButtonFlag;//退款按钮状态，取值见 FLAG_* 常量
    private int refundApplyType; // 退款申请类型
    private boolean refundApplyButtonIsShow; // 退款按钮是否显示  true:显示，false不显示
    private long goodsId; // 产品ID
    private boolean refundApplyButtonIsShowSpot;
    private String tipMsg;  // 提示信息
    private long customerGoodsId;
    private ExamAreaVo examAreaVo;

    public boolean isRefundApplyButtonIsShowSpot() {
        return refundApplyButtonIsShowSpot;
    }

    public void setRefundApplyButtonIsShowSpot(boolean refundApplyButtonIsShowSpot) {
        this.refundApplyButtonIsShowSpot = refundApplyButtonIsShowSpot;
    }

    public int getRefundApplyButtonFlag() {
        return refundApplyButtonFlag;
    }

    public void setRefundApplyButtonFlag(int refundApplyButtonFlag) {
        this.refundApplyButtonFlag = refundApplyButtonFlag;
    }

    public int getRefundApplyType() {
        return refundApplyType;
    }

    public void setRefundApplyType(int refundApplyType) {
        this.refundApplyType = refundApplyType;
    }

    public boolean isRefundApplyButtonIsShow() {
        return refundApplyButtonIsShow;
    }

    public void setRefundApplyButtonIsShow(boolean refundApplyButtonIsShow) {
        this.refundApplyButtonIsShow = refundApplyButtonIsShow;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public long getCustomerGoodsId() {
        return customerGoodsId;
    }

    public void setCustomerGoodsId(long customerGoodsId) {
        this.customerGoodsId = customerGoodsId;
    }

    public ExamAreaVo getExamAreaVo() {
        return examAreaVo;
    }

    public void setExamAreaVo(ExamAreaVo examAreaVo) {
        this.examAreaVo = examAreaVo;
    }

    /**
     * True for FLAG_NO_RECORD_EXAM_REGION, FLAG_EXAM_REGION_NOT_OPEN, FLAG_UNOPEN and
     * FLAG_TIMEOUT. Flag 0 returns false.
     */
    public boolean isSelectExamAreaPage() {
        // Worked cases: flag 7, 8, 1 or 2 returns true. Flag 3, 4, 5 or 6 returns false, as does
        // any value outside 1 to 8.
        return refundApplyButtonFlag == FLAG_NO_RECORD_EXAM_REGION || refundApplyButtonFlag == FLAG_EXAM_REGION_NOT_OPEN
                || refundApplyButtonFlag == FLAG_UNOPEN  || refundApplyButtonFlag == FLAG_TIMEOUT;
    }

    public boolean isCanSelectArea() {
        // Covers a subset of isSelectExamAreaPage. For example, flag 8 makes that method true and
        // this one false, and only flag 7 makes both true.
        return refundApplyButtonFlag == FLAG_NO_RECORD_EXAM_REGION;
    }
}
