package com.draremex.academy.databean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "LastWatchRecord")
public class LastWatchRecord implements Serializable {

    /**
     * Generated by the database on insert, so it stays 0 on a new object until that object is
     * created through a DAO.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int subjectId;

    @DatabaseField
    private int moduleId;

    @DatabaseField
    private String strJson;

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows back.
     */
    public LastWatchRecord() {

    }

    public LastWatchRecord(int subjectId, int moduleId, String strJson) {
        this.subjectId = subjectId;
        this.moduleId = moduleId;
        this.strJson = strJson;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getStrJson() {
        return strJson;
    }

    public void setStrJson(String strJson) {
        this.strJson = strJson;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }


}
