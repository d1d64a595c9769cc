/*
 * Declares an empty abstract class with no members in the injection package.
 */
package com.draremex.academy.app.di;

public abstract class AppActivityModule {
}
