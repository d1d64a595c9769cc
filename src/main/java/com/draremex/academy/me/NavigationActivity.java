/*
 * Shows the first-launch guide, which takes one of two forms. The usual form is a swipeable
 * ViewPager of four pre-inflated pages with a row of position dots. A logged-in user whose version
 * code is not "5000" instead gets a single image page that moves to HomeActivity after two
 * seconds. onCreate records the version code, looks up the pager and the dot container, then picks
 * one of the two setups. The adapters only add and remove views already held in viewContainer, so
 * that list and the page count must stay in step. The last guide page's buttons lead to login,
 * registration or home, and a FinishNavigationEvent on the bus closes the screen.
 */
package com.draremex.academy.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.event.FinishNavigationEvent;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.PackageUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.statusbar.StatusBarCompat;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import androidx.viewpager.widget.PagerAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class NavigationActivity extends BaseAppActivity implements View.OnClickListener {
    /**
     * Version code at which a logged-in user still sees the full guide instead of the short
     * splash.
     */
    private static final String V5_FIRST_VERSION_CODE = "5000";
    private LinearLayout llPointGroup;
    private ViewPager vpNavigation;
    /**
     * Layouts for the four guide pages. The array's length sets both the adapter's page count and
     * the number of dots, and index 0 is also reused as the splash page.
     */
    private int[] layoutIds = {R.layout.navigation_list0, R.layout.navigation_list1, R.layout.navigation_list3, R.layout.navigation_list4};
    /**
     * Pages are inflated once and reused by the adapters, and pager position i always maps to
     * element i of this list.
     */
    private ArrayList<View> viewContainer = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_new);
        StatusBarCompat.translucentStatusBar(this);
        setStatusBarLightMode();
        CommonUtils.hideNavigationBar(this);
        // Registered here and unregistered in onDestroy, so that onFinishNavigationEvent can close
        // this screen while it exists.
        EventBus.getDefault().register(this);
        this.mSharedConfig.setFirst(PackageUtils.getVersionCode(this));
        // Must run before either branch, because both use vpNavigation and llPointGroup.
        initView();
        // Example: a logged-in user at version code "5000" fails the second test and falls through
        // to the four-page guide. A logged-in user at any other code gets the single splash page.
        if (this.mSharedSession.isLogin() && !V5_FIRST_VERSION_CODE.equals(PackageUtils.getVersionCode(this))) {
            setViewWhenLogin();
            return;
        }
        View view1 = LayoutInflater.from(this).inflate(this.layoutIds[0], null);
        View view2 = LayoutInflater.from(this).inflate(this.layoutIds[1], null);
        View view3 = LayoutInflater.from(this).inflate(this.layoutIds[2], null);
        View view4 = LayoutInflater.from(this).inflate(this.layoutIds[3], null);
        this.viewContainer.add(view1);
        this.viewContainer.add(view2);
        this.viewContainer.add(view3);
        this.viewContainer.add(view4);
        // Only the last page has buttons, so all three click handlers are wired on element 3.
        this.viewContainer.get(3).findViewById(R.id.btn_login).setOnClickListener(this);
        this.viewContainer.get(3).findViewById(R.id.btn_register).setOnClickListener(this);
        this.viewContainer.get(3).findViewById(R.id.btn_experience).setOnClickListener(this);
        // Login and register keep their handlers but are hidden, and only the experience button is
        // shown.
        View loginButton = this.viewContainer.get(3).findViewById(R.id.btn_login);
        loginButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loginButton, View.GONE);
        View registerButton = this.viewContainer.get(3).findViewById(R.id.btn_register);
        registerButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerButton, View.GONE);
        View experienceButton = this.viewContainer.get(3).findViewById(R.id.btn_experience);
        experienceButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(experienceButton, View.VISIBLE);
        int i = 0;
        // Adds one dot per layout, with only the first dot selected to match the initial page 0.
        while (i < this.layoutIds.length) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.point_select_navigation);
            view.setSelected(i == 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The dot size is converted from 8 dp, while leftMargin is a raw 22 pixels.
            layoutParams.height = ScreenUtils.dip2px(this, 8);
            layoutParams.width = ScreenUtils.dip2px(this, 8);
            layoutParams.leftMargin = 22;
            this.llPointGroup.addView(view, layoutParams);
            i++;
        }
        this.vpNavigation.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count comes from layoutIds, not viewContainer. Each layout therefore
                // needs a matching inflated view, or instantiateItem throws an
                // IndexOutOfBoundsException.
                return NavigationActivity.this.layoutIds.length;
            }

            @Override
            public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
                ((ViewPager) viewGroup).removeView(NavigationActivity.this.viewContainer.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup viewGroup, int position) {
                ((ViewPager) viewGroup).addView(NavigationActivity.this.viewContainer.get(position));
                // The returned key is the page view itself, which is why isViewFromObject can
                // compare by identity.
                return NavigationActivity.this.viewContainer.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }
        });
        this.vpNavigation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot in step with the visible page.
                NavigationActivity.this.selectPoint(position);
            }
        });
    }

    private void setViewWhenLogin() {
        // The cast requires the root of the first guide layout to be an ImageView, or it throws a
        // ClassCastException.
        ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(this.layoutIds[0], null);
        this.viewContainer.add(imageView);
        imageView.setImageResource(R.drawable.navigation_5);
        // After 2000 ms, toActivityAfterFinishThis moves on to HomeActivity.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigationActivity.this.toActivityAfterFinishThis(HomeActivity.class);
            }
        }, 2000L);
        this.vpNavigation.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // There is a single page, so the position is always 0, the image view just added.
                return 1;
            }

            @Override
            public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
                ((ViewPager) viewGroup).removeView(NavigationActivity.this.viewContainer.get(i));
            }

            @Override
            public Object instantiateItem(ViewGroup viewGroup, int i) {
                ((ViewPager) viewGroup).addView(NavigationActivity.this.viewContainer.get(i));
                return NavigationActivity.this.viewContainer.get(i);
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }
        });
    }

    private void selectPoint(int position) {
        int childCount = this.llPointGroup.getChildCount();
        // Example: on page 2 only child 2 is selected and every other dot is cleared, so exactly
        // one dot is highlighted for any in-range position.
        for (int i = 0; i < childCount; i++) {
            this.llPointGroup.getChildAt(i).setSelected(i == position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishNavigationEvent(FinishNavigationEvent finishNavigationEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, whichever thread posted the event.
        finish();
    }

    private void initView() {
        this.vpNavigation = (ViewPager) findViewById(R.id.vp_navigation);
        this.llPointGroup = (LinearLayout) findViewById(R.id.ll_point_group);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps users from leaving the guide with back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int viewId = view.getId();
        // Register goes to RegisterAndResetPassWordActivity and login goes to LoginActivity.
        // Experience goes to HomeActivity when logged in, otherwise to LoginActivity. Clicks on
        // any other view ID do nothing.
        if (viewId != R.id.btn_register) {
            if (viewId == R.id.btn_login) {
                toActivityAfterFinishThis(new Intent(getActivity(), LoginActivity.class));
            } else if (viewId == R.id.btn_experience) {
                if (this.mSharedSession.isLogin()) {
                    toActivityAfterFinishThis(HomeActivity.class);
                } else {
                    toActivityAfterFinishThis(new Intent(getActivity(), LoginActivity.class));
                }
            }
        } else {
            toActivityAfterFinishThis(RegisterAndResetPassWordActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
