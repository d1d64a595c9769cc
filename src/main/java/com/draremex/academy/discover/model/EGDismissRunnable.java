/*
 * Ends the guide sequence: it removes the shared overlay tagged R.id.rl_guid from the activity's
 * content view, then tells the HomeActivity and, if still alive, the DiscoveryFragment that the
 * guide is over. Activity and fragment are held weakly, so a delayed post cannot keep a finished
 * screen in memory.
 */
package com.draremex.academy.discover.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.discover.view.ui.fragment.DiscoveryFragment;
import com.draremex.academy.main.HomeActivity;

import java.lang.ref.WeakReference;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EGDismissRunnable implements Runnable {
    private WeakReference<Activity> mWeakReference;
    private WeakReference<Fragment> mFragment;
    public EGDismissRunnable(Activity activity, Fragment fragment) {
        mWeakReference = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
        Activity activity = mWeakReference.get();
        Fragment fragment = mFragment.get();
        // If the activity was collected, nothing is removed and no guide-over callback fires.
        if (activity == null) {
            return;
        }
        RelativeLayout rlGuide = activity.findViewById(R.id.rl_guid);
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        // When no overlay exists, view removal is skipped but the guide-over callbacks below still
        // run.
        if (rlGuide != null) {
            rlGuide.removeAllViews();
            rlGuide.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlGuide, View.GONE);
            viewGroup.removeView(rlGuide);
        }
        ((HomeActivity)activity).onGuideOverEvent();
        // The fragment is cast to DiscoveryFragment, so it must be one; a collected fragment just
        // skips its callback.
        if (fragment != null) {
            ((DiscoveryFragment)fragment).onGuideOverEvent();
        }
    }
}
