/*
 * Gathers the inputs for one application: contact and identity details, exam province and city,
 * picture URLs, the order goods ids involved and a list of RebuildSubjectListBean subject entries.
 * It is a plain accessor bean with no validation and, unlike RebuildAddInfoBean, does not declare
 * Serializable. Compared with that class it carries customerId, originMobile, applySourceType and
 * a list of order goods ids instead of one orderGoodsId, has no applyDesc, and holds joinExam as a
 * primitive boolean rather than an Integer.
 */
package com.draremex.academy.network.databean;

import java.util.List;

public class RebuildAddBean {

    private String admissionTicketNumber;
    /**
     * Primitive int fields here default to 0 when never set, so a 0 id cannot be told apart from a
     * missing one.
     */
    private int applyReasonTypeId;
    private int applySourceType;
    /**
     * Subject ids travel as a single String rather than a list; this class neither splits nor
     * joins them.
     */
    private String applySubjectIds;
    private String contactMobile;
    private String contactName;
    private int customerId;
    /**
     * City and province are each held as an id and, separately, a name; nothing here keeps each
     * pair consistent, so callers must set both.
     */
    private int examCityId;
    private int examProvinceId;
    private String idCard;
    /**
     * Primitive boolean, so an unset value reads false; RebuildAddInfoBean holds the same field as
     * a nullable Integer.
     */
    private boolean joinExam;
    private String originMobile;
    private String examProvinceName;
    private String examCityName;
    /**
     * The list setters store the caller's reference as given and the getters hand back that same
     * list, so edits made after setting still show in this object.
     */
    private List<String> examSourcePictureUrls;
    private List<String> idCardPictureUrls;
    private List<Long> orderGoodsIdList;
    /**
     * Named as a request list here, while RebuildAddInfoBean holds its RebuildSubjectListBean
     * entries under refundSubjectResponseList.
     */
    private List<RebuildSubjectListBean> refundSubjectRequestList;

    public String getAdmissionTicketNumber() {
        return admissionTicketNumber;
    }

    public void setAdmissionTicketNumber(String admissionTicketNumber) {
        this.admissionTicketNumber = admissionTicketNumber;
    }

    public int getApplyReasonTypeId() {
        return applyReasonTypeId;
    }

    public void setApplyReasonTypeId(int applyReasonTypeId) {
        this.applyReasonTypeId = applyReasonTypeId;
    }

    public int getApplySourceType() {
        return applySourceType;
    }

    public void setApplySourceType(int applySourceType) {
        this.applySourceType = applySourceType;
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

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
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

    public boolean isJoinExam() {
        return joinExam;
    }

    public void setJoinExam(boolean joinExam) {
        this.joinExam = joinExam;
    }

    public String getOriginMobile() {
        return originMobile;
    }

    public void setOriginMobile(String originMobile) {
        this.originMobile = originMobile;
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

    public List<Long> getOrderGoodsIdList() {
        return orderGoodsIdList;
    }

    public void setOrderGoodsIdList(List<Long> orderGoodsIdList) {
        this.orderGoodsIdList = orderGoodsIdList;
    }

    public List<RebuildSubjectListBean> getRefundSubjectRequestList() {
        return refundSubjectRequestList;
    }

    public void setRefundSubjectRequestList(List<RebuildSubjectListBean> refundSubjectRequestList) {
        this.refundSubjectRequestList = refundSubjectRequestList;
    }
}
