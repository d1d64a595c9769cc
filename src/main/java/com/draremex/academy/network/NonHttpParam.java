package com.draremex.academy.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>标记数据模型中不参与 HTTP 请求的字段
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NonHttpParam {

}
