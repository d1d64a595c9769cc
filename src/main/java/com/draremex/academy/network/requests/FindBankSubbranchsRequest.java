/*
 * A GET request to the bank-subbranch endpoint, filtered by province, city and bank type code,
 * each with a getter.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FindBankSubbranchsRequest extends BaseRequest{
    private int bankTypeCode;
    private int cityId;
    private int provinceId;

    public int getBankTypeCode() {
        return bankTypeCode;
    }

    public int getCityId() {
        return cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * The arguments come in province, city, bank-type order, unlike the field order; since all
     * three are int, swapped arguments compile without error.
     */
    public FindBankSubbranchsRequest(int provinceId, int cityId, int bankTypeCode) {
        this.bankTypeCode = bankTypeCode;
        this.cityId = cityId;
        this.provinceId = provinceId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_BANK_SUBBRANCHS;
    }
}
