/*
 * Records a customer's exam location as a province and a city, each kept as an id together with
 * its display name.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamAreaVo implements Serializable {

    /**
     * The id and the name are set independently, so nothing here keeps a city id consistent with
     * its city name.
     */
    private int customerExamCityId;
    private String customerExamCityName;
    /**
     * The province pair is separate from the city pair, and no check ties the city to its
     * province.
     */
    private int customerExamProvinceId;
    private String customerExamProvinceName;

    public int getCustomerExamCityId() {
        return customerExamCityId;
    }

    public void setCustomerExamCityId(int customerExamCityId) {
        this.customerExamCityId = customerExamCityId;
    }

    public String getCustomerExamCityName() {
        return customerExamCityName;
    }

    public void setCustomerExamCityName(String customerExamCityName) {
        this.customerExamCityName = customerExamCityName;
    }

    public int getCustomerExamProvinceId() {
        return customerExamProvinceId;
    }

    public void setCustomerExamProvinceId(int customerExamProvinceId) {
        this.customerExamProvinceId = customerExamProvinceId;
    }

    public String getCustomerExamProvinceName() {
        return customerExamProvinceName;
    }

    public void setCustomerExamProvinceName(String customerExamProvinceName) {
        this.customerExamProvinceName = customerExamProvinceName;
    }
}
