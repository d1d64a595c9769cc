package com.draremex.academy.my.ui.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.my.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import javax.inject.Inject;

/**
 * The message centre, opened from the "me" tab: a navigation host that starts on the category
 * list (MessageCategoryFragment) and goes on to one category's messages (MessageListFragment,
 * action_category_to_message_list).
 */
public class MessageCategoryAcvitity extends BaseActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_category_acvitity);
        if (savedInstanceState == null) {
            NavHostFragment host = NavHostFragment.create(R.xml.message_navigation);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.message_nav_host, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        }
    }
}
