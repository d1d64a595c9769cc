/*
 * Pairs a list of AdVo items with a single AdVo. The constructor stores both references in public
 * fields exactly as given, including null.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.AdVo;

import java.util.List;

public class AdVoPersonPageEvent {

    public List<AdVo> adVos;
    public AdVo       adVo;

    public AdVoPersonPageEvent(List<AdVo> adVos, AdVo adVo) {
        this.adVos = adVos;
        this.adVo = adVo;
    }
}
