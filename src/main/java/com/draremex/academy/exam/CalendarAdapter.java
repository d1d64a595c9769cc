/*
 * Pager adapter that shows a calendar as a practically endless series of month pages. Page 55555
 * shows currDate. Any other page steps a date built from currDate by DateUtil slides, once per
 * page of distance. For each page it builds a CalendarCard whose days are marked from the exam
 * question list. A day with an answered question is marked right or wrong. Other days are today,
 * unanswered or future, judged against the server date read at construction. Date clicks on a card
 * go to the listener registered through setOnDateClickListener.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.CalendarCard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

public class CalendarAdapter extends PagerAdapter {
    private final Context mContext;

    /**
     * Date shown on the center page 55555: the constructor's date, or the server date when none is
     * given.
     */
    CustomDate currDate;

    private List<ExamQuestionVo> datas;
    OnDateClickListener onDateClickListener;
    /**
     * Reassigned on every page build, so it refers to the most recently created card, not
     * necessarily the visible one.
     */
    CalendarCard calendarCard;

    /**
     * Read once in the constructor; later changes to the session's server date do not affect past
     * and future marks.
     */
    Date serverDate;

    public List<ExamQuestionVo> getDatas() {
        return datas;
    }

    public void setDatas(List<ExamQuestionVo> datas) {
        // Does not refresh pages itself; because getItemPosition returns POSITION_NONE, a
        // notifyDataSetChanged call rebuilds them with the new list.
        this.datas = datas;
    }

    public CalendarAdapter(Context context, CustomDate date) {
        this.mContext = context;
        serverDate = SharedSession.getInstance().getServerDate();
        if (date != null) {
            this.currDate = date;
        } else {
            this.currDate = DateUtil.date2CustomDate(serverDate);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The slides below act on tempDate, and tempDate is the date passed to the card.
        CustomDate tempDate = CustomDate.modifiDayForObject(currDate, currDate.day, null);
        // For example, position 55557 gives 2, which means two right slides; position 55554 gives
        // -1, which means one left slide. The number of steps grows with the distance from 55555.
        int pagerCount = position - 55555;// position 55555 is the page of currDate

        for (int i = 0; i < Math.abs(pagerCount); i++) {
            if (pagerCount > 0)
                DateUtil.rightSlide(tempDate);
            else DateUtil.leftSlide(tempDate);
        }

        Ln.e("current Date :" + tempDate.toString());
        CalendarCard card = initCalender(tempDate);
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private CalendarCard initCalender(CustomDate currDate) {
        List list = getDatesStatus(currDate);

        calendarCard = new CalendarCard(this.mContext, list, currDate);
        calendarCard.setOnCellClickListenner(new CalendarCard.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(date);
                }
            }

            @Override
            public void changeDate(CustomDate date) {

            }
        });
        return calendarCard;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, which makes the pager discard and re-create every page
        // when the data changes.
        return -2;
    }

    /**
     * Builds one CustomDate per day of the month, in day order, each carrying its state for the
     * card.
     */
    private List getDatesStatus(CustomDate _date) {
        Ln.e("getDatesStatus date :" + _date.toString());

        List list = new ArrayList();
        int year = _date.getYear();
        int month = _date.getMonth();
        int totalDay = DateUtil.getMonthDays(year, month);
        for (int i = 0; i < totalDay; i++) {
            // The deprecated constructor counts years from 1900 and months from 0, hence the two
            // offsets; the result is local midnight of that day.
            Date date = new Date(year - 1900, month - 1, i + 1);

            CustomDate customDate = new CustomDate(year, month, i + 1, null);
            ExamQuestionVo examDayVo = CommonExam.findQuestionByDate(datas, customDate);

            CustomDate.State state;
            if (examDayVo == null) {
                // With no record, today's date comes first. Other days are past or future by the
                // server time.
                state = DateUtil.isToday(customDate) ? CustomDate.State.TODAY : (date.getTime() < serverDate.getTime() ? CustomDate.State.NOANSWER : CustomDate.State.FUTURE);
            } else {
                ExamQuestionStatisticVo examQuestionStatisticVo = examDayVo.getExamQuestionStatisticVo();
                if (examQuestionStatisticVo == null) {
                    // A record without statistics skips the day entirely, so the list can hold
                    // fewer entries than the month has days.
                    continue;
                }
                ExamDayVo examVo = examQuestionStatisticVo.getDayExamVo();
                if (!TextUtils.isEmpty(examVo.getAnswer())) {
                    // An answered day shows right or wrong even when it is today.
                    state = (examVo.isCorrect() ? CustomDate.State.RIGHT : CustomDate.State.WRONG);
                } else {
                    state = date.getTime() < serverDate.getTime() ? CustomDate.State.NOANSWER : CustomDate.State.FUTURE;

                    // Checked after the past or future test, because today's midnight is earlier
                    // than the server time and would otherwise count as unanswered.
                    if (DateUtil.isToday(customDate)) {
                        state = CustomDate.State.TODAY;
                    }
                }
            }

            customDate.setState(state);
            list.add(customDate);
        }

        return list;
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    @Override

    public int getCount() {
        // With 55555 as the center, this allows 55555 pages back and 44443 forward.
        return 99999;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The card view is itself the key object returned by instantiateItem.
        return view == object;
    }

    public interface OnDateClickListener {
        void onDateClick(CustomDate date);
    }

}
