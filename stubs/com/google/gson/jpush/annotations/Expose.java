package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for JPush's shaded copy of Gson's {@code @Expose}: marks a field that a
 * {@link com.google.gson.jpush.Gson} built with {@link com.google.gson.jpush.GsonBuilder#a()} reads
 * and writes; fields without it are left out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
}
