/*
 * Displays one menu entry whose data is a plain string. setData passes the string to the base
 * class and then writes it into the title view bound from tv_title.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.view.AbsLinearLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoMenu extends AbsLinearLayout<String> {
    @Bind(R.id.tv_title)
    TextView tvTitle;

    public ItemVideoMenu(Context context) {
        super(context);
        Class<Hack> c = Hack.class;
    }

    public ItemVideoMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<Hack> c = Hack.class;
    }

    public ItemVideoMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Class<Hack> c = Hack.class;
    }

    public ItemVideoMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Class<Hack> c = Hack.class;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id handed to the base class for this row.
        return R.layout.item_video_menu;
    }

    @Override
    public void setData(String data) {
        // The base class receives the string first, and the title view is updated after it.
        super.setData(data);
        tvTitle.setText(data);
    }

    public void setSelect() {
    }

    public void setNormal() {
    }
}
