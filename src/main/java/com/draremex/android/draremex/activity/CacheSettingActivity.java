/*
 * Settings screen for cached exam data. It shows two mutually exclusive download choices (mobile
 * data plus wifi, or wifi only), a toggle for caching on an external card, and an estimated cache
 * size. The size is derived from the row counts of the Exam and ExamRecord tables. Tapping the
 * size row opens a confirm dialog, and confirming drops both tables. Each handler writes the
 * preference through spUtils first and then redraws the check marks from the stored value, so the
 * icons always reflect what was saved. Every action also logs an analytics event.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.AppContext;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.StringUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class CacheSettingActivity extends BaseTitleActivity {

    @Bind(R.id.iv_wifi)
    ImageView ivWifi;
    @Bind(R.id.rl_wifi)
    RelativeLayout rlWifi;
    /**
     * Holds the dialog most recently shown; it is reassigned on each showClearDialog, so its
     * button listeners always dismiss the current one.
     */
    AlertDialog alertDialog;
    @Bind(R.id.iv_cache_sd)
    ImageView iv_cache_sd;

    @Bind(R.id.iv_234_wifi)
    ImageView iv234Wifi;
    @Bind(R.id.rl_234_wifi)
    RelativeLayout rl234Wifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_setting);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(R.string.cache_setting);

        AnalyzeUtils.event("缓存设置");
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        refreshChangeStatus();
        refreshCacheInfo();
        boolean cardDir = spUtils.isExternalCard();
        iv_cache_sd.setImageResource(cardDir ? R.drawable.check : R.drawable.uncheck);
    }

    private void refreshChangeStatus() {
        // A single stored flag drives both icons, so exactly one of the two network options is
        // checked at any time.
        boolean is234g = spUtils.is234g();
        iv234Wifi.setImageResource(is234g ? R.drawable.check : R.drawable.uncheck);
        ivWifi.setImageResource(!is234g ? R.drawable.check : R.drawable.uncheck);
    }

    @Bind(R.id.tv_version_code)
    TextView tvVersionCode;

    @Bind(R.id.rl_version_code)
    RelativeLayout rlVersionCode;

    /**
     * Each row counts as 1000 bytes in the estimate. For example, 30 Exam rows plus 20 ExamRecord
     * rows give 50, which is passed on as 50000 bytes. The result goes into tvVersionCode.
     */
    final void refreshCacheInfo() {
        long examSize = orm.queryCount(Exam.class);
        long examRecordSize = orm.queryCount(ExamRecord.class);
        long size = examSize + examRecordSize;
        // estimated at 1000 bytes per cached record
        String fileSize = StringUtils.formatFileSize(size * 1000L);
        tvVersionCode.setText(fileSize);
    }

    @OnClick(R.id.rl_version_code)
    public void rl_version_code(View v) {
        showClearDialog();
    }

    private void showClearDialog() {
        View view = View.inflate(getActivity(), R.layout.dialog_clear_cache, null);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the tables are dropped; the size is then
                // recomputed so the row shows the new estimate.
                alertDialog.dismiss();
                orm.dropTable(Exam.class.getSimpleName());
                orm.dropTable(ExamRecord.class.getSimpleName());
                refreshCacheInfo();
                AnalyzeUtils.event("设置页_缓存设置_删除试题缓存");
            }
        });
        // Cancelable, so back or an outside tap closes the dialog without clearing anything.
        alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(true).show();
    }

    @OnClick(R.id.rl_234_wifi)
    public void rl_234_wifi(View v) {
        spUtils.set234g(true);
        refreshChangeStatus();
        AnalyzeUtils.event("设置页_缓存设置_流量和wifi");
    }


    @OnClick(R.id.iv_cache_sd)
    public void iv_cache_sd(View v) {
        // Inverts the stored flag, then reads it back so the icon is drawn from the value actually
        // saved.
        spUtils.setExternalCard(!spUtils.isExternalCard());
        boolean cardDir = spUtils.isExternalCard();
        iv_cache_sd.setImageResource(cardDir ? R.drawable.check : R.drawable.uncheck);
        AnalyzeUtils.event("设置页_缓存设置_外置存储卡");
        // Runs only after the new card preference has been stored.
        AppContext.initDir();
    }

    @OnClick(R.id.rl_wifi)
    public void rl_wifi(View v) {
        spUtils.set234g(false);
        refreshChangeStatus();
        AnalyzeUtils.event("设置页_缓存设置_仅wifi");
    }
}
