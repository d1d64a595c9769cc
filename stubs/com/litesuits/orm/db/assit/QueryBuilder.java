/*
 * Stand-in for com.litesuits.orm.db.assit.QueryBuilder of lite-orm (com.litesuits.orm, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.orm.db.assit;

/** A SELECT over one entity class: columns, WHERE, ORDER BY and LIMIT. */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder;
    private String[] columns;
    private final StringBuilder order = new StringBuilder();
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.whereBuilder = new WhereBuilder(queryClass);
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public QueryBuilder<T> where(String where, Object... args) {
        whereBuilder.where(where, args);
        return this;
    }

    /** where column = value, added to the clause so far with AND. */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        String current = whereBuilder.getWhere();
        Object[] old = whereBuilder.whereArgs.toArray();
        Object[] args = new Object[old.length + 1];
        System.arraycopy(old, 0, args, 0, old.length);
        args[old.length] = value;
        whereBuilder.where((current == null ? "" : "(" + current + ") AND ") + column + "=?", args);
        return this;
    }

    public QueryBuilder<T> columns(String... columns) {
        this.columns = columns;
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column + " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column + " DESC");
    }

    private QueryBuilder<T> appendOrder(String term) {
        if (order.length() > 0) {
            order.append(", ");
        }
        order.append(term);
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        this.limit = start + "," + length;
        return this;
    }

    /** The SQL for table {@code table}; its arguments are the where builder's. */
    public String createSql(String table) {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (columns == null || columns.length == 0) {
            sql.append('*');
        } else {
            for (int i = 0; i < columns.length; i++) {
                sql.append(i == 0 ? "" : ", ").append(columns[i]);
            }
        }
        sql.append(" FROM ").append(table);
        if (whereBuilder.getWhere() != null) {
            sql.append(" WHERE ").append(whereBuilder.getWhere());
        }
        if (order.length() > 0) {
            sql.append(" ORDER BY ").append(order);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }
}
