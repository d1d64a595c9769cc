/*
 * Wraps one AdVo in a public, mutable field that the constructor sets.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.AdVo;

public class AdVoStatisticsEvent {

    public AdVo adVo;

    public AdVoStatisticsEvent(AdVo adVo) {
        this.adVo = adVo;
    }
}
