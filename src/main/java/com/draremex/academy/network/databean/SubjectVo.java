/*
 * Describes one subject with its modules, ids and names, and can be copied, compared and marked as
 * checked. Name getters fall back to a fixed placeholder when a name is empty, equality and
 * hashing use subjectId once it is nonzero, and clone gives a shallow copy.
 */
package com.draremex.academy.network.databean;

import android.text.TextUtils;

import com.draremex.academy.error.ErrorReport;

import java.io.Serializable;
import java.util.List;

public class SubjectVo implements Serializable, Cloneable {

    private List<GoodsModuleVo> modules;
    int goodscatalogId, moduleCount, subjectId;
    String subjectName, subjectShortName;
    private boolean checked;

    public List<GoodsModuleVo> getModules() {
        return modules;
    }

    public void setModules(List<GoodsModuleVo> modules) {
        this.modules = modules;
    }

    public int getGoodscatalogId() {
        return goodscatalogId;
    }

    public void setGoodscatalogId(int goodscatalogId) {
        this.goodscatalogId = goodscatalogId;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(int moduleCount) {
        this.moduleCount = moduleCount;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        // TextUtils.isEmpty treats both null and "" as empty, so either yields the placeholder.
        if (!TextUtils.isEmpty(subjectName)) {
            return subjectName;
        } else {
            return "未知科目";
        }
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectShortName() {
        // Short name first, then full name, then the placeholder: shortName "" with name "Math"
        // returns "Math", and both empty returns the placeholder.
        if (!TextUtils.isEmpty(subjectShortName)) {
            return subjectShortName;
        } else {
            if (!TextUtils.isEmpty(subjectName)) {
                return subjectName;
            } else {
                return "未知科目";
            }
        }
    }

    public void setSubjectShortName(String subjectShortName) {
        this.subjectShortName = subjectShortName;
    }

    @Override
    public boolean equals(Object obj) {
        // Null, another type or a zero subjectId falls back to Object identity, so two distinct
        // copies with id 0 are unequal, while ids 7 and 7 are equal whatever their names or
        // checked flags.
        if (obj == null || !(obj instanceof SubjectVo) || subjectId == 0) {
            return super.equals(obj);
        } else {
            return subjectId == ((SubjectVo) obj).subjectId;
        }
    }

    @Override
    public int hashCode() {
        // Uses only subjectId, so objects equal by id share a hash.
        return 23 * subjectId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public SubjectVo clone() {
        SubjectVo subjectVo = null;
        try {
            // Shallow copy, so the modules list is shared with the original; on failure the
            // exception goes to ErrorReport and null is returned, so callers must handle null.
            subjectVo = (SubjectVo) super.clone();
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_OTHER, e);
        }
        return subjectVo;
    }

}
