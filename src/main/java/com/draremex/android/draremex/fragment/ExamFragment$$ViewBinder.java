/*
 * Connects ExamFragment's fields and click handlers to the views of its layout. bind first lets
 * the base binder fill the inherited fields. It then looks up each id in source through the
 * finder, casts the view to the field's declared type and assigns it to target. Seven of the views
 * also get a DebouncingOnClickListener that forwards the click to the matching target method.
 * unbind mirrors this: the base clears its fields, then every field bound here is set back to
 * null. So bind must run before these fields are used, and nothing may read them after unbind.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullDownLinearLayoutView;

/**
 * T is bounded by ExamFragment, so the same binder fills the fields of any subclass. Extending the
 * base fragment's binder lets super.bind and super.unbind handle the inherited views.
 */
public class ExamFragment$$ViewBinder<T extends ExamFragment> extends BaseNotLoginFragment$$ViewBinder<T> {
    public ExamFragment$$ViewBinder() {
        Class<Hack> cls = Hack.class;
    }

    /**
     * source is the object the finder searches, normally the inflated root view. Order inside this
     * method only matters for the shared local view, which is reassigned before each new lookup.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws with the description string when the id is absent from source.
        // castView throws when the view found is not of the requested class, so a layout change
        // that swaps a widget type fails here.
        target.plv = (PullDownLinearLayoutView) finder.castView((View) finder.findRequiredView(source, R.id.plv, "field 'plv'"), R.id.plv, "field 'plv'");
        // One lookup serves both the field and the click listener, which is why the description
        // names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.tv_header_calculate_score, "field 'tvHeaderCalculateScore' and method 'tv_header_calculate_score'");
        target.tvHeaderCalculateScore = (TextView) finder.castView(view, R.id.tv_header_calculate_score, "field 'tvHeaderCalculateScore'");
        // The anonymous listener captures the final target, so clicks reach this fragment
        // instance. The debouncing base drops further clicks that arrive right after one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_header_calculate_score(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_header_answer_exam_count, "field 'tvHeaderAnswerExamCount' and method 'tv_header_answer_exam_count'");
        target.tvHeaderAnswerExamCount = (TextView) finder.castView(view, R.id.tv_header_answer_exam_count, "field 'tvHeaderAnswerExamCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_header_answer_exam_count(v);
            }
        });
        // Fields declared as plain View need no narrowing, so castView is skipped for them.
        target.include_no_exam_view_root = (View) finder.findRequiredView(source, R.id.include_no_exam_view_root, "field 'include_no_exam_view_root'");
        view = (View) finder.findRequiredView(source, R.id.tv_header_right_rate, "field 'tvHeaderRightRate' and method 'tv_header_right_rate'");
        target.tvHeaderRightRate = (TextView) finder.castView(view, R.id.tv_header_right_rate, "field 'tvHeaderRightRate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_header_right_rate(v);
            }
        });
        target.tvHeaderScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header_score, "field 'tvHeaderScore'"), R.id.tv_header_score, "field 'tvHeaderScore'");
        target.tvNaviTitleLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_navi_title_left, "field 'tvNaviTitleLeft'"), R.id.tv_navi_title_left, "field 'tvNaviTitleLeft'");
        target.tvNaviIndicateLeft = (View) finder.findRequiredView(source, R.id.tv_navi_indicate_left, "field 'tvNaviIndicateLeft'");
        target.tvNaviTitleRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_navi_title_right, "field 'tvNaviTitleRight'"), R.id.tv_navi_title_right, "field 'tvNaviTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_buy_course, "field 'tv_buy_course' and method 'tv_buy_course'");
        target.tv_buy_course = (TextView) finder.castView(view, R.id.tv_buy_course, "field 'tv_buy_course'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.tv_buy_course(v);
            }
        });
        target.tvNaviIndicateRight = (View) finder.findRequiredView(source, R.id.tv_navi_indicate_right, "field 'tvNaviIndicateRight'");
        target.examExpandLv = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'"), R.id.ev_exam, "field 'examExpandLv'");
        target.refreshView = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
        target.trueExamLv = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_true_exam, "field 'trueExamLv'"), R.id.lv_true_exam, "field 'trueExamLv'");
        view = (View) finder.findRequiredView(source, R.id.rl_left_menu, "field 'rlLeftMenu' and method 'rl_left_menu'");
        target.rlLeftMenu = (RelativeLayout) finder.castView(view, R.id.rl_left_menu, "field 'rlLeftMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.rl_left_menu(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_right_menu, "field 'rlRightMenu' and method 'rl_right_menu'");
        target.rlRightMenu = (RelativeLayout) finder.castView(view, R.id.rl_right_menu, "field 'rlRightMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.rl_right_menu(v);
            }
        });
        target.tvHeaderAnswerScoreInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_header_answer_score_info, "field 'tvHeaderAnswerScoreInfo'"), R.id.tv_header_answer_score_info, "field 'tvHeaderAnswerScoreInfo'");
        target.no_download_view = (View) finder.findRequiredView(source, R.id.include_no_download_view, "field 'no_download_view'");
        ((View) finder.findRequiredView(source, R.id.ll_score_box, "method 'll_score_box'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.ll_score_box(v);
            }
        });
    }

    /**
     * Fields are nulled after super.unbind. ExamFragment's handler checks refreshView for null
     * before using it, and that check depends on this clearing.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.plv = null;
        target.tvHeaderCalculateScore = null;
        target.tvHeaderAnswerExamCount = null;
        target.include_no_exam_view_root = null;
        target.tvHeaderRightRate = null;
        target.tvHeaderScore = null;
        target.tvNaviTitleLeft = null;
        target.tvNaviIndicateLeft = null;
        target.tvNaviTitleRight = null;
        target.tv_buy_course = null;
        target.tvNaviIndicateRight = null;
        target.examExpandLv = null;
        target.refreshView = null;
        target.trueExamLv = null;
        target.rlLeftMenu = null;
        target.rlRightMenu = null;
        target.tvHeaderAnswerScoreInfo = null;
        target.no_download_view = null;
    }
}
