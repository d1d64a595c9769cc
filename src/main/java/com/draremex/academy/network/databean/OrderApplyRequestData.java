/*
 * Carries the fields of an order application form to be posted as a request: customer, goods and
 * order references, an apply type, exam location and attendance, contact and identity details, and
 * subject, reason and score text. It implements PostJsonBean and Serializable and has one
 * constructor, which fills every field except goodsOrderId. All other members are plain accessors
 * that read or overwrite one field without checks.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class OrderApplyRequestData implements PostJsonBean,Serializable{

    /**
     * Not among the constructor parameters, so it stays 0 until setGoodsOrderId runs.
     */
    private long goodsOrderId;
    private long customerId;
    private long goodsId;
    private int applyType;
    /**
     * Its accessors follow the boolean bean pattern as isJoinExam and setJoinExam, so code that
     * looks for getIsJoinExam or setIsJoinExam finds neither.
     */
    private boolean isJoinExam;
    private long examProvince;
    private long examCity;
    /**
     * examScorePictures, idCardPictures and admissionCard are held as single Strings; nothing here
     * parses or checks their content.
     */
    private String examScorePictures;
    private String orderNo;
    private String contactName;
    private String contactMobile;
    private String idCard;
    private String idCardPictures;
    private String admissionCard;
    private String applySubject;
    private String applyReason;
    private String subjectScores;

    /**
     * Takes sixteen positional arguments; runs of same-typed parameters, such as the two leading
     * longs, the two location longs or the ten Strings from examScorePictures on, still compile
     * when swapped, so callers must keep this exact order. Every argument is stored as given,
     * including null Strings.
     */
    public OrderApplyRequestData (long customerId, long goodsId, int applyType, boolean isJoinExam, long examProvince, long examCity, String examScorePictures, String orderNo, String contactName, String contactMobile, String idCard, String idCardPictures, String admissionCard, String applySubject, String applyReason, String subjectScores) {
        this.customerId = customerId;
        this.goodsId = goodsId;
        this.applyType = applyType;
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

    public boolean isJoinExam() {
        return isJoinExam;
    }

    public void setJoinExam(boolean joinExam) {
        // The parameter is named joinExam, so the bare field name here already refers to the field
        // without this.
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

    public long getGoodsOrderId() {
        return goodsOrderId;
    }

    public void setGoodsOrderId(long goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }
}
