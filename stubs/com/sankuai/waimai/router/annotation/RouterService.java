package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for WMRouter's RouterService annotation (com.sankuai.waimai.router, not served by any
 * registry): marks a class as an implementation that {@link com.sankuai.waimai.router.Router}
 * hands out. The library registers marked classes at build time; with this stand-in a class is
 * registered by naming it, as {@code key=class name}, in {@code META-INF/services/<interface name>}
 * on the class path.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterService {
}
