/*
 * ViewPager showing one MonthView per month through MonthAdapter; it opens on today's month,
 * counted from the session's start month. It is the click listener of every MonthView. Day taps
 * are relayed to the OnCalendarClickListener. Taps on a neighbouring month's days switch pages
 * when that page is cached. A page change reports the page's default date and time span, then
 * replays a non-click selection on that page. Touch paging is blocked until setNotScroll(false).
 */
package com.draremex.academy.course.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.course.calendar.CalendarBean;
import com.draremex.academy.course.calendar.CalendarSharedSession;
import com.draremex.academy.course.calendar.CalendarUtils;
import com.draremex.academy.course.calendar.OnCalendarClickListener;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class MonthCalendarView extends ViewPager implements OnMonthClickListener {

	private MonthAdapter mMonthAdapter;
	private OnCalendarClickListener mOnCalendarClickListener;
	/**
	 * The same list is handed to the adapter, so setMonthFlagDatas refills it in place instead of
	 * replacing it.
	 */
	private List<CalendarBean> mFlagDatas = new ArrayList<CalendarBean>();
	private boolean isNotScroll = true;

	public MonthCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Field initializers have run by this point, so mFlagDatas and mOnPageChangeListener
		// already exist when the adapter is built and the listener is added.
		initAttrs(context, attrs);// 初始化自定义属性
		addOnPageChangeListener(mOnPageChangeListener);
	}

	public MonthCalendarView(Context context) {
		this(context, null);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.MonthCalendarView);
		initMonthAdapter(context, array);
	}

	private void initMonthAdapter(Context context, TypedArray array) {
		mMonthAdapter = new MonthAdapter(context, array,
				MonthCalendarView.this, mFlagDatas);
		setAdapter(mMonthAdapter);

		final CalendarSharedSession sharedSession = CalendarSharedSession
				.getInstance();

		CalendarBean mStartCalendar = sharedSession.getStartCalendar();
		CalendarBean mTodayCalendar = sharedSession.getTodayCalendar();
		// Example: a start in month 9 and today in month 2 of the next year open on page 12 - 7 =
		// 5.
		int currentItem = CalendarUtils.getMonthsAgo(
				mStartCalendar.getYear(), mStartCalendar.getMonth(),
				mTodayCalendar.getYear(), mTodayCalendar.getMonth());

		setCurrentItem(currentItem);
	}

	@Override
	public void onClickThisMonth(boolean isClickLastArea,
			boolean isClickNextArea, boolean isClick, int year, int month,
			int day) {
		if (mOnCalendarClickListener != null) {
			mOnCalendarClickListener.onClickDate(isClickLastArea,
					isClickNextArea, isClick, year, month, day);
		}
	}

	@Override
	public void onClickLastMonth(boolean isClick, int year, int month, int day) {
		Ln.e("onClickLastMonth isClick = " + isClick + " year = " + year
				+ " month = " + month + " day = " + day);
		// Only an already cached neighbour page is used. If it was never instantiated, the click
		// goes to onClickOut and the pager stays put.
		final MonthView monthView = mMonthAdapter.getViews().get(
				getCurrentItem() - 1);
		if (monthView != null) {
			monthView.setDefYearMonth(year, month, day);
			setCurrentItem(getCurrentItem() - 1, true);
		} else {
			if (mOnCalendarClickListener != null) {
				mOnCalendarClickListener.onClickOut(year, month, day);
			}
		}
	}

	@Override
	public void onClickNextMonth(boolean isClick, int year, int month, int day) {
		Ln.e("onClickNextMonth isClick = " + isClick + " year = " + year
				+ " month = " + month + " day = " + day);
		final MonthView monthView = mMonthAdapter.getViews().get(
				getCurrentItem() + 1);
		if (monthView != null) {
			monthView.setDefYearMonth(year, month, day);
			// Unlike the previous-month path, this redraws the next page and reports the date with
			// all flags false before scrolling.
			monthView.invalidate();
			onClickThisMonth(false, false, false, year, month, day);

			setCurrentItem(getCurrentItem() + 1, true);
		} else {
			if (mOnCalendarClickListener != null) {
				mOnCalendarClickListener.onClickOut(year, month, day);
			}
		}
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		this.mOnCalendarClickListener = listener;
	}

	private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			MonthView monthView = mMonthAdapter.getViews().get(
					getCurrentItem());
			// With no cached view nothing is reported; otherwise the page then gets clickThisMonth
			// with two false flags and its default date.
			if (monthView != null) {

				if (mOnCalendarClickListener != null) {
					mOnCalendarClickListener.onPageChange(position,
							monthView.getDefYear(), monthView.getDefMonth(),
							monthView.getDefDay());
					mOnCalendarClickListener.onPageChange(position,
							monthView.getStartTime(), monthView.getEndTime());
				}
				monthView.clickThisMonth(false, false, monthView.getDefYear(),
						monthView.getDefMonth(), monthView.getDefDay());
			}
		}

		@Override
		public void onPageScrolled(int i, float v, int i1) {
		}

		@Override
		public void onPageScrollStateChanged(int i) {

		}
	};

	public SparseArray<MonthView> getMonthViews() {
		return mMonthAdapter.getViews();
	}

	public MonthView getCurrentMonthView() {
		MonthView monthView = getMonthViews().get(getCurrentItem());
		return monthView;
	}

	/**
	 * 设置标记的数据
	 * 
	 * @param list
	 */
	public void setMonthFlagDatas(List<CalendarBean> list) {
		// An empty or rejected list keeps the previous flags. notifyDataSetChanged alone does not
		// redraw existing pages; refreshMonthAdapter does that.
		if (ListUtils.isNotEmpty(list)) {
			mFlagDatas.clear();
			mFlagDatas.addAll(list);
		}
		mMonthAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (isNotScroll) {
			Log.e("MonthCalendarView", "加载数据中....");
			// Consuming the event keeps paging from starting while loading.
			return true;
		}

		// 第0页且还没有子视图时不处理触摸
		if (getCurrentItem() == 0 && getChildCount() == 0) {
			return false;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isNotScroll) {
			Log.e("MonthCalendarView", "加载数据中....");
			// Not intercepting lets child MonthViews still get touches while paging is blocked.
			// Anything they leave unhandled is swallowed by onTouchEvent.
			return false;
		}
		// 第0页且还没有子视图时不拦截触摸
		if (getCurrentItem() == 0 && getChildCount() == 0) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void refreshMonthAdapter() {
		if (mMonthAdapter != null) {
			mMonthAdapter.refresh();
		}
	}

	public void setNotScroll(boolean b) {
		this.isNotScroll = b;
	}
}
