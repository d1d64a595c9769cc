/*
 * Shows a goods bubble icon with a pop-up card for one live goods item, fills the card from
 * LiveGoodsResponse and announces clicks and shows over EventBus. Callers hand in goods with
 * setGoods and then call showContent, which copies them into currentShowGoods, fills the card,
 * plays the show animation and schedules an automatic close after five seconds on the shared
 * handler. Closing by the close icon, a content click or the timer clears pending handler work and
 * currentShowGoods, so currentGoods is what the next show uses. Stock updates pass through
 * onStockNumLess, and detaching from the window cancels the handler and the shake timer started in
 * init.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.common.listener.DefaultAnimatorListener;
import com.draremex.academy.event.GoodsContentClickEvent;
import com.draremex.academy.event.GoodsIconClickEvent;
import com.draremex.academy.event.ShowGoodsCountEvent;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import unnamed.R;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class GoodsView extends FrameLayout {

    /**
     * One handler carries both the five-second auto-close and the 500 ms re-show retry, so
     * resumeState and onDetachedFromWindow can clear everything queued on it at once.
     */
    private Handler handler = new Handler();

    @BindView(R.id.iv_bag)
    ImageView ivBag;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_stock_num)
    TextView tvGoodsStockNum;
    @BindView(R.id.tv_goods_real_amount)
    TextView tvGoodsRealAmount;
    @BindView(R.id.tv_good_amount)
    TextView tvGoodAmount;
    @BindView(R.id.iv_close_bubble)
    ImageView ivCloseBubble;
    @BindView(R.id.fl_bubble_content)
    FrameLayout flBubbleContent;
    @BindView(R.id.iv_bubble)
    ImageView ivBubble;

    /**
     * Read from the in_dialog styleable attribute in the three-argument constructor, while the
     * one-argument constructor leaves it false. It must be set before init runs, because init
     * picks the bubble image and size from it.
     */
    private boolean inDialog = false;
    @BindView(R.id.fl_bubble_view)
    FrameLayout flBubbleView;
    /**
     * Goods most recently handed in by setGoods or updated by onStockNumLess, and the source for
     * the next showContent.
     */
    private LiveGoodsResponse currentGoods;
    /**
     * Goods currently displayed in the card, or null while the card is closed or closing.
     */
    private LiveGoodsResponse currentShowGoods;
    private View.OnClickListener onContentClickListener;
    private Disposable shakeDisposable;

    public GoodsView(Context context) {
        super(context);
        init();
    }

    public GoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before init() so the dialog styling applies on first inflation, and
        // the TypedArray is recycled even if reading throws.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.GoodsView, 0, 0);
        if (a != null) {
            try {
                inDialog = a.getBoolean(R.styleable.GoodsView_in_dialog, false);
            } finally {
                a.recycle();
            }
        }
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending runnable, so a queued auto-close or retry cannot
        // touch the views after detach.
        handler.removeCallbacksAndMessages(null);
        if (shakeDisposable != null){
            shakeDisposable.dispose();
        }
    }

    private void init() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_good_bubble, this, true);
        // Binds the annotated fields and click handlers through GoodsView_ViewBinding, and the
        // fields are null before this line.
        ButterKnife.bind(this);
        if (inDialog) {
            ivBubble.setImageResource(R.drawable.btn_icon_bubble_dialog);
            // In dialog mode the icon is resized to a d_22 square and offset by d_15 from the left
            // and bottom edges.
            FrameLayout.LayoutParams p = (LayoutParams) ivBubble.getLayoutParams();
            int size = (int) getResources().getDimension(R.dimen.d_22);
            int margin = (int) getResources().getDimension(R.dimen.d_15);
            p.width = size;
            p.height = size;
            p.setMargins(margin, 0, 0, margin);
            ivBubble.setLayoutParams(p);
        }

        // Shake the bubble icon every five minutes while the view is visible
        shakeDisposable = Observable.interval(5, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (getVisibility() == View.VISIBLE){
                            // Moves from -5 to +5 px horizontally in 50 ms legs, repeating 13
                            // times in reverse, which gives 14 legs or about 700 ms of shaking.
                            TranslateAnimation translate = new TranslateAnimation(-5f, 5f, 0f, 0f);
                            translate.setInterpolator(new AccelerateDecelerateInterpolator());
                            translate.setDuration(50);
                            translate.setRepeatCount(13);
                            translate.setRepeatMode(Animation.REVERSE);
                            ivBubble.startAnimation(translate);
                        }
                    }
                });
    }

    /**
     * Hides the card at once, without animation and without clearing handler callbacks. A pending
     * auto-close may still run closeContent later, which then returns early because the card is
     * already gone.
     */
    public void closeContentNow() {
        flBubbleContent.setVisibility(GONE);
        currentShowGoods = null;
    }

    @OnClick(R.id.iv_close_bubble)
    public void closeContent() {
        // Runs before the visibility check, so even when the card is already hidden, pending
        // timers are dropped and currentShowGoods is cleared.
        resumeState();

        if (flBubbleContent.getVisibility() == GONE) {
            return;
        }
        // The card is only set GONE when the hide animation ends, and until then it still reports
        // VISIBLE.
        Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.goods_content_hide);
        hideAnimation.setAnimationListener(new DefaultAnimatorListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                flBubbleContent.setVisibility(GONE);
                currentShowGoods = null;
            }
        });
        flBubbleContent.startAnimation(hideAnimation);
    }

    private void resumeState(){
        handler.removeCallbacksAndMessages(null);
        currentShowGoods = null;
    }

    @OnClick(R.id.fl_bubble_content)
    public void onContentClick() {
        // The goods are read before closeContent() nulls currentShowGoods, so the event below
        // carries the goods that were shown.
        LiveGoodsResponse clickedGoods = currentShowGoods == null ? currentGoods : currentShowGoods;
        closeContent();
        EventBus.getDefault().post(new GoodsContentClickEvent(clickedGoods));
        // The outer listener is only called in dialog mode, and it receives a null view rather
        // than the clicked one.
        if (inDialog && onContentClickListener != null) {
            onContentClickListener.onClick(null);
        }
    }

    @OnClick(R.id.iv_bubble)
    protected void onIconShowClick() {
        // Falls back to currentGoods when no card is open, so the event carries the set goods even
        // before showContent has run.
        EventBus.getDefault().post(new GoodsIconClickEvent(currentShowGoods == null ? currentGoods : currentShowGoods));
        if (inDialog && onContentClickListener != null) {
            onContentClickListener.onClick(null);
        }
    }

    /**
     * Posted by showContent with a five-second delay to close the card automatically.
     */
    final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            closeContent();
        }
    };

    public void showContent() {
        // When a card is already open, it is closed and the show is retried after 500 ms.
        // closeContent nulls currentShowGoods, so the retried call skips this branch and shows
        // currentGoods. With no goods set, the card is only closed.
        if (flBubbleContent.getVisibility() == VISIBLE && currentShowGoods != null) {
            if (currentGoods == null) {
                closeContent();
                return;
            }
            closeContent();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showContent();
                }
            }, 500);
            return;
        }

        currentShowGoods = currentGoods;
        setGoodsInfo();

        // Drops any earlier auto-close or retry, so each show gets a full five seconds before
        // hideRunnable fires.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(hideRunnable, 5000);

        flBubbleContent.setVisibility(VISIBLE);
        Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.goods_content_show);
        // Requires the bag image's background to be an AnimationDrawable.
        AnimationDrawable shakeAnimationDrawable = (AnimationDrawable) ivBag.getBackground();
        shakeAnimationDrawable.start();
        flBubbleContent.startAnimation(showAnimation);
        // Posted even when currentGoods was null, in which case the event carries null and
        // setGoodsInfo has left the card text as it was.
        EventBus.getDefault().post(new ShowGoodsCountEvent(currentShowGoods));
    }

    private void setGoodsInfo() {
        if (currentShowGoods == null) {
            return;
        }
        tvGoodsName.setText(currentShowGoods.getGoodsName());
        tvGoodsRealAmount.setText(StringUtils.getRMBStringWithoutStyle(currentShowGoods.getGoodsRealAmount()));
        // Strike-through is added to the existing paint flags so the original price shows crossed
        // out. That price is hidden when it equals the selling amount, for example 99 and 99.
        tvGoodsRealAmount.getPaint().setFlags(tvGoodsRealAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (currentShowGoods.getGoodsAmount() == currentShowGoods.getGoodsRealAmount()) {
            tvGoodsRealAmount.setVisibility(GONE);
        } else {
            tvGoodsRealAmount.setVisibility(VISIBLE);
        }
        tvGoodAmount.setText(StringUtils.getRMBStringWithoutStyle(currentShowGoods.getGoodsAmount()));

        int stockNum = currentShowGoods.getCurGoodStock();
        // With stock above zero the card is clickable and the count is formatted into stock_num.
        // At zero or below the card stops responding to clicks and uses stock_num_sold_out with a
        // fixed text argument.
        if (stockNum > 0) {
            flBubbleContent.setClickable(true);
            tvGoodsStockNum.setText(Html.fromHtml(String.format(getContext().getString(R.string.stock_num), stockNum)));
        } else {
            flBubbleContent.setClickable(false);
            tvGoodsStockNum.setText(Html.fromHtml(String.format(getContext().getString(R.string.stock_num_sold_out), "商品已售罄")));
        }
    }

    public void setGoods(LiveGoodsResponse currentGoods) {
        this.currentGoods = currentGoods;
    }

    /**
     * Applies an updated goods record matched by goods id. An open card is refreshed in place, and
     * currentGoods is swapped so the next show uses the new stock. Records with other ids are
     * ignored.
     */
    public void onStockNumLess(LiveGoodsResponse lessStockGoods) {
        if (lessStockGoods == null) {
            return;
        } else if (currentGoods == null && currentShowGoods == null) {
            return;
        }

        if (currentShowGoods != null && currentShowGoods.getGoodsId() == lessStockGoods.getGoodsId()) {
            currentShowGoods = lessStockGoods;
            setGoodsInfo();
        }

        if (currentGoods != null && currentGoods.getGoodsId() == lessStockGoods.getGoodsId()) {
            currentGoods = lessStockGoods;
        }
    }

    public void setOnContentClickListener(View.OnClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public View.OnClickListener getOnContentClickListener() {
        return onContentClickListener;
    }
}
