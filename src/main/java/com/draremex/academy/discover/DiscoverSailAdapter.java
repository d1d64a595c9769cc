/*
 * Shows the discover page rows that DiscoveryUtil builds. Each SailWrapper becomes a header, a
 * goods row or an empty placeholder, and the wrapper's flags choose which. RecyclerSailHolder
 * attaches the click listeners once per holder; they read their data from view tags that
 * onBindViewHolder resets on every bind, so a recycled view always acts on the item now bound to
 * it. Taps open the live, lesson, coupon web page or goods detail screens. Only the Fragment
 * constructor sets the child FragmentManager that the no-playback dialog needs; with the activity
 * constructor, toLiveActivity always goes on to the live screen.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveTabData;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class DiscoverSailAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EMPTY = 2;
    private Fragment fragment;
    private FragmentActivity mActivity;
    private FragmentManager fragmentManager;
    /**
     * Held by reference: setData stores the caller's list and does not copy it.
     */
    private List<SailWrapper> list = new ArrayList<>();
    /**
     * Item rows always get these coupons; the header gets them only when the list holds at least
     * one goods row.
     */
    private List<CouponVo> couponVos;
    /**
     * Measured height of the header after its latest bind, or 0 when the first row is not a
     * header.
     */
    private int headerHeight;

    DiscoverSailAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.mActivity = fragment.getActivity();
        // Child manager of the hosting fragment; it stays null under the activity constructor,
        // which turns off the no-playback dialog.
        this.fragmentManager = this.fragment.getChildFragmentManager();
    }

    DiscoverSailAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }

    public void setData(List<SailWrapper> list) {
        this.list = list;
        // Forces a full redraw, because the adapter has no record of which rows changed.
        notifyDataSetChanged();
    }

    public List<SailWrapper> getData() {
        return list;
    }

    void setCouponVos(List<CouponVo> couponVos) {
        this.couponVos = couponVos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerSailHolder vh = null;
        if (viewType == TYPE_HEADER) {
            // The header is built from the activity, not from the parent's context.
            SailHeaderView sailHeaderView = new SailHeaderView(mActivity);
            vh = new RecyclerSailHolder(sailHeaderView);
        } else if (viewType == TYPE_ITEM) {
            SailItemView sailItemView = new SailItemView(context);
            vh = new RecyclerSailHolder(sailItemView);
        } else if (viewType == TYPE_EMPTY) {
            EmptyView emptyView = new EmptyView(context);
            emptyView.setBackResource(R.color.white);
            emptyView.setHint(context.getString(R.string.no_discover_lesson));
            vh = new RecyclerSailHolder(emptyView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerSailHolder recyclerSailHolder = (RecyclerSailHolder) holder;
        SailWrapper sailWrapper = list.get(position);
        // The header can only be the first row, so a non-header first row means the list has none
        // and the stored height is reset.
        if (position == 0) {
            if (!sailWrapper.isHeader()) {
                headerHeight = 0;
            }
        }
        if (sailWrapper.isHeader()) {
            SailHeaderVo sailGiftVo = sailWrapper.getSailHeaderVo();
            // hasSails scans the whole list on every header bind, so coupons reach the header only
            // when goods rows exist.
            recyclerSailHolder.sailHeaderView.dataBind(sailGiftVo, hasSails(list) ? couponVos : null);
            if (sailGiftVo != null) {
                // The click listeners set up in RecyclerSailHolder read these tags, so the tags
                // must carry the bound header's live, trial lesson and gift ad.
                recyclerSailHolder.sailHeaderView.hx_timer_view.ll_enter_living.setTag(sailGiftVo.getRecentLive());
                recyclerSailHolder.sailHeaderView.videoExperience.setTag(sailGiftVo.getExperimentalGoods());
                recyclerSailHolder.sailHeaderView.ivNewGift.setTag(sailGiftVo.getGiftAdvert());
            }
            // A spec of 0 means UNSPECIFIED with size 0, so this measures the header's natural
            // height whatever the parent's size.
            recyclerSailHolder.sailHeaderView.measure(0, 0);
            headerHeight = recyclerSailHolder.sailHeaderView.getMeasuredHeight();
        } else if (sailWrapper.isItem()) {
            List<Goods4SaleVo> saleVoList = sailWrapper.getSaleVoList();
            recyclerSailHolder.sailItemView.dataBind(saleVoList, couponVos);
            // The row's click listener reads this tag to learn which goods group to open.
            recyclerSailHolder.sailItemView.setTag(saleVoList);
            // The last row hides its divider, so nothing is drawn under the final goods row.
            if (position == list.size() - 1) {
                recyclerSailHolder.sailItemView.divider.setVisibility(View.GONE);
            }
            if (saleVoList != null && !(saleVoList.isEmpty())) {
                // The analytics label uses only the first goods of the group: its name and id.
                Goods4SaleVo goods4SaleVo = saleVoList.get(0);
                if (goods4SaleVo != null) {
                    GrowingIO.setViewContent(((RecyclerSailHolder) holder).sailItemView,"发现页点击商品-"+goods4SaleVo.getGoodsName()+"-"+goods4SaleVo.getGoodsId());
                }
            }

        } else if (sailWrapper.isEmpty()) {
            // The placeholder fills the width and gets a fixed height of 300 dp, converted to
            // pixels for this screen.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(300));
            recyclerSailHolder.sailEmptyView.setLayoutParams(lp);
        }
    }

    /**
     * True as soon as any wrapper is a goods row; false for a list holding only a header and an
     * empty row.
     */
    private boolean hasSails(List<SailWrapper> list) {
        for (SailWrapper sailWrapper : list) {
            if (sailWrapper.isItem())
                return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header is checked first, so a wrapper with several flags set gets the earliest matching
        // type.
        int type = -1;
        SailWrapper sailWrapper = list.get(position);
        if (sailWrapper.isHeader()) {
            type = TYPE_HEADER;
        } else if (sailWrapper.isItem()) {
            type = TYPE_ITEM;
        } else if (sailWrapper.isEmpty()) {
            type = TYPE_EMPTY;
        }
        return type;
    }


    /**
     * Chooses between the no-playback dialog and the live screen. Replay counts as available only
     * when the webcast allows playback (nonzero) and has at least one playback item. For example,
     * a live that has ended, with playBack 0, shows the dialog; an ended live with playBack 1 and
     * two items opens the live screen.
     */
    private void toLiveActivity(LiveTabData liveTabData) {
        if (liveTabData == null) {
            return;
        }
        LiveVo liveVo = liveTabData.getLive();
        if (liveVo == null) {
            return;
        }
        boolean toReplay = true;
        long currentTimeMillis = System.currentTimeMillis();
        long liveEndTime = liveVo.getLiveEndTime();
        boolean canplayback = liveVo.getWebcast().getPlayBack() != 0;
        List<WebcastPlaybackItemVo> playbackList = liveVo.getWebcast().getPlaybackItems();
        if (canplayback && (playbackList != null && !playbackList.isEmpty())) {
            toReplay = false;
        }
        // All three must hold for the dialog: the live has ended, no replay is available, and a
        // fragment manager exists. In every other case the live screen opens.
        if (currentTimeMillis >= liveEndTime && toReplay && fragmentManager != null) {
            // live has ended and no playback is available
            CommonDialog commonDialog = CommonDialog.create()
                    .setMessage(mActivity.getString(R.string.video_no_playback))
                    .setBtnType(CommonDialog.BtnType.SINGLE);
            // Both branches show the same dialog under the tag "commit_alert"; the DialogFragment
            // path goes through the analytics agent so the display is recorded.
            if (commonDialog instanceof DialogFragment) {
                VdsAgent.showDialogFragment((DialogFragment) commonDialog, fragmentManager, "commit_alert");
            } else {
                commonDialog.show(fragmentManager, "commit_alert");
            }
        } else {
            List<TeacherVo> teachers = liveTabData.getTeacherList();
            if (teachers != null) {
                if (!teachers.isEmpty()) {
                    // Only the first non-null teacher's image is copied onto the live; a null
                    // list, an empty list or an all-null list leaves the live's teacher image as
                    // it was.
                    for (TeacherVo teacherVo : teachers) {
                        if (teacherVo != null) {
                            String imgUrl = teacherVo.getImgUrl();
                            liveVo.setTeacherImg(imgUrl);
                            break;
                        }
                    }
                }
            }
            CommonStart.toLiveActivity(mActivity, liveVo, true);
        }
    }

    private void toLessonActivity(Goods4SaleVo saleVo) {
        if (saleVo == null) {
            return;
        }
        CommonStart.toLessonActivity(mActivity, saleVo);
        // The analytics event is logged after the lesson screen is started, and only for a
        // non-null lesson.
        AnalyzeUtils.event("发现首页——直播体验课-立即进入按钮点击量");
    }

    private void toWebCouponActivity(AdVo giftAdvert) {
        // Does nothing when the ad is missing or has no content URL.
        if (giftAdvert != null) {
            String contentUrl = giftAdvert.getContentUrl();
            if (!TextUtils.isEmpty(contentUrl)) {
                CommonStart.toWebNoTitleActivity(mActivity, contentUrl);
            }
        }
    }
    /**
     * From API 21, when the host is HomeActivity, the detail screen starts with a
     * shared-element transition: the tab view as "trans" and the course image as "img". Otherwise
     * it starts plainly.
     */
    private void toGoodsDetailActivity(final List<Goods4SaleVo> goods4SaleVoList, View view) {
        if (ListUtils.isEmpty(goods4SaleVoList)) {
            return;
        }
        Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
        // The cast throws ClassCastException if the list passed in is not Serializable.
        intent.putExtra("GOODS_SALE_VO", (Serializable) goods4SaleVoList);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mActivity instanceof HomeActivity) {
                ActivityCompat.startActivity(mActivity,
                        intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity,
                                new Pair<View, String>(((HomeActivity) mActivity).getTabView(), "trans"),
                                new Pair<View, String>(view, "img")
                        ).toBundle());

            } else {
                mActivity.startActivity(intent);
            }
        } else {
            mActivity.startActivity(intent);
        }
    }

    /**
     * Holds one of three views by type; the two fields that don't match the view stay null, and
     * onBindViewHolder picks the right one through the wrapper's flags.
     */
    class RecyclerSailHolder extends RecyclerView.ViewHolder {
        SailHeaderView sailHeaderView;
        SailItemView sailItemView;
        EmptyView sailEmptyView;

        RecyclerSailHolder(View itemView) {
            super(itemView);
            if (itemView instanceof SailHeaderView) {
                sailHeaderView = (SailHeaderView) itemView;
                // Listeners are attached once, when the holder is created, and read the view's
                // current tag at click time, so rebinding needs no new listeners.
                sailHeaderView.hx_timer_view.ll_enter_living.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        LiveTabData liveTabData = (LiveTabData) v.getTag();
                        toLiveActivity(liveTabData);
                    }
                });
                sailHeaderView.videoExperience.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Goods4SaleVo saleVo = (Goods4SaleVo) v.getTag();
                        toLessonActivity(saleVo);
                    }
                });
                sailHeaderView.ivNewGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        AdVo giftAdvert = (AdVo) v.getTag();
                        toWebCouponActivity(giftAdvert);
                    }
                });
            } else if (itemView instanceof SailItemView) {
                sailItemView = (SailItemView) itemView;
                sailItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The tag is the goods group set in onBindViewHolder; it is cast back
                        // unchecked.
                        List<Goods4SaleVo> goods4SaleVoList = (List<Goods4SaleVo>) v.getTag();
                        // The course image is passed as the view for the "img" shared-element
                        // transition.
                        toGoodsDetailActivity(goods4SaleVoList, sailItemView.iv_course);
                    }
                });
            } else if (itemView instanceof EmptyView) {
                sailEmptyView = (EmptyView) itemView;
            }

        }
    }
}
