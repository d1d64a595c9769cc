package com.sankuai.waimai.router.common;

/**
 * Stand-in for WMRouter's IUriAnnotationInit (com.sankuai.waimai.router, not served by any
 * registry): what the annotation processor generates for a module's {@code @RouterUri} pages, a
 * class that registers each page for its path. The router finds these classes as services of this
 * interface ({@code META-INF/services/com.sankuai.waimai.router.common.IUriAnnotationInit}).
 */
public interface IUriAnnotationInit {

    void init(UriAnnotationHandler handler);
}
