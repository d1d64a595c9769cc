/*
 * Lays out outline entries as tag views showing each entry's name. Each tag is styled by the saved
 * skin setting from SPUtils, which setChangeSkin can override.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.utils.SPUtils;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

public class TwoColumnTagAdapter extends BaseAdapter {

    private Context mContext;
    private List<Exam.OutlineVosEntity> outlineVos;
    private SPUtils spUtils;
    private boolean isChangeSkin;

    public TwoColumnTagAdapter(Context mContext, List<Exam.OutlineVosEntity> outlineVos) {
        super();
        this.mContext = mContext;
        this.outlineVos = outlineVos;
        spUtils = SPUtils.getInstance(mContext.getApplicationContext());
        // reference to the Nuwa hack class
        Class<Hack> c = Hack.class;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return outlineVos == null ? 0 : outlineVos.size();
    }

    @Override
    public Object getItem(int position) {
        return outlineVos == null ? null : outlineVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so a new tag view is inflated on every call.
        View itemView = View.inflate(mContext, R.layout.item_tag_style_report, null);
        TextView tagBtn = (TextView) itemView.findViewById(R.id.tag);

        tagBtn.setText(outlineVos.get(position).getName());

        // The night style applies only when the saved skin is not the default and isChangeSkin is
        // false. With the default skin, or with isChangeSkin set to true, the regular style with
        // white text is used.
        if (!spUtils.isDefaultSkin() && !isChangeSkin) {
            tagBtn.setBackgroundDrawable(mContext.getResources().getDrawable(cn.dalmevia.resource.R.drawable.background_reporter_tag_selector_night));
            tagBtn.setTextColor(mContext.getResources().getColor(cn.dalmevia.resource.R.color.c_20282f));
        }else{
            tagBtn.setBackgroundDrawable(mContext.getResources().getDrawable(cn.dalmevia.resource.R.drawable.background_reporter_tag_selector));
            tagBtn.setTextColor(mContext.getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
        }
        return itemView;
    }

    /**
     * The flag is read on the next getView. This setter does not refresh the list, so existing
     * rows keep their style until they are redrawn.
     */
    public void setChangeSkin(boolean isChangeSkin) {
        this.isChangeSkin = isChangeSkin;
    }
}
