package com.draremex.android.draremex.domain;

import com.draremex.android.draremex.domain.SubjectInfo;
import java.util.List;

/**
 * An entry of the filter menu: a plain name, or a subject.
 */
public class MenuFilterInfo {
    private String name;
    private SubjectInfo.DataEntity subInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SubjectInfo.DataEntity getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(SubjectInfo.DataEntity subInfo) {
        this.subInfo = subInfo;
    }

}
