/*
 * Connects the views of the my-page layout to a MyFragment.ViewOnClick handler and attaches click
 * listeners to fourteen views. The constructor fills a 42-slot view array once, hands those views
 * to the base class, marks the binding dirty and schedules a rebind. setViewOnClick and
 * invalidateAll only set bits in mDirtyFlags and request work. executeBindings later reads and
 * clears those bits under the same lock and, if any bit was set, points four cached listeners at
 * the current handler and assigns them to the views. Each listener forwards to one handler method,
 * so views that share a method share one listener instance.
 */
package com.draremex.academy.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.my.BR;
import com.draremex.academy.my.R;
import com.draremex.academy.my.ui.MyFragment;

import androidx.databinding.DataBindingComponent;

public class LayoutMyBindingImpl extends LayoutMyBinding {

    /**
     * Null because this layout maps no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 15 to 41 of the bindings array. Slots 0 to 14 are not listed because
     * they hold the root and the fourteen clickable views, whose tags are cleared in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 15);
        sViewsWithIds.put(R.id.lv_todayWatchHour, 16);
        sViewsWithIds.put(R.id.tv_todayWatchHour, 17);
        sViewsWithIds.put(R.id.lv_loginDays, 18);
        sViewsWithIds.put(R.id.tv_loginDays, 19);
        sViewsWithIds.put(R.id.tv_todayDoneQuestionCount, 20);
        sViewsWithIds.put(R.id.fl_study_report_dot, 21);
        sViewsWithIds.put(R.id.tv_question, 22);
        sViewsWithIds.put(R.id.tv_msg_question_dot_99, 23);
        sViewsWithIds.put(R.id.tv_msg_question_dot_9, 24);
        sViewsWithIds.put(R.id.tv_my_account, 25);
        sViewsWithIds.put(R.id.tv_order_num, 26);
        sViewsWithIds.put(R.id.rl_activities, 27);
        sViewsWithIds.put(R.id.tv_activity_title, 28);
        sViewsWithIds.put(R.id.rv_activity_center, 29);
        sViewsWithIds.put(R.id.tv_service_tools, 30);
        sViewsWithIds.put(R.id.rv_service_tools, 31);
        sViewsWithIds.put(R.id.lv_bar, 32);
        sViewsWithIds.put(R.id.sv_status, 33);
        sViewsWithIds.put(R.id.rl_title_bar, 34);
        sViewsWithIds.put(R.id.one_level_dot, 35);
        sViewsWithIds.put(R.id.other_level_dot, 36);
        sViewsWithIds.put(R.id.tv_bar_nick, 37);
        sViewsWithIds.put(R.id.lv_count_down, 38);
        sViewsWithIds.put(R.id.tv_count_down_start, 39);
        sViewsWithIds.put(R.id.tv_count_down, 40);
        sViewsWithIds.put(R.id.tv_count_down_end, 41);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewOnClickOnClickUserInfoAndroidViewViewOnClickListener;
    /**
     * These cached listeners, and the one declared just above, start null. executeBindings creates
     * each one on its first pass with a non-null handler and reuses it afterwards, only swapping
     * the handler it forwards to.
     */
    private OnClickListenerImpl1 mViewOnClickOnClickMyAccountAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewOnClickOnClickTitleBarAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewOnClickOnClickCacheAndroidViewViewOnClickListener;

    public LayoutMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 42 views, indexed by the slots in sViewsWithIds or by
        // the tagged views. The private constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private LayoutMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and must follow the superclass constructor's parameter order.
        // For example, bindings[21] is the view with id fl_study_report_dot, per the static table.
        // The count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[21]
            , (com.draremex.academy.view.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.draremex.academy.view.StatusView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            );
        // Resets the tag on each of the fourteen listener targets and, below, on the root
        // container, once the views have been located.
        this.ivHeadImg.setTag(null);
        this.ivMsg.setTag(null);
        this.ivScan.setTag(null);
        this.ivSet.setTag(null);
        this.lvQuestion.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAutograph.setTag(null);
        this.tvCoupon.setTag(null);
        this.tvMaterialEntry.setTag(null);
        this.tvNick.setTag(null);
        this.tvOffLine.setTag(null);
        this.tvOrder.setTag(null);
        this.tvSignIn.setTag(null);
        this.tvStudyReport.setTag(null);
        this.tvWallet.setTag(null);
        // invalidateAll here makes the first executeBindings run even if setViewOnClick is never
        // called. In that case the handler is null and every listener is set to null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the catch-all bit 0x2 and replaces any pending 0x1. Nothing is lost,
                // because executeBindings tests both bits with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from a handler change or 0x2 from invalidation, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewOnClick == variableId) {
            setViewOnClick((MyFragment.ViewOnClick) variable);
        }
        else {
            // Any id other than BR.viewOnClick is rejected with false, so the caller learns this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewOnClick(MyFragment.ViewOnClick ViewOnClick) {
        // The handler is stored before the dirty bit is set, so the pass triggered below always
        // reads the new value.
        this.mViewOnClick = ViewOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewOnClick);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observable, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setViewOnClick that arrives during this pass
        // sets a fresh bit. That change then gets its own later pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener locals stay null whenever the handler is null. The views then receive null
        // listeners, which removes any earlier click handling.
        OnClickListenerImpl javaLangObjectNullOnClickAndroidViewViewOnClickListener = null;
        com.draremex.academy.my.ui.MyFragment.ViewOnClick viewOnClick = mViewOnClick;
        OnClickListenerImpl1 javaLangObjectNullOnClickAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl2 javaLangObjectNullOnClickAndroidViewViewOnClickListener2 = null;
        OnClickListenerImpl3 javaLangObjectNullOnClickAndroidViewViewOnClickListener3 = null;

        // Mask 0x3 covers both flags. After construction the flags are 0x2, and 0x2 & 0x3 = 2 is
        // non-zero. After setViewOnClick they include 0x1.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewOnClick != null) {
                javaLangObjectNullOnClickAndroidViewViewOnClickListener = mViewOnClickOnClickUserInfoAndroidViewViewOnClickListener;
                // The listener object is created only once per binding. setValue re-points it at
                // the current handler and returns that same instance, because the value passed
                // here is non-null.
                if (mViewOnClickOnClickUserInfoAndroidViewViewOnClickListener == null) {
                    javaLangObjectNullOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mViewOnClickOnClickUserInfoAndroidViewViewOnClickListener = javaLangObjectNullOnClickAndroidViewViewOnClickListener;
                }
                javaLangObjectNullOnClickAndroidViewViewOnClickListener = javaLangObjectNullOnClickAndroidViewViewOnClickListener.setValue(viewOnClick);
            }

            if (viewOnClick != null) {
                javaLangObjectNullOnClickAndroidViewViewOnClickListener1 = mViewOnClickOnClickMyAccountAndroidViewViewOnClickListener;
                if (mViewOnClickOnClickMyAccountAndroidViewViewOnClickListener == null) {
                    javaLangObjectNullOnClickAndroidViewViewOnClickListener1 = new OnClickListenerImpl1();
                    mViewOnClickOnClickMyAccountAndroidViewViewOnClickListener = javaLangObjectNullOnClickAndroidViewViewOnClickListener1;
                }
                javaLangObjectNullOnClickAndroidViewViewOnClickListener1 = javaLangObjectNullOnClickAndroidViewViewOnClickListener1.setValue(viewOnClick);
            }

            if (viewOnClick != null) {
                javaLangObjectNullOnClickAndroidViewViewOnClickListener2 = mViewOnClickOnClickTitleBarAndroidViewViewOnClickListener;
                if (mViewOnClickOnClickTitleBarAndroidViewViewOnClickListener == null) {
                    javaLangObjectNullOnClickAndroidViewViewOnClickListener2 = new OnClickListenerImpl2();
                    mViewOnClickOnClickTitleBarAndroidViewViewOnClickListener = javaLangObjectNullOnClickAndroidViewViewOnClickListener2;
                }
                javaLangObjectNullOnClickAndroidViewViewOnClickListener2 = javaLangObjectNullOnClickAndroidViewViewOnClickListener2.setValue(viewOnClick);
            }

            if (viewOnClick != null) {
                javaLangObjectNullOnClickAndroidViewViewOnClickListener3 = mViewOnClickOnClickCacheAndroidViewViewOnClickListener;
                if (mViewOnClickOnClickCacheAndroidViewViewOnClickListener == null) {
                    javaLangObjectNullOnClickAndroidViewViewOnClickListener3 = new OnClickListenerImpl3();
                    mViewOnClickOnClickCacheAndroidViewViewOnClickListener = javaLangObjectNullOnClickAndroidViewViewOnClickListener3;
                }
                javaLangObjectNullOnClickAndroidViewViewOnClickListener3 = javaLangObjectNullOnClickAndroidViewViewOnClickListener3.setValue(viewOnClick);
            }
        }
        // Views that share a handler method share a listener. ivHeadImg, tvAutograph, tvNick and
        // tvSignIn go to onClickUserInfo. ivMsg, ivScan and ivSet go to onClickTitleBar. tvCoupon,
        // tvOrder and tvWallet go to onClickMyAccount. lvQuestion, tvMaterialEntry, tvOffLine and
        // tvStudyReport go to onClickCache.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivHeadImg.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener);
            this.ivMsg.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener2);
            this.ivScan.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener2);
            this.ivSet.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener2);
            this.lvQuestion.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener3);
            this.tvAutograph.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener);
            this.tvCoupon.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener1);
            this.tvMaterialEntry.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener3);
            this.tvNick.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener);
            this.tvOffLine.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener3);
            this.tvOrder.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener1);
            this.tvSignIn.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener);
            this.tvStudyReport.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener3);
            this.tvWallet.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MyFragment.ViewOnClick value;
        /**
         * Returns null for a null handler and itself otherwise, so a caller can pass the result
         * straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(MyFragment.ViewOnClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View view) {
            // VdsAgent.onClick receives this listener and the view before the handler runs. value
            // is non-null here because executeBindings attaches this listener only after setValue
            // with a non-null handler.
            VdsAgent.onClick(this,view);
            this.value.onClickUserInfo(view); 
        }
    }
    /**
     * Same pattern as the listener above, but forwards clicks to onClickMyAccount.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MyFragment.ViewOnClick value;
        public OnClickListenerImpl1 setValue(MyFragment.ViewOnClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View view) {
            VdsAgent.onClick(this,view);
            this.value.onClickMyAccount(view); 
        }
    }
    /**
     * Same pattern again, forwarding to onClickTitleBar, which is shared by the three title-bar
     * icons.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MyFragment.ViewOnClick value;
        public OnClickListenerImpl2 setValue(MyFragment.ViewOnClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View view) {
            VdsAgent.onClick(this,view);
            this.value.onClickTitleBar(view); 
        }
    }
    /**
     * Same pattern again, forwarding to onClickCache.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MyFragment.ViewOnClick value;
        public OnClickListenerImpl3 setValue(MyFragment.ViewOnClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View view) {
            VdsAgent.onClick(this,view);
            this.value.onClickCache(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewOnClick
        flag 1 (0x2L): null
        flag mapping end*/
}
