/*
 * Renders one live-chat message as a row with a left and a right half, and setData shows exactly
 * one of them. A message whose sender equals "我" is treated as the user's own and goes on the
 * right, with the nickname and avatar previously passed to setNickname and setHeaderImg. Every
 * other message goes on the left with the sender's name and a one-character text badge in place of
 * an avatar. Message text passes through ChatUtil.convert before display, and the timestamp is
 * formatted once into liveTime for both halves.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.utils.ImageUtils;
import cn.dalmevia.android.common.utils.MyLog;

import com.gensee.entity.ChatMsg;
import com.draremex.android.draremex.utils.ChatUtil;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.academy.view.CircleImageView;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Description 直播聊天信息Item
 */
public class ItemChatView extends AbsLinearLayout<ChatMsg> {

    @Bind(R.id._iv_left_head)
    TextView IvLeftHead;//左边聊天图片
    @Bind(R.id._iv_right_head)
    CircleImageView IvRightHead;//右边聊天图片
    @Bind(R.id.tv_name)
    TextView tvName;//左边聊天名称
    @Bind(R.id.tv_name_right)
    TextView tvNameRight;//右边名称
    @Bind(R.id.tv_time)
    TextView tvTime;//左边聊天时间
    @Bind(R.id.tv_time_right)
    TextView tvTimeRight;//右边时间
    @Bind(R.id.tv_content)
    TextView tvContent;//左边聊天内容
    @Bind(R.id.tv_content_right)
    TextView tvContentRight;//右边聊天内容
    @Bind(R.id.live_talk_left)
    RelativeLayout liveTalkLeft;//左边布局
    @Bind(R.id.live_talk_right)
    RelativeLayout liveTalkRight;//右边布局
    /**
     * Formatted time of the message last passed to setData; each call overwrites it.
     */
    private String liveTime;
    private String nickName;//我的昵称
    private String headerImg;//我的头像

    public ItemChatView(Context context) {
        super(context);
    }

    public ItemChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemChatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_live_talk;
    }

    @Override
    public void setData(ChatMsg entity) {
        super.setData(entity);
        MyLog.d("ChatMsg:{}", entity);
        // The timestamp is multiplied by 1000 to turn seconds into milliseconds, and the L suffix
        // keeps the product in long arithmetic.
        liveTime = TimeUtils.time2(entity.getTimeStamp() * 1000L);
        if ("我".equals(entity.getSender())) {
            //我的聊天
            tvNameRight.setText(nickName);
            // Null content leaves whatever text the view held before untouched, while an empty
            // string is set directly without calling convert.
            if (entity.getContent() != null) {
                if (entity.getContent().length() != 0) {
                    tvContentRight.setText(ChatUtil.getInstance(getContext()).convert(entity.getContent()));
                } else {
                    tvContentRight.setText("");
                }
            }
            tvTimeRight.setText(liveTime);
            ImageUtils.getInstance(getContext()).showImage(headerImg, IvRightHead);//头像
            liveTalkLeft.setVisibility(GONE);
            liveTalkRight.setVisibility(VISIBLE);
            tvNameRight.setText(nickName);//名称
        } else {
            tvTime.setText(liveTime);
            tvName.setText(entity.getSender());
            if (entity.getContent() != null) {
                if (entity.getContent().length() != 0) {
                    tvContent.setText(ChatUtil.getInstance(getContext()).convert(entity.getContent()));
                } else {
                    tvContent.setText("");
                }
            }
            tvTimeRight.setText(liveTime);

            // Badge rule: a sender containing 班主任 or 讲师 gets 师, otherwise the badge is the last
            // character of the name, so "abc" shows "c" and a one-character name shows itself; a
            // null sender leaves the badge unchanged.
            if (entity.getSender() != null
                    && (entity.getSender().contains("班主任") || entity.getSender().contains("讲师"))) {
                IvLeftHead.setText("师");
            } else {
                if (entity.getSender() != null) {
                    if (entity.getSender().length() > 1) {
                        IvLeftHead.setText(entity.getSender().substring(entity.getSender().length() - 1));
                    } else {
                        IvLeftHead.setText(entity.getSender());
                    }
                }
            }
            liveTalkLeft.setVisibility(VISIBLE);
            liveTalkRight.setVisibility(GONE);
        }
    }

    //我的昵称
    public void setNickname(String name) {
        // setData reads this value, so it must be set before setData for the user's own messages
        // to show this name.
        this.nickName = name;
    }

    //我的头像
    public void setHeaderImg(String img) {
        headerImg = img;
    }
}
