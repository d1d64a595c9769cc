/*
 * Shows one exam outline point: its name, a star rating for ability, how many questions it has, an
 * HTML analysis, related videos and a chart of recent-year scores. The activity is the view half
 * of a presenter contract. initViews builds the presenter and reads the point id from the intent,
 * and initData asks the presenter to fetch that point. The presenter then calls the setters below
 * to fill the screen and toggle the loading or error states. The same instance can load a new id
 * through onNewIntent, and the analysis WebView follows the activity lifecycle until onDestroy
 * frees it.
 */
package com.draremex.academy.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.AvoidDoubleClickListener;
import com.draremex.academy.exam.contract.ExamOutlineContract;
import com.draremex.academy.exam.model.ExamOutlineModel;
import com.draremex.academy.exam.net.bean.OutlinePageVo;
import com.draremex.academy.exam.presenter.ExamOutlinePresenter;
import com.draremex.academy.utils.ChartUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.NetErrorView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import unnamed.R;

public class ExamOutlineActivity extends BaseAppActivity implements ExamOutlineContract.IView
{
    @BindView(2131429559)
    StarView starView;
    @BindView(2131427786)
    TextView examPointTv;
    @BindView(2131429611)
    TextView testNumTv;
    @BindView(2131428751)
    WebView pointAnalysisTv;
    @BindView(2131428749)
    View pointAnalysisLine;
    @BindView(2131428750)
    View pointAnalysisTitle;
    @BindView(2131428907)
    RecyclerView recyclerView;
    @BindView(2131430435)
    View videoAnalysisTitle;
    @BindView(2131430434)
    View videoAnalysisLine;
    @BindView(2131428661)
    NetErrorView netError;
    @BindView(2131428590)
    FrameLayout mLoadingFrameLayout;
    @BindView(2131429126)
    ScrollView scrollView;
    @BindView(2131427472)
    View bottomBtn;
    @BindView(2131427865)
    TextView doExamTv;
    @BindView(2131427557)
    LineChart chartRecentlyRate;
    @BindView(2131428544)
    LinearLayout llRecentlyRate;
    private ExamOutlineContract.IPresenter mPresenter;
    /**
     * Outline point id from the OUTLINE_POINT_ID extra, or -1 when the extra is missing; every
     * fetch and the training button read this field.
     */
    private long outlineId;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exam_outline_layout);
    }
    
    @Override
    public void initViews() {
        super.initViews();
        // The presenter gets this activity both as its view and as the model's context. initData
        // and the listeners call it, so it has to exist before they run.
        this.mPresenter = new ExamOutlinePresenter(this, new ExamOutlineModel(this), this);
        this.header.setCenterText("考点学习");
        this.header.setLeftIcon(R.drawable.title_back, view -> {
            VdsAgent.lambdaOnClick(view);
            this.finish();
        });
        this.recyclerView.setHasFixedSize(false);
        // Orientation 0 lays the video list out horizontally; the presenter attaches its adapter
        // on the next line.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.mPresenter.initAdapter(this.recyclerView);
        this.outlineId = this.getIntent().getLongExtra("OUTLINE_POINT_ID", -1L);
    }
    
    @Override
    public void initData() {
        this.mPresenter.getOutlinePageVoById(this.outlineId);
    }
    
    @Override
    @Instrumented
    public void onNewIntent(final Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A relaunch that delivers a new intent reuses this instance, so the id is refreshed, the
        // page is scrolled back to the top and the data is reloaded for the new point.
        this.outlineId = intent.getLongExtra("OUTLINE_POINT_ID", -1L);
        this.scrollView.scrollTo(0, 0);
        this.initData();
        this.initListener();
    }
    
    @Override
    public void initListener() {
        super.initListener();
        // Retry reads the field at tap time, so it fetches whichever id was most recently set.
        this.netError.setOnRefreshListener(() -> this.mPresenter.getOutlinePageVoById(this.outlineId));
        this.bottomBtn.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                // The long id is narrowed to int for the training call.
                ExamOutlineActivity.this.mPresenter.gotoOutlineTrain((int)ExamOutlineActivity.this.outlineId);
            }
        });
    }
    
    @Override
    public void setExamPointName(final String name) {
        if (this.examPointTv != null) {
            this.examPointTv.setText(name);
        }
    }
    
    @Override
    public void setAbilityValue(final int value) {
        if (this.starView == null) {
            return;
        }
        // Values outside 0..100 leave the stars unchanged. Otherwise each 20-point band adds one
        // star: 0 gives 0, 1–20 gives 1, 55 falls in 41–60 and gives 3, and 81–100 gives 5.
        if (value < 0 || value > 100) {
            return;
        }
        if (value == 0) {
            this.starView.setExamOutlineStars(0);
        }
        else if (value <= 20) {
            this.starView.setExamOutlineStars(1);
        }
        else if (value <= 40) {
            this.starView.setExamOutlineStars(2);
        }
        else if (value <= 60) {
            this.starView.setExamOutlineStars(3);
        }
        else if (value <= 80) {
            this.starView.setExamOutlineStars(4);
        }
        else {
            this.starView.setExamOutlineStars(5);
        }
    }
    
    @Override
    public void setTestNum(final int num) {
        if (this.testNumTv != null) {
            this.testNumTv.setText(this.getString(R.string.exam_count_format, num));
        }
        if (this.doExamTv != null) {
            // With no questions the button text turns gray and the button is disabled, so training
            // can't start on an empty point; any positive count turns it blue and enables it.
            this.doExamTv.setTextColor(ContextCompat.getColor(this, num > 0 ? R.color.text_blue_color : R.color.text_gray_color));
        }
        if (this.bottomBtn != null) {
            this.bottomBtn.setEnabled(num > 0);
        }
    }
    
    @Override
    public void setOutlineDetail(final String detail) {
        if (this.pointAnalysisTv == null || this.pointAnalysisLine == null || this.pointAnalysisTitle == null) {
            return;
        }
        // An empty detail hides the WebView together with its title and divider rather than
        // leaving a blank block.
        final boolean isEmpty = StringUtils.isEmpty(detail);
        this.pointAnalysisTv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility((View)this.pointAnalysisTv, isEmpty ? View.GONE : View.VISIBLE);
        this.pointAnalysisLine.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.pointAnalysisLine, isEmpty ? View.GONE : View.VISIBLE);
        this.pointAnalysisTitle.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.pointAnalysisTitle, isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            // Settings are applied before loading; the raw detail is first wrapped by
            // StringUtils.getHtmlString and then loaded as UTF-8 HTML.
            this.initWebView();
            final String data = StringUtils.getHtmlString(detail);
            this.pointAnalysisTv.loadData(data, "text/html;charset=UTF-8", "UTF-8");
            VdsAgent.loadData((View)this.pointAnalysisTv, data, "text/html;charset=UTF-8", "UTF-8");
        }
    }
    
    @Override
    public void refreshVideo(final boolean isHasData) {
        // Toggles the video list, its title and its divider together; these views are used without
        // a null check, so they must still be bound when this is called.
        this.recyclerView.setVisibility(isHasData ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility((View)this.recyclerView, isHasData ? View.VISIBLE : View.GONE);
        this.videoAnalysisTitle.setVisibility(isHasData ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(this.videoAnalysisTitle, isHasData ? View.VISIBLE : View.GONE);
        this.videoAnalysisLine.setVisibility(isHasData ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(this.videoAnalysisLine, isHasData ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void netException(final boolean isShow) {
        if (this.netError != null) {
            this.netError.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
    
    @Override
    public void showLoading() {
        // The loading frame is bound as optional and may be null; the content is still hidden even
        // when there is no frame to show.
        if (this.mLoadingFrameLayout != null) {
            this.mLoadingFrameLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View)this.mLoadingFrameLayout, View.VISIBLE);
        }
        this.showOrHideContent(false);
    }
    
    @Override
    public void dismissLoading() {
        if (this.mLoadingFrameLayout != null) {
            this.mLoadingFrameLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View)this.mLoadingFrameLayout, View.GONE);
        }
        this.showOrHideContent(true);
    }
    
    @Override
    public void showOrHideContent(final boolean isShow) {
        if (this.scrollView != null) {
            this.scrollView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility((View)this.scrollView, isShow ? View.VISIBLE : View.GONE);
        }
    }
    
    @Override
    public void initRecentThreeYearsRateView(final List<OutlinePageVo.QuestionStatistics> questionStatistics) {
        // Only the first three entries are kept. Trailing items are removed from the caller's list
        // itself, so the list passed in is shortened.
        if (questionStatistics != null && !questionStatistics.isEmpty()) {
            while (questionStatistics.size() > 3) {
                questionStatistics.remove(questionStatistics.size() - 1);
            }
            this.llRecentlyRate.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View)this.llRecentlyRate, View.VISIBLE);
            final List<Entry> entries = new ArrayList<Entry>();
            final String[] xValues = new String[questionStatistics.size() + 1];
            float max = 0.0f;
            // Walking backwards reverses the order on the x axis. With items [a, b, c], c is
            // plotted at x=0, b at x=1 and a at x=2, each labeled with its paper year. max tracks
            // the highest score.
            for (int i = questionStatistics.size() - 1; i >= 0; --i) {
                final OutlinePageVo.QuestionStatistics item = questionStatistics.get(i);
                entries.add(new Entry(questionStatistics.size() - 1 - i, item.getScore()));
                xValues[questionStatistics.size() - 1 - i] = item.getPaperYear();
                if (max < item.getScore()) {
                    max = item.getScore();
                }
            }
            // The y-axis top is the highest score rounded up, at least 10, then raised to a
            // multiple of 5. A max of 23.4 gives 24 and then 25, a max of 7 gives 10, and 30 stays
            // 30.
            int maxValue = (int)Math.ceil(max);
            if (maxValue < 10) {
                maxValue = 10;
            }
            if (maxValue % 5 != 0) {
                maxValue = (maxValue / 5 + 1) * 5;
            }
            final LineDataSet lineDataSet = new LineDataSet(entries, "rightRate");
            final LineData lineData = new LineData(lineDataSet);
            this.chartRecentlyRate.setData(lineData);
            this.chartRecentlyRate.setDrawBorders(false);
            // ChartUtils styles the chart and sets up the axes from the x labels and the computed
            // maximum.
            ChartUtils.setExamReportChart(lineDataSet, this.chartRecentlyRate, xValues, maxValue, true);
        }
        else {
            // A null or empty list hides the whole recent-rate section.
            this.llRecentlyRate.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View)this.llRecentlyRate, View.GONE);
        }
    }
    
    private void initWebView() {
        // Runs on every non-empty detail, so these settings are reapplied each time: content is
        // fitted to one column, cannot be zoomed and gets no DOM storage or file access.
        this.pointAnalysisTv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.pointAnalysisTv.getSettings().setDefaultTextEncodingName("UTF-8");
        this.pointAnalysisTv.getSettings().setSupportZoom(false);
        this.pointAnalysisTv.getSettings().setDomStorageEnabled(false);
        this.pointAnalysisTv.getSettings().setAllowFileAccess(false);
        this.pointAnalysisTv.setHorizontalScrollBarEnabled(false);
        this.pointAnalysisTv.setVerticalScrollBarEnabled(false);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.pointAnalysisTv != null) {
            // The WebView is destroyed and the field is nulled, so later calls to onPause,
            // onResume or setOutlineDetail skip it.
            this.pointAnalysisTv.destroy();
            this.pointAnalysisTv = null;
        }
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (this.pointAnalysisTv != null) {
            // Forwards pause and resume to the WebView so its content is paused while the activity
            // is in the background.
            this.pointAnalysisTv.onPause();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (this.pointAnalysisTv != null) {
            this.pointAnalysisTv.onResume();
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one from the header back icon, also resets the exam type
        // held in CommonExam.
        CommonExam.releaseExamType();
    }
}
