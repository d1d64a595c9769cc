/*
 * Serializable holder for a UnionPay pre-payment response: an action type, direct content, a
 * transaction number and a nested form-data object carrying an amount.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class UnionpayPreResponseVo implements Serializable {

    private String actionType;
    private String directContent;
    private FormDataBean formData;
    private String transNo;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getDirectContent() {
        return directContent;
    }

    public void setDirectContent(String directContent) {
        this.directContent = directContent;
    }

    public FormDataBean getFormData() {
        return formData;
    }

    public void setFormData(FormDataBean formData) {
        this.formData = formData;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    /**
     * Must itself be Serializable because the enclosing class serializes its non-transient
     * formData field; otherwise writing the outer object throws NotSerializableException. The
     * amount is kept as a String, not a number.
     */
    public static class FormDataBean implements Serializable {

        private String amount;


        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }


    }
}
