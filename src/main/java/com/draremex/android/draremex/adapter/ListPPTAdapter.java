/*
 * Lists files by name, one row of fixed height per file, reusing each row's holder on later binds.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;

import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.File;

public class ListPPTAdapter extends CustomBaseAdapter<File> {

    public ListPPTAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder tag;
        if (convertView != null) {
            tag = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_ppt_new, null);
            // -1 is MATCH_PARENT, so new rows span the list width with a height of the shared d_50
            // dimension. The params are set only when inflating, because reused rows keep them.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1,
                    context.getResources().getDimensionPixelSize(cn.dalmevia.resource.R.dimen.d_50)));
            tag = new ViewHolder(convertView);
            convertView.setTag(tag);
        }
        data = getData(position);
        // Only the file's last name segment is shown, without its directory.
        tag.tvCategoryTitle.setText(data.getName());

        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_category_title)
        TextView tvCategoryTitle;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
