package com.draremex.academy.base;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Fragment base that has Dagger Android inject its dependencies in onCreate, after the superclass
 * call and so before onCreateView runs. It then inflates the fragment_base layout without
 * attaching it to the container, leaving that to the fragment manager. The interaction listener
 * reference is cleared in onDetach so it does not outlive the host.
 */
public class BaseJetpackFragment extends Fragment {
    private OnFragmentInteractionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject((Fragment)(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = (OnFragmentInteractionListener)null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
