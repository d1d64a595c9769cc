/*
 * Draws a follow button from the follow_view layout and switches it between the followed and
 * not-followed looks. The constructor reads three boolean XML attributes (black_bg, txt_bold,
 * dis_bg), which pick text colors, backgrounds and bold text for both states. A click calls the
 * OnFollowClickListener and disables the button, and changeToIsFollow or changeToIsNotFollow
 * enables it again. initFollowState sets the first look without touching the enabled flag.
 */
package com.draremex.academy.me.info.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 关注按钮使用的view，由xml布局生成
 */
public class FollowView extends RelativeLayout {

    private TextView tvFollow;
    private View followRootView;
    private ImageView ivAddTag;
    private OnFollowClickListener mOnFollowClickListener;
    private boolean ifBlackBg;
    private boolean ifTxtBold;
    private boolean disBg;
    /**
     * Kept for the color lookups in the state methods.
     */
    private Context mContext;

    public FollowView(Context context) {
        this(context, null);
    }

    public FollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (attrs != null) {
            // Each flag is read by name from the app namespace. A missing attribute, or the null
            // attrs passed by the one-argument constructor, leaves the flag false.
            ifBlackBg = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "black_bg", false);
            ifTxtBold = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "txt_bold", false);
            disBg = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "dis_bg", false);
        }
        initViews();
    }

    private void initViews() {
        // Clears any children first, so the inflated root becomes the only child.
        removeAllViews();
        // Inflated with attachToRoot false and then added by hand, so the layout's root sits as a
        // single child of this RelativeLayout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.follow_view, this, false);
        addView(root);

        followRootView = root.findViewById(R.id.rl_follow_root_view);
        tvFollow = (TextView) root.findViewById(R.id.tv_follow);
        ivAddTag = (ImageView) root.findViewById(R.id.ivAddTag);

        followRootView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mOnFollowClickListener != null) {
                mOnFollowClickListener.onFollowClick(v);
                // The button is disabled only when a listener exists, which blocks further taps
                // until a change method enables it again. Without a listener a click does nothing
                // and the button stays enabled.
                followRootView.setEnabled(false);
            }
        });
    }

    /**
     * Looks up the icon, text and root inside the passed view, so it restyles any view built from
     * follow_view. The background, however, is set on this instance's followRootView.
     */
    public void changeToIsFollow(View followView) {
        View rlFollow = followView.findViewById(R.id.rl_follow_root_view);
        TextView tvFollow = (TextView) followView.findViewById(R.id.tv_follow);
        ImageView imageView = followView.findViewById(R.id.ivAddTag);
        imageView.setVisibility(View.GONE);
        rlFollow.setEnabled(true);
        tvFollow.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(tvFollow, VISIBLE);
        tvFollow.setText("已关注");
        setIfTxtBold(tvFollow, ifTxtBold);
        // dis_bg takes precedence over black_bg and gives a fixed gray-text look whatever
        // ifBlackBg is.
        if (disBg) {
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.color_80272755));
            followRootView.setBackgroundResource(R.drawable.bg_shape_dis_rec);
        } else {
            tvFollow.setTextColor(mContext.getResources().getColor(ifBlackBg ? R.color.color_ccffffff : R.color.color_80272755));
            followRootView.setBackgroundResource(ifBlackBg ? R.drawable.bg_shape_gray_black : R.drawable.bg_shape_gray);
        }
    }

    public void changeToIsNotFollow(View followView, boolean emptyTag) {
        View rlFollow = followView.findViewById(R.id.rl_follow_root_view);
        TextView tvFollow = (TextView) followView.findViewById(R.id.tv_follow);
        ImageView imageView = followView.findViewById(R.id.ivAddTag);
        // With emptyTag true, the add icon shows beside the text.
        imageView.setVisibility(emptyTag ? VISIBLE : GONE);
        rlFollow.setEnabled(true);
        tvFollow.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(tvFollow, VISIBLE);
        tvFollow.setText("关注");
        setIfTxtBold(tvFollow, ifTxtBold);
        if (disBg) {
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.color_3377FF));
            followRootView.setBackgroundResource(R.drawable.bg_shape_dis_rec_blue);
        } else {
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.white));
            followRootView.setBackgroundResource(R.drawable.bg_shape_blue);
        }
    }

    /**
     * @param isFollowed 是否已关注
     * @param emptyTag 未关注时是否显示添加图标
     */
    public void initFollowState(boolean isFollowed, boolean emptyTag) {

        // Example: isFollowed true, emptyTag true, black_bg true and dis_bg false give no icon,
        // the text 已关注, color_ccffffff and bg_shape_gray_black.
        if (emptyTag) {
            ivAddTag.setVisibility(isFollowed ? GONE : VISIBLE);
        } else {
            ivAddTag.setVisibility(GONE);
        }
        tvFollow.setText(isFollowed ? "已关注" : "关注");
        setIfTxtBold(tvFollow, ifTxtBold);
        // With dis_bg, the blue outline look is used for both states. The change methods differ
        // here, since they give a followed button the gray dis look.
        if (disBg) {
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.color_3377FF));
            followRootView.setBackgroundResource(R.drawable.bg_shape_dis_rec_blue);
        } else {
            tvFollow.setTextColor(isFollowed ? mContext.getResources().getColor(ifBlackBg ? R.color.color_ccffffff : R.color.color_80272755) : mContext.getResources().getColor(R.color.white));
            followRootView.setBackgroundResource(isFollowed ? (ifBlackBg ? R.drawable.bg_shape_gray_black : R.drawable.bg_shape_gray) : R.drawable.bg_shape_blue);
        }
    }

    private void setIfTxtBold(TextView textView, boolean ifBold) {
        // Fake bold thickens the stroke on the existing paint instead of loading a bold typeface.
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(ifBold);
    }

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        mOnFollowClickListener = onFollowClickListener;
    }

    public interface OnFollowClickListener {
        void onFollowClick(View view);
    }
}
