/*
 * Carries a single ad id as a postable bean; the no-argument constructor leaves adId null.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ClickAdVo implements PostJsonBean, Serializable {
    private Long adId;

    public ClickAdVo(Long adId){
        this.adId = adId;
    }

    public ClickAdVo(){}
}
