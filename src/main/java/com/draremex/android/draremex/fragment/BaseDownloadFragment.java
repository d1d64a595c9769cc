/*
 * Gives download fragments do-nothing versions of their select, edit, start and stop actions.
 * haveData reports true unless a subclass overrides it.
 */
package com.draremex.android.draremex.fragment;

import cn.dalmevia.android.common.fragment.BaseFragment;

public abstract class BaseDownloadFragment extends BaseFragment {
    public void cancelSelectAll(){};
    public void selectAll(){};
    public void delete(){};
    public void startAll(){};
    public void stopAll(){};
    public void exitEditModel(){};
    public void enterEditModel(){};
    public boolean haveData(){return true;}
    public void checkIfExitEditModel() {}
}
