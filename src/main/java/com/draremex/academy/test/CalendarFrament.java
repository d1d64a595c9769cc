/*
 * A full-screen dialog fragment showing a month calendar pager with previous and next arrows, a
 * month title and a bottom statistics banner. `onViewCreated` resolves `baseDate` from the
 * arguments or the server date, then `init` binds the views, starts the statistics request, builds
 * the adapter, attaches the listeners and jumps to page 55555. Each page selection recomputes that
 * page's month from `baseDate` and informs `onChangeMonthListener`. It then requests that month's
 * day-exam records and updates the month title. `loadSeq` tags each request so that only the
 * newest reply feeds the adapter, and date clicks are logged and passed to `onDateClickListener`.
 */
package com.draremex.academy.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.AbsDialogFragment;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.databean.DayExamStatisticVo;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GetDayExamRequest;
import com.draremex.academy.network.requests.GetDayExamStatisticRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.TitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

public class CalendarFrament extends AbsDialogFragment {

    ViewPager vp;
    CalendarAdapter calenderAdapter;
    String title;
    TitleBar tb_pop;
    SharedSession mSharedSession;
    View root;
    ImageView iv_last_month;
    ImageView iv_next_month;
    TextView tv_month_title;
    /**
     * The argument key under which a serialized `CustomDate` can be passed to choose the starting
     * month.
     */
    public static final String CURRENT_DATE = "CURRENT_DATE";
    CustomDate baseDate;
    private RelativeLayout rl_root;
    private int statusBarHeight1;
    private Integer subjectId;
    private LinearLayout ll_day_exam_pop;
    private TextView tv_day_exam_pop;
    private List<ExamDayVo> dayExamVos;
    /**
     * Incremented for each month request; replies compare their captured value against it.
     */
    private int loadSeq;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.calender_popupwindow, container);
        mSharedSession = SharedSession.getInstance();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments, or a missing value under the key, fall back to the server date below.
        if (args != null) {
            baseDate = (CustomDate) args.getSerializable(CURRENT_DATE);
        }
        if (baseDate == null) {
            baseDate = DateUtil.date2CustomDate(mSharedSession.getServerDate());
        }
        Ln.e("calenderAdapter =null? " + (calenderAdapter == null));
        init();

    }

    private void init() {
        rl_root = (RelativeLayout) root.findViewById(R.id.rl_root);
        vp = (ViewPager) root.findViewById(R.id.vp_calender);
        tb_pop = (TitleBar) root.findViewById(R.id.tb);
        iv_last_month = (ImageView) root.findViewById(R.id.iv_last_month);
        iv_next_month = (ImageView) root.findViewById(R.id.iv_next_month);
        tv_month_title = (TextView) root.findViewById(R.id.tv_month_title);
        ll_day_exam_pop = (LinearLayout) root.findViewById(R.id.ll_day_exam_window);
        tv_day_exam_pop = (TextView) root.findViewById(R.id.tv_day_exam_pop);

        // Reads the platform's status bar height and pads the root by it, so the full-screen
        // content starts below the status bar.
        int resourceId1 = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight1 = this.getResources().getDimensionPixelSize(resourceId1);
        rl_root.setPadding(0, statusBarHeight1, 0, 0);

        // The request uses the current `subjectId`, so `setSubjectId` must be called before the
        // view is created for it to be included.
        showBottomWindow();
        tb_pop.showWhite();
        tb_pop.setLeftImageCloseMode();
        // `setTitle` must be called before `init` to replace the default text.
        tb_pop.setTitle(title == null ? "今天" : title);
        tv_month_title.setText(baseDate.getYear() + "年" + baseDate.getMonth() + "月");
        // The pager is sized for five rows: a width of 1080 px gives 1080*5/7 = 771 px, while each
        // card sets its own height from its row count.
        int h = ScreenUtils.getScreenWidth(getContext()) * 5 / 7;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        vp.setLayoutParams(layoutParams);
        // `ViewPager` raises limits below 1 to 1, so one neighbouring month on each side is still
        // built.
        vp.setOffscreenPageLimit(0);
        calenderAdapter = new CalendarAdapter(getContext(), baseDate);
        vp.setAdapter(calenderAdapter);
        // Listeners are attached before the jump to 55555, so the page listener is in place for
        // that first selection.
        initListener();
        vp.setCurrentItem(55555);
        Ln.e("setCurrentItem 55555");


    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    private void initListener() {
        tb_pop.setOnTitleListener(new TitleBar.OnTitleListener() {
            @Override
            public void onLeftImageClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onRightImageClick() {

            }

            @Override
            public void onRightMoreClick() {

            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onCenterTitleClick() {

            }


        });
        iv_last_month.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Each arrow moves exactly one page, which is one month.
                vp.setCurrentItem(vp.getCurrentItem() - 1);
            }
        });
        iv_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                vp.setCurrentItem(vp.getCurrentItem() + 1);
            }
        });
        calenderAdapter.setOnDateClickListener(new CalendarAdapter.OnDateClickListener() {
            @Override
            public void onDateClick(CustomDate date) {
                AnalyzeUtils.event("每日一题_试题题号点击");
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(date);
                }
            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CustomDate tDate;
                if (baseDate == null) {
                    tDate = DateUtil.date2CustomDate(SharedSession.getInstance().getServerDate());
                } else {
                    tDate = CustomDate.modifiDayForObject(baseDate, baseDate.day, null);
                }
                // Uses the same offset arithmetic as `CalendarAdapter.instantiateItem`, so the
                // loaded month matches the card shown; for example, position 55556 means one
                // `rightSlide`.
                int num = position - 55555;
                for (int i = 0; i < Math.abs(num); i++) {
                    if (num > 0) {
                        DateUtil.rightSlide(tDate);
                    } else {
                        DateUtil.leftSlide(tDate);
                    }
                }
                Ln.e("current Date:" + tDate.toString());
                if (onChangeMonthListener != null) {
                    onChangeMonthListener.onChangeMonth(tDate);
                }
                loadData(tDate);
                updateTitle(tDate);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadData(CustomDate date) {
        // A null range returns before `loadSeq` changes and before any progress dialog appears.
        String[] monthBeginAndEnd = DateUtil.getDayExamDateByMonth(date);
        if (monthBeginAndEnd == null) {
            return;
        }
        // A later page change increments `loadSeq` again, so a reply for a month the user has
        // scrolled past fails the check in `onSuccess`.
        final int seq = ++loadSeq;
        // `getView()` must be non-null here; the dialog is shown from a posted runnable on that
        // view.
        getView().post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });
        // The subject sent comes from `SharedConfig`, not from this fragment's `subjectId` field.
        RequestExcutor.execute(getActivity(), new GetDayExamRequest(monthBeginAndEnd[0], monthBeginAndEnd[1],
                SharedSession.getInstance().getCategoryId(), SharedConfig.getInstance().getExamSubjectId(), SharedSession.getInstance().getDirectionId()), new HxJsonCallBack<List<ExamDayVo>>(getActivity()) {

            @Override
            public void onSuccess(LzyResponse<List<ExamDayVo>> response) {
                // The dialog is closed for every reply, stale ones included, before the sequence
                // check.
                closeProgressDialog();
                if (seq != loadSeq) {
                    return;
                }
                dayExamVos = response.data;
                // A null or empty list leaves the adapter's current data and cards untouched.
                if (ListUtils.isEmpty(dayExamVos)) {
                    return;
                }
                calenderAdapter.setDatas(CommonExam.getExamsFromDayExamVo(dayExamVos));
                // Because the adapter reports `POSITION_NONE`, this rebuilds the visible cards
                // with the new day states.
                calenderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
            }

        });

    }

    private void updateTitle(CustomDate tDate) {
        if (tDate != null) {
            tv_month_title.setText(tDate.getYear() + "年" + tDate.getMonth() + "月");
        }
    }

    public void showBottomWindow() {
        RequestExcutor.execute(getActivity(), new GetDayExamStatisticRequest(SharedSession.getInstance().getCategoryId(), subjectId), new HxJsonCallBack<DayExamStatisticVo>(getActivity()) {

            @Override
            public void onSuccess(LzyResponse<DayExamStatisticVo> response) {
                // The reply can arrive after the fragment is detached; in that case the banner is
                // not touched.
                if (!isAdded()) {
                    return;
                }
                ll_day_exam_pop.setVisibility(View.VISIBLE);
                // Fills the string resource with the consecutive-day count and the defeat rate
                // converted by `CommonUtils.convertRate`.
                tv_day_exam_pop.setText(String.format(AppContext.getContext().getString(R.string.dayExamPopStatistics), response.data.getContinueDays(), CommonUtils.convertRate(response.data.getDefeatRate())));


            }

            @Override
            public void onFail(Throwable e) {

            }

        });
    }


    /**
     * Optional; when it is null, page changes still load data and update the title.
     */
    OnChangeMonthListener onChangeMonthListener;

    public void setOnChangeMonthListener(OnChangeMonthListener onChangeMonthListener) {
        this.onChangeMonthListener = onChangeMonthListener;
    }

    public interface OnChangeMonthListener {
        void onChangeMonth(CustomDate date);
    }

    OnDateClickListener onDateClickListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ln.e("onDestroy");
    }

    /**
     * Optional; when it is null, date clicks are only logged.
     */
    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public interface OnDateClickListener {
        void onDateClick(CustomDate date);
    }
}
