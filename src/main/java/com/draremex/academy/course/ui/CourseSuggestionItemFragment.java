/*
 * Fragment that shows course stages: a title taken from the first stage's name, above a vertical
 * RecyclerView with one row per stage. onCreateView injects dependencies, inflates the binding
 * into the public inflate field, sets the title and attaches a StageOuterAdapter built from the
 * activity and the stage list. StageOuterAdapter inflates a data-binding row for each stage and
 * fills it in onBindViewHolder. StageInnerAdapter holds a module list and builds plain TextView
 * rows. The list is fixed at construction, and the no-argument constructor leaves it null.
 */
package com.draremex.academy.course.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.base.di.Injectable;
import com.draremex.academy.course.R;
import com.draremex.academy.course.databinding.FragmentCourseSuggestionItemBinding;
import com.draremex.academy.course.databinding.ItemCourseOuterBinding;
import com.draremex.academy.course.vo.StageListBean;
import com.draremex.academy.course.vo.SubjectGoodsModuleListBean;

import java.util.Collections;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CourseSuggestionItemFragment extends Fragment implements Injectable {

    public FragmentCourseSuggestionItemBinding inflate;
    /**
     * Set only by the constructor. It may be null, which onCreateView treats as having no stages.
     */
    private final List<StageListBean> stageList;

    public CourseSuggestionItemFragment() {
        // Passes null, so the title falls back to the fixed literal and the list shows no rows.
        this(null);
    }

    public CourseSuggestionItemFragment(List<StageListBean> list) {
        stageList = list;
    }

    public final List<StageListBean> getStageList() {
        return stageList;
    }

    public final FragmentCourseSuggestionItemBinding getInflate() {
        return inflate;
    }

    public final void setInflate(FragmentCourseSuggestionItemBinding inflate) {
        // Rejects null, so this setter cannot clear the binding once it is set.
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        this.inflate = inflate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Injection runs before any view is built, so injected members are ready for the rest of
        // this method.
        AndroidSupportInjection.inject(this);
        FragmentCourseSuggestionItemBinding binding = FragmentCourseSuggestionItemBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentCourseSuggestion\u2026flater, container, false)");
        inflate = binding;
        TextView tv = inflate.tv;
        Intrinsics.checkNotNullExpressionValue(tv, "inflate.tv");
        StageListBean bean;
        String stageName;
        // The checks short-circuit in order: a null list, a null first element or a null stage
        // name all fall back to the fixed literal. Only the first stage's name is ever shown.
        if (stageList == null || (bean = stageList.get(0)) == null || (stageName = bean.getStageName()) == null) {
            stageName = "空的";
        }
        tv.setText(stageName);
        RecyclerView recyclerView = inflate.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "inflate.recyclerView");
        Context context = getContext();
        // The fragment must be attached when its view is created; a null context throws before the
        // layout manager is built.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        // The layout is vertical and not reversed, so stages appear top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView = inflate.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "inflate.recyclerView");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        // The activity, not the fragment's context, becomes the adapter's context. A detached
        // fragment has already thrown above.
        context = activity;
        List<StageListBean> stageList = this.stageList;
        // A null list gives the adapter no rows.
        if (stageList == null) {
            stageList = Collections.emptyList();
        }
        StageOuterAdapter adapter = new StageOuterAdapter(context, stageList);
        recyclerView.setAdapter(adapter);
        binding = inflate;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inflate");
        }
        return binding.getRoot();
    }

    /**
     * Holds a context and a module list. Its rows are TextViews created in code, with no inflated
     * layout.
     */
    public static final class StageInnerAdapter extends RecyclerView.Adapter<StageInnerAdapter.StageInnerViewHolder> {
        private final Context context;
        private List<SubjectGoodsModuleListBean> subjectGoodsModuleList;

        public StageInnerAdapter(Context context, List<SubjectGoodsModuleListBean> subjectGoodsModuleList) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(subjectGoodsModuleList, "subjectGoodsModuleList");
            this.context = context;
            this.subjectGoodsModuleList = subjectGoodsModuleList;
        }

        @Override
        public StageInnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return new StageInnerViewHolder(new TextView(context));
        }

        @Override
        public int getItemCount() {
            return 10;
        }

        @Override
        public void onBindViewHolder(StageInnerViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
        }

        public static final class StageInnerViewHolder extends RecyclerView.ViewHolder {

            public StageInnerViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
            }
        }
    }

    /**
     * Outer list adapter that gives one data-binding row per stage. Its item count tracks the size
     * of the stage list it was given.
     */
    public static final class StageOuterAdapter extends RecyclerView.Adapter<StageOuterAdapter.StageOuterViewHolder> {

        private final Context context;
        private final List<StageListBean> stageList;

        public StageOuterAdapter(Context context, List<StageListBean> stageList) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(stageList, "stageList");
            this.context = context;
            this.stageList = stageList;
        }

        @Override
        public StageOuterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The row is inflated without attaching it to the parent, because RecyclerView adds
            // item views itself.
            ItemCourseOuterBinding binding = (ItemCourseOuterBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_course_outer, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate");
            return new StageOuterViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            return stageList.size();
        }

        @Override
        public void onBindViewHolder(StageOuterViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            ItemCourseOuterBinding binding = holder.getBinding();
            // Every row gets the same fixed subject name; neither the position nor the stage list
            // is read here.
            binding.setSubjectName("飞扬科目");
            binding = holder.getBinding();
            // Flushes the binding now, so a recycled row shows its new text before it is drawn
            // instead of on the next frame.
            binding.executePendingBindings();
        }

        public static final class StageOuterViewHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so that onBindViewHolder can reach the row's views without looking them up.
             */
            private final ItemCourseOuterBinding itemCourseOuterBinding;

            public StageOuterViewHolder(ItemCourseOuterBinding itemCourseOuterBinding) {
                super(itemCourseOuterBinding.getRoot());
                Intrinsics.checkNotNullParameter(itemCourseOuterBinding, "itemCourseOuterBinding");
                this.itemCourseOuterBinding = itemCourseOuterBinding;
            }

            public final ItemCourseOuterBinding getBinding() {
                return itemCourseOuterBinding;
            }
        }
    }
}
