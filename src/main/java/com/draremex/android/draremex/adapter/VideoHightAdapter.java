/*
 * Lists strings as ItemVideoMenu rows and marks the row at selectIndex as selected; every other
 * row is shown as normal. selectIndex starts at 0, so the first row is selected until
 * setSelectIndex is called.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;

import com.draremex.android.draremex.view.ItemVideoMenu;

public class VideoHightAdapter extends CustomBaseAdapter<String> {

    private ItemVideoMenu itemPart;
    private int selectIndex;

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Only stores the index. Rows change style the next time getView runs for them.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public VideoHightAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            itemPart = new ItemVideoMenu(context);
        } else {
            itemPart = (ItemVideoMenu) convertView;
        }

        itemPart.setData(getData(position));
        if (position == selectIndex)
            itemPart.setSelect();
        else itemPart.setNormal();
        return itemPart;
    }
}
