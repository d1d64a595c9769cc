/*
 * Empty data-access contract for message categories; it declares no operations.
 */
package com.draremex.academy.my.db;

public interface MessageCatgoryDao {
}
