/*
 * Shows a two-tab panel of video and audio download choices for a VOD module, with a footer of
 * storage totals and a count of active downloads. Arguments from newInstance are read in
 * onViewCreated before initViews, because each pager page is built from index, data and module.
 * initViews links the indicator and the ViewPager in both directions, opens the tab matching the
 * module's download type, and fills the footer. updateBottom queries the database for the current
 * tab's type and runs again on every page change. prettyAnimation flies a snapshot of a row toward
 * the download entry. Lifecycle and visibility events are forwarded to VdsAgent.
 */
package com.draremex.academy.vod;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.download.EnqueueDownloadFragment;
import com.draremex.academy.download.RecordDownloadManagerActivity;
import com.draremex.academy.common.listener.DefaultAnimatorListener;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.RecycledImageView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Instrumented
public class DownloadListFragment extends Fragment {
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.id_surplus_size)
    TextView tv_surplus_size;
    @BindView(R.id.id_cached_size)
    TextView tv_cached_size;
    @BindView(R.id.view_download)
    View download;
    @BindView(R.id.tv_number)
    TextView tv_number;
    private DownloadPagerAdapter adapter;
    /**
     * tabs and types are parallel arrays: tab i lists downloads of types[i], and both the pager
     * count and the footer depend on that pairing.
     */
    private String[] tabs = new String[]{"视频", "音频"};
    private DownloadType[] types = new DownloadType[]{DownloadType.NORMAL, DownloadType.AUDIO};
    private ArrayList<VideoVo> data;
    private VodModule module;
    /**
     * Read from the "FROM_SCAN" argument and passed unchanged into each page fragment.
     */
    private int index;

    /**
     * Packs the arguments into a Bundle, so the list and module must be Serializable and are
     * restored whenever the fragment is recreated from its arguments.
     */
    public static DownloadListFragment newInstance(int index, ArrayList<VideoVo> data, VodModule module) {


        Bundle args = new Bundle();

        args.putInt("FROM_SCAN", index);
        args.putSerializable("DATA", data);
        args.putSerializable("VOD_MODULE", module);

        DownloadListFragment fragment = new DownloadListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without the container, and ButterKnife binds every @BindView
        // field and @OnClick handler from that root.
        View rootView = View.inflate(getContext(), R.layout.fragment_download_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        // If no arguments were set, index stays 0 and data and module stay null, and these values
        // still reach the pages.
        if (null != bundle) {
            index = bundle.getInt("FROM_SCAN");
            data = (ArrayList<VideoVo>) bundle.getSerializable("DATA");
            module = (VodModule) bundle.getSerializable("VOD_MODULE");
        }

        initViews();
    }

    /**
     * Close only acts when the host is a VodPlayerActivity. In any other host the click does
     * nothing.
     */
    @OnClick(R.id.close)
    void onCloseClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof VodPlayerActivity) {
            ((VodPlayerActivity) activity).removeDownListFragment();
        }
    }

    protected void initViews() {

        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                PagerTitleView pagerTitleView = new PagerTitleView(context);
                // The second argument is true only for the last tab, letting the title view style
                // the final entry differently.
                pagerTitleView.setTitle(tabs[index], index == tabs.length - 1);
                // The tag stores the tab position, and the click handler reads it back to pick the
                // page, so each title switches to its own page.
                pagerTitleView.setTag(index);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        viewPager.setCurrentItem((Integer) view.getTag());
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(6);
                // The indicator is a fixed 20dp by 2dp line because of MODE_EXACTLY, placed 3dp
                // below the titles.
                indicator.setLineWidth(DimentionUtils.convertDpToPx(20));
                indicator.setLineHeight(DimentionUtils.convertDpToPx(2));
                indicator.setColors(getResources().getColor(R.color.text_blue_color));
                LinearLayout.LayoutParams layoutParams =
                      new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DimentionUtils.convertDpToPx(3), 0, 0);
                indicator.setLayoutParams(layoutParams);
                return indicator;
            }
        });


        // Pager events are forwarded to the navigator so the indicator follows swipes as well as
        // title clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
                // Cached size and active count are per type, so the footer is refreshed on every
                // tab change.
                updateBottom();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = new DownloadPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // Without a module the panel opens on the video tab.
        DownloadType type = DownloadType.NORMAL;
        if (null != module) {
            type = module.getDownloadType();
        }
        // Arrays.binarySearch finds the type only when types is in enum order. Example: a module
        // of type AUDIO gives 1 and opens the audio tab.
        viewPager.setCurrentItem(Arrays.binarySearch(types, type));
        // Called directly because selecting the page the pager already shows does not trigger
        // onPageSelected.
        updateBottom();
    }

    class DownloadPagerAdapter extends FragmentStatePagerAdapter {

        DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh page for types[position], using the same index, data and module for
            // both tabs.
            return EnqueueDownloadFragment.newInstance(index, types[position], data, module);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged rebuild every page instead of reusing
            // existing ones.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }
    }

    @OnClick(R.id.view_download)
    void onDownloadClick(View view) {
        Context context = getContext();
        if (null != context) {
            Intent intent = new Intent(context, RecordDownloadManagerActivity.class);
            // Passes the open tab's type so the manager screen opens on the matching kind of
            // download.
            intent.putExtra("DOWNLOAD_TYPE", types[viewPager.getCurrentItem()]);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the current page and the session's category to fill the footer. If no download is in
     * progress, the badge is hidden.
     */
    public void updateBottom() {

        DBController dbController = DBController.getInstance();
        DownloadType downloadType = types[viewPager.getCurrentItem()];
        long cachedSize = dbController.queryRecordDownloadedTotalSizeByCategoryId(SharedSession.getInstance().getCategoryId(), downloadType);
        List<VideoDownload> downloadings =
              dbController.queryRecordDownloadings(SharedSession.getInstance().getCategoryId(), downloadType);

        // The badge shows the number of unfinished downloads, for example 3 when three records
        // come back.
        if (!ListUtils.isEmpty(downloadings)) {
            tv_number.setVisibility(View.VISIBLE);
            String numStr = String.valueOf(downloadings.size());
            tv_number.setText(numStr);
        } else {
            tv_number.setVisibility(View.GONE);
        }

        tv_cached_size.setText("已缓存" + FileUtils.formatFileSize(cachedSize));
        // Free space comes from the SD card size query, shown after the cached total as "cached X,
        // remaining Y".
        tv_surplus_size.setText(", 剩余" + FileUtils.formatFileSize(FileUtils.getSdcardAvaiableSize()));
    }


    /**
     * Copies the view's drawing cache into an image over root, shrinks it, slides it down toward
     * the download entry, then removes it. If no cache bitmap can be taken, it returns before
     * adding anything.
     */
    public void prettyAnimation(final View view) {

        final RecycledImageView imageView = new RecycledImageView(getContext());

        final int height = view.getHeight();
        final int top = view.getTop();
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
              , height);
        int margin = DimentionUtils.convertDpToPx(15);
        // The copy is offset 40dp below the row's own top and inset 15dp on each side to line up
        // with the row inside root.
        layoutParams.topMargin = top + DimentionUtils.convertDpToPx(40);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        imageView.setLayoutParams(layoutParams);

        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        if (null == bitmap || bitmap.isRecycled()) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        imageView.setBackgroundColor(getResources().getColor(R.color.white));
        root.addView(imageView);

        // Over 300ms, width shrinks to 20% and height to 10%, both played together.
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.2f);
        scaleAnimatorX.setDuration(300);

        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.1f);
        scaleAnimatorY.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimatorX, scaleAnimatorY);
        animatorSet.start();
        // The listener is added right after start, but it still fires because the end event
        // arrives later on the UI thread.
        animatorSet.addListener(new DefaultAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The offset is measured from the row's top to 70dp above the download entry.
                // Example: entry top 1500px, row top 300px, 70dp = 210px at 3x density, giving a
                // 990px drop.
                int disY = download.getTop() - top - DimentionUtils.convertDpToPx(70);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "translationY", 0.f, disY);
                objectAnimator.setDuration(300);
                objectAnimator.start();
                objectAnimator.addListener(new DefaultAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The overlay is removed and the source view's drawing cache turned off
                        // only after the second animation ends.
                        root.removeView(imageView);
                        view.setDrawingCacheEnabled(false);
                    }
                });
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
