package com.draremex.academy.common.guideview;

public class GuideUtil {
}
