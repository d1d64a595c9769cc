/*
 * Serializable pair of a query link and a flag for showing the qualification-review query entry,
 * with plain accessors; both fields are package-private, so classes in this package can also reach
 * them directly.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class QueryExamVo implements Serializable {
    String queryUrl;//查询链接
    boolean qualificationQueryEntrance;//资格复审查询         //true显示查询入口，false不显示资格复审查询入口

    public boolean isQualificationQueryEntrance() {
        return qualificationQueryEntrance;
    }

    public void setQualificationQueryEntrance(boolean qualificationQueryEntrance) {
        this.qualificationQueryEntrance = qualificationQueryEntrance;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }
}
