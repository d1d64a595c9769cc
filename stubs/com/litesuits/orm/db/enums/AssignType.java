/*
 * Stand-in for com.litesuits.orm.db.enums.AssignType of lite-orm (com.litesuits.orm, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.orm.db.enums;

/** Who gives an entity its primary key. */
public enum AssignType {
    /** The object carries its own key. */
    BY_MYSELF,
    /** The database numbers the row when the object's key is 0 or null. */
    AUTO_INCREMENT
}
