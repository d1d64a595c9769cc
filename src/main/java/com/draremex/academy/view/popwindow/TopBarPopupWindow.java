package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 顶部标题栏下拉列表的弹出窗口：可获取焦点，因此返回键和外部点击会关闭它。
 * The host sets its size, background, content and dismiss listener (BaseCustomTopBarActivity).
 */
public class TopBarPopupWindow extends PopupWindow {

    public TopBarPopupWindow(Context context) {
        super(context);
        setFocusable(true);
    }
}
