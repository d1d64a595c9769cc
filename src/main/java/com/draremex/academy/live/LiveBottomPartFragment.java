/*
 * Hosts the live page's bottom tabs, titled chat and schedule, in a TabLayout linked to a
 * ViewPager. beforeInit reads the chat tab type from the arguments. initDatas then builds the page
 * fragments from that type, creates one tab per title, attaches the pager adapter and finally sets
 * the tab texts.
 */
package com.draremex.academy.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draremex.academy.base.BaseAppFragment;

import java.util.ArrayList;

import unnamed.R;

/**
 * 直播底部：聊天、课表
 */

public class LiveBottomPartFragment extends BaseAppFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private FmPagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"聊天", "课表"};

    //聊天类型
    private int mChatTabType;
    public static final int TYPE_GS_QA = 1;
    public static final int TYPE_GS_CHAT = 2;
    public static final int TYPE_HT_QA = 3;
    public static final int TYPE_HT_CHAT = 4;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_bottom, null);
    }

    @Override
    public void beforeInit() {
        Bundle bundle = getArguments();
        if (null != bundle) {
           // Bundle.getInt returns 0 when the key is missing, a value that none of the TYPE_
           // constants uses.
           mChatTabType = bundle.getInt("CHAT_TAB_TYPE");
        }
    }

    @Override
    public void initDatas() {
        // Without an attached activity there is no fragment manager for the pager adapter, so
        // nothing is built.
        if (getActivity() == null){
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            // Only index 0 contributes a fragment, and only when initChatPart returns one; the
            // other index adds a tab but no page.
            switch (i){
                case 0:
                    Fragment chatPart = initChatPart();
                    if (chatPart != null) {
                        fragments.add(chatPart);
                    }
                    break;
            }
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager, false);
        pagerAdapter = new FmPagerAdapter(fragments, getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The bound on getTabCount keeps getTabAt from returning null when there are fewer tabs
        // than titles.
        for (int i = 0; i < titles.length && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    private Fragment initChatPart() {
        Fragment chatLayout = null;
        // Only TYPE_GS_CHAT yields a fragment; TYPE_GS_QA, the HT types and 0 all return null.
        switch (mChatTabType){
            case TYPE_GS_QA:
                break;
            case TYPE_GS_CHAT:
                chatLayout = new LiveGsOrCCChatFragment();
                break;
        }
        return chatLayout;
    }
}
