/*
 * Training camp list screen with two tabs, advanced and entry level, each shown as a fragment in a
 * pager. Swiping is turned off, so only the two tab labels change pages. initViews sets the header
 * and builds the pages. onClickView then keeps each label's selected state and the pager index in
 * step, and it relies on the order in which initFragment adds the fragments.
 */
package com.draremex.academy.clockin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.R2;
import com.draremex.academy.clockin.fragment.AdvancedTrainFragment;
import com.draremex.academy.clockin.fragment.InitLevelTrainFragment;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.custom.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ClockInNewListActivity extends BaseActivity {
    @BindView(R2.id.header)

    Header header;
    @BindView(R2.id.tv_advanced)
    TextView tvAdvanced;
    @BindView(R2.id.tv_init_level)

    TextView tvInitLevel;
    @BindView(R2.id.vp_content)

    CustomViewPager vpContent;
    /**
     * Created once; the null check in initFragment keeps a second call from installing another
     * adapter.
     */
    ClockInNewListPagerAdapter mAdapter;
    /**
     * Page indexes follow insertion order, with 0 for advanced and 1 for entry level, which
     * onClickView depends on.
     */
    List<Fragment> fragments = new ArrayList<>();
    public static final int REQUSET_SIGN_UP_CODE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clockin_list_new);
        setStatusBarLightMode();
    }

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, ClockInNewListActivity.class));
    }

    @Override
    public void initViews() {
        header.setCenterText("训练营");
        // VdsAgent reports the click to the GrowingIO analytics SDK before the screen closes.
        header.setLeftIcon(R.mipmap.title_back, v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        initFragment();
    }

    @OnClick({R2.id.tv_advanced,R2.id.tv_init_level})
    public void onClickView(View view) {
        // Fields are bound with R2 ids and compared here with R ids; R2 is ButterKnife's constant
        // copy of the same values.
        if (view.getId() == R.id.tv_advanced) {
            tvAdvanced.setSelected(true);
            tvInitLevel.setSelected(false);
            vpContent.setCurrentItem(0);
        } else if (view.getId() == R.id.tv_init_level) {
            // Only the entry-level tab logs an analytics event.
            AnalyzeUtils.event("primer_camp_clicked");
            tvAdvanced.setSelected(false);
            tvInitLevel.setSelected(true);
            vpContent.setCurrentItem(1);
        }
    }

    private void initFragment() {
        AdvancedTrainFragment advancedTrainFragment = new AdvancedTrainFragment();
        fragments.add(advancedTrainFragment);
        InitLevelTrainFragment initLevelTrainFragment = new InitLevelTrainFragment();
        fragments.add(initLevelTrainFragment);
        // Advanced starts selected, matching the pager's default page 0.
        tvAdvanced.setSelected(true);
        tvInitLevel.setSelected(false);
        // With swiping off, the pager moves only through setCurrentItem calls from onClickView.
        vpContent.setScrollable(false);
        if (mAdapter == null) {
            mAdapter = new ClockInNewListPagerAdapter(fragments, getSupportFragmentManager());
            vpContent.setAdapter(mAdapter);
        }
    }

    /**
     * FragmentStatePagerAdapter can destroy off-screen fragment views and save their state, but
     * the fragments themselves stay referenced by the list.
     */
    public static class ClockInNewListPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragmentList;

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to the activity's
         * list change getCount.
         */
        ClockInNewListPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
           // A null or empty list gives zero pages.
           return (fragmentList != null && !fragmentList.isEmpty())?fragmentList.size():0;
        }

        @Override
        public Fragment getItem(int i) {
            // The pager asks only for indexes below getCount, so get stays in range.
            return fragmentList.get(i);
        }
    }
}
