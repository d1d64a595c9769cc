/*
 * Shows a download panel with one tab per download kind (video and audio). Each tab page is a
 * child fragment made from the index, video list and module passed in the arguments. A title strip
 * and a ViewPager are kept in step with each other. The footer shows the cached size and free
 * storage for the selected tab's type and the session's category, plus a badge counting downloads
 * still in progress. The footer is refreshed when the tab changes and after the "+1" fly-in
 * animation ends. The arguments must be read before initViews() builds the pager, because the page
 * adapter reads those fields.
 */
package com.draremex.academy.vod;

import unnamed.R2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.DefaultAnimatorListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.EnqueueDownloadFragment;
import com.draremex.academy.download.RecordDownloadAdminActivity;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import androidx.fragment.app.FragmentManager;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodDownloadFragment extends Fragment {
    @BindView(R2.id.root)
    ViewGroup root;
    @BindView(R2.id.id_cached_size)
    TextView tv_cached_size;
    @BindView(R2.id.id_surplus_size)
    TextView tv_surplus_size;
    @BindView(R2.id.tv_number)
    TextView tv_number;
    @BindView(R2.id.view_download)
    View download;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    /**
     * Set once in initViews(); supplies one EnqueueDownloadFragment per tab.
     */
    private DownloadPagerAdapter adapter;
    /**
     * Tab titles; the position in this array matches the position in types, so tab i lists
     * downloads of types[i].
     */
    private String[] tabs = {"视频", "音频"};
    private DownloadType[] types = {DownloadType.NORMAL, DownloadType.AUDIO};

    /**
     * Read from the "FROM_SCAN" argument and handed unchanged to each page fragment.
     */
    private int index;
    private ArrayList<VideoVo> data;
    private VodModule module;

    /**
     * Bundles the arguments under the keys that onViewCreated reads back. The list and the module
     * must be Serializable; a null module opens the NORMAL tab.
     */
    public static VodDownloadFragment newInstance(int index, ArrayList<VideoVo> data, VodModule module) {
        Bundle data1 = new Bundle();
        data1.putInt("FROM_SCAN", index);
        data1.putSerializable("VIDEO_DATA", data);
        data1.putSerializable("VIDEO_MODULE", module);
        VodDownloadFragment fragment = new VodDownloadFragment();
        fragment.setArguments(data1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the layout's root attributes are not resolved against the
        // container. The ButterKnife bind call fills the @BindView fields, and initViews() needs
        // them.
        View view = View.inflate(getContext(), R.layout.fragment_download_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, index stays 0 and data and module stay null. The page fragments are
        // then built with those values.
        Bundle data = getArguments();
        if (data != null) {
            index = data.getInt("FROM_SCAN");
            this.data = (ArrayList<VideoVo>) data.getSerializable("VIDEO_DATA");

            module = (VodModule) data.getSerializable("VIDEO_MODULE");
        }

        initViews();
    }

    @OnClick(R2.id.iv_close)
    void onCloseClick(View view) {
        // The close button only works inside VodPlayerActivity, which removes this fragment. In
        // any other host the click does nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof VodPlayerActivity) {
            ((VodPlayerActivity) activity).removeDownListFragment();
        }
    }

    /**
     * Builds the title navigator and forwards ViewPager scroll and selection events to it, so the
     * strip tracks swipes. It then attaches the adapter, picks the starting page from the module's
     * download type, and fills the footer.
     */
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
                // Returns null when no title view is made, and the navigator gets nothing for that
                // slot.
                SimplePagerTitleView title = CommonLesson.getPagerTitle(context, true, 16);
                if (null == title) {
                    return null;
                }
                title.setText(tabs[index]);
                // The tag holds the tab position, and the click listener reads it back to switch
                // pages. This avoids capturing the loop variable.
                title.setTag(index);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        viewPager.setCurrentItem((Integer) view.getTag());
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
                // Each new page has its own DownloadType, so the footer numbers are queried again.
                updateBottom();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        adapter = new DownloadPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // 从不同的模块进入时，选择不同的页
        DownloadType type = DownloadType.NORMAL;
        if (module != null) {
            type = module.getDownloadType();
        }
        // Searches types for the module's type; the found index is used as the page to open.
        int position = Arrays.binarySearch(types, type);
        viewPager.setCurrentItem(position);

        // Runs after setCurrentItem, because updateBottom() reads the current item to pick the
        // type.
        updateBottom();
    }

    @OnClick(R2.id.button_download)
    void onDownloadClick(View view) {
        // Context is null when the fragment is detached, and then no activity is started.
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RecordDownloadAdminActivity.class);
        // Passes the selected tab's type, so the admin screen opens on the same kind of download.
        intent.putExtra("DOWNLOAD_TYPE", types[viewPager.getCurrentItem()]);
        context.startActivity(intent);
    }

    /**
     * Reads the current tab's type and the session category. It queries the database for the total
     * downloaded size and the list of unfinished downloads, then writes both into the footer. The
     * free-space text comes from the device's available SD card size.
     */
    public void updateBottom() {
        DBController db = DBController.getInstance();
        DownloadType type = types[viewPager.getCurrentItem()];
        SharedSession session = SharedSession.getInstance();
        long allSize = db.queryRecordDownloadedTotalSizeByCategoryId(session.getCategoryId(), type);

        List<VideoDownload> downloadList = db.queryRecordDownloadings(session.getCategoryId(), type);
        // A null or empty list hides the badge with GONE. Otherwise the badge shows the count, for
        // example 3 unfinished downloads shows "3".
        if (!ListUtils.isEmpty(downloadList)) {
            tv_number.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_number, View.VISIBLE);
            int size = downloadList.size();
            String number = String.valueOf(size);
            tv_number.setText(number);

        } else {
            tv_number.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_number, View.GONE);
        }

        String s = FileUtils.formatFileSize(allSize);
        tv_cached_size.setText("已缓存" + s);

        String surplus = FileUtils.formatFileSize(FileUtils.getSdcardAvaiableSize());
        tv_surplus_size.setText(", 剩余" + surplus);
    }

    /**
     * 添加一个animation
     */
    public void prettyAnimation(View view) {
        if (view == null) {
            return;
        }
        final TextView textView = new TextView(getContext());
        int rowTop = view.getTop();
        int halfHeight = view.getHeight() / 2;
        int halfWidth = view.getWidth() / 2;
        int width_height = DimentionUtils.convertDpToPx(20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width_height, width_height);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        params.rightMargin = DimentionUtils.convertDpToPx(15);
        // Starts at the row's vertical centre plus 30dp. For example, a row with top 100px and
        // height 80px gives 30dp + 140px.
        params.topMargin = DimentionUtils.convertDpToPx(30) + rowTop + halfHeight;
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.blue_circle_shape);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setText(String.valueOf(1));

        root.addView(textView);

        int toX = halfWidth;
        toX = toX - 180;

        int toY = download.getTop();
        // The vertical distance from the start point to the download view's top. With download top
        // 900px and the same row, this is 900 − (140px + 20dp).
        toY = toY - (rowTop + halfHeight + DimentionUtils.convertDpToPx(20));

        // The horizontal offset is negated, so the circle moves left from its right-aligned start.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, "translationX", -toX);
        animatorX.setDuration(400);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, "translationY", toY);
        animatorY.setDuration(400);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.start();
        set.addListener(new DefaultAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the fragment has been detached by the time the animation ends, root and the
                // footer views are no longer touched.
                if (!isAdded()) {
                    return;
                }
                root.removeView(textView);
                updateBottom();
            }
        });
    }

    /**
     * Creates a new EnqueueDownloadFragment for each position from types[position] and the shared
     * arguments. Its count is fixed at the number of tabs.
     */
    class DownloadPagerAdapter extends FragmentStatePagerAdapter {
        DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return EnqueueDownloadFragment.newInstance(index, types[position], data, module);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. It makes the ViewPager drop and rebuild every page
            // whenever notifyDataSetChanged() is called.
            return -2;
        }
    }
}
