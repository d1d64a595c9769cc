/*
 * Carries the fields of an order application request as one mutable bean that is built through its
 * constructor and then adjusted through setters. The constructor fills sixteen of the seventeen
 * fields. goodsOrderId stays 0 until setGoodsOrderId is called. Every field has a getter and a
 * setter that read or write it directly, with no validation or conversion. The class implements
 * the empty PostJsonBean marker and Serializable. All fields are primitives or Strings, so default
 * Java serialization covers the whole object.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class OrderApplyRequestData implements PostJsonBean, Serializable {

    //用户id
    private long  customerId;
    //产品id
    private long goodsId;
    //申请类型
    private int applyType;
    //是否参加过联考(true是，false否)
    private boolean isJoinExam;
    //参加联考省份
    private long examProvince;
    //参加联考城市
    private long examCity;
    //成绩图片
    private String examScorePictures;
    //申请订单号
    private String orderNo;
    //联系人姓名
    private String contactName;
    //联系人电话
    private String contactMobile;
    //身份证信息
    private String idCard;
    //身份证照片
    private String idCardPictures;
    //准考证照片
    private String  admissionCard;
    //申请科目
    private String applySubject;
    //申请理由
    private String applyReason;
    //科目成绩
    private String subjectScores;
    //订单ID
    private long goodsOrderId;

    /**
     * Arguments follow field declaration order, leaving out goodsOrderId. Strings are stored as
     * given, null included, and ids of 0 are accepted unchecked.
     */
    public OrderApplyRequestData(long customerId, long goodsId, int applyType, boolean isJoinExam, long examProvince, long examCity, String examScorePictures, String orderNo, String contactName, String contactMobile, String idCard, String idCardPictures, String admissionCard, String applySubject, String applyReason, String subjectScores) {
        this.customerId = customerId;
        this.goodsId = goodsId;
        this.applyType = applyType;
        // The field keeps its "is" prefix, while the accessor pair below uses the bean property
        // name joinExam.
        this.isJoinExam = isJoinExam;
        this.examProvince = examProvince;
        this.examCity = examCity;
        this.examScorePictures = examScorePictures;
        this.orderNo = orderNo;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
        this.idCard = idCard;
        this.idCardPictures = idCardPictures;
        this.admissionCard = admissionCard;
        this.applySubject = applySubject;
        this.applyReason = applyReason;
        this.subjectScores = subjectScores;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    /**
     * Under the JavaBeans boolean convention, isJoinExam and setJoinExam form the property
     * joinExam, whose name differs from the field isJoinExam.
     */
    public boolean isJoinExam() {
        return isJoinExam;
    }

    public void setJoinExam(boolean joinExam) {
        // The parameter name differs from the field name, so the assignment needs no "this."
        // qualifier.
        isJoinExam = joinExam;
    }

    public long getExamProvince() {
        return examProvince;
    }

    public void setExamProvince(long examProvince) {
        this.examProvince = examProvince;
    }

    public long getExamCity() {
        return examCity;
    }

    public void setExamCity(long examCity) {
        this.examCity = examCity;
    }

    public String getExamScorePictures() {
        return examScorePictures;
    }

    public void setExamScorePictures(String examScorePictures) {
        this.examScorePictures = examScorePictures;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardPictures() {
        return idCardPictures;
    }

    public void setIdCardPictures(String idCardPictures) {
        this.idCardPictures = idCardPictures;
    }

    public String getAdmissionCard() {
        return admissionCard;
    }

    public void setAdmissionCard(String admissionCard) {
        this.admissionCard = admissionCard;
    }

    public String getApplySubject() {
        return applySubject;
    }

    public void setApplySubject(String applySubject) {
        this.applySubject = applySubject;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getSubjectScores() {
        return subjectScores;
    }

    public void setSubjectScores(String subjectScores) {
        this.subjectScores = subjectScores;
    }

    /**
     * Returns 0 when the object came from the constructor and setGoodsOrderId was never called.
     */
    public long getGoodsOrderId() {
        return goodsOrderId;
    }

    /**
     * This setter is the only way to give goodsOrderId a value, because the constructor does not
     * take it.
     */
    public void setGoodsOrderId(long goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }
}
