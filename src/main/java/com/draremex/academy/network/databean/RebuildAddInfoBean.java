/*
 * Holds the details of one application as a Serializable bean: one orderGoodsId, a description,
 * contact and identity details, exam province and city, picture URLs and a list of
 * RebuildSubjectListBean subject entries. Each field has a plain getter and setter with no checks
 * or derived values. It mirrors most of RebuildAddBean's fields, but keys on a single boxed
 * orderGoodsId, adds applyDesc, and lacks customerId, originMobile and applySourceType.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class RebuildAddInfoBean implements Serializable {

    /**
     * Boxed Long, so it reads null until set, and unboxing that null into a long throws
     * NullPointerException.
     */
    private Long orderGoodsId;
    private String admissionTicketNumber;
    private String applyDesc;
    private int applyReasonTypeId;
    /**
     * All subject ids as one String, with no parsing in this class.
     */
    private String applySubjectIds;
    private String contactMobile;
    private String contactName;
    /**
     * City and province ids sit beside their names with nothing tying each id to its name.
     */
    private int examCityId;
    private String examCityName;
    private int examProvinceId;
    private String examProvinceName;
    private String idCard;
    /**
     * Boxed Integer rather than boolean: null, meaning unset, is distinct from any number, and the
     * class gives no meaning to particular values.
     */
    private Integer joinExam;
    private List<String> examSourcePictureUrls;
    private List<String> idCardPictureUrls;
    /**
     * List setters keep the caller's reference and getters return it unchanged; for Java
     * serialization of this bean to succeed, each list and its elements must themselves be
     * serializable.
     */
    private List<RebuildSubjectListBean> refundSubjectResponseList;

    public String getAdmissionTicketNumber() {
        return admissionTicketNumber;
    }

    public void setAdmissionTicketNumber(String admissionTicketNumber) {
        this.admissionTicketNumber = admissionTicketNumber;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public int getApplyReasonTypeId() {
        return applyReasonTypeId;
    }

    public void setApplyReasonTypeId(int applyReasonTypeId) {
        this.applyReasonTypeId = applyReasonTypeId;
    }

    public String getApplySubjectIds() {
        return applySubjectIds;
    }

    public void setApplySubjectIds(String applySubjectIds) {
        this.applySubjectIds = applySubjectIds;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getExamCityId() {
        return examCityId;
    }

    public void setExamCityId(int examCityId) {
        this.examCityId = examCityId;
    }

    public int getExamProvinceId() {
        return examProvinceId;
    }

    public void setExamProvinceId(int examProvinceId) {
        this.examProvinceId = examProvinceId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Integer getJoinExam() {
        return joinExam;
    }

    public void setJoinExam(Integer joinExam) {
        this.joinExam = joinExam;
    }

    public Long getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(Long orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public String getExamProvinceName() {
        return examProvinceName;
    }

    public void setExamProvinceName(String examProvinceName) {
        this.examProvinceName = examProvinceName;
    }

    public String getExamCityName() {
        return examCityName;
    }

    public void setExamCityName(String examCityName) {
        this.examCityName = examCityName;
    }

    public List<String> getExamSourcePictureUrls() {
        return examSourcePictureUrls;
    }

    public void setExamSourcePictureUrls(List<String> examSourcePictureUrls) {
        this.examSourcePictureUrls = examSourcePictureUrls;
    }

    public List<String> getIdCardPictureUrls() {
        return idCardPictureUrls;
    }

    public void setIdCardPictureUrls(List<String> idCardPictureUrls) {
        this.idCardPictureUrls = idCardPictureUrls;
    }

    public List<RebuildSubjectListBean> getRefundSubjectResponseList() {
        return refundSubjectResponseList;
    }

    public void setRefundSubjectResponseList(List<RebuildSubjectListBean> refundSubjectResponseList) {
        this.refundSubjectResponseList = refundSubjectResponseList;
    }
}
