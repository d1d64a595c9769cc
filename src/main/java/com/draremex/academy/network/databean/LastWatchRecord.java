/*
 * Maps to the ORMLite table LastWatchRecord. Each row stores a subject id, a module id and a JSON
 * string. The row id is generated by the database, so a new object is built with the
 * three-argument constructor and is then given its id when it is inserted.
 */
package com.draremex.academy.network.databean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "LastWatchRecord")
public class LastWatchRecord implements Serializable {
    /**
     * Because generatedId is true, ORMLite assigns this id when the row is created. Until then the
     * int stays 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int subjectId;

    @DatabaseField
    private int moduleId;

    /**
     * The JSON is kept as an opaque string column, and this class neither parses nor validates it.
     */
    @DatabaseField
    private String strJson;

    /**
     * ORMLite needs a no-argument constructor to create objects when it reads rows.
     */
    public LastWatchRecord() {
    }

    /**
     * Leaves id unset so that the database can generate it when the row is inserted.
     */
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
