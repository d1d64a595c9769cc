/*
 * Hosts one fragment at a time in the content_base_custom_top_bar container. onCreate adds the
 * fragment from createFragment(), and replace() swaps in another with an optional slide animation,
 * recording it as the current fragment that getFragment() returns.
 */
package com.draremex.academy.base;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draremex.app.android.DraremexAcademy.h4.R;

public abstract class  BaseSingleFragmentActivity extends BaseCustomTopBarActivity {

    private Fragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        // After a recreation, the fragment manager has already restored a fragment into the
        // container, so a new one is created and added only when none is found; in that case
        // mFragment is not set here.
        Fragment fragment = fm.findFragmentById(R.id.content_base_custom_top_bar);
        if (fragment == null) {
            mFragment = createFragment();
            fm.beginTransaction().add(R.id.content_base_custom_top_bar, mFragment).commitAllowingStateLoss();
        }
    }

    protected void replace(Fragment fragment, Boolean direction) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // direction picks the animation pair: true uses the from-bottom pair, false the from-top
        // pair, and null commits with no custom animation.
        if (direction != null) {
            if (direction) {
                transaction.setCustomAnimations(R.anim.fragment_in_from_bottom, R.anim.fragment_out_from_bottom);
            } else {
                transaction.setCustomAnimations(R.anim.fragment_in_from_top, R.anim.fragment_out_from_top);
            }
        }
        // When getActivity() reports that it is finishing, nothing is committed and mFragment
        // keeps its old value.
        if (!getActivity().isFinishing()) {
            transaction.replace(R.id.content_base_custom_top_bar, fragment).commitAllowingStateLoss();
            mFragment = fragment;
        }
    }

    protected Fragment getFragment() {
        return mFragment;
    }

    public abstract Fragment createFragment();
}
