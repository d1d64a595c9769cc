/*
 * Supplies a default payment setup: the constructor fills the inherited pay type list with 16 then
 * 1, and the stage list with 25 then 26.
 */
package com.draremex.academy.databean;

import java.util.ArrayList;
import java.util.Collections;
import com.draremex.academy.network.databean.AccountForOrderVo;

/**
 * 默认的支付方式和分期支付方式
 */

public class AccountForOrderDefaultVo extends AccountForOrderVo {

    public AccountForOrderDefaultVo() {
        ArrayList<Integer> pays = new ArrayList<>(2);
        Collections.addAll(pays, 16, 1);
        // The capacity of 4 only sizes the backing array; the list holds two entries.
        ArrayList<Integer> stages = new ArrayList<>(4);
        Collections.addAll(stages, 25, 26);
        super.setPayAccountTypeList(pays);
        super.setStagePayAccountTypeList(stages);
    }

}
