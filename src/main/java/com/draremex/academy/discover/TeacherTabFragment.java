/*
 * Shows a vertical list of teachers that the caller passes in the fragment arguments, with a
 * default image when that list is null or empty. initViews creates the RecyclerView's layout
 * manager and adapter. initDatas then reads the list into mList, which the adapter reads directly
 * on every count and bind. initDatas calls mAdapter, so it depends on initViews having run first.
 * Each row is a TeacherHolder, and ButterKnife binds its views when the holder is created.
 */
package com.draremex.academy.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.view.CircleImageView;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

public class TeacherTabFragment extends BaseAppFragment {
    /**
     * Key under which callers put the Serializable teacher list into the arguments Bundle.
     */
    public static final String EXTRA_DATA = "extra_data";

    @BindView(R2.id.list_view)
    RecyclerView listView;
    @BindView(R2.id.iv_default)
    ImageView ivDefault;

    private TeacherAdapter mAdapter;
    /**
     * Shared with the adapter; it stays null until initDatas reads the arguments, and getItemCount
     * treats null as zero rows.
     */
    private List<TeacherVo> mList;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return View.inflate(getContext(), R.layout.fragment_goods_detail_tab, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Horizontal scrolling is refused, so the list only scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        listView.setLayoutManager(layoutManager);
        mAdapter = new TeacherAdapter();
        listView.setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initDatas() {
        super.initDatas();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The cast is unchecked. A missing key gives null, which the adapter and the check
            // below both handle as an empty list.
            mList = (List<TeacherVo>) arguments.getSerializable(EXTRA_DATA);
            // The adapter reads mList directly, so after the field is replaced it only needs to be
            // told that the data changed.
            mAdapter.notifyDataSetChanged();
            // The default image is shown for a null or empty list; when arguments itself is null,
            // nothing here changes its visibility.
            if (mList == null || mList.isEmpty()) {
                ivDefault.setVisibility(View.VISIBLE);
            }
        }
    }

    class TeacherAdapter extends RecyclerView.Adapter {

        private TeacherAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.layout_goods_teacher_tab_item, null);
            return new TeacherHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The position indexes mList directly. A null entry skips binding, so the row keeps
            // whatever a previous bind put there.
            TeacherVo data = mList.get(position);
            if (data != null) {
                TeacherHolder viewHolder = (TeacherHolder) holder;
                String imgUrl = data.getImgUrl();
                // The avatar is loaded only for a non-empty URL, with header_teacher as the
                // placeholder; an empty URL shows header_teacher.
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageLoader.load(getActivity(), imgUrl, R.drawable.header_teacher, viewHolder.avatar);
                } else {
                    viewHolder.avatar.setImageResource(R.drawable.header_teacher);
                }
                viewHolder.tv_name.setText(data.getTeacherName());
                viewHolder.tv_des.setText(data.getProfile());
            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    class TeacherHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.avatar)
        CircleImageView avatar;
        @BindView(R2.id.tv_name)
        TextView tv_name;
        @BindView(R2.id.tv_des)
        TextView tv_des;

        TeacherHolder(View itemView) {
            super(itemView);
            // Fills avatar, tv_name and tv_des from the inflated row, so onBindViewHolder can use
            // them straight away.
            ButterKnife.bind(this, itemView);
        }
    }
}
