/*
 * Drives a filter side panel inside HomeActivity, with a grid of three fixed watch-state options,
 * a grid of subjects, a start and end date pair, and reset and confirm buttons. The constructor
 * finds the views, attaches two MenuFilterAdapter instances and registers this object as the click
 * and selection listener for all of them. Selection callbacks (dateChange) set the 0/1 flags and
 * the comma-joined subject id string, and the date dialog writes the chosen date into a text view.
 * On confirm, the dates are re-read from the text views and checked, and the state is passed to
 * the OnMenuFilterSureListener; reset restores the defaults and tells the same listener.
 */
package com.draremex.android.draremex.adapter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.utils.ScreenUtils;

import com.draremex.android.draremex.adapter.MenuFilterAdapter.OnDateChangeListener;
import com.draremex.android.draremex.domain.MenuFilterInfo;
import com.draremex.android.draremex.domain.SubjectInfo;
import com.draremex.android.draremex.domain.SubjectInfo.DataEntity;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterAdapter implements OnClickListener, OnDateChangeListener {

    /**
     * Filter bounds in milliseconds. Every click re-parses them from the two date text views
     * (getTimeFromText), so the shown text is what actually counts; reset sets them to 0, but the
     * next click overwrites that from the restored default text.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * 是否有回放
     */
    private int hasPlayback = 0;
    /**
     * 是否为未观看课程
     */
    private int notWatched = 0;
    /**
     * 是否为已缓存
     */
    private int isCached = 0;
    /**
     * 科目id
     */
    private String subjectIdStr;


    HomeActivity activity;
    TextView mFilterDateStartTv;
    TextView mFilterDateEndTv;
    TextView mFilterTypeTips;
    TextView mFilterSubjectTips;
    TextView mFilterBtSure;
    TextView mFilterBtReset;
    /**
     * type类型筛选
     */
    GridView mFilterTypeGv;
    private MenuFilterAdapter menuFilterTypeAdapter;
    List<MenuFilterInfo> mFilterType;// 设置界面type中的数据列表
    /**
     * Index order matters: dateChange maps entry 0 to notWatched, 1 to hasPlayback and 2 to
     * isCached by matching these exact labels against the adapter's items.
     */
    private String[] mFilterTypeArr = {"未观看", "可回放", "已缓存"};
    /**
     * subject科目筛选
     */
    GridView mFilterSubjectGv;
    private MenuFilterAdapter menuFilterSubAdapter;
    List<MenuFilterInfo> mFilterSubject;// 设置界面subject中的数据列表
    /**
     * 30 × 86400000 = 2,592,000,000, which is above the int maximum of 2,147,483,647, so the long
     * suffix on DAY_30 is required.
     */
    private final long DAY_1 = 86400000L;// 一天的毫秒数
    private final long DAY_30 = 2592000000L;// 30天的毫秒数


    /**
     * The type list is fully built here before initData hands it to its adapter; the subject list
     * starts empty and is filled later through notifyDataSetChanged.
     */
    public FilterAdapter(HomeActivity activity) {
        this.activity = activity;
        mFilterType = new ArrayList<MenuFilterInfo>();
        for (String name : mFilterTypeArr) {
            MenuFilterInfo menuFilterInfo = new MenuFilterInfo();
            menuFilterInfo.setName(name);
            mFilterType.add(menuFilterInfo);
        }
        mFilterSubject = new ArrayList<MenuFilterInfo>();

        // Order is required: initData calls setAdapter on grids that initView looks up, and
        // initListener registers on adapters that initData creates.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mFilterTypeGv = (GridView) activity.findViewById(R.id.menu_filter_type);
        mFilterSubjectGv = (GridView) activity.findViewById(R.id.menu_filter_subject);
        mFilterDateStartTv = (TextView) activity.findViewById(R.id.menu_filter_date_start);
        mFilterDateEndTv = (TextView) activity.findViewById(R.id.menu_filter_date_end);
        mFilterTypeTips = (TextView) activity.findViewById(R.id.menu_filter_type_tips);
        mFilterSubjectTips = (TextView) activity.findViewById(R.id.menu_filter_sub_tips);
        mFilterBtSure = (TextView) activity.findViewById(R.id.menu_filter_bt_sure);
        mFilterBtReset = (TextView) activity.findViewById(R.id.menu_filter_bt_reset);
    }

    private void initData() {
        menuFilterTypeAdapter = new MenuFilterAdapter(activity, mFilterType);
        mFilterTypeGv.setAdapter(menuFilterTypeAdapter);
        menuFilterSubAdapter = new MenuFilterAdapter(activity, mFilterSubject);
        mFilterSubjectGv.setAdapter(menuFilterSubAdapter);
        initStatus();
    }

    private void initListener() {
        mFilterDateStartTv.setOnClickListener(this);
        mFilterDateEndTv.setOnClickListener(this);
        menuFilterSubAdapter.setOnDateChangeListener(this);
        menuFilterTypeAdapter.setOnDateChangeListener(this);
        mFilterBtSure.setOnClickListener(this);
        mFilterBtReset.setOnClickListener(this);
    }

    /**
     * Merges the given subjects into the existing list instead of replacing it, skipping any whose
     * subject id is already present. Items added earlier in the same loop are also checked, so
     * repeated ids within one batch are kept once. A null list only refreshes the grid.
     */
    public void notifyDataSetChanged(List<SubjectInfo.DataEntity> subjectInfos) {

        if (subjectInfos != null) {
            for (DataEntity subInfo : subjectInfos) {
                MenuFilterInfo menuFilterSubInfo = new MenuFilterInfo();
                menuFilterSubInfo.setSubInfo(subInfo);
                if (!isHasSubject(menuFilterSubInfo)) {
                    mFilterSubject.add(menuFilterSubInfo);
                }
            }
        }
        menuFilterSubAdapter.notifyDataSetChanged(mFilterSubject);
    }

    private boolean isHasSubject(MenuFilterInfo menuFilterSubInfo) {
        boolean flag = false;
        for (MenuFilterInfo subInfo : mFilterSubject) {
            if (subInfo.getSubInfo().getSubjectId() == menuFilterSubInfo.getSubInfo().getSubjectId()) {
                flag = true;
                return flag;
            }
        }
        return flag;
    }

    /**
     * 弹出日期设置界面
     */
    public void showSelectDateDialog(int year, int monthOfYear, int dayOfMonth, final TextView view) {
        final Dialog dialog = new Dialog(activity, cn.dalmevia.resource.R.style.ActionSheetDialogStyle);
        View dateView = View.inflate(activity, R.layout.dialog_change_date1, null);
        final DatePicker datePicker = (DatePicker) dateView.findViewById(R.id.dp_date);
        // The change callback is empty; the picked date is read from the picker only when confirm
        // is tapped.
        datePicker.init(year, monthOfYear, dayOfMonth, new OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {

            }
        });
        TextView cancel = (TextView) dateView.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) dateView.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int dayOfMonth = datePicker.getDayOfMonth();
                Calendar time = Calendar.getInstance();
                // The Calendar is used only to format the display text; the stored bound comes
                // from TimeUtils.getTime with the same year, month and day.
                time.set(year, month, dayOfMonth);

                dialog.dismiss();
                view.setText(TimeUtils.getFormatDate(time.getTimeInMillis()));
                // Identity comparison picks the bound: only the start text view updates startTime,
                // and any other view updates endTime.
                if (mFilterDateStartTv == view) {
                    startTime = TimeUtils.getTime(year, month, dayOfMonth);
                } else {
                    endTime = TimeUtils.getTime(year, month, dayOfMonth);
                }
            }
        });

        // Full screen width, bottom gravity and zero x/y offsets pin the dialog to the bottom edge
        // as a sheet.
        dialog.setContentView(dateView, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View view) {

        // Runs before every branch, so the bounds always match the dates currently shown,
        // including the defaults that initStatus writes only as text.
        getTimeFromText();
        Calendar time = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.menu_filter_date_start:
                time.setTimeInMillis(startTime);
                showDateDialog(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH),
                        mFilterDateStartTv);
                break;
            case R.id.menu_filter_date_end:
                time.setTimeInMillis(endTime);
                showDateDialog(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH),
                        mFilterDateEndTv);
                break;
            // Reset clears both grids' checks, sets both tips back to "全部", restores the default
            // date text and zeroes all filter state, then closes the drawer and notifies the
            // listener.
            case R.id.menu_filter_bt_reset:
                menuFilterTypeAdapter.reSetCheckData();
                menuFilterTypeAdapter.notifyDataSetChanged();
                menuFilterSubAdapter.reSetCheckData();
                menuFilterSubAdapter.notifyDataSetChanged();
                setSelectedTips(mFilterTypeTips, null);
                setSelectedTips(mFilterSubjectTips, null);
                initStatus();
                startTime = 0;
                endTime = 0;
                hasPlayback = 0;
                notWatched = 0;
                isCached = 0;
                subjectIdStr = ""; // 恢复初试化
                activity.openOrCloseDrawer(false);
                if (sureListener != null)
                    sureListener.onFilterReset();
                break;
            case R.id.menu_filter_bt_sure:
                // Validation only runs when a listener is set; without one, confirm does nothing
                // and the drawer stays open.
                if (sureListener != null) {

                    // 结束日期不能晚于昨天
                    // 先清除时间
                    Calendar instance = Calendar.getInstance();
                    TimeUtils.clearTime2(instance);
                    // The cutoff is today's cleared time minus one day, i.e. yesterday; an endTime
                    // past it shows an error and stops the confirm.
                    if (endTime > instance.getTimeInMillis() - DAY_1) {
                        ToastAlone.shortToast(activity,
                                activity.getString(cn.dalmevia.resource.R.string.endtim_error_hint));
                        break;
                    }

                    if (startTime > endTime) {
                        ToastAlone.shortToast(activity, cn.dalmevia.resource.R.string.start_error_hint);
                        break;
                    }
                    // The span may be at most exactly 30 days: start at day X and end at day X+30
                    // gives 2,592,000,000 ms and passes, while X+31 is rejected.
                    long timeSpace = endTime - startTime;
                    if (timeSpace < 0 || timeSpace > DAY_30) {
                        ToastAlone.shortToast(activity, R.string.start_time_and_end_time_hint);

                        break;
                    }
                    activity.openOrCloseDrawer(false);
                    // The three flags are each 0 or 1, and subjectIdStr is either empty or a list
                    // of ids, each followed by a comma.
                    sureListener.onFilterSure(hasPlayback, notWatched, isCached, startTime, endTime, subjectIdStr);
                }
                break;

            default:
                break;
        }

    }

    private void getTimeFromText() {
        startTime = TimeUtils.formatStringDate(mFilterDateStartTv.getText().toString().trim());
        endTime = TimeUtils.formatStringDate(mFilterDateEndTv.getText().toString().trim());
    }

    /**
     * 初始化日期选择状态
     */
    private void initStatus() {
        // Default range: start is today minus 30 days, end is yesterday, so the defaults pass both
        // the end-date and the 30-day checks in onClick.
        mFilterDateStartTv.setText(TimeUtils.getFormatDate(TimeUtils.getToday() - DAY_30));
        mFilterDateEndTv.setText(TimeUtils.getFormatDate(TimeUtils.getYestday()));
    }

    private void showDateDialog(int year, int month, int day, final TextView view) {
        showSelectDateDialog(year, month, day, view);
    }

    @Override
    public void dateChange(MenuFilterAdapter filter, List<MenuFilterInfo> datas) {
        if (menuFilterTypeAdapter == filter) {
            setSelectedTips(mFilterTypeTips, datas);

            // Every entry is visited, so a flag whose entry is not in datas is set back to 0
            // rather than keeping an old 1; the check relies on datas.contains matching the
            // adapter's own items.
            for (int i = 0; i < menuFilterTypeAdapter.dataList.size(); i++) {
                if (mFilterTypeArr[0].equals(menuFilterTypeAdapter.dataList.get(i).getName())) {
                    if (datas.contains(menuFilterTypeAdapter.dataList.get(i)))
                        notWatched = 1;
                    else {
                        notWatched = 0;
                    }
                } else if (mFilterTypeArr[1].equals(menuFilterTypeAdapter.dataList.get(i).getName())) {
                    if (datas.contains(menuFilterTypeAdapter.dataList.get(i)))
                        hasPlayback = 1;
                    else {
                        hasPlayback = 0;
                    }

                } else if (mFilterTypeArr[2].equals(menuFilterTypeAdapter.dataList.get(i).getName())) {
                    if (datas.contains(menuFilterTypeAdapter.dataList.get(i)))
                        isCached = 1;
                    else {
                        isCached = 0;
                    }
                }
            }
        } else if (menuFilterSubAdapter == filter) {
            setSelectedTips(mFilterSubjectTips, datas);

            // Rebuilt from scratch on each change; selecting subjects with ids 3 and 7 gives
            // "3,7,", and an empty selection leaves "".
            subjectIdStr = "";// 初始化一下
            for (MenuFilterInfo info : datas)
                subjectIdStr += info.getSubInfo().getSubjectId() + ",";

        }
    }

    /**
     * An empty or null selection shows "全部" in grey; otherwise it joins the items' names, or the
     * subject short name when there is no name, with "、", then removes the trailing separator,
     * e.g. "未观看、已缓存".
     */
    private void setSelectedTips(TextView tv, List<MenuFilterInfo> datas) {
        if (datas == null || datas.size() == 0) {
            tv.setTextColor(activity.getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
            tv.setText("全部");
        } else {
            tv.setTextColor(activity.getResources().getColor(cn.dalmevia.resource.R.color.tab_text_color_activity));

            StringBuffer tips = new StringBuffer();

            for (MenuFilterInfo info : datas) {
                if (info.getName() != null)
                    tips.append(info.getName() + "、");
                else if (info.getSubInfo() != null) {
                    tips.append(info.getSubInfo().getSubjectShortName() + "、");
                }
            }
            tips.deleteCharAt(tips.length() - 1);
            tv.setText(tips.toString());
        }
    }

    /**
     * Stays null until set; both the reset and confirm branches check it before calling.
     */
    private OnMenuFilterSureListener sureListener;

    public void setOnMenuFilterSureListener(OnMenuFilterSureListener listener) {
        this.sureListener = listener;
    }

    /**
     * Receives the confirmed filter state, or a notice that the filter was reset to its defaults.
     */
    public interface OnMenuFilterSureListener {
        void onFilterSure(int hasPlayback, int notWatched, int isCached, long startTime, long endTime, String subjectId);

        void onFilterReset();// 重置

    }
}
