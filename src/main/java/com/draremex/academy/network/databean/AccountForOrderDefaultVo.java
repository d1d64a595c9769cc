/*
 * Preset AccountForOrderVo: its constructor fills the pay-type list with 16 then 1 and the stage
 * list with 25 then 26, and leaves the other fields at their defaults.
 */
package com.draremex.academy.network.databean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountForOrderDefaultVo extends AccountForOrderVo {

    public AccountForOrderDefaultVo() {
        List<Integer> payAccountTypeList = new ArrayList<>(2);
        Collections.addAll(payAccountTypeList, 16, 1);
        List<Integer> stagePayAccountTypeList = new ArrayList<>(4);
        Collections.addAll(stagePayAccountTypeList, 25, 26);
        setPayAccountTypeList(payAccountTypeList);
        setStagePayAccountTypeList(stagePayAccountTypeList);
    }


}
