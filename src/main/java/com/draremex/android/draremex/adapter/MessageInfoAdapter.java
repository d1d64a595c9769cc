/*
 * Fills message list rows with each message's content as plain text and its creation day, reusing
 * rows through a holder kept in the view tag.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;

import com.draremex.android.draremex.domain.MessageInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageInfoAdapter extends CustomBaseAdapter<MessageInfo.DataEntity> {

    public MessageInfoAdapter(Context context) {
        super(context);
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_message_date)
        TextView tv_message_date;
        @Bind(R.id.tv_message_title)
        TextView tv_message_title;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_message_activity, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        data = getData(position);
        // getContent must be non-null here. Every literal "null" substring is removed first, so
        // "Hi null" becomes "Hi ". Html.fromHtml then parses the markup, and toString keeps only
        // its text, dropping styling.
        String content = data.getContent().replaceAll("null", "");
        holder.tv_message_title.setText(Html.fromHtml(content).toString());

        // getCreateDate is read as epoch milliseconds and shown as year-month-day in the default
        // time zone. A new formatter is created on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        holder.tv_message_date.setText(sdf.format(new Date(data.getCreateDate())));
        return convertView;
    }
}
