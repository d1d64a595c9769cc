/*
 * Shows a full-screen dialog with a month calendar in a ViewPager, plus a daily-practice
 * statistics panel. onCreateDialog builds a title-less dialog with its own animation, and
 * onCreateView inflates the layout into root. onViewCreated picks the starting date from the
 * CURRENT_DATE argument or the session's server date, then calls init, which finds the views,
 * starts the statistics request, sizes the pager and jumps it to page 55555. Every page selection
 * turns the distance from 55555 into a date, tells onChangeMonthListener, reloads that month's
 * exam days and updates the title. Date taps in the adapter go on to onDateClickListener; title
 * and subjectId are only read when init runs, so set them before the view is created.
 */
package com.draremex.academy.exam;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.AbsDialogFragment;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamDayStatisticVo;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.GetDayExamRequest;
import com.draremex.academy.network.requests.GetDayExamStatisticRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.Header;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CalendarFrament extends AbsDialogFragment {

    private RelativeLayout rl_root;
    /**
     * Inflated layout; every lookup in init goes through it, so init must run after onCreateView
     * has assigned it.
     */
    View root;

    ViewPager vp;
    CalendarAdapter calenderAdapter;
    /**
     * Date shown at page 55555; the date of every other page is derived from it by page distance.
     */
    CustomDate baseDate;
    Header header;
    String title;
    ImageView iv_last_month, iv_next_month;
    TextView tv_month_title;
    private LinearLayout ll_day_exam_pop;
    /**
     * Sent with the statistics request in showBottomWindow, so it must be set before init runs.
     */
    private Integer subjectId;
    SharedSession mSharedSession;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.calender);
        Window window = dialog.getWindow();
        if (null != window) {
            // The title feature is requested here, while the dialog is still being built, before
            // any content is attached.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getAttributes().windowAnimations = R.style.topDialogAnim;
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.calender_popupwindow, container);
        // Fetched here because onViewCreated needs the session for the fallback date.
        mSharedSession = SharedSession.getInstance();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            // A missing argument or a missing key leaves baseDate null, which the next check
            // covers.
            baseDate = (CustomDate) arguments.getSerializable(CURRENT_DATE);
        }
        if (null == baseDate) {
            // Fallback when no date was passed: the calendar opens on the month of the session's
            // server date.
            baseDate = DateUtil.date2CustomDate(mSharedSession.getServerDate());
        }
        Ln.e("calenderAdapter =null? " + (calenderAdapter == null));
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        //窗口铺满全屏，背景透明

        final FragmentActivity activity = getActivity();
        // The light status bar mode is only applied when the host is a BaseAppActivity; other
        // hosts are left as they are.
        if (activity instanceof BaseAppActivity) {
            ((BaseAppActivity) activity).setStatusBarLightMode();
        }
        final Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog; then there is no
        // window to size.
        if (null == dialog) {
            return;
        }
        final Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.verticalMargin = 0;
            window.setAttributes(params);
        }
    }

    private void init() {
        rl_root = root.findViewById(R.id.rl_root);
        vp = root.findViewById(R.id.vp_calender);
        header = root.findViewById(R.id.header);
        iv_last_month = root.findViewById(R.id.iv_last_month);
        iv_next_month = root.findViewById(R.id.iv_next_month);
        tv_month_title = root.findViewById(R.id.tv_month_title);
        ll_day_exam_pop = root.findViewById(R.id.ll_day_exam_window);
        tv_day_exam_pop = root.findViewById(R.id.tv_day_exam_pop);
        // Fired before the pager is set up; its callback writes to ll_day_exam_pop and
        // tv_day_exam_pop, so both are looked up above first.
        showBottomWindow();
        // With no title set, the header falls back to "今天".
        header.setCenterText(null == title ? "今天" : title);
        tv_month_title.setText(baseDate.getYear() + "年" + baseDate.getMonth() + "月");
        int width = ScreenUtils.getScreenWidth(getContext());
        // Pager height is six-sevenths of the screen width, using integer division, e.g. width
        // 1080 gives 6480 / 7 = 925.
        int height = 6 * width / 7;
        LinearLayout.LayoutParams vp_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        vp.setLayoutParams(vp_params);
        vp.setOffscreenPageLimit(0);

        calenderAdapter = new CalendarAdapter(getContext(), baseDate);
        vp.setAdapter(calenderAdapter);
        // Listeners are attached before the jump to 55555. This lets that jump reach
        // onPageSelected, which loads the first month's data and title.
        initListener();
        // Page 55555 is offset zero, i.e. baseDate. Starting this far in leaves room to move
        // backwards as well as forwards.
        vp.setCurrentItem(55555);
        Ln.e("setCurrentItem 55555");
    }

    /**
     * 设置title
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * The arrow buttons move one page at a time. They reach onPageSelected by the same path as a
     * swipe, so their month handling matches it.
     */
    private void initListener() {
        header.setLeftIcon(R.drawable.title_close, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        iv_last_month.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                vp.setCurrentItem(vp.getCurrentItem() - 1);
            }
        });
        iv_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                vp.setCurrentItem(vp.getCurrentItem() + 1);
            }
        });
        calenderAdapter.setOnDateClickListener(new CalendarAdapter.OnDateClickListener() {

            @Override
            public void onDateClick(CustomDate date) {
                // The analytics event is logged on every tap, even when no outer listener is set.
                AnalyzeUtils.event("每日一题_试题题号点击");

                if (null != onDateClickListener) {
                    onDateClickListener.onDateClick(date);
                }
            }
        });
        //设置viewPager的滑动监听
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                CustomDate date;
                // Same fallback as onViewCreated in case baseDate is null when a page is selected.
                if (null == baseDate) {
                    date = DateUtil.date2CustomDate(SharedSession.getInstance().getServerDate());
                } else {
                    date = CustomDate.modifiDayForObject(baseDate, baseDate.day, null);
                }

                // Example: selecting page 55557 gives offset 2, so rightSlide is applied twice;
                // page 55554 gives -1, so leftSlide is applied once.
                int offset = i - 55555;
                // 根据offset拿到对应的时间
                for (int j = 0; j < Math.abs(offset); j++) {
                    if (offset > 0) {
                        DateUtil.rightSlide(date);
                    }
                    else {
                        DateUtil.leftSlide(date);
                    }
                }
                Ln.e("current Date:" + date.toString());
                if (null != onChangeMonthListener) {
                    onChangeMonthListener.onChangeMonth(date);
                }
                // Data is loaded before the title is updated; both use the same derived date.
                loadData(date);
                updateTitle(date);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Loads the exam days for one month. DateUtil.getDayExamDateByMonth gives two strings used as
     * the request's range bounds; a null result skips both the spinner and the request. The
     * subject id comes from SharedConfig, not from the subjectId field. Each callback closes the
     * spinner. On success a non-empty list is converted with CommonExam and replaces the adapter's
     * data; an empty or null list leaves the adapter untouched.
     */
    private void loadData(CustomDate cusDate) {
        final String[] dayExamDate = DateUtil.getDayExamDateByMonth(cusDate);
        if (null == dayExamDate) {
            return;
        }
        // The progress dialog is posted to the view's message queue, not shown inline.
        getView().post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });
        RequestExcutor.execute(getActivity(), new GetDayExamRequest(dayExamDate[0], dayExamDate[1],
                SharedSession.getInstance().getCategoryId(), SharedConfig.getInstance().getExamSubjectId(),
                SharedSession.getInstance().getDirectionId()), new HxJsonCallBack<ArrayList<ExamDayVo>>(getActivity()) {
            @Override
            public void onSuccess(
                    LzyResponse<ArrayList<ExamDayVo>> response) {
                closeProgressDialog();
                dayExamVos = response.getData();
                if (!ListUtils.isEmpty(dayExamVos)) {
                    calenderAdapter.setDatas(CommonExam.getExamsFromDayExamVo(dayExamVos));
                    calenderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
            }
        });
    }

    /**
     * 变换月份的时候更新标题
     */
    private void updateTitle(CustomDate date) {
        if (null != date) {
            tv_month_title.setText(date.getYear() + "年" + date.getMonth() + "月");
        }
    }

    TextView tv_day_exam_pop;
    //按天练习窗口的展示
    public void showBottomWindow() {
        RequestExcutor.execute(getActivity(), new GetDayExamStatisticRequest(SharedSession.getInstance().getCategoryId(), subjectId), new HxJsonCallBack<ExamDayStatisticVo>(getActivity()) {
            @Override
            public void onSuccess(LzyResponse<ExamDayStatisticVo> response) {

                // The response can arrive after the fragment is detached; in that case nothing is
                // touched.
                if (!isAdded()) {
                    return;
                }

                // The panel is only made visible on success; a failed request leaves it as the
                // layout defined it.
                ll_day_exam_pop.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ll_day_exam_pop, View.VISIBLE);
                String pop = AppContext.getContext().getString(R.string.dayExamPopStatistics);
                // The format string gets the continuous-day count and the defeat rate after
                // CommonUtils.convertRate.
                tv_day_exam_pop.setText(String.format(pop, response.getData().getContinueDays(), CommonUtils.convertRate(response.getData().getDefeatRate())));
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Last list received in loadData; written only there.
     */
    private List<ExamDayVo> dayExamVos;

    /**
     * Optional; it is null-checked before each month change is reported.
     */
    OnChangeMonthListener onChangeMonthListener;

    public void setOnChangeMonthListener(OnChangeMonthListener onChangeMonthListener) {
        this.onChangeMonthListener = onChangeMonthListener;
    }

    /**
     * Optional; date taps are dropped when it is unset, though the analytics event is still
     * logged.
     */
    OnDateClickListener onDateClickListener;

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public interface OnDateClickListener {
        void onDateClick(CustomDate date);
    }

    public interface OnChangeMonthListener {
        void onChangeMonth(CustomDate date);
    }

    /**
     * Argument key under which a serialized CustomDate is read in onViewCreated.
     */
    public static final String CURRENT_DATE = "CURRENT_DATE";

}
