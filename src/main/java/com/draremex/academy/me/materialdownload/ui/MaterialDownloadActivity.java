package com.draremex.academy.me.materialdownload.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.repository.NetworkState;
import com.draremex.academy.base.repository.Status;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.me.materialdownload.analyze.BuryingPointUtil;
import com.draremex.academy.me.materialdownload.api.Repository;
import com.draremex.academy.me.materialdownload.viewmodel.ActivityViewModelFactory;
import com.draremex.academy.me.materialdownload.viewmodel.MaterialActivityViewModel;
import com.draremex.academy.me.materialdownload.vo.SubjectVo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * Course materials of a category, one page per subject ("全部科目" first). The header's right
 * action switches to select mode, where materials are ticked (or all at once) and queued for
 * download from the bottom bar. Started with the category id and where it was opened from.
 */
public class MaterialDownloadActivity extends BaseAppActivity {

    private static final String CATEGORY_ID = "CATEGORY_ID";
    /** Tabs fill the strip's width up to this many subjects; with more the strip scrolls. */
    private static final int MAX_FIXED_TABS = 4;

    /** Subjects shown as tabs and pages; SubjectListObserver fills it. */
    public final List<SubjectVo> subjectVoList = new ArrayList<>();
    public CommonNavigator commonNavigator;
    /**
     * False while the select-all box is changed by code rather than by the user, so that change is
     * not taken as the user's choice.
     */
    public boolean userSelect = true;
    public ViewPager viewPager;

    private long categoryId;
    private MaterialActivityViewModel viewModel;

    /** Opens the materials of the category; from names the page it was opened from. */
    public static void startByRouter(Context context, long categoryId, String from) {
        Intent intent = new Intent(context, MaterialDownloadActivity.class);
        intent.putExtra(CATEGORY_ID, categoryId);
        intent.putExtra(MaterialDownloadActivityKt.FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_download);
        categoryId = getIntent().getLongExtra(CATEGORY_ID, 0L);
        viewModel = ViewModelProviders.of(this, new ActivityViewModelFactory(new Repository(getApplicationContext()), categoryId))
                .get(MaterialActivityViewModel.class);
        if (header != null) {
            header.setCenterText(getResources().getString(R.string.material_title));
        }

        viewPager = findViewById(R.id.view_pager);
        MaterialBySubjectTabAdapter pageAdapter = new MaterialBySubjectTabAdapter(getSupportFragmentManager(), subjectVoList);
        viewPager.setAdapter(pageAdapter);
        commonNavigator = new CommonNavigator(this);
        ViewPagerHelper.bind(findViewById(R.id.magic_indicator), viewPager);

        CheckBox selectAll = findViewById(R.id.cb_select_all);
        selectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (userSelect) {
                viewModel.changeSelectAll(isChecked);
                LiveEventBus.get(MaterialDownloadActivityKt.MATERIAL_DOWNLOAD_SELECTED_ALL).post(isChecked);
            }
            userSelect = true;
        });

        viewModel.getSubjectList().observe(this, new SubjectListObserver(this, pageAdapter));
        viewModel.isSelectMode().observe(this, new SelectModeObserver(this));
        viewModel.getBottomParams().observe(this, new BottomParamsObserver(this));
        viewModel.getNetworkState().observe(this, this::onNetworkState);
        viewModel.getEmptyState().observe(this, empty -> {
            if (Boolean.TRUE.equals(empty)) {
                showError(PageErrorStatus.NO_DATA);
            }
            BuryingPointUtil.INSTANCE.materialDownloadExpose(getIntent().getStringExtra(MaterialDownloadActivityKt.FROM), !Boolean.TRUE.equals(empty));
        });
        viewModel.changeSelectMode(false);
    }

    private void onNetworkState(NetworkState state) {
        if (state == null) {
            return;
        }
        if (state.getStatus() == Status.FAILED) {
            showError(PageErrorStatus.NET_ERROR);
        } else if (state.getStatus() == Status.SUCCESS) {
            showError(PageErrorStatus.NORMAL);
        }
    }

    @Override
    protected void onNetErrorRefresh() {
        viewModel.refresh();
    }

    public MaterialActivityViewModel getViewModel() {
        return viewModel;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * With few subjects the tabs share the strip's width; with more than fit, the strip scrolls
     * to show the rest.
     */
    public void ifShowMore() {
        commonNavigator.setAdjustMode(subjectVoList.size() <= MAX_FIXED_TABS);
        commonNavigator.notifyDataSetChanged();
    }
}
