/*
 * Base activity that wraps each screen in a shared layout with a configurable top bar, a content
 * area with a loading overlay, and an optional floating button. onCreate inflates the layout, then
 * calls the onInitParams hook, caches the views, and builds a TopBarBuilder that subclasses
 * configure in onPrepareTopBar and onCreateTopBar. The builder reads an int of bit flags to decide
 * which view stubs to inflate: title, left up or close button, right button, or a center button
 * group. For drop-down titles, initTitleDropList loads the subject list through DataProvider and
 * stores it in SharedSession, then fills the builder. Opening the drop list animates a dim over
 * the content and flips the arrow, and both run in reverse when the list closes.
 */
package com.draremex.academy.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.listener.CustomTopBarListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.TopBarTitleDropDownList;
import com.draremex.academy.view.popwindow.TopBarPopupWindow;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCustomTopBarActivity extends BaseActivity implements CustomTopBarListener {

    /**
     * Peak alpha fraction of the black dim laid over the content while the title list is open; 0.5
     * gives alpha 127.
     */
    private static final float DIM_RATIO = 0.5f;
    /**
     * Duration in milliseconds shared by the dim animation and the arrow flip.
     */
    private static final int TITLE_DROP_ANIM_DURATION = 200;
    private FrameLayout mContentContainer;
    private FrameLayout mContentLoadingContainer;
    private RelativeLayout mTopBar;
    private View mFloatingButton;
    /**
     * Whether the floating button should be shown; onResume and onPause only touch the button
     * while this is true.
     */
    private boolean mFabEnabled;
    /**
     * The last fade-out of the loading overlay, kept so that a later setLoading(true) can cancel
     * it.
     */
    private ObjectAnimator mLoadingAnim;

    private TopBarBuilder mTopBarBuilder;
    private Resources mResources;

    private FrameLayout mFbContainer;
    private ImageView mFbImg;
    private TextView mFbTip;

    private FloatingButtonListener mFloatingButtonListener;

    /**
     * Returns false because this class binds its own top bar views through TopBarBuilder instead.
     */
    @Override
    protected boolean isAutoBind() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below. onInitParams runs before the UI is
        // built, so a subclass can prepare its state before onPrepareTopBar and onCreateTopBar
        // read it.
        setContentView(R.layout.activity_base_custom_top_bar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mResources = getResources();
        onInitParams();
        initUI();

        initCustomUI();
    }

    protected boolean onEnableFloatingButton() {
        return false;
    }

    protected void onConfigureFloatingButton(ImageView mFbImg, TextView mFbTip) {

    }

    /**
     * Inflates the floating button stub on the first call only; later calls reuse the stored
     * views. The click handler reads the listener at click time, so setting the listener after
     * enabling still takes effect.
     */
    private void enableFloatingButton() {
        if (mFloatingButton == null) {
            mFloatingButton = ((ViewStub) findViewById(R.id.floating_button)).inflate();
            mFbContainer = (FrameLayout) mFloatingButton.findViewById(android.support.design.R.id.container);
            mFbImg = (ImageView) mFloatingButton.findViewById(R.id.img_bg);
            mFbTip = (TextView) mFloatingButton.findViewById(R.id.tip);

            mFloatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFloatingButtonListener != null) {
                        mFloatingButtonListener.onFloatingButtonClick();
                    }
                }
            });
        }
    }

    private void initUI() {
        mTopBar = (RelativeLayout) findViewById(R.id.top_bar);
        mContentContainer = (FrameLayout) findViewById(R.id.content_base_custom_top_bar);
        // Starts with a transparent foreground so the content is not dimmed; the dim animation
        // later replaces this drawable frame by frame.
        mContentContainer.setForeground(new ColorDrawable(Color.TRANSPARENT));
        mContentLoadingContainer = (FrameLayout) findViewById(R.id.content_base_custom_top_bar_loading);
        // Hides the loading overlay at once, without a fade, if the layout shows it at startup.
        setLoading(false, false);
    }

    public FrameLayout getContentContainer() {
        return mContentContainer;
    }

    /**
     * Creates the builder on the inflated top bar, then lets subclasses configure it. The floating
     * button is set up only after the top bar so that onConfigureFloatingButton receives the
     * inflated views.
     */
    private void initCustomUI() {
        mTopBarBuilder = new TopBarBuilder(this, mTopBar);
        onPrepareTopBar(mTopBarBuilder);
        onCreateTopBar(mTopBarBuilder);

        mFabEnabled = onEnableFloatingButton();
        if (mFabEnabled) {
            enableFloatingButton();
            onConfigureFloatingButton(mFbImg, mFbTip);
        }
    }

    /**
     * Puts the ratio into the top (alpha) byte of an ARGB color, e.g. 0.5 gives 127, and with
     * originColor 0 that yields 0x7F000000, a half-transparent black. Because the bits are ORed,
     * originColor must have an alpha byte of zero.
     */
    private int getAlphaColor(float alphaRatio, int originColor) {
        int alpha = (int) (alphaRatio * 255);
        return (alpha << 24) | originColor;
    }

    /**
     * Plays the dim and the arrow flip together on one timer, so both use the same 200 ms
     * duration.
     */
    private void startTitleDropDownTransAnim(boolean isDrop) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                getContainerFgDimAnim(isDrop),
                getTitleDropStateAnim(isDrop));
        set.setDuration(TITLE_DROP_ANIM_DURATION);
        set.start();
    }

    private Animator getContainerFgDimAnim(boolean isDrop) {
        float start;
        float end;
        if (isDrop) {
            start = 0f;
            end = DIM_RATIO;
        } else {
            start = DIM_RATIO;
            end = 0f;
        }
        ValueAnimator dimAnim = ValueAnimator.ofFloat(start, end);
        dimAnim.setInterpolator(new DecelerateInterpolator());
        dimAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The value runs from 0 to 0.5 when the list opens and from 0.5 to 0 when it
                // closes, and each frame sets a new dim color on the content foreground.
                float ratio = (float) valueAnimator.getAnimatedValue();
                mContentContainer.setForeground(new ColorDrawable(getAlphaColor(ratio, 0)));
            }
        });
        return dimAnim;
    }

    private Animator getTitleDropStateAnim(boolean isDrop) {
        float start;
        float end;
        if (isDrop) {
            start = 0f;
            end = 180f;
        } else {
            start = 180f;
            end = 0f;
        }
        ObjectAnimator dropAnim = new ObjectAnimator();
        // A 180 degree rotation about the X axis turns the arrow upside down. mTitleDrop is
        // inflated in initTitleDropDownView before the list can open, so it is set whenever this
        // animation runs.
        dropAnim = ObjectAnimator.ofFloat(mTopBarBuilder.mTitleDrop, "rotationX", start, end);
        dropAnim.setInterpolator(new DecelerateInterpolator());
        return dropAnim;
    }

    /**
     * Lets a subclass switch the floating button on or off after onCreate. Enabling inflates it if
     * needed and runs the configure hook again each time; disabling only hides the view and keeps
     * it.
     */
    protected void enableFloatingBtn(boolean enable) {
        Ln.e("enableFloatingBtn: " + enable);
        mFabEnabled = enable;
        if (enable) {
            enableFloatingButton();
            onConfigureFloatingButton(mFbImg, mFbTip);
        }
        setFloatingButtonVisibility(enable);
    }

    /**
     * 初始化参数
     */
    public void onInitParams() {

    }

    /**
     * 配置TopBar参数
     */
    public void onPrepareTopBar(TopBarBuilder builder) {

    }

    /**
     * 创建TopBar，请在此处定义TopBar布局
     */
    public void onCreateTopBar(TopBarBuilder builder) {
        // A type of 0 means setTopBarType was never called, so no stub was inflated and the bar
        // stays empty.
        Ln.e("onCreateTopBar: mTopBarType=" + builder.mTopBarType);
        if (builder.mTopBarType == 0) {
            Ln.e("onCreateTopBar: TopBar type has not been set!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mFloatingButton is always inflated when mFabEnabled is true, because both places that
        // set the flag to true call enableFloatingButton right away.
        if (mFabEnabled)
            mFloatingButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFabEnabled)
            mFloatingButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the title drop list is showing, the back key is consumed here, so the activity
            // does not handle it and does not close.
            if (mTopBarBuilder.mTitleDropWindow != null && mTopBarBuilder.mTitleDropWindow.isShowing()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftButtonClick() {
        // The default action for the up or close button is to close the screen; subclasses can
        // override it.
        finish();
    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onTitleDropItemClick(int index) {

    }

    @Override
    public void onTitleDropLoaded() {

    }

    @Override
    public void onTitleDropLoadFailed() {

    }

    /**
     * Fetches the subjects for the session's category and direction. On success it saves them in
     * SharedSession, rebuilds the title list, and then calls onTitleDropLoaded, in that order, so
     * the hook sees the filled list. On failure only onTitleDropLoadFailed is called and the top
     * bar is left unchanged.
     */
    protected void initTitleDropList() {
        mSharedConfig = SharedConfig.getInstance();

        DataProvider.getExamSubject(this, String.valueOf(mSharedSession.getCategoryId()), mSharedSession.getDirectionId(), new DataProvider.OnRespondListener<List<SubjectVo>>() {
            @Override
            public void onSuccess(List<SubjectVo> subjectVos) {
                SharedSession.getInstance().setExamSubjects(subjectVos);
                refreshTitleList();
                onTitleDropLoaded();
            }

            @Override
            protected void onFail(String message) {
                super.onFail(message);
                onTitleDropLoadFailed();
            }
        });
    }

    /**
     * Maps each stored subject to its short name, then applies the saved index. If the index is
     * out of range, for example 5 with three subjects, nothing is set and the title and drop data
     * stay as they were. The top bar type must already include the drop-down bit, or
     * setTopBarTitleDropData only logs and the title stays unclickable.
     */
    private void refreshTitleList() {
        List<String> subjectList = new ArrayList<>();
        for (SubjectVo subjectVo : SharedSession.getInstance().getExamSubjects()) {
            subjectList.add(subjectVo.getSubjectShortName());
        }
        int subjectIndex = SharedConfig.getInstance().getExamSubjectIndex();
        // This guards only the upper bound of the index.
        if (subjectIndex < subjectList.size()){
            mTopBarBuilder.setTopBarTitleDropData(subjectList)
                    .setTopBarTitleDropSelection(subjectIndex)
                    .setTitle(subjectList.get(subjectIndex));
        }
    }

    private void setFloatingButtonVisibility(boolean visible){
        if (mFloatingButton != null){
            mFloatingButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The one-argument form always fades the overlay out when hiding it.
     */
    protected void setLoading(boolean loading) {
        setLoading(loading, true);
    }

    protected void setLoading(boolean loading, boolean needAnim) {
        if (loading) {
            // Cancelling first matters: a cancelled animator still calls onAnimationEnd, which
            // sets the overlay to GONE. The visible state set just below therefore has to come
            // after the cancel.
            if (mLoadingAnim != null) {
                mLoadingAnim.cancel();
            }
            mContentLoadingContainer.setAlpha(1.f);
            mContentLoadingContainer.setVisibility(View.VISIBLE);
        } else if (isLoading()) {
            if (needAnim) {
                // Fades the overlay from opaque to clear over 300 ms and sets it to GONE only at
                // the end, so isLoading stays true during the fade.
                ObjectAnimator loadingAnim = ObjectAnimator.ofFloat(mContentLoadingContainer, "alpha", 1.f, 0.f);
                loadingAnim.setDuration(300);
                loadingAnim.setInterpolator(new AccelerateInterpolator());
                loadingAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mContentLoadingContainer.setVisibility(View.GONE);
                    }
                });
                mLoadingAnim = loadingAnim;
                loadingAnim.start();
            } else {
                mContentLoadingContainer.setVisibility(View.GONE);
            }
        }
    }

    protected boolean isLoading() {
        return mContentLoadingContainer.getVisibility() == View.VISIBLE;
    }

    public void setFloatingButtonListener(FloatingButtonListener floatingButtonListener) {
        this.mFloatingButtonListener = floatingButtonListener;
    }

    public TopBarBuilder getTopBarBuilder() {
        return mTopBarBuilder;
    }

    public interface FloatingButtonListener {
        void onFloatingButtonClick();
    }

    /**
     * Feeds the title drop list. Each row shows one string and is highlighted when its position
     * equals the builder's current selection.
     */
    public class TopBarTitleDropDownAdapter extends BaseAdapter {

        List<String> mData;

        public TopBarTitleDropDownAdapter(List<String> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the item click handler uses the position, not the id.
            return 0;
        }

        class Holder {
            TextView tv;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Recycled rows reuse the TextView stored in the tag. New rows get a fixed height from
            // resources, because they are inflated without a parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(BaseCustomTopBarActivity.this).inflate(R.layout.item_topbar_title_dropdown, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mResources.getDimensionPixelSize(R.dimen.top_bar_title_drop_item_height)));
                holder = new Holder();
                holder.tv = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv.setText(mData.get(position));
            // Both branches set the text color and the background, so a recycled row never keeps
            // the highlight from its previous position.
            if (position == mTopBarBuilder.getTitleDropCurSelection()) {
                holder.tv.setTextColor(mResources.getColor(R.color.top_bar_title_drop_text_selected));
                holder.tv.setBackgroundColor(getResources().getColor(R.color.top_bar_title_drop_bg_selected));
            }
            else{
                holder.tv.setTextColor(mResources.getColor(R.color.top_bar_title_drop_text_normal));
                holder.tv.setBackgroundColor(Color.WHITE);
            }
            return convertView;
        }
    }

    /**
     * Configures the top bar views for one activity. setTopBarType must be called first, because
     * the setters below use views that only exist once their stub has been inflated.
     */
    public class TopBarBuilder {

        /**
         * Each type is an OR of the mask bits below. For example, 43 = 32|8|2|1 means a drop-down
         * title, a text right button, an up button and a title. 134 = 128|4|2 has no title bit, so
         * setTitle cannot be used with it.
         */
        public static final int TYPE_TITLE = 1; // 00000001
        public static final int TYPE_TITLE_UP_RIGHT_BUTTON_IMG = 7; // 00000111
        public static final int TYPE_TITLE_UP_RIGHT_BUTTON_TXT = 11; // 00001011
        public static final int TYPE_TITLE_CLOSE_RIGHT_BUTTON_TXT = 25; // 00011001
        public static final int TYPE_TITLE_CLOSE = 17; // 00010001
        public static final int TYPE_TITLE_UP = 3; // 00000011
        public static final int TYPE_TITLE_DROP_DOWN = 33; // 00100001
        public static final int TYPE_TITLE_DROP_DOWN_UP = 35; // 00100011
        public static final int TYPE_TITLE_DROP_DOWN_UP_RIGHT_IMG = 39; // 00100111
        public static final int TYPE_TITLE_DROP_DOWN_UP_RIGHT_TXT = 43; // 00101011
        public static final int TYPE_TITLE_DROP_DOWN_UP_RIGHT_DROP_DOWN = 99; // 01100011

        // 添加中间三按钮类型
        public static final int TYPE_CENTER_THREE_BTN = 128; // 10000000
        public static final int TYPE_CENTER_THREE_BTN_UP_RIGHT_IMG = 134; // 10000110

        /**
         * One bit per part of the bar; setTopBarType tests each bit on its own to decide what to
         * inflate.
         */
        private static final int TYPE_MASK_TITLE = 0x00000001;
        private static final int TYPE_MASK_UP = 0x00000002;
        private static final int TYPE_MASK_RIGHT_BUTTON_IMG = 0x00000004;
        private static final int TYPE_MASK_RIGHT_BUTTON_TXT = 0x00000008;
        private static final int TYPE_MASK_CLOSE = 0x00000010;
        private static final int TYPE_MASK_TITLE_DROP_DOWN = 0x00000020;
        private static final int TYPE_MASK_RIGHT_DROP_DOWN = 0x00000040;
        private static final int TYPE_MASK_CENTER_THREE_BTN = 0x00000080;

        @BindView(R.id.topbar_title)
        ViewStub mStubTitle;
        @BindView(R.id.topbar_center_three_btn)
        ViewStub mStubCenterThreeBtn;
        @BindView(R.id.topbar_left_button)
        ViewStub mStubLeftButton;
        @BindView(R.id.topbar_right_button)
        ViewStub mStubRightButton;

        /**
         * Stays 0 until setTopBarType runs; onCreateTopBar logs a warning in that case.
         */
        private int mTopBarType = 0;

        private Context mContext;
        private Resources mResources;
        private TextView mTitle;
        private RelativeLayout mRightButton;
        private ImageView mLeftButton;
        private ImageView mRightButtonImg;
        private TextView mRightButtonTxt;
        private ImageView mRightButtonTxtDrop;

        // mStubTitle对应资源的根布局实例
        private RelativeLayout mTitleDropButton;
        private ImageView mTitleDrop;
        private TopBarTitleDropDownList mTitleDropListView;
        private TopBarPopupWindow mTitleDropWindow;
        private List<String> mTitleDropList;
        /**
         * Index into mTitleDropList; the adapter uses it for the highlight, and the list scrolls
         * to it each time it opens.
         */
        private int mTitleDropCurSelection = 0;

        // 标志当前类型包含下拉列表
        private boolean mTitleDropEnabled;

        // mStubCenterThreeBtn对应的资源
        private ImageButton mCenterThreeBtnLeft;
        private TextView mCenterThreeBtnRightTimer;

        public TopBarBuilder(Context context, RelativeLayout bkgLayout) {
            mContext = context;
            mResources = mContext.getResources();
            // Fills the four stub fields from the top bar layout through the generated binding
            // class.
            ButterKnife.bind(this, bkgLayout);
        }

        /**
         * Does nothing until drop data has been set. The arrow stub is inflated once, and a
         * ViewStub cannot be inflated a second time, which is why it is null-checked.
         */
        private void initTitleDropDownView() {
            if (mTitleDropList == null)
                return;
            Ln.e("initTitleDropDownView");
            if (mTitleDrop == null) {
                mTitleDrop = (ImageView) ((ViewStub) mTitleDropButton.findViewById(R.id.stub_top_bar_title_drop)).inflate();
            }
            mTitleDropButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title acts as a toggle: a tap while open closes the list, and otherwise
                    // a new popup, list view and adapter are built from the current
                    // mTitleDropList. Data set while the list is closed therefore shows on the
                    // next open.
                    if (mTitleDropWindow != null && mTitleDropWindow.isShowing()) {
                        mTitleDropWindow.dismiss();
                    } else {
                        mTitleDropWindow = new TopBarPopupWindow(BaseCustomTopBarActivity.this);
                        mTitleDropListView = (TopBarTitleDropDownList) LayoutInflater.from(BaseCustomTopBarActivity.this).inflate(R.layout.topbar_title_drop_view, null, false);
                        mTitleDropListView.setMaxHeight(mResources.getDimensionPixelSize(R.dimen.top_bar_title_drop_list_max_height));
                        TopBarTitleDropDownAdapter adapter = new TopBarTitleDropDownAdapter(mTitleDropList);
                        mTitleDropListView.setAdapter(adapter);
                        mTitleDropListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The subclass hook runs before dismissal, so it can update the
                                // title and selection before the close animation starts.
                                onTitleDropItemClick(position);
                                mTitleDropWindow.dismiss();
                            }
                        });
                        mTitleDropWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        mTitleDropWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        mTitleDropWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        mTitleDropWindow.setContentView(mTitleDropListView);
                        mTitleDropWindow.setOutsideTouchable(true);
                        // The popup is anchored under the whole top bar, and MATCH_PARENT width
                        // makes it span the screen.
                        mTitleDropWindow.showAsDropDown(mTopBar);
                        // Dismissal by item tap, outside touch or a second title tap always
                        // reverses the dim and arrow animations and shows the floating button
                        // again if it is enabled.
                        mTitleDropWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                startTitleDropDownTransAnim(false);
                                setFloatingButtonVisibility(mFabEnabled);
                            }
                        });
                        startTitleDropDownTransAnim(true);
                        setFloatingButtonVisibility(false);
                        // Posted so that focus and selection are applied after the list has been
                        // attached and laid out inside the popup.
                        mTitleDropListView.post(new Runnable() {
                            @Override
                            public void run() {
                                mTitleDropListView.requestFocusFromTouch();
                                mTitleDropListView.setSelection(mTitleDropCurSelection);
                            }
                        });
                    }
                }
            });
        }

        /**
         * 设置TopBar类型
         *
         * @param type 参考TopBarBuilder中类型参数
         */
        public TopBarBuilder setTopBarType(int type) {
            mTopBarType = type;
            Ln.e("setTopBarType: type = " + type);

            // Each stub is inflated only if its field is still null, so calling this again with
            // another type reuses the existing views. Parts turned on by an earlier call are not
            // hidden by a later one, except the title arrow handled below.
            boolean hasTitle = (type & TYPE_MASK_TITLE) == TYPE_MASK_TITLE;
            boolean hasTitleDrop = (type & TYPE_MASK_TITLE_DROP_DOWN) == TYPE_MASK_TITLE_DROP_DOWN;
            if (hasTitle) {
                if (mTitleDropButton == null) {
                    mTitleDropButton = (RelativeLayout) mStubTitle.inflate();
                }
                mTitle = (TextView) mTitleDropButton.findViewById(R.id.top_bar_title);
                mTitleDropEnabled = hasTitleDrop;

                // Switching to a plain title hides an arrow left from an earlier drop-down type
                // and stops title taps from opening the list.
                if (!hasTitleDrop && mTitleDrop != null) {
                    mTitleDrop.setVisibility(View.GONE);
                    mTitleDropButton.setClickable(false);
                }
            }

            boolean hasCenterThreeBtn = (type & TYPE_MASK_CENTER_THREE_BTN) == TYPE_MASK_CENTER_THREE_BTN;
            if (hasCenterThreeBtn) {
                if (mCenterThreeBtnLeft == null || mCenterThreeBtnRightTimer == null) {
                    final View view = mStubCenterThreeBtn.inflate();
                    mCenterThreeBtnLeft = (ImageButton) view.findViewById(R.id.btn_left);
                    mCenterThreeBtnRightTimer = (TextView) view.findViewById(R.id.timer_txt);
                }
            }

            boolean hasUpButton = (type & TYPE_MASK_UP) == TYPE_MASK_UP;
            // 关闭按钮需要同时包含标题和关闭位
            boolean hasCloseButton = (type & TYPE_TITLE_CLOSE) == TYPE_TITLE_CLOSE;
            if (hasUpButton || hasCloseButton) {
                if (mLeftButton == null)
                    mLeftButton = (ImageView) mStubLeftButton.inflate();
                if (hasCloseButton)
                    mLeftButton.setImageResource(R.drawable.topbar_close);
                // The up and close buttons share one handler, onLeftButtonClick; only the icon
                // tells them apart.
                mLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLeftButtonClick();
                    }
                });
            }

            boolean hasRightButtonImg = (type & TYPE_MASK_RIGHT_BUTTON_IMG) == TYPE_MASK_RIGHT_BUTTON_IMG;
            boolean hasRightButtonTxt = (type & TYPE_MASK_RIGHT_BUTTON_TXT) == TYPE_MASK_RIGHT_BUTTON_TXT;
            boolean hasRightButtonTxtDrop = (type & TYPE_MASK_RIGHT_DROP_DOWN) == TYPE_MASK_RIGHT_DROP_DOWN;
            if (hasRightButtonImg || hasRightButtonTxt || hasRightButtonTxtDrop) {
                if (mRightButton == null)
                    mRightButton = (RelativeLayout) mStubRightButton.inflate();
                // The child views are looked up on every call, so the text and image fields are
                // set whenever any right-button bit is on, even for parts that stay hidden.
                mRightButtonImg = (ImageView) mRightButton.findViewById(R.id.topbar_right_button_img);
                mRightButtonTxt = (TextView) mRightButton.findViewById(R.id.topbar_right_button_txt);
                mRightButtonTxtDrop = (ImageView) mRightButton.findViewById(R.id.topbar_right_button_txt_drop);

                if (hasRightButtonImg) {
                    mRightButtonImg.setVisibility(View.VISIBLE);
                }

                if (hasRightButtonTxt) {
                    mRightButtonTxt.setVisibility(View.VISIBLE);
                    mRightButtonTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRightButtonClick();
                        }
                    });
                }

                // The drop variant shows the text together with an arrow, but this branch adds no
                // click listener of its own.
                if (hasRightButtonTxtDrop) {
                    mRightButtonTxt.setVisibility(View.VISIBLE);
                    mRightButtonTxtDrop.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        /**
         * Stores the list even when the type has no drop bit, so setDroppedTypeTitle can still
         * read it later.
         */
        public TopBarBuilder setTopBarTitleDropData(List<String> list) {
            mTitleDropList = list;
            if (mTitleDropEnabled) {
                initTitleDropDownView();
            } else {
                Ln.e("Not drop type of title!");
            }
            return this;
        }

        /**
         * No bounds check is done here; the value is used as a list position when the popup opens.
         */
        public TopBarBuilder setTopBarTitleDropSelection(int selection){
            mTitleDropCurSelection = selection;
            return this;
        }

        public int getTitleDropCurSelection() {
            return mTitleDropCurSelection;
        }

        /**
         * Requires a type with the title bit, or mTitle is still null.
         */
        public TopBarBuilder setTitle(CharSequence title) {
            mTitle.setText(title);
            return this;
        }

        public TopBarBuilder setTitle(@StringRes int titleResId) {
            return setTitle(mResources.getString(titleResId));
        }

        /**
         * 选中下拉标题中指定位置的项，保存为当前考试科目并设置为标题
         */
        public TopBarBuilder setDroppedTypeTitle(int titleDropIndex) {
            // Saves the index first so the choice persists, then highlights it and shows its name.
            // mTitleDropList must be set and the index must be in range.
            SharedConfig.getInstance().setExamSubjectIndex(titleDropIndex);
            setTopBarTitleDropSelection(titleDropIndex);
            return setTitle(mTitleDropList.get(titleDropIndex));
        }

        public TopBarBuilder setRightButtonTxt(CharSequence txt) {
            mRightButtonTxt.setText(txt);
            return this;
        }

        public TopBarBuilder setRightButtonTxt(@StringRes int txtResId) {
            return setRightButtonTxt(mResources.getString(txtResId));
        }

        public TopBarBuilder setRightButtonTxtDrawableLeft(@DrawableRes int resId) {
            // setCompoundDrawables draws using the drawable's own bounds, so the intrinsic size is
            // set first; without it the icon would have empty bounds.
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mRightButtonTxt.setCompoundDrawables(drawable, null, null, null);
            return this;
        }

        public TopBarBuilder setRightButtonTxtSelected(boolean selected) {
            mRightButtonTxt.setSelected(selected);
            return this;
        }

        public TopBarBuilder setRightButtonImg(Drawable drawable) {
            mRightButtonImg.setImageDrawable(drawable);
            return this;
        }

        public TopBarBuilder setRightButtonImg(@DrawableRes int resId) {
            // Below API 22 the older one-argument getDrawable is used; otherwise the overload with
            // a null theme is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                return setRightButtonImg(mResources.getDrawable(resId));
            }
            return setRightButtonImg(mResources.getDrawable(resId, null));
        }

        public TextView getRightButtonTxt() {
            return this.mRightButtonTxt;
        }

        /**
         * Affects only the text view, not the image.
         */
        public void setTopbarRightButtonEnabled(boolean enabled) {
            this.mRightButtonTxt.setEnabled(enabled);
        }
    }
}
