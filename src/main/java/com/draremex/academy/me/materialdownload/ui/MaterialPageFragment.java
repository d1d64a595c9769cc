/*
 * Builds one subject page. It reads the SubjectVo from the arguments, makes a page ViewModel keyed
 * by category and subject id, and shows the paged list in a MaterialPageAdapter. Three sources
 * drive the page: the page list, the activity ViewModel's select-mode flag and the select-all
 * event on LiveEventBus. Each of them ends in publishBottomParams, and so do a tick change,
 * onResume and becoming visible. Because every page writes to the one shared bottom-bar value, the
 * last page to publish decides what the bar shows.
 */
package com.draremex.academy.me.materialdownload.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.me.materialdownload.adapter.MaterialPageAdapter;
import com.draremex.academy.me.materialdownload.api.Repository;
import com.draremex.academy.me.materialdownload.viewmodel.BottomParams;
import com.draremex.academy.me.materialdownload.viewmodel.MaterialActivityViewModel;
import com.draremex.academy.me.materialdownload.viewmodel.MaterialPageViewModel;
import com.draremex.academy.me.materialdownload.viewmodel.ViewModelFactory;
import com.draremex.academy.me.materialdownload.vo.MaterialTaskItem;
import com.draremex.academy.me.materialdownload.vo.SubjectVo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

import kotlin.Unit;
import unnamed.R;

/**
 * One subject's page of MaterialDownloadActivity: the subject's materials ("ITEM_VO", id 0 for
 * all subjects), loaded page by page. In select mode the ticked materials of this page feed the
 * activity's bottom bar.
 */
public class MaterialPageFragment extends Fragment {

    /**
     * Null until onViewCreated; callers check it because setUserVisibleHint can arrive before the
     * view exists.
     */
    private MaterialPageAdapter adapter;
    /**
     * Taken from the activity, so it is shared with every subject page; it holds the select mode
     * and the bottom-bar params.
     */
    private MaterialActivityViewModel activityViewModel;
    private long subjectId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An unchecked cast, so this fragment only runs inside MaterialDownloadActivity and throws
        // ClassCastException anywhere else.
        MaterialDownloadActivity activity = (MaterialDownloadActivity) requireActivity();
        activityViewModel = activity.getViewModel();
        SubjectVo subject = getArguments() != null ? getArguments().getParcelable("ITEM_VO") : null;
        // Missing arguments, a missing subject or a null id all fall back to 0, the id of the
        // all-subjects page.
        subjectId = subject != null && subject.getId() != null ? subject.getId() : 0L;

        // Scoped to this fragment, so each subject page loads and keeps its own list.
        MaterialPageViewModel viewModel = ViewModelProviders.of(this,
                new ViewModelFactory(activity.getCategoryId(), new Repository(activity.getApplicationContext()), subjectId))
                .get(MaterialPageViewModel.class);
        adapter = new MaterialPageAdapter(activity);
        // The adapter calls this on each tick change; it returns Unit because the callback is a
        // Kotlin function type.
        adapter.setCheckChange(() -> {
            publishBottomParams();
            return Unit.INSTANCE;
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        viewModel.getMaterialPageList().observe(getViewLifecycleOwner(), list -> {
            // The list is cached in the activity ViewModel under this subject id before it is
            // shown.
            activityViewModel.setCacheData(subjectId, list);
            adapter.submitList(list);
            publishBottomParams();
        });
        activityViewModel.isSelectMode().observe(getViewLifecycleOwner(), selectMode -> {
            // A null select-mode value counts as false.
            adapter.setSelectMode(Boolean.TRUE.equals(selectMode));
            adapter.notifyDataSetChanged();
            publishBottomParams();
        });
        LiveEventBus.get(MaterialDownloadActivityKt.MATERIAL_DOWNLOAD_SELECTED_ALL, Boolean.class).observe(getViewLifecycleOwner(), selectAll -> {
            PagedList<MaterialTaskItem> list = adapter.getCurrentList();
            if (list == null) {
                return;
            }
            for (MaterialTaskItem item : list) {
                // Only items that allow checking follow select-all, and the others keep their
                // state; a null event value unticks them.
                if (item.isEnableCheck()) {
                    item.getCustomParams().setSelected(Boolean.TRUE.equals(selectAll));
                }
            }
            adapter.notifyDataSetChanged();
            publishBottomParams();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null before onViewCreated, and the hint can come earlier.
        if (isVisibleToUser && adapter != null) {
            publishBottomParams();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        publishBottomParams();
    }

    /** The bottom bar follows the page on screen: its materials and which of them are ticked. */
    private void publishBottomParams() {
        // Does nothing before the view is set up or while the fragment is not resumed.
        if (adapter == null || !isResumed()) {
            return;
        }
        PagedList<MaterialTaskItem> list = adapter.getCurrentList();
        // Copies the paged list into a new ArrayList, empty when none is submitted, so the bar
        // gets a snapshot instead of the live PagedList.
        activityViewModel.setBottomParams(new BottomParams(list != null ? new ArrayList<>(list) : new ArrayList<>()));
    }
}
