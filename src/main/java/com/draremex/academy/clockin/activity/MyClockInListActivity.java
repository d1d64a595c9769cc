/*
 * Shows the user's own training camps as two pages, an advanced page and an initial-level page,
 * switched only by tapping two tab labels. initViews reads the SELECT_INDEX extra, builds both
 * fragments with one argument Bundle and installs the pager adapter. onCreate then picks the
 * starting tab from that index. onClickView keeps the selected state of the two labels in step
 * with the pager position, and toMyClockInListActivity is the entry point that supplies the index.
 */
package com.draremex.academy.clockin.activity;

import android.content.Context;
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
import com.draremex.academy.view.Header;
import com.draremex.academy.view.custom.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyClockInListActivity extends BaseActivity {
    @BindView(R2.id.header)
    Header header;
    @BindView(R2.id.tv_advanced)
    TextView tvAdvanced;
    @BindView(R2.id.tv_init_level)
    TextView tvInitLevel;
    @BindView(R2.id.vp_content)
    CustomViewPager vpContent;
    /**
     * Starting tab, taken from the SELECT_INDEX extra in initViews: 2 means the initial-level
     * page, and any other value means the advanced page.
     */
    int selectIndex;
    MyClockInListPagerAdapter mAdapter;
    /**
     * Page order is fixed by initFragment: index 0 is advanced and index 1 is initial level,
     * matching the setCurrentItem calls in onClickView.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clockin_list_new);
        setStatusBarLightMode();
        // selectIndex is only assigned in initViews, so this reads whatever that method stored
        // before this point, or 0 if it has not run. Example: an extra of 2 selects tvInitLevel
        // and page 1, while 1, 0 or any other value selects tvAdvanced and page 0.
        if(selectIndex == 1){
            onClickView(tvAdvanced);
        }else if(selectIndex == 2){
            tvInitLevel.performLongClick();onClickView(tvInitLevel);
        }else {
            tvAdvanced.performLongClick();onClickView(tvAdvanced);
        }
    }

    @Override
    public void initViews() {
        header.setCenterText("我的训练营");
        header.setLeftIcon(R.mipmap.title_back, v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        selectIndex = getIntent().getIntExtra("SELECT_INDEX",0);
        initFragment();
    }

    @OnClick({R2.id.tv_advanced,R2.id.tv_init_level})
    public void onClickView(View view){
        // Ids are matched against R at run time while the annotation uses R2, so both must resolve
        // to the same ids. Any other view leaves the selection and the page unchanged.
        if (view.getId() == R.id.tv_advanced){
            tvAdvanced.setSelected(true);
            tvInitLevel.setSelected(false);
            vpContent.setCurrentItem(0);
        }else if (view.getId() == R.id.tv_init_level){
            tvAdvanced.setSelected(false);
            tvInitLevel.setSelected(true);
            vpContent.setCurrentItem(1);
        }
    }

    private void initFragment() {
        Bundle bundle = new Bundle();
        // The same Bundle object is handed to both fragments, so both read SHOW_MY_STUDY as true.
        bundle.putBoolean("SHOW_MY_STUDY",true);

        AdvancedTrainFragment advancedTrainFragment = new AdvancedTrainFragment();
        advancedTrainFragment.setArguments(bundle);
        fragments.add(advancedTrainFragment);
        InitLevelTrainFragment initLevelTrainFragment = new InitLevelTrainFragment();
        initLevelTrainFragment.setArguments(bundle);
        fragments.add(initLevelTrainFragment);
        // Scrolling is switched off on the custom pager, which leaves page changes to the
        // setCurrentItem calls in onClickView.
        vpContent.setScrollable(false);

        // The adapter is built only on the first call, and it keeps a reference to the fragments
        // list itself.
        if (mAdapter == null) {
            mAdapter = new MyClockInListPagerAdapter(fragments, getSupportFragmentManager());
            vpContent.setAdapter(mAdapter);
        }

    }

    public static class MyClockInListPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        MyClockInListPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            fragmentList = fragments;
        }

        @Override
        public int getCount() {
            // Reports zero pages for a null or empty list, and otherwise the list size, which is
            // two here.
            return (fragmentList != null && !fragmentList.isEmpty()) ? fragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // position comes from the pager and must lie between 0 and getCount() minus 1.
            return fragmentList.get(position);
        }


    }

    /**
     * Stores index under SELECT_INDEX for initViews to read. Pass 2 to open the initial-level tab.
     */
    public static void toMyClockInListActivity(Context context, int index) {
        Intent intent = new Intent(context, MyClockInListActivity.class);
        intent.putExtra("SELECT_INDEX",index);
        context.startActivity(intent);
    }
}
