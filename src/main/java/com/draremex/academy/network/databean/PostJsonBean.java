/*
 * Empty package-private interface with no methods, visible only inside this package.
 */
package com.draremex.academy.network.databean;

interface PostJsonBean {
}
