/*
 * A pager adapter that shows one month per page on a practically endless pager: 99999 pages, with
 * page 55555 as the month of `currDate`. `instantiateItem` slides a date built from `currDate` by
 * the page offset and builds a `CalendarCard`. Each day's state on that card comes from matching
 * `datas` against the server date. Because every item reports `POSITION_NONE`,
 * `notifyDataSetChanged` after `setDatas` rebuilds the visible cards with the new states. Cell
 * clicks are forwarded to the optional `onDateClickListener`.
 */
package com.draremex.academy.test;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.CalendarCard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends PagerAdapter {

    private final Context mContext;
    CustomDate currDate;
    Date serverDate;
    private List<ExamQuestionVo> datas;
    CalendarCard calendarCard;

    public List<ExamQuestionVo> getDatas() {
        return datas;
    }

    public void setDatas(List<ExamQuestionVo> l) {
        datas = l;
    }

    /**
     * A null `date` falls back to the server date held by `SharedSession`.
     */
    public CalendarAdapter(Context mContext, CustomDate date) {
        super();
        this.mContext = mContext;
        serverDate = SharedSession.getInstance().getServerDate();
        if (date != null) {
            currDate = date;
        } else {
            currDate = DateUtil.date2CustomDate(serverDate);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so `notifyDataSetChanged` destroys and recreates the
        // cards.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        // With 55555 as the centre, this leaves 55555 pages before it and 44443 after it.
        return 99999;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position 55555 is the current month; each page away shifts by one month
        int num = position - 55555;
        // `tDate` starts at `currDate`'s month and day and is then moved by the slides; for
        // example, position 55553 gives `num` -2, so `leftSlide` runs twice.
        CustomDate tDate = CustomDate.modifiDayForObject(currDate, currDate.day, null);

        for (int i = 0; i < Math.abs(num); i++) {
            if (num > 0) {
                DateUtil.rightSlide(tDate);
            } else {
                DateUtil.leftSlide(tDate);
            }

        }
        Ln.e("current Date :" + tDate.toString());
        // The card is both the added view and the page key, which is why `isViewFromObject`
        // compares by identity.
        CalendarCard card = initCalender(tDate);
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object arg2) {
        container.removeView((View) arg2);
    }


    private CalendarCard initCalender(CustomDate customDate) {
        List<CustomDate> mShowDatas = getDatesStatus(customDate);

        // The field is overwritten for each page built, so it holds the most recently instantiated
        // card.
        calendarCard = new CalendarCard(mContext, mShowDatas, customDate);
        // The height keeps cells about square: with a width of 1080 px and `getRawNumber()` of 6,
        // the height is 1080*6/7 = 925 px.
        int height = ScreenUtils.getScreenWidth(mContext) * calendarCard.getRawNumber() / 7;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        calendarCard.setLayoutParams(layoutParams);
        calendarCard.setOnCellClickListenner(new CalendarCard.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate customDate) {
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(customDate);
                }
            }

            @Override
            public void changeDate(CustomDate date) {

            }
        });
        return calendarCard;

    }

    private List getDatesStatus(CustomDate date) {
        Ln.e("getDatesStatus date :" + date.toString());
        List<CustomDate> result = new ArrayList<>();
        int year = date.getYear();
        int month = date.getMonth();
        int dayCount = DateUtil.getMonthDays(year, month);
        for (int i = 0; i < dayCount; i++) {
            // The legacy `Date` constructor takes years since 1900 and zero-based months, hence
            // the -1900 and -1; the result is local midnight of that day.
            Date date1 = new Date(year - 1900, date.getMonth() - 1, i + 1);
            CustomDate temp = new CustomDate(year, month, i + 1, null);
            ExamQuestionVo itemVo = CommonExam.findQuestionByDate(datas, temp);
            CustomDate.State state;
            if (itemVo == null) {
                // With no record, a past day that is not today is NOANSWER, today is TODAY, and
                // anything later is FUTURE.
                if (date1.getTime() < serverDate.getTime() && !DateUtil.isToday(temp)) {
                    state = CustomDate.State.NOANSWER;
                } else {
                    state = DateUtil.isToday(temp) ? CustomDate.State.TODAY : CustomDate.State.FUTURE;
                }
            } else {
                ExamQuestionStatisticVo examQuestionStatisticVo = itemVo.getExamQuestionStatisticVo();
                if (examQuestionStatisticVo == null) {
                    // A record without statistics drops that day completely, so the result can
                    // hold fewer entries than `dayCount`.
                    continue;
                }
                ExamDayVo dayExamVo = examQuestionStatisticVo.getDayExamVo();
                // An empty answer is treated like a missing record, judged by date with today
                // taking priority; any answer is shown as RIGHT or WRONG from `isCorrect`.
                if (TextUtils.isEmpty(dayExamVo.getAnswer())) {
                    state = date1.getTime() < serverDate.getTime() ? CustomDate.State.NOANSWER : CustomDate.State.FUTURE;
                    if (DateUtil.isToday(temp)) {
                        state = CustomDate.State.TODAY;
                    }
                } else {
                    state = dayExamVo.isCorrect() ? CustomDate.State.RIGHT : CustomDate.State.WRONG;
                }

            }
            temp.setState(state);
            result.add(temp);
        }
        return result;
    }


    /**
     * May stay null; `clickDate` checks it before forwarding.
     */
    OnDateClickListener onDateClickListener;

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public interface OnDateClickListener {
        void onDateClick(CustomDate date);
    }

}
