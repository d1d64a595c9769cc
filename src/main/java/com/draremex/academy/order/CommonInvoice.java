/*
 * Holds invoice choices in two static fields shared across the app: a raw map set through
 * setH5InvoiceData and an InvoiceStateVo. getAutoInvoiceText turns the map into a short label, so
 * the map must be set before the label is asked for. destroy empties both fields.
 */
package com.draremex.academy.order;

import android.text.TextUtils;

import com.draremex.academy.network.databean.InvoiceStateVo;

import java.util.Map;

public class CommonInvoice {

    /**
     * Raw map of invoice fields keyed by strings such as openInvoice, invoiceType and type. Values
     * are read through toString with no type checks.
     */
    private static Map h5InvoiceData;
    private static InvoiceStateVo invoiceStateVo;

    public static Map getH5InvoiceData() {
        return h5InvoiceData;
    }

    public static void setH5InvoiceData(Map h5InvoiceData) {
        CommonInvoice.h5InvoiceData = h5InvoiceData;
    }

    public static InvoiceStateVo getInvoiceStateVo() {
        return invoiceStateVo;
    }

    public static void setInvoiceStateVo(InvoiceStateVo invoiceStateVo) {
        CommonInvoice.invoiceStateVo = invoiceStateVo;
    }

    public static String getAutoInvoiceText() {
        if (h5InvoiceData == null || h5InvoiceData.size() == 0)
            return null;
        /** openInvoice
         * 0: 暂不开具发票
         *
         * invoiceType
         * 0:纸质普通发票
         * 1:电子普通发票
         * 2:增值税专用发票
         *
         * type
         * 1:个人
         * 2:公司
         */
        Object openInvoiceObj = h5InvoiceData.get("openInvoice");
        // Only the string "0" for openInvoice returns the no-invoice label. A missing or other
        // value falls through to the type lookup.
        if (openInvoiceObj != null && !TextUtils.isEmpty(openInvoiceObj.toString()) && "0".equals(openInvoiceObj.toString())) {
            return "暂不开票";
        }
        // Assumes invoiceType is present, since a missing key makes toString throw
        // NullPointerException. An unknown code adds nothing to the label.
        String invoiceType = h5InvoiceData.get("invoiceType").toString();
        StringBuilder invoiceData = new StringBuilder();
        if ("0".equals(invoiceType)) {
            invoiceData.append("纸制普通发票");
        } else if ("1".equals(invoiceType)) {
            invoiceData.append("电子普通发票");
        } else if ("2".equals(invoiceType)) {
            invoiceData.append("增值税专用发票");
        }
        // For example, invoiceType "1" with type "2" yields the electronic invoice label followed
        // by "-公司". A type outside 1 and 2 leaves only the invoice-type part, and unknown codes
        // for both give an empty string.
        String type = h5InvoiceData.get("type").toString();
        if ("1".equals(type)) {
            invoiceData.append("-个人");
        } else if ("2".equals(type)) {
            invoiceData.append("-公司");
        }
        return invoiceData.toString();
    }

    /**
     * 清除缓存的发票数据
     */
    public static void destroy() {
        // Clearing before dropping the reference also empties the same map for any caller that
        // still holds the instance passed to setH5InvoiceData.
        if (h5InvoiceData != null)
            h5InvoiceData.clear();
        h5InvoiceData = null;
        invoiceStateVo = null;
    }
}
