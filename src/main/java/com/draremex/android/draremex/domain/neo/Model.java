/*
 * Empty Serializable type with no fields; its constructor sets no state.
 */
package com.draremex.android.draremex.domain.neo;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class Model implements Serializable {
    public Model() {
        Class<Hack> c = Hack.class;
    }
}
