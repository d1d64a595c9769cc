package com.draremex.academy.base.di;

/**
 * Injectable 可注射的标记， 哪个Activity要注入dagger2模块就实现该接口
 */
public interface Injectable {
}
