/*
 * Shows a live chat as a list of rows, choosing for each message between a flower row and a normal
 * chat row by comparing its content with the flower string resource. Binding converts the message
 * time to milliseconds and formats it, then hands off to the flower or chat binder, which styles
 * the row by role and by whether the sender is the current user. Callers supply the list through
 * setDatas, the user id through setmUid and the time flag through setShowTime. Only setDatas
 * refreshes the list; the other two take effect when rows are next bound.
 */
package com.draremex.academy.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.ViewHolder> {

    Context mContext;
    /**
     * Kept by reference and null until setDatas; getItemCount treats null as an empty list.
     */
    List<LiveChatVo> datas;
    /**
     * While this is null, isMe returns false for every message, so no row gets the own-message
     * styling.
     */
    private String mUid;
    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int NORMAL = 0, FLOWER = 1;
    protected boolean showTime;

    public String getmUid() {
        return mUid;
    }

    /**
     * One holder class serves both layouts; isFlower decides which binder runs, so each binder
     * touches only the fields its layout provides.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131430000)
        TextView tvName;
        @BindView(2131430123)
        TextView tvRole;
        @BindView(2131430124)
        TextView tvRoleFlower;
        @BindView(2131429625)
        TextView time;
        @BindView(2131429787)
        TextView tvContent;
        @BindView(2131428982)
        RelativeLayout rlContent;
        @BindView(2131429823)
        TextView tvDescribeFlower;
        @BindView(2131428115)
        ImageView ivFlower;
        @BindView(2131428116)
        ImageView ivFlowerBling;
        @BindView(2131430208)
        TextView tvTimeFlower;

        boolean isFlower;

        public ViewHolder(View itemView, boolean isFlower) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isFlower = isFlower;
        }
    }


    public LiveChatAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only FLOWER selects the flower layout; any other type, including the default 0 returned
        // for an empty list, gets the chat layout.
        if (viewType == FLOWER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.include_live_flower, parent, false);
            return new ViewHolder(view, true);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.include_live_chat_item, parent, false);
            return new ViewHolder(view, false);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveChatVo liveChat = datas.get(position);
        // A null entry is skipped without touching text, visibility or padding.
        if (liveChat == null) {
            return;
        }
        long time = 0;
        try {
            // values below this are in seconds, convert to milliseconds
            time = liveChat.getTime() < 100000000000L ? liveChat.getTime() * 1000L : liveChat.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strTime = null;
        // A time of zero or below leaves strTime null, which later hides the time view.
        if (time > 0) {
            strTime = DateUtil.formatTime(String.valueOf(time));
        }
        if (holder.isFlower) {
            bindFlowerView(holder, liveChat, strTime);
        } else {
            bindChatView(holder, liveChat, strTime);
        }

        // Only the last row gets 20dp of bottom padding. The else branch resets the padding
        // because holders are reused at other positions.
        if (position == datas.size() - 1) {
            holder.itemView.setPadding(0, 0, 0, DimentionUtils.convertDpToPx(20));
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The role picks the tag text and the bubble background. A null role, and a "user" message
     * from someone else, get the normal styling. An unlisted role changes neither tag nor
     * background but still updates name, time and content.
     */
    private void bindChatView(ViewHolder holder, LiveChatVo liveChat, String strTime) {
        if (liveChat.getRole() == null) {
            initViewForNormal(holder);
        } else {
            switch (liveChat.getRole()) {
                case "admin":
                    holder.tvRole.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tvRole, View.VISIBLE);
                    // Staff tags are set selected, while the own-message tag in the "user" case is
                    // set not selected, so the two states can look different.
                    holder.tvRole.setSelected(true);
                    holder.tvRole.setText("班主任");
                    holder.rlContent.setBackgroundResource(R.drawable.chat_admin_background);
                    break;
                case "spadmin":
                    holder.tvRole.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tvRole, View.VISIBLE);
                    holder.tvRole.setSelected(true);
                    holder.tvRole.setText("老师");
                    holder.rlContent.setBackgroundResource(R.drawable.chat_admin_background);
                    break;
                case "user":
                    // A "user" message counts as the current user's only when isMe matches its
                    // uid.
                    if(isMe(liveChat)){
                        holder.tvRole.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.tvRole, View.VISIBLE);
                        holder.tvRole.setSelected(false);
                        holder.tvRole.setText("我");
                        holder.rlContent.setBackgroundResource(R.drawable.chat_me_background);
                    }else{
                        initViewForNormal(holder);
                    }
                    break;
                case "assistant":
                    holder.tvRole.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tvRole, View.VISIBLE);
                    holder.tvRole.setSelected(true);
                    holder.tvRole.setText("助教");
                    holder.rlContent.setBackgroundResource(R.drawable.chat_admin_background);
                    break;
                default:
                    break;

            }
        }
        // A null name falls back to a fixed label.
        holder.tvName.setText(liveChat.getName() != null ? liveChat.getName() : "学员");
        // The time shows only when showTime is on and formatting gave a non-empty string.
        if (!TextUtils.isEmpty(strTime) && showTime) {
            holder.time.setText(strTime);
            holder.time.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.time, View.VISIBLE);
        } else {
            holder.time.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.time, View.GONE);
        }
        // Null content becomes an empty string before it goes through
        // StringUtils.parseHxExpressText.
        holder.tvContent.setText(StringUtils.parseHxExpressText(mContext, liveChat.getContent() != null ? liveChat.getContent() : ""));
    }

    private void bindFlowerView(final ViewHolder holder, LiveChatVo liveChat, String strTime) {
        // Only the current user's flower rows show the role tag and may play the animation.
        if (isMe(liveChat)) {
            holder.tvRoleFlower.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvRoleFlower, View.VISIBLE);
            holder.tvRoleFlower.setSelected(false);
            holder.tvRoleFlower.setText("我");

            // The flag lives on the message object and is set right after the animation starts, so
            // rebinding the same object does not replay it.
            if(!liveChat.isHasShowFlowerAnim()){
                // Scales from 10% to full size on both axes about the view's centre, over 300 ms.
                Animation scaleAnimation = new ScaleAnimation(0.1f, 1.f, 0.1f, 1.f,android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(300);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When the scale ends, the bling image shows for 2000 ms and then turns
                        // INVISIBLE, which keeps its layout space.
                        holder.ivFlowerBling.setVisibility(View.VISIBLE);
                        holder.ivFlowerBling.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.ivFlowerBling.setVisibility(View.INVISIBLE);
                            }
                        }, 2000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                holder.ivFlower.startAnimation(scaleAnimation);
                liveChat.setHasShowFlowerAnim(true);
            }
        } else {
            holder.tvRoleFlower.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvRoleFlower, View.GONE);
        }
        String name = liveChat.getName() != null ? liveChat.getName() : "学员";
        // Names over 11 characters keep their first 10 plus "...", so a 12-character name becomes
        // 13 characters, while an 11-character name is left whole.
        if(name.length() > 11 ){
            name = name.substring(0, 10) +"...";
        }
        holder.tvDescribeFlower.setText(name +" 送给老师一朵");
        if (!TextUtils.isEmpty(strTime) && showTime) {
            holder.tvTimeFlower.setText(strTime);
            holder.tvTimeFlower.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvTimeFlower, View.VISIBLE);
        } else {
            holder.tvTimeFlower.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvTimeFlower, View.GONE);
        }
    }

    private boolean isMe(LiveChatVo liveChat){
        if(mUid == null) {
            return false;
        }

        // Matches either the adapter's mUid or the session's uid string; a message with a null uid
        // never matches.
        if (liveChat.getUid() != null && (liveChat.getUid().equals(String.valueOf(mUid)) || liveChat.getUid().equals(SharedSession.getInstance().getUidStr()))) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Chat rows get their content text colour only through this method.
     */
    private void initViewForNormal(ViewHolder holder){
        holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.text_title_color));
        holder.tvRole.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.tvRole, View.GONE);
        holder.rlContent.setBackgroundResource(R.drawable.chat_normal_background);
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list falls back to the base adapter's type, 0, which is NORMAL.
        if (ListUtils.isEmpty(datas)) return super.getItemViewType(position);
        boolean isFlower = false;
        try {
            // A null content fails the equals check. Any exception is logged and leaves the row
            // NORMAL.
            isFlower = mContext.getResources().getString(R.string.flower).equals(datas.get(position).getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isFlower) return FLOWER;
        return NORMAL;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<LiveChatVo> getDatas() {
        // Returns the same list instance, so caller edits are not announced to the RecyclerView.
        return datas;
    }

    public void setDatas(List<LiveChatVo> datas) {
        this.datas = datas;
        // Rebinds every visible row and recomputes the view types.
        notifyDataSetChanged();
    }

    public void setmUid(String mUid) {
        // No refresh here; rows already shown keep their own-message styling until rebound.
        this.mUid = mUid;
    }

    public void setShowTime(boolean showTime) {
        // Read only during binding, so visible rows change only after a refresh.
        this.showTime = showTime;
    }
}
