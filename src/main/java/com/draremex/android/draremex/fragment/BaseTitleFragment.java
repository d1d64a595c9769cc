/*
 * Makes each subclass fragment the listener of its own title bar. All six click callbacks are left
 * empty, so a subclass overrides only the ones it uses.
 */
package com.draremex.android.draremex.fragment;

import butterknife.Bind;

import com.draremex.android.draremex.view.TitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 统一使用 Title.
 */
public abstract class BaseTitleFragment extends BaseTabFragment implements TitleBar.OnTitleListener {

    @Bind(R.id.tb)
    TitleBar tb;

    @Override
    protected void initListener() {
        super.initListener();

        // tb must already be bound when initListener runs, or this call dereferences null.
        tb.setOnTitleListener(this);
    }

    @Override
    public void onCenterTitleClick() {

    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onLeftImageClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onRightMoreClick() {

    }

    @Override
    public void onRightImageClick() {

    }

}
