/*
 * Holds an order's invoice state. It stores an invoice type code, whether the order is paid, a
 * text description of the type, and an exchange type code, all with plain accessors and no logic.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class InvoiceStateVo implements Serializable {
    /**
     * The fields are package-private, so other classes in this package can reach them without
     * going through the accessors.
     */
    int invoiceType;
    boolean orderPaid;
    String typeDesc;
    int exchangeType;

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public boolean isOrderPaid() {
        return orderPaid;
    }

    public void setOrderPaid(boolean orderPaid) {
        this.orderPaid = orderPaid;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }
}
