/*
 * Serializable holder for the parameters an order needs, with plain getters and setters and no
 * logic of its own. AccountForOrderDefaultVo presets its two pay lists in its constructor. Every
 * list setter stores the reference it is given.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 下单时需要的参数
 */

public class AccountForOrderVo implements Serializable {

    // 账户编号
    private int companyId;
    private String companyName;
    private int ruleId;
    private String mechanism;

    //报名的支付方式
    private List<Integer> payAccountTypeList = new ArrayList<>();

    //钱包分期list
    private List<Integer> stagePayAccountTypeList;

    /**
     * Starts null, like stagePayAccountTypeList, whereas payAccountTypeList starts as an empty
     * list, so callers must handle null from these two getters.
     */
    private List<Integer> coffeeStageList;

    private int coffeePayWay;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<Integer> getPayAccountTypeList() {
        return payAccountTypeList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here;
     * passing null replaces the initial empty list.
     */
    public void setPayAccountTypeList(List<Integer> payAccountTypeList) {
        this.payAccountTypeList = payAccountTypeList;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public List<Integer> getStagePayAccountTypeList() {
        return stagePayAccountTypeList;
    }

    public void setStagePayAccountTypeList(List<Integer> stagePayAccountTypeList) {
        this.stagePayAccountTypeList = stagePayAccountTypeList;
    }

    public String getMechanism() {
        return mechanism;
    }

    public void setMechanism(String mechanism) {
        this.mechanism = mechanism;
    }

    public int getCoffeePayWay() {
        return coffeePayWay;
    }

    public void setCoffeePayWay(int coffeePayWay) {
        this.coffeePayWay = coffeePayWay;
    }

    public List<Integer> getCoffeeStageList() {
        return coffeeStageList;
    }

    public void setCoffeeStageList(List<Integer> coffeeStageList) {
        this.coffeeStageList = coffeeStageList;
    }

}
