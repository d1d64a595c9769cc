/*
 * Empty package-private marker interface; OrderApplyRequestData implements it.
 */
package com.draremex.academy.databean;

interface PostJsonBean {
}
