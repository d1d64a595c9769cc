/*
 * Shows one goods-purchase popup anchored to a view and reports outcomes through a callback with 0
 * (hidden by countdown) or 1 (buy clicked). All state lives in static fields: the popup, its
 * binding, the anchor and offsets, and the countdown timer. A new show call therefore cancels the
 * previous timer and dismisses the previous popup before building a fresh one. When the message
 * carries a remaining time, a one-second countdown rewrites the buy label each tick; on finish it
 * dismisses the popup and sends 0. showAgain redisplays the last popup at the stored anchor, while
 * dismiss and the close icon only hide it.
 */
package com.draremex.academy.live.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.FirstLabelTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveGoodsPopupBinding;
import unnamed.R;
import kotlin.Unit;

public final class GoodsShowPopupWindowUtil {

    public static final GoodsShowPopupWindowUtil INSTANCE = new GoodsShowPopupWindowUtil();

    /**
     * 商品控件消失
     */
    public static final int HID_GOODS_VIEW = 0;
    /**
     * 点击购买
     */
    public static final int BUY_CLICKED = 1;

    /**
     * At most one timer runs; resetGoodsCountDownTimer cancels and clears it, and show calls it
     * before starting another.
     */
    private static CountDownTimer goodsCountDownTimer;

    private GoodsShowPopupWindowUtil() {
    }

    //popupWindow
    private static PopupWindow popupWindow;
    //binding
    static LiveGoodsPopupBinding binding;
    /**
     * Anchor and offsets saved by show; showAgain returns early while any of them or the popup is
     * null, so it does nothing before the first show.
     */
    private static View view;

    private static Integer x;
    private static Integer y;

    /**
     * @param view  弹窗依附的View
     * @param liveMsg
     * @param action 0：商品控件消失，1：点击购买
     */
    public final void show(Context context, View view, int x, int y, final LiveMsg liveMsg, final Function1<? super Integer, Unit> action) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(liveMsg, "liveMsg");
        Intrinsics.checkParameterIsNotNull(action, "action");
        LiveGoodsPopupBinding bindingView = LiveGoodsPopupBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkExpressionValueIsNotNull(bindingView, "LiveGoodsPopupWindowBind…utInflater.from(context))");
        binding = bindingView;
        int measuredWidth = 0;
        int measuredHeight = 0;
        // A measure spec of 0 is UNSPECIFIED with size 0, letting the root report its natural
        // size, which later becomes the drop-down offsets.
        bindingView.getRoot().measure(measuredWidth, measuredHeight);
        LiveGoodsPopupBinding binding1 = binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        View root = binding1.getRoot();
        // Cancel any running countdown and hide the previous popup first, so an old timer cannot
        // tick into the new binding's label or dismiss the new window.
        resetGoodsCountDownTimer();
        dismiss();
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupWindow popupWindow2 = popupWindow;
        if (popupWindow2 != null) {
            // A ColorDrawable with no color is transparent, giving the window a see-through
            // background.
            popupWindow2.setBackgroundDrawable(new ColorDrawable());
        }
        PopupWindow popupWindow3 = popupWindow;
        if (popupWindow3 != null) {
            popupWindow3.setOutsideTouchable(false);
        }

        binding.label.setDrawable(context.getResources().getDrawable(R.drawable.live_goods_ic_title));
        binding.label.setMarginEndValue(DimentionUtils.convertDpToPx(4));
        FirstLabelTextView firstLabelTextView1 = binding.label;
        Intrinsics.checkExpressionValueIsNotNull(firstLabelTextView1, "binding.tvGoodsTitle");
        firstLabelTextView1.setText(liveMsg.getResourceName());

        binding.icon.setOnClickListener(CloseIconClick.INSTANCE);

        // A limit count wins over a remaining time: limitNum 50 shows "立即购买 限量50名" with no
        // countdown, even if remainingTime is also set.
        if (liveMsg.getLimitNum() != null) {
            TextView textView = binding.title;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvBuy");
            textView.setText("立即购买 限量" + liveMsg.getLimitNum() + "名");
        } else if (liveMsg.getRemainingTime() != null) {
            TextView textView = binding.title;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvBuy");
            StringBuilder builder = new StringBuilder("立即购买 ");
            Integer remainingTime = liveMsg.getRemainingTime();
            // remainingTime is in seconds; 90 becomes 90000 ms and is formatted here so the label
            // shows a time before the first tick.
            builder.append(TimeUtils.getMinuteSTime((long) remainingTime.intValue() * 1000));
            textView.setText(builder.toString());
            INSTANCE.resetGoodsCountDownTimer();
            long millisInFuture = 1000L * liveMsg.getRemainingTime().intValue();
            final long countDownInterval = 1000;
            // One-second interval; with 90 seconds remaining the label updates about every second
            // until onFinish hides the popup and reports 0.
            goodsCountDownTimer = new BuyCountDownTimer(action, liveMsg, millisInFuture, countDownInterval).start();
        } else {
            TextView textView = binding.title;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvBuy");
            textView.setText("立即购买");
        }
        // The buy click reports 1 in every branch but leaves the popup and timer running; what
        // follows is up to the caller.
        binding.title.setOnClickListener(new BuyClick(action));
        this.view = view;
        this.x = Integer.valueOf(x);
        this.y = Integer.valueOf(y);
        PopupWindow popupWindow4 = popupWindow;
        if (popupWindow4 != null) {
            LiveGoodsPopupBinding binding12 = binding;
            if (binding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            View root1 = binding12.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root1, "binding.root");
            measuredWidth = root1.getMeasuredWidth();
            LiveGoodsPopupBinding binding2 = binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            View root2 = binding2.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root2, "binding.root");
            measuredHeight = root2.getMeasuredHeight();
            // Offsets are measured from the anchor's bottom-left: shifted right by the popup's
            // width and up by twice its height, e.g. a 200×60 px popup lands 200 px right and 120
            // px up.
            popupWindow4.showAsDropDown(view, measuredWidth, -measuredHeight * 2);
            // Mirrors the show call to the GrowingIO agent with the same arguments.
            VdsAgent.showAsDropDown(popupWindow4, view, measuredWidth, -measuredHeight * 2);
        }
    }

    public final void showAgain() {
        View view = this.view;
        if (view == null || this.x == null || this.y == null || popupWindow == null) {
            return;
        }
        PopupWindow popupWindow2 = popupWindow;
        if (popupWindow2 != null) {
            LiveGoodsPopupBinding binding1 = binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            View root = binding1.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            int measuredWidth = root.getMeasuredWidth();
            LiveGoodsPopupBinding binding12 = binding;
            if (binding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            View root2 = binding12.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root2, "binding.root");
            // Lifts by one height instead of two, so the redisplayed popup sits lower than in
            // show; a 60 px popup is raised 60 px.
            popupWindow2.showAsDropDown(view, measuredWidth, -root2.getMeasuredHeight());
            VdsAgent.showAsDropDown(popupWindow2, view, measuredWidth, -root2.getMeasuredHeight());
        }
    }

    public final void dismiss() {
        PopupWindow popupWindow2 = popupWindow;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
    }

    /**
     * With no timer running it only clears the field.
     */
    final void resetGoodsCountDownTimer() {
        CountDownTimer countDownTimer = goodsCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        goodsCountDownTimer = null;
    }

    /**
     * Shared stateless listener: hides the popup without invoking the action, so a manual close
     * reports nothing.
     */
    static final class CloseIconClick implements android.view.View.OnClickListener {

        public static final CloseIconClick INSTANCE = new CloseIconClick();

        CloseIconClick() {
        }

        @Override
        @Instrumented
        public final void onClick(View view) {
            VdsAgent.onClick(this, view);
            GoodsShowPopupWindowUtil.INSTANCE.dismiss();
        }
    }

    public static final class BuyCountDownTimer extends CountDownTimer {

        final Function1 action;
        final LiveMsg liveMsg;

        BuyCountDownTimer(Function1 action, LiveMsg liveMsg, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.action = action;
            this.liveMsg = liveMsg;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView textView = GoodsShowPopupWindowUtil.binding.title;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvBuy");
            StringBuilder builder = new StringBuilder("立即购买 ");
            builder.append(TimeUtils.getMinuteSTime(millisUntilFinished));
            textView.setText(builder.toString());
        }

        @Override
        public void onFinish() {
            // Clears the static timer reference before hiding and notifying, so the next show
            // starts with no timer to cancel.
            GoodsShowPopupWindowUtil.INSTANCE.resetGoodsCountDownTimer();
            GoodsShowPopupWindowUtil.INSTANCE.dismiss();
            action.invoke(GoodsShowPopupWindowUtil.HID_GOODS_VIEW);
        }
    }

    /**
     * Holds the action passed to show so the click reports BUY_CLICKED to that same caller.
     */
    static final class BuyClick implements android.view.View.OnClickListener {

        final Function1 action;

        BuyClick(Function1 action) {
            this.action = action;
        }

        @Override
        @Instrumented
        public final void onClick(View view) {
            VdsAgent.onClick(this, view);
            action.invoke(GoodsShowPopupWindowUtil.BUY_CLICKED);
        }
    }
}
