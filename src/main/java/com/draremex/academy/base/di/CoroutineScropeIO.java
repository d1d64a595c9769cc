package com.draremex.academy.base.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//标记 IO 协程作用域
@Retention(RetentionPolicy.CLASS)
public @interface CoroutineScropeIO {}
