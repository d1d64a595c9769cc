/*
 * Describes the refund-application state of one purchased item and derives from it which refund
 * screen applies. The server-supplied refundApplyButtonFlag holds one of the FLAG_* values. The
 * two query methods turn it into decisions: whether the exam-area selection page is needed, and
 * whether the user may pick an area there. Everything else is plain stored data.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class OrderRefundApplyVo implements Serializable{
    public final static int FLAG_UNOPEN=1;//未开始
    public final static int FLAG_TIMEOUT=2;//已过期
    public final static int FLAG_APPLY_OPEN=3;//申请已开启
    public final static int FLAG_APPLY_SCHEDULE=4;//基础信息已填写（申请中）
    public final static int FLAG_APPLY_REFUND_PATH=5;//寄回图片已上传（申请中）
    public final static int FLAG_APPLY_RESULT=6;//查看是否通过、财务审核结果：如果是不通过，则按钮为重新申请，如果是通过，则没有按钮，打勾标志。
    public final static int FLAG_NO_RECORD_EXAM_REGION=7;//无考试区信息，申请退款时选择考试区
    public final static int FLAG_EXAM_REGION_NOT_OPEN=8;//考试区无退款权益


    /**
     * Defaults to 0 when not set, as goodsId does.
     */
    private long customerGoodsId;
    private long goodsId;//商品id
    private boolean refundApplyButtonIsShow;// 退款申请按钮是否显示(true,显示; false,隐藏)
    private boolean refundApplyButtonIsShowSpot;// 和退款申请按钮是否显示同样的逻辑处理
    private String tipMsg;          // 提示信息
    /**
     * Defaults to 0, which matches no FLAG_* constant, so both query methods return false until a
     * flag is set.
     */
    private int refundApplyButtonFlag;//退款申请按钮标识，取值见 FLAG_* 常量
    private int refundApplyType;//1:未开启退款申请;2:已过期；3、退款申请已开启（如果退款过程什么都没有操作，则展示可退总金额.如果退款过程操作了（提交申请，未完成，提示退款申请款中））
    private ExamAreaVo examAreaVo; //考试区域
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
     * True for the four flags that halt the normal application flow: 7 and 8 (no area on record,
     * or an area without refund rights) and 1 and 2 (not started, expired). Flags 3 to 6, the
     * in-progress states, return false. For example, flag 2 gives true here but false from
     * isCanSelectArea.
     */
    public boolean isSelectExamAreaPage(){
        return this.refundApplyButtonFlag==FLAG_NO_RECORD_EXAM_REGION
                ||refundApplyButtonFlag==FLAG_EXAM_REGION_NOT_OPEN
                ||refundApplyButtonFlag==FLAG_UNOPEN
                ||refundApplyButtonFlag==FLAG_TIMEOUT;
    }

    /**
     * Narrower than isSelectExamAreaPage: only flag 7 allows choosing an area, so with flag 8
     * isSelectExamAreaPage is true while this returns false.
     */
    public boolean isCanSelectArea(){
        return  refundApplyButtonFlag==FLAG_NO_RECORD_EXAM_REGION ;
    }

}
