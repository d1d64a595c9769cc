/*
 * Fragment base whose title bar forwards its click callbacks to this fragment; every callback is
 * empty until a subclass overrides it.
 */
package com.draremex.academy.base;

import butterknife.BindView;

import com.draremex.academy.view.TitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

public abstract class BaseTitleFragment extends BaseFragment implements TitleBar.OnTitleListener {
    @BindView(R.id.tb)
    public TitleBar tb;

    @Override
    protected void initListener() {
        super.initListener();
        // No null check is made here because the binding looks up tb as required, and that lookup
        // throws when the view is missing instead of leaving tb null.
        tb.setOnTitleListener(this);
    }

    @Override
    public void onLeftImageClick() {

    }

    @Override
    public void onRightImageClick() {

    }

    @Override
    public void onCenterTitleClick() {

    }

    @Override
    public void onRightMoreClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onLeftButtonClick() {

    }
}
