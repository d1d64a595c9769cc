/*
 * Lists PingEntity lines from the player library. Each row shows the line's description up to its
 * full-width left parenthesis and is highlighted if its code equals the current idc string. Rows
 * reuse their holder through the view tag.
 */
package com.draremex.academy.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gensee.entity.PingEntity;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveSwitchLineAdapter extends BaseAdapter {

    private List<PingEntity> mPingEntities;
    private BaseAppActivity mBaseAppActivity;
    /**
     * Code of the line in use. If it is blank, no row is highlighted.
     */
    private String mCurIdc;

    public LiveSwitchLineAdapter(BaseAppActivity mBaseAppActivity, List<PingEntity> mPingEntities, String curIdc) {
        this.mPingEntities = mPingEntities;
        this.mBaseAppActivity = mBaseAppActivity;
        this.mCurIdc = curIdc;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of an exception.
        if (mPingEntities == null) {
            return 0;
        }
        return mPingEntities.size();
    }

    @Override
    public PingEntity getItem(int i) {
        if (mPingEntities == null) {
            return null;
        }
        return mPingEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mBaseAppActivity, R.layout.item_live_switch_line, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (ListUtils.isNotEmpty(mPingEntities)) {
            PingEntity pingEntity = mPingEntities.get(i);
            if (pingEntity != null) {
                boolean isSelected = false;

                // Codes are compared exactly, with case sensitivity, using String.equals.
                if (!StringUtils.isBlank(mCurIdc) && mCurIdc.equals(pingEntity.getCode())) {
                    isSelected = true;
                }
                holder.txtSwitch.setSelected(isSelected);
                holder.txtSwitch.setText(getSimplyDesc(pingEntity.getDescription()));
            }
        }

        return view;
    }

    /**
     * 截取全角左括号之前的部分
     */
    private String getSimplyDesc(String desc) {
        // A blank description gives null, which setText shows as empty text.
        if (StringUtils.isBlank(desc)) {
            return null;
        }

        // Only a full-width parenthesis is cut. If it sits at index 0, the whole string is kept so
        // the label is not empty. Example: "A（x）" has first = 1 and gives "A", while an ASCII "("
        // is left in place.
        int first = desc.indexOf("（");
        if (first > 0) {
            return desc.substring(0, first);
        }
        return desc;
    }

    static class ViewHolder {
        @BindView(R.id.txt_switch)
        TextView txtSwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
