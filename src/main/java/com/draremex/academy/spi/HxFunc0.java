/*
 * Java-side alias of Kotlin's Function0 for functions that take no arguments and return R.
 */
package com.draremex.academy.spi;

import kotlin.jvm.functions.Function0;

public interface HxFunc0<R> extends Function0<R>
{
    R invoke();
}
