package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Route table of the course module's pages, as WMRouter's annotation processor generates it for
 * {@code @RouterUri} pages: each page under its path, with the default scheme and host. Listed in
 * {@code META-INF/services/com.sankuai.waimai.router.common.IUriAnnotationInit}.
 */
public class UriAnnotationInit_164ce4ed43d73864d0de26054ca20803 implements IUriAnnotationInit {

    public void init(UriAnnotationHandler handler) {
        handler.register("", "", "/common/sku/category", "com.draremex.academy.course.ui.SkuCategoryActivity", false);
        handler.register("", "", "/live_calendar", "com.draremex.academy.course.ui.LiveCalendarActivity", false);
        handler.register("", "", "/subject", "com.draremex.academy.course.ui.CourseSubjectChooseActivity", false);
    }
}
