/*
 * Carries a flag read by isHaveClzz and a list of class type name strings. The two are set
 * separately, so the flag may be true while the list is null or empty.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;

public class JjxtClassTypeBean implements Serializable {
    private boolean haveClzz;
    private List<String> clazzTypeNames;

    public boolean isHaveClzz() {
        return haveClzz;
    }

    public void setHaveClzz(boolean haveClzz) {
        this.haveClzz = haveClzz;
    }

    public List<String> getClazzTypeNames() {
        return clazzTypeNames;
    }

    public void setClazzTypeNames(List<String> clazzTypeNames) {
        this.clazzTypeNames = clazzTypeNames;
    }
}
