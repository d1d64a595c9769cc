/*
 * Puts a subclass-built view, a single fragment, or both into the custom top bar activity's
 * content container and switches between them. onCreate adds the view from createView(),
 * addFragment places a fragment in the same container, and update(boolean) shows one while hiding
 * the other.
 */
package com.draremex.academy.base;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

public abstract class BaseSimpleViewActivity extends BaseCustomTopBarActivity {

    private View mCustomContentView;
    private Fragment mCustomFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is built only when the container is empty; when the container already holds
        // children, createView() is not called and mCustomContentView stays null.
        if (getContentContainer().getChildCount() == 0) {
            mCustomContentView = createView();
            getContentContainer().addView(mCustomContentView);
        }
    }

    protected void addFragment(Fragment fragment) {
        mCustomFragment = fragment;
        // replace() swaps out any fragments in the container, and commitAllowingStateLoss lets it
        // run even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(getContentContainer().getId(), mCustomFragment)
                .commitAllowingStateLoss();
    }
    
    protected void update(boolean isView) {
        // true shows the custom view and hides the fragment; false does the reverse. With no
        // fragment set, only the view changes.
        if (isView) {
            mCustomContentView.setVisibility(View.VISIBLE);
            if (mCustomFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(mCustomFragment).commitAllowingStateLoss();
            }
        } else {
            mCustomContentView.setVisibility(View.GONE);
            if (mCustomFragment != null) {
                getSupportFragmentManager().beginTransaction().show(mCustomFragment).commitAllowingStateLoss();
            }
        }
    }

    protected Fragment getFragment() {
        return mCustomFragment;
    }

    public abstract View createView();
}
