/*
 * Shows a RecyclerView list of training-camp rows built from ClockInTypeBean items, followed by
 * one extra loading footer. Each bean's type field (1 to 4) selects a study header, study row,
 * recommended-camp header or recommended-camp row. getItemViewType maps each position to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches to one
 * bind method per type. Study rows open a WeChat mini program on tap; camp rows log an analytics
 * event and route to a web view page. The caller sets studyDataNum to control the header's see-all
 * link, and drives the footer through setFootView once a footer exists.
 */
package com.draremex.academy.clockin.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.activity.MyClockInListActivity;
import com.draremex.academy.clockin.bean.AdvancedEnrollTaskVo;
import com.draremex.academy.clockin.bean.AdvancedStudyTaskVo;
import com.draremex.academy.clockin.bean.ClockInTypeBean;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.WxUtils;
import com.draremex.academy.view.RoundImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.H5UrlConfig;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.Router;

public class AdvancedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; 1 to 4 equal the bean type values they map from,
     * and 5 is reserved for the footer.
     */
    private final int TYPE_STUDY_TITLE = 1;
    private final int TYPE_STUDY_CONTENT = 2;

    private final int TYPE_ENROLL_TITLE = 3;
    private final int TYPE_ENROLL_CONTENT = 4;

    private final int TYPE_FOOT = 5;

    /**
     * The caller's list is stored by reference, so later additions or removals appear only after
     * the caller notifies the adapter.
     */
    private List<ClockInTypeBean> mData;
    private Context context;
    /**
     * Set through setStudyDataNum; the default of 0 hides the header's see-all link.
     */
    private int studyDataNum;

    public AdvancedListAdapter(List<ClockInTypeBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header type 3 uses ItemViewHolder4, which is an ItemViewHolder3 with an extra title
        // view, so bindEnrollTitle can reuse the content binding.
        if (viewType == TYPE_STUDY_TITLE) {
            return new ItemViewHolder2(LayoutInflater.from(context).inflate(R.layout.activity_clockin_list_item2, parent, false));
        } else if (viewType == TYPE_STUDY_CONTENT) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_clockin_list_item, parent, false));
        } else if (viewType == TYPE_ENROLL_TITLE) {
            return new ItemViewHolder4(LayoutInflater.from(context).inflate(R.layout.activity_clockin_list_item4, parent, false));
        } else if (viewType == TYPE_ENROLL_CONTENT) {
            return new ItemViewHolder3(LayoutInflater.from(context).inflate(R.layout.activity_clockin_list_item3, parent, false));
        } else if (viewType == TYPE_FOOT) {
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.clockin_recyclerview_footer, parent, false));
        }
        // Any unknown view type falls back to a footer holder, and every footer created replaces
        // the adapter-wide progress bar and text views.
        return new FootHolder(LayoutInflater.from(context).inflate(R.layout.clockin_recyclerview_footer, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The footer type matches none of the branches below, so the footer is never bound here;
        // its state changes only through setFootView.
        int type = getItemViewType(position);

        if (type == TYPE_STUDY_TITLE) {

            bindStudyTitle((ItemViewHolder2) holder, position);

        } else if (type == TYPE_STUDY_CONTENT) {

            bindStudyContent((ItemViewHolder) holder, position);

        } else if (type == TYPE_ENROLL_TITLE) {

            bindEnrollTitle((ItemViewHolder4) holder, position);

        } else if (type == TYPE_ENROLL_CONTENT) {

            bindEnrollContent((ItemViewHolder3) holder, position);

        }

    }

    @Override
    public int getItemViewType(int position) {

        // The last position is always the footer because getItemCount adds one; with an empty
        // list, position 0 is the footer and mData is never read.
        if (getItemCount() == position + 1) {
            return TYPE_FOOT;
        }

        // Bean types outside 1 to 4 fall through to the enroll-content type and are bound as
        // recommended-camp rows.
        ClockInTypeBean bean = mData.get(position);
        if (bean.getType() == 1) {
            return TYPE_STUDY_TITLE;
        } else if (bean.getType() == 2) {
            return TYPE_STUDY_CONTENT;
        } else if (bean.getType() == 3) {
            return TYPE_ENROLL_TITLE;
        } else if (bean.getType() == 4) {
            return TYPE_ENROLL_CONTENT;
        }

        return TYPE_ENROLL_CONTENT;
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    class FootHolder extends RecyclerView.ViewHolder {

        FootHolder(View footView) {
            super(footView);
            // The found views are stored on the adapter, not the holder, so setFootView acts only
            // on the most recently created footer.
            pb_progress = (ProgressBar) footView.findViewById(R.id.pb_progress);
            tv_loading = (TextView) footView.findViewById(R.id.tv_loading);
        }
    }

    /**
     * These stay null until the first footer is created, and setFootView does nothing before then.
     */
    private ProgressBar pb_progress;
    private TextView tv_loading;

    /**
     * 1、头部tab
     */
    private void bindStudyTitle(ItemViewHolder2 itemViewHolder, int position) {

        itemViewHolder.tv_my_title.setText("我的进阶训练营");


        // With 3 or fewer study camps, the see-all text and arrow are hidden and no click listener
        // is set. With 4 or more, both are shown and tapping the text opens the study camp list.
        // Visibility is set in both branches because a recycled holder may arrive in the other
        // state.
        if (studyDataNum <= 3) {
            itemViewHolder.tv_my_all.setVisibility(View.GONE);
            itemViewHolder.iv_my_all.setVisibility(View.GONE);
            return;
        }

        itemViewHolder.tv_my_all.setVisibility(View.VISIBLE);
        itemViewHolder.iv_my_all.setVisibility(View.VISIBLE);

        itemViewHolder.tv_my_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyClockInListActivity.toMyClockInListActivity(context, 1);
            }
        });

    }

    /**
     * 2、我的进阶训练营
     */
    private void bindStudyContent(ItemViewHolder itemViewHolder, int position) {

        ClockInTypeBean clockInTypeBean = mData.get(position);

        AdvancedStudyTaskVo.ItemsBean bean = clockInTypeBean.getAdvancedStudy();

        itemViewHolder.tv_title.setText(bean.getName());

        StringBuilder data = new StringBuilder();
        String beginTime = TimeUtils.getChineseTimeShort(bean.getStudyBeginTime());
        String endTime = TimeUtils.getChineseTimeShort(bean.getStudyEndTime());

        data.append(beginTime);
        data.append("-");
        data.append(endTime);

        itemViewHolder.tv_time.setText(data.toString());
        // The count comes straight from the bean's fake apply total, followed by a fixed label.
        itemViewHolder.tv_person_number.setText(String.valueOf(bean.getFakeApplyTotalNum()));
        itemViewHolder.tv_person_number_txt.setText("人正在学习");

        itemViewHolder.tv_study.setVisibility(View.VISIBLE);

        // The listener captures this position's bean, so each rebind replaces it; a tap passes the
        // applet id, type and path to WxUtils through toWxMini.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWxMini(bean.getAppletId(), bean.getAppletType(), bean.getAppletPath());
            }
        });
    }

    /**
     * 3、推荐训练营tab
     */
    private void bindEnrollTitle(ItemViewHolder4 itemViewHolder, int position) {

        ClockInTypeBean clockInTypeBean = mData.get(position);

        // From onBindViewHolder this method is reached only for type-3 beans, so the check passes
        // there. After the label is set, the header row also shows this bean's camp content
        // through bindEnrollContent.
        if (clockInTypeBean.getType() == 3) {

            if (itemViewHolder.tv_title_icon != null) {
                itemViewHolder.tv_title_icon.setText("推荐训练营");
            }

        }

        bindEnrollContent(itemViewHolder, position);

    }

    /**
     * 4、训练营内容
     */
    private void bindEnrollContent(ItemViewHolder3 itemViewHolder, int position) {

        ClockInTypeBean clockInTypeBean = mData.get(position);

        AdvancedEnrollTaskVo.ItemsBean bean = clockInTypeBean.getAdvancedEnroll();

        // When the cover URL is empty or null, the view is cleared instead.
        if (!TextUtils.isEmpty(bean.getCoverUrl())) {
            ImageLoader.load(context, bean.getCoverUrl(), itemViewHolder.iv_icon);
        } else {
            ImageLoader.clear(context, itemViewHolder.iv_icon);
        }

        itemViewHolder.tv_title.setText(bean.getName());

        // Grouped camps show how many more people are needed, the countdown and the invite view,
        // and hide the price, limit and enrollment count; ungrouped camps show the reverse. Every
        // view's visibility is set in both branches so a recycled row keeps none of its previous
        // state.
        if (bean.isGrouped()) {

            itemViewHolder.tv_enroll_person_number.setVisibility(View.GONE);
            itemViewHolder.tv_team_person_number.setVisibility(View.VISIBLE);
            itemViewHolder.tv_surplus_time.setVisibility(View.VISIBLE);
            itemViewHolder.tv_limit.setVisibility(View.GONE);
            itemViewHolder.tv_price.setVisibility(View.GONE);
            itemViewHolder.tv_price_unit.setVisibility(View.GONE);
            itemViewHolder.tv_invite.setVisibility(View.VISIBLE);

            // The needed count is wrapped in a font tag and rendered through Html.fromHtml, so
            // only that number is colored.
            String text = "只差<font color='#F66062'>" + bean.getGroupNeedNum() + "</font>人成团";
            Spanned html = Html.fromHtml(text);

            itemViewHolder.tv_team_person_number.setText(html);
            // The group countdown is passed to toTime as seconds; see toTime for how a day or more
            // is shown.
            itemViewHolder.tv_surplus_time.setText("剩余" + toTime(bean.getGroupCountdown()));

        } else {

            itemViewHolder.tv_enroll_person_number.setVisibility(View.VISIBLE);
            itemViewHolder.tv_team_person_number.setVisibility(View.GONE);
            itemViewHolder.tv_surplus_time.setVisibility(View.GONE);
            itemViewHolder.tv_limit.setVisibility(View.VISIBLE);
            itemViewHolder.tv_price.setVisibility(View.VISIBLE);
            itemViewHolder.tv_price_unit.setVisibility(View.VISIBLE);
            itemViewHolder.tv_invite.setVisibility(View.GONE);

            String price = String.valueOf(NumberUtils.removeDecimal(bean.getPrice(), true));
            itemViewHolder.tv_price.setText(price);
            itemViewHolder.tv_enroll_person_number.setText(bean.getFakeApplyTotalNum() + "人已报名");

        }

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics payload holds the camp name and the task id as a string. A
                // JSONException only prints a stack trace, and the navigation below still runs.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("advance_camp_name", bean.getName());
                    jsonObject.put("advance_camp_id", String.valueOf(bean.getTaskId()));
                    AnalyzeUtils.event("advance_camp_sign_up_click", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Opens the common web view path on H5UrlConfig.BASE_URL through the router,
                // passing the camp's group page URL as WEB_URL and requesting the title bar with
                // WEB_TITLE_SHOW.
                String url = H5UrlConfig.BASE_URL + "/common/webView";

                DefaultUriRequest builder = new DefaultUriRequest(context, url);
                builder.putExtra("WEB_URL", bean.getGroupPageUrl());

                builder.putExtra("WEB_TITLE_SHOW", true);
                Router.startUri(builder);
            }
        });

    }

    /**
     * Formats a second count as HH:MM:SS, with each part zero-padded to two digits. Whole days are
     * dropped first by the modulo: 90061 seconds becomes 3661, which gives 1 hour, 1 minute, 1
     * second and "01:01:01". A negative input makes every part zero or negative, and each such
     * part prints as "00", so the result is "00:00:00".
     */
    private String toTime(int sec) {

        int oneDay = 1 * 24 * 60 * 60;

        sec = sec % oneDay;

        long hour = sec / 3600;
        long minute = (sec % 3600) / 60;
        long second = (sec % 3600) % 60;

        StringBuilder time = new StringBuilder();

        if (hour <= 0) {
            time.append("00");
        } else if (hour <= 9) {
            time.append("0" + hour);
        } else {
            time.append(String.valueOf(hour));
        }

        time.append(":");

        if (minute <= 0) {
            time.append("00");
        } else if (minute <= 9) {
            time.append("0" + minute);
        } else {
            time.append(String.valueOf(minute));
        }

        time.append(":");

        if (second <= 0) {
            time.append("00");
        } else if (second <= 9) {
            time.append("0" + second);
        } else {
            time.append(String.valueOf(second));
        }

        return time.toString();
    }

    /**
     * Holder for study-content rows; ButterKnife.bind fills the annotated fields from the item
     * view.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_type_label)
        ImageView iv_type_label;

        @BindView(R.id.iv_expire)
        ImageView iv_expire;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_person_number)
        TextView tv_person_number;

        @BindView(R.id.tv_person_number_txt)
        TextView tv_person_number_txt;

        @BindView(R.id.tv_enroll)
        TextView tv_enroll;

        @BindView(R.id.tv_study)
        TextView tv_study;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class ItemViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_my_title)
        TextView tv_my_title;

        @BindView(R.id.tv_my_all)
        TextView tv_my_all;

        @BindView(R.id.iv_my_all)
        ImageView iv_my_all;

        ItemViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Adds the title-icon view to the camp-row holder for the recommended-camp header.
     */
    static class ItemViewHolder4 extends ItemViewHolder3 {

        @BindView(R.id.tv_title_icon)
        TextView tv_title_icon;

        ItemViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class ItemViewHolder3 extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        RoundImageView iv_icon;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_team_person_number)
        TextView tv_team_person_number;

        @BindView(R.id.tv_enroll_person_number)
        TextView tv_enroll_person_number;

        @BindView(R.id.tv_surplus_time)
        TextView tv_surplus_time;

        @BindView(R.id.tv_price_unit)
        TextView tv_price_unit;

        @BindView(R.id.tv_price)
        TextView tv_price;

        @BindView(R.id.tv_limit)
        TextView tv_limit;

        @BindView(R.id.tv_invite)
        TextView tv_invite;

        ItemViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void toWxMini(String appletId, int appletType, String appletPath) {
        WxUtils.wxMini(context, appletId, appletPath, appletType);
    }

    /**
     * Status codes accepted by setFootView; any other value leaves the footer unchanged.
     */
    public interface LoadingState {
        int LOADING = 1;
        int LOADING_ERROR = 2;
        int LOADING_COMPLETE = 3;
        int LOADING_NO_MORE = 4;
    }

    /**
     * LOADING shows the spinner and the loading text. LOADING_ERROR and LOADING_NO_MORE hide the
     * spinner and show their own message. LOADING_COMPLETE only hides the spinner and leaves the
     * text view as it was.
     */
    public void setFootView(int status) {
        if (pb_progress == null
                || tv_loading == null) {
            return;
        }

        if (status == LoadingState.LOADING) {
            pb_progress.setVisibility(View.VISIBLE);
            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("正在加载...");
        } else if (status == LoadingState.LOADING_ERROR) {
            pb_progress.setVisibility(View.GONE);
            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载出错~");
        } else if (status == LoadingState.LOADING_COMPLETE) {
            pb_progress.setVisibility(View.GONE);
        } else if (status == LoadingState.LOADING_NO_MORE) {
            pb_progress.setVisibility(View.GONE);
            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("到底了，没有更多辣～");
        }
    }

    /**
     * Takes effect only when the study header is next bound, so it should be set before that row
     * is bound.
     */
    public void setStudyDataNum(int studyDataNum) {
        this.studyDataNum = studyDataNum;
    }

}
