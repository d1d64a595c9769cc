/*
 * A screen with two entries: one opens the manager for downloaded recorded videos, the other the
 * manager for downloaded live lessons. The layout is inflated through data binding and shown. Its
 * click variable is then pointed at an inner handler, which compares the tapped view's id. Any
 * other view that calls the handler closes the activity.
 */
package com.draremex.academy.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.download.LiveDownloadAdminListActivity;
import com.draremex.academy.download.RecordDownloadAdminActivity;
import com.draremex.academy.my.databinding.LayoutOffLineBinding;
import com.draremex.academy.my.viewmodel.MyViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import javax.inject.Inject;

/**
 * Offline cache, opened from the "me" tab: leads to the downloaded recorded videos or the
 * downloaded live lessons.
 */
public class OffLineActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Returned from supportFragmentInjector to fragments that ask this activity for their
     * injector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;
    @Inject
    MyViewModelFactory myViewModelFactory;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; its root then becomes the whole content view.
        LayoutOffLineBinding binding = LayoutOffLineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout's clicks reach onClickView only through this variable, so it is set once,
        // right after the view is shown.
        binding.setViewOnClick(new ViewOnClick());
    }

    /**
     * Click handlers of the layout (bound as its viewOnClick variable).
     */
    public class ViewOnClick {
        public void onClickView(View view) {
            // Ids come from the h4 R class. A view whose id matches neither entry falls through to
            // finish().
            int id = view.getId();
            if (id == com.draremex.app.android.DraremexAcademy.h4.R.id.rv_vo) {
                startActivity(new Intent(OffLineActivity.this, RecordDownloadAdminActivity.class));
            } else if (id == com.draremex.app.android.DraremexAcademy.h4.R.id.rv_live) {
                startActivity(new Intent(OffLineActivity.this, LiveDownloadAdminListActivity.class));
            } else {
                finish();
            }
        }
    }
}
