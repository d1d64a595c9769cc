/*
 * Adds an onVisible hook that does nothing until a subclass overrides it.
 */
package com.draremex.android.draremex.fragment;

import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment;

public abstract class BaseTabFragment extends BaseHandleErrorFragment {
    public void onVisible(){};
}
