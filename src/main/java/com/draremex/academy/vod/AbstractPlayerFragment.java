/*
 * Base fragment that inflates the layout named by getLayoutId without a parent, then binds its
 * ButterKnife fields and listeners to that view before returning it.
 */
package com.draremex.academy.vod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

abstract class AbstractPlayerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), getLayoutId(), null);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutId();
}
