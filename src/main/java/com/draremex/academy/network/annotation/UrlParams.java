package com.draremex.academy.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识被添加到get请求的字段
 * ElementType.FIELD 解析到字段
 * RetentionPolicy.RUNTIME 运行时注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface UrlParams {
}
