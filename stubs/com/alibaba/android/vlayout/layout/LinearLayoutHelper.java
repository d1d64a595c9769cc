package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout, not served by any
 * registry): the items one below the other, each the full width.
 */
public class LinearLayoutHelper extends LayoutHelper {

    @Override
    protected int getColumnCount() {
        return 1;
    }

    @Override
    protected int getColumnPercent(int column) {
        return 100;
    }

    @Override
    protected int getVGap() {
        return 0;
    }
}
