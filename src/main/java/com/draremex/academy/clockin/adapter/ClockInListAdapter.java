/*
 * Feeds a RecyclerView of clock-in camps in one of two layouts, chosen by the constructor. In the
 * home layout the rows are a title, the user's own camps, a second title, then all open camps; in
 * the finished layout they are one title followed by the finished camps. getItemCount and
 * getItemViewType derive row positions from the list sizes, and onBindViewHolder sends each row to
 * a title or item handler for the current mode. Those handlers fill text, labels, margins and
 * click targets, and clicks start sign-up, own-camp or finished-list screens with the camp bean as
 * a Parcelable extra.
 */
package com.draremex.academy.clockin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.activity.ClockInListActivity;
import com.draremex.academy.clockin.activity.ClockTaskSignUpActivity;
import com.draremex.academy.clockin.activity.MyClockInActivity;
import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡营列表Adapter
 */

public class ClockInListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and read by onCreateViewHolder to pick the title or
     * the content layout.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    private List<ClockInTaskBean> mMyTaskList = new ArrayList<>(); //我的打卡营Bean集合
    private List<ClockInTaskBean> mMyOverTaskList = new ArrayList<>(); //我的已结束打卡营集合
    private List<ClockInTaskBean> mAllTaskList = new ArrayList<>(); //全部打卡营Bean集合
    private List<ClockInTaskBean> mAnyTaskList;
    /**
     * Fixed by the constructor; every count, type and bind decision checks it first.
     */
    private boolean isOver; //是否是已结束页面
    private int mMyListSize;//我的打卡营集合的size

    //已结束页面的构造函数
    public ClockInListAdapter(List<ClockInTaskBean> overList, Context ctx) {
        // The other two lists keep their empty defaults, so in this mode only the finished list
        // adds rows.
        mMyOverTaskList = overList;
        context = ctx;
        isOver = true;
    }

    //首页的构造函数
    public ClockInListAdapter(List<ClockInTaskBean> myTaskList, List<ClockInTaskBean> anyTaskList, List<ClockInTaskBean> mMyOverTaskList, Context ctx) {
        // The lists are stored by reference, not copied, so a caller that changes them must notify
        // the adapter. The finished list is kept only to hand to the finished screen from the
        // first title.
        mMyTaskList = myTaskList;
        mAllTaskList = anyTaskList;
        this.mMyOverTaskList = mMyOverTaskList;
        context = ctx;
        mMyListSize = myTaskList.size();
        isOver = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_TITLE gets the content layout. attachToRoot is false so the
        // RecyclerView attaches the row itself while the layout params still come from the parent.
        if (viewType == TYPE_TITLE)
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
        else
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Titles read the wrapper's layout params up front so the title handlers can change its
        // top margin in place.
        if (holder instanceof TitleViewHolder) {
            ViewGroup.LayoutParams params = ((TitleViewHolder) holder).titleWrapper.getLayoutParams();
            if (isOver) { //已结束模式下进来的交互
                handleOverTitle(params, holder);
            } else {
                handleMainListTitle(position, params, holder);
            }
        } else {
            if (isOver) {
                handleOverItem(position, holder);
            } else {
                handleMainListItem(position, holder);
            }
        }

    }

    /**
     * Fills a row of the home layout: positions 1 to the own-list size are own camps, and
     * positions after the second title are open camps.
     */
    private void handleMainListItem(int position, RecyclerView.ViewHolder holder) {
        // May be null when the position falls outside both lists. The text then stays as the
        // recycled row had it, but the click listener, margin and visibility below are still set.
        ClockInTaskBean itemBean = getItemBean(position);
        if (itemBean != null) {
            handleLabel(itemBean.getLabel(), holder);
            ((ItemViewHolder) holder).tvTitle.setText(itemBean.getName());
            ((ItemViewHolder) holder).tvModuleName.setText(itemBean.getSubjectName());
            String time;
            // Example: an open camp with apply type 2 shows only its sign-up deadline, while any
            // own camp shows its study date range.
            if (itemBean.isMyTask() || itemBean.getApplyType() != 2) { //我的任务，或报名类型不为2时，显示打卡营时间
                time = TimeUtils.formatDate(itemBean.getStudyBeginTime(), "yyyy.MM.dd") + "至" +
                       TimeUtils.formatDate(itemBean.getStudyEndTime(), "yyyy.MM.dd");
            } else { //其他任务，显示报名截止时间
                time = "报名截止时间" + ":" + TimeUtils.formatDate(itemBean.getApplyEndTime(), "yyyy.MM.dd");
            }
            ((ItemViewHolder) holder).tvTime.setText(time);
            handleTotalPerson(itemBean, holder);
        }
        //处理item点击跳转
        ((ItemViewHolder) holder).itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The bean travels under key_clockIn_task, so the cast needs ClockInTaskBean to be
            // Parcelable.
            intent.putExtra("key_clockIn_task", (Parcelable) itemBean);
            // Uses the same range test as getItemBean, so the click target matches the list the
            // bean came from.
            if (position > 0 && position <= mMyTaskList.size()) { //我的打卡营列表项的点击
                // An own camp with status 1 goes to sign-up. Both sign-up paths use
                // startActivityForResult with request code 100 and cast context, so the adapter
                // needs an Activity as its context.
                if(itemBean.getStatus() == 1) { //如果是未报名打卡营列表项，跳转到报名页
                    intent.setClass(context, ClockTaskSignUpActivity.class);
                    ((Activity) context).startActivityForResult(intent, 100);
                } else { //如果已报名，跳转到已报名页面
                    intent.setClass(context, MyClockInActivity.class);
                    context.startActivity(intent);
                }
            } else { //未报名打卡营列表项的点击
                intent.setClass(context, ClockTaskSignUpActivity.class);
                ((Activity) context).startActivityForResult(intent, 100);
            }
        });
        //首条数据去除上边距
        ViewGroup.LayoutParams params = ((ItemViewHolder) holder).layoutShadow.getLayoutParams();
        // Position 1 is the first own camp, and the own-list size plus 2 is the first open camp
        // (with 3 own camps, position 5). Rows directly under a title get no top gap and the rest
        // get 5dp. Both branches set the margin because recycled holders keep the last value.
        if (position == 1 || position == (mMyTaskList.size() + 2)) {
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = 0;
            }
        } else {
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = DimentionUtils.convertDpToPx(5);
            }
        }
        //隐藏已结束标记，显示打卡按钮
        ((ItemViewHolder) holder).ivOver.setVisibility(View.GONE);
        ((ItemViewHolder) holder).tvClockIn.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a position to its bean. Positions 1..n read own index position-1; other positions skip
     * the n own rows and both titles. With 3 own camps, position 2 gives own index 1 and position
     * 5 gives open index 0. Any out-of-range position, including a title position, is logged and
     * yields null.
     */
    private ClockInTaskBean getItemBean(int position) {
        ClockInTaskBean bean = null;
        try {
            if (position > 0 && position <= mMyTaskList.size()) {
                bean = mMyTaskList.get(position - 1);
            } else {
                bean = mAllTaskList.get(position - mMyTaskList.size() - 2);
            }
        } catch (IndexOutOfBoundsException e) {
            Ln.e(e);
        }
        return bean;
    }

    /**
     * Fills a row of the finished layout, where position p shows finished index p-1. If the index
     * is out of range, the exception is logged and the whole row, including its click listener, is
     * left as it was.
     */
    private void handleOverItem(int position, RecyclerView.ViewHolder holder) {
        try {
            ClockInTaskBean bean = mMyOverTaskList.get(position - 1);
            if (bean != null) {
                handleLabel(bean.getLabel(), holder);
                ((ItemViewHolder) holder).tvTitle.setText(bean.getName());
                ((ItemViewHolder) holder).tvModuleName.setText(bean.getSubjectName());
                String time = TimeUtils.formatDate(bean.getStudyBeginTime(), "yyyy.MM.dd") + "至" +
                        TimeUtils.formatDate(bean.getStudyEndTime(), "yyyy.MM.dd");
                ((ItemViewHolder) holder).tvTime.setText(time);
                handleTotalPerson(bean, holder);
            }
            //处理item内容间距
            ViewGroup.LayoutParams params = ((ItemViewHolder) holder).layoutShadow.getLayoutParams();
            // Only the first row under the title loses the top gap; the others are reset to 5dp
            // because recycled holders keep the last margin.
            if (position == 1) {
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = 0;
                }
            } else {
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = DimentionUtils.convertDpToPx(5);
                }
            }
            //显示已结束标记，隐藏打卡按钮
            ((ItemViewHolder) holder).ivOver.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).tvClockIn.setVisibility(View.GONE);
            //处理item点击跳转
            holder.itemView.setOnClickListener(v -> {
                // Every finished camp opens the own-camp screen, never sign-up.
                Intent intent = new Intent();
                intent.putExtra("key_clockIn_task", (Parcelable) bean);
                intent.setClass(context, MyClockInActivity.class);
                context.startActivity(intent);
            });
        } catch (IndexOutOfBoundsException e) {
            Ln.e(e);
        }

    }

    /**
     * Sets up the two home titles. Position 0 is the own-camp title and the own-list size plus 1
     * is the open-camp title, matching getItemViewType.
     */
    private void handleMainListTitle(int position, ViewGroup.LayoutParams params, RecyclerView.ViewHolder holder) {
        if (position == 0) { //标题0为我的打开营
            ((TitleViewHolder) holder).tvRight.setVisibility(View.VISIBLE);
            ((TitleViewHolder) holder).tvLeft.setText("我的打卡");
            ((TitleViewHolder) holder).tvRight.setText("已结束");

            //点击右边按钮查看已结束打卡营
            ((TitleViewHolder) holder).tvRight.setOnClickListener(v -> {
                // Opens this list screen again in finished mode: FROM_OVER is set to true, and the
                // finished list goes into a Bundle under ITEM_OVER, which is also the extra key.
                Intent intent = new Intent(context, ClockInListActivity.class);
                Bundle bundle = new Bundle();
                // This cast needs the finished list to be an ArrayList; otherwise a
                // ClassCastException is thrown on click.
                bundle.putParcelableArrayList(ITEM_OVER, (ArrayList<? extends Parcelable>) mMyOverTaskList);
                intent.putExtra(ITEM_OVER, bundle);
                intent.putExtra(FROM_OVER, true);
                context.startActivity(intent);
            });
            //第一个title无上边距
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = DimentionUtils.convertDpToPx(0);
            }
            //处理空布局，我的打卡营为空时，显示
            if (mMyTaskList.isEmpty()) {
                ((TitleViewHolder) holder).emptyView.setHint("未参加任何打卡营，快去报名吧");
                ((TitleViewHolder) holder).emptyView.setIvEmpty(R.mipmap.no_task_empty);
                ((TitleViewHolder) holder).emptyView.setBackResource(R.color.white);
                ((TitleViewHolder) holder).emptyView.setVisibility(View.VISIBLE);
            } else {
                ((TitleViewHolder) holder).emptyView.setVisibility(View.GONE);
            }

        } else if (position == mMyTaskList.size() + 1) { //标题2为 全部打卡营
            ((TitleViewHolder) holder).tvRight.setVisibility(View.GONE);
            ((TitleViewHolder) holder).tvLeft.setText("全部打卡");
            // The open-camp title gets a 30dp gap below the own section, while the first title
            // gets none.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = DimentionUtils.convertDpToPx(30);
            }
            //处理空布局，全部打卡营为空时，显示
            if (mAllTaskList.isEmpty()) {
                ((TitleViewHolder) holder).emptyView.setHint("暂时没有新打卡营可以报名");
                ((TitleViewHolder) holder).emptyView.setIvEmpty(R.mipmap.no_task_empty);
                ((TitleViewHolder) holder).emptyView.setBackResource(R.color.white);
                ((TitleViewHolder) holder).emptyView.setVisibility(View.VISIBLE);
            } else {
                ((TitleViewHolder) holder).emptyView.setVisibility(View.GONE);
            }

        }
    }

    //处理已结束打卡营标题，隐藏右边查看已结束的按钮
    private void handleOverTitle(ViewGroup.LayoutParams params, RecyclerView.ViewHolder holder) {
        ((TitleViewHolder) holder).tvRight.setVisibility(View.GONE);
        ((TitleViewHolder) holder).tvLeft.setText("已结束打卡");
        ((TitleViewHolder) holder).emptyView.setVisibility(View.GONE);
        //第一个title无上边距
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = DimentionUtils.convertDpToPx(0);
        }
    }

    //处理总的报名人数
    private void handleTotalPerson(ClockInTaskBean bean, RecyclerView.ViewHolder holder) {
        // Builds text such as 已有128人参加, in which only the count is orange, 17sp and bold.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已有");
        builder.append(String.valueOf(bean.getFakeApplyTotalNum()));
        builder.append("人参加");
        // The two-character prefix places the count at indices 2 to 2 plus its digit count. For
        // 128, which has 3 digits, the styled range is 2 to 5.
        int totalNumCount = String.valueOf(bean.getFakeApplyTotalNum()).length();
        builder.setSpan(bean.getFakeApplyTotalNum(), 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFFFF7E00), 2, totalNumCount + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(DimentionUtils.convertSpToPx(17)), 2, totalNumCount + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 2, totalNumCount + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ((ItemViewHolder) holder).tvPersonNumber.setText(builder);
    }

    //处理报名按钮前面icon的显示
    private void handleLabel(int label, RecyclerView.ViewHolder holder) {
        // First restores the title's layout-defined top margin, because the default branch raises
        // it to 20dp and a recycled row would otherwise keep that value.
        if (holder instanceof ItemViewHolder) {
            ((LinearLayout.LayoutParams)((ItemViewHolder) holder).tvTitle.getLayoutParams()).topMargin = ((ItemViewHolder) holder).titleTopMargin;
            // Labels 2 to 5 each show their own icon beside the title; any other value hides the
            // icon.
            switch (label) {
                case 2:
                    ((ItemViewHolder) holder).ivTypeLabel.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).ivTypeLabel.setImageResource(R.mipmap.ic_hot);
                    break;
                case 3:
                    ((ItemViewHolder) holder).ivTypeLabel.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).ivTypeLabel.setImageResource(R.mipmap.ic_new);
                    break;
                case 4:
                    ((ItemViewHolder) holder).ivTypeLabel.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).ivTypeLabel.setImageResource(R.mipmap.ic_teacher_recommend);
                    break;
                case 5:
                    ((ItemViewHolder) holder).ivTypeLabel.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).ivTypeLabel.setImageResource(R.mipmap.ic_will_start);
                    break;
                // Without an icon, the title moves down to a 20dp top margin.
                default:
                    ((ItemViewHolder) holder).ivTypeLabel.setVisibility(View.GONE);
                    ((LinearLayout.LayoutParams)((ItemViewHolder) holder).tvTitle.getLayoutParams()).topMargin = DimentionUtils.convertDpToPx(20);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Home mode counts each section as its title plus its beans, and an empty or null section
        // still counts its title. For example, 3 own and 2 open camps give 4 + 3 = 7 rows, and two
        // empty lists give 2. Finished mode is one title plus the finished camps.
        int count;
        if (isOver) {
            count = mMyOverTaskList.size() + 1;
        } else {
            // 每个分组一个标题，再加上各自的列表项
            count = (haveMyTaskBean() ? mMyTaskList.size() + 1 : 1) + (haveAllTaskBean() ? mAllTaskList.size() + 1 : 1);
        }

        return count;
    }

    private boolean haveMyOverTaskBean() {
        return mMyOverTaskList != null && !mMyOverTaskList.isEmpty();
    }

    private boolean haveAllTaskBean() {
        return mAllTaskList != null && !mAllTaskList.isEmpty();
    }

    private boolean haveMyTaskBean() {
        return mMyTaskList != null && !mMyTaskList.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        if(isOver) {
            if (position == 0) {
                return TYPE_TITLE;
            } else {
                return TYPE_ITEM;
            }
        } else {
            // The second title sits right after the own camps, at the own-list size plus 1, so
            // with an empty own list it is position 1.
            if (position == 0 || position == mMyTaskList.size() + 1) {
                return TYPE_TITLE;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    /**
     * Holds a section-title row; its empty view shows a hint when the section below has no beans.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.title_wrapper)
        LinearLayout titleWrapper;
        @BindView(R.id.empty_view)
        EmptyView emptyView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a camp row; bind handlers reset every field they touch because holders are reused
     * across positions and modes.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_type_label)
        ImageView ivTypeLabel;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_module_name)
        TextView tvModuleName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_person_number)
        TextView tvPersonNumber;
        @BindView(R.id.tv_clock_in)
        TextView tvClockIn;
        @BindView(R.id.layout_shadow)
        ShadowLayout layoutShadow;
        @BindView(R.id.iv_over)
        ImageView ivOver;
        /**
         * The title's top margin from the item layout, kept so handleLabel can restore it after
         * the 20dp case.
         */
        int titleTopMargin;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read after binding, since tvTitle is still null before ButterKnife.bind fills it.
            // The cast assumes the title's parent is a LinearLayout.
            titleTopMargin = ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).topMargin;
        }
    }

    /**
     * Intent keys for the finished screen: FROM_OVER carries the mode flag and ITEM_OVER carries
     * the Bundle holding the finished list.
     */
    public static final String FROM_OVER = "FROM_OVER";
    public static final String ITEM = "ITEM";
    public static final String ITEM_OVER = "ITEM_OVER";

    /**
     * Used to build intents and start activities from the click listeners; both constructors set
     * it.
     */
    private Context context;
}
