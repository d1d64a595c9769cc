/*
 * Empty course type with no fields; its constructor sets no state.
 */
package com.draremex.android.draremex.domain.neo;

import cn.jiajixin.nuwa.Hack;

public class CourseInfo {
    public CourseInfo() {
        Class<Hack> c = Hack.class;
    }
}
