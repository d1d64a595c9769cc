/*
 * Base for popup windows whose content layout comes from a subclass. Every constructor stores the
 * context and runs init, which inflates getRootViewId, binds annotated fields with ButterKnife,
 * sets the content and applies the default settings. Because init runs inside the superclass
 * constructor, subclass fields are not yet assigned when overrides of getRootViewId or
 * initPopSetting run. The back key dismisses the popup, and on Android 7.0 and later
 * showAsDropDown limits the height to the space below the anchor.
 */
package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * description: popupwindow封装
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected final Context mContext;
    protected LayoutInflater inflater;
    protected View root;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    protected void init() {
        inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the layout_ attributes on the root element are not resolved
        // against a container.
        root = inflater.inflate(getRootViewId(), null);
        ButterKnife.bind(this, root);
        setContentView(root);
        initPopSetting();
    }

    /**
     * 布局文件id
     */
    public abstract int getRootViewId();

    protected void initPopSetting() {
        //设置背景透明
        setBackgroundDrawable(null);
        //设置弹出窗体可获取焦点
        setFocusable(true);
        //点击外部，弹出框消失
        setOutsideTouchable(true);

        //监听返回键
        root.setFocusableInTouchMode(true);
        // Only works while the root holds focus, which setFocusableInTouchMode above allows.
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isShowing()) {
                        dismiss();
                    }
                    // Returns false even after dismissing, so the back event is not consumed and
                    // can still reach other handlers.
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        /**
         * 根据anchor的位置，重新设置popupwindow的高度
         */
        // 7.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 最大高度设置根view的剩余高度
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // With a 1920 px display and an anchor whose visible bottom is 400, the height becomes
            // 1520.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
        // Reports the show to the analytics agent after the window is on screen.
        VdsAgent.showAsDropDown((PopupWindow) this, anchor);
    }
}
