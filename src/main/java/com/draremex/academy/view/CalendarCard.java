/*
 * Draws one month as a 6 by 7 grid of square day cells and reports taps on days. Each day is
 * marked with a coloured circle for its answer state. fillDate builds Row and Cell objects from
 * mShowDate and dateList, and onSizeChanged sizes the cells from the view width. onDraw lets each
 * row draw its cells, and onTouchEvent maps a tap back to a cell. leftSlide and rightSlide only
 * move mShowDate, so update must follow to rebuild and redraw; setDate does both.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.DimentionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CalendarCard extends View
{

	//行数
	private static final int TOTAL_ROW = 6;
	//列数
	private static final int TOTAL_COL = 7;

	/**
	 * Rebuilt on every fill; cell slots outside the month stay null, and both drawing and tap
	 * handling skip them.
	 */
	private Row[] rows = new Row[TOTAL_ROW];

	private Paint mCirclePaint;//绘制圆形的画笔
	private Paint mTextPaint;

	private float mRadius = DimentionUtils.convertDpToPx(12); //默认圆形半径为 12dp

	/**
	 * Copy of the last tapped cell; fillDate clears it whenever the grid is rebuilt.
	 */
	private Cell mClickCell;
	private float mDownX;
	private float mDownY;
	private int touchSlop;

	private OnCellClickListener mCellClickListener;

	private int mViewWidth; //view的宽度
	/**
	 * Cells are square, with side = width / 7, and rows use the same side. A 700 px wide view
	 * gives 100 px cells, so a tap at y 250 lands in row 2.
	 */
	private int mCellSpace; //每一个单元格的边长
	private int textSize = 12;

	//记录当前的月日
	private CustomDate mShowDate;
	/**
	 * Per-day states for the shown month, read by index day - 1 in fillDate. Each constructor
	 * copies the caller's list, while setDateList keeps the passed list itself.
	 */
	List<CustomDate> dateList;
	private boolean callBackCellSpace;


    public CalendarCard(Context context, OnCellClickListener listener, List<CustomDate> dateList) {
        super(context);
        mCellClickListener = listener;
		if(this.dateList==null){
			this.dateList=new ArrayList<CustomDate>();
		}
		this.dateList.clear();
		this.dateList.addAll(dateList);

		init(context);
	}

	public void setOnCellClickListenner(OnCellClickListener listener)
	{
		mCellClickListener = listener;
	}


	public CalendarCard(Context context, AttributeSet attrs, int defStyle, List<CustomDate> dateList)
	{
		super(context, attrs, defStyle);
		if(this.dateList==null){
			this.dateList=new ArrayList<CustomDate>();
		}
		this.dateList.clear();
		this.dateList.addAll(dateList);
		init(context);
	}

	public CalendarCard(Context context, List<CustomDate> dateList)
	{
		super(context);
		if(this.dateList==null){
			this.dateList=new ArrayList<CustomDate>();
		}
		this.dateList.clear();
		this.dateList.addAll(dateList);
		init(context);
	}

	public CalendarCard(Context context, AttributeSet attrs,
			List<CustomDate> dateList) {
		super(context, attrs);
		if(this.dateList==null){
			this.dateList=new ArrayList<CustomDate>();
		}
		this.dateList.clear();
		this.dateList.addAll(dateList);
		init(context);
	}

	public CalendarCard(Context context,
			List<CustomDate> dateList2, CustomDate target) {

		super(context);
		if(this.dateList==null){
			this.dateList=new ArrayList<CustomDate>();
		}
		this.dateList.clear();
		this.dateList.addAll(dateList2);
		mShowDate = target;
		init(context);
	}

	public List<CustomDate> getDateList() {
		return dateList;
	}

	public void setDateList(List<CustomDate> dateList) {
		this.dateList = dateList;
	}

	/**
	 * 天状态的颜色
	 */
	int comingDayTextColor;
	/**
	 * Circle colours for the right, wrong and not-done states, loaded once in init.
	 */
	int rightColor;
	int wrongColor;
	int notDoneColor;
	private void init(Context context)
	{
		rightColor = AppContext.getContext().getResources().getColor(R.color.rightColor);
		wrongColor = AppContext.getContext().getResources().getColor(R.color.wrongColor);
		notDoneColor = AppContext.getContext().getResources().getColor(R.color.notDoneColor);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setStyle(Paint.Style.FILL);
		mCirclePaint.setColor(Color.parseColor("#F24949"));

		// Finger movement below this system distance between down and up counts as a tap.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		initDate();
	}

	private void initDate()
	{
		// Without a target date, a fresh CustomDate is shown.
		if(mShowDate == null) {
			mShowDate = new CustomDate();
		}
		fillDate();
	}

	/**
	 * 设置显示的日期
	 * @param mShowDate
     */
	public void setDate(CustomDate mShowDate) {
		this.mShowDate = mShowDate;
		update();
	}

	private void fillDate()
	{
		if(mShowDate == null)
			return;
		// Example: a 30-day month whose first day has week index 2 fills grid positions 2 to 31,
		// that is rows 0 to 4, and every other slot stays null. dateList must hold an entry for
		// each day of the month, because get(day) reads one per cell.
		int monthDay = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);  //本月的天数
		firstDayWeek = DateUtil.getWeekDayFromDate(mShowDate.year, mShowDate.month);  //本月第一天是星期几

		// After the loop, day is the count of filled days, which getRawNumber uses.
		day = 0;
		mClickCell = null;
		for (int j = 0; j < TOTAL_ROW; j++)
		{
			// Fresh rows drop every cell of the previous month.
			rows[j] = new Row(j);
		}

		for (int i = 0; i < TOTAL_ROW; i++)
		{
			for (int j = 0; j < TOTAL_COL; j++)
			{
				int position = i * TOTAL_COL + j; //单元格位置
				if (position >= firstDayWeek && position < firstDayWeek + monthDay)
				{
					// Each cell gets a date derived from mShowDate with day day + 1 and that day's
					// state from dateList.
					rows[i].cells[j] = new Cell(CustomDate.modifiDayForObject(mShowDate, day + 1, dateList.get(day).state), j, i);
					day++;
				}
			}
		}
        //回调当前显示的日期
		if(mCellClickListener != null){
			mCellClickListener.changeDate(mShowDate);
		}
	}
	int firstDayWeek;
	int day;
    /**获取几行*/
    public int getRawNumber(){
		// Number of rows actually used, computed as ceil((firstDayWeek + day) / 7). An offset of 3
		// with 31 days gives 34 / 7 = 4 with remainder 6, so 5 rows.
		int rawNumber = (firstDayWeek + day) / TOTAL_COL;
		if((firstDayWeek + day) % TOTAL_COL !=0){
			rawNumber++;
		}
		return rawNumber;
    }
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		for (int i = 0; i < TOTAL_ROW; i++)
		{
			if (rows[i] != null)
			{
				rows[i].drawCells(canvas);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		mViewWidth = w;
		mCellSpace = mViewWidth / TOTAL_COL;
		if(!callBackCellSpace){
			callBackCellSpace = true;
		}
		// Text size in px is set here, so the text paint is only sized once the view has a size.
		mTextPaint.setTextSize(DimentionUtils.convertSpToPx(textSize));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			break;

		case MotionEvent.ACTION_UP:

			float disX = event.getX() - mDownX;
			float disY = event.getY() - mDownY;
			if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop)
			{
				// The cell is taken from the down position, not the up position.
				int col = (int) (mDownX / mCellSpace);
				int row = (int) (mDownY / mCellSpace);
				measureClickCell(col, row);
			}
			break;
		}

		// Returning true keeps the gesture, which is what lets ACTION_UP arrive after ACTION_DOWN.
		return true;
	}

	/**
	 * 计算点击的单元格
	 *
	 * @param col
	 * @param row
	 */
	private void measureClickCell(int col, int row)
	{
		// Taps beyond the grid are dropped, and empty slots are ignored below.
		if (col >= TOTAL_COL || row >= TOTAL_ROW)
			return;
		if (mClickCell != null)
		{
			// Puts the stored copy of the previously tapped cell back into its slot before
			// recording the new one.
			rows[mClickCell.row].cells[mClickCell.column] = mClickCell;
		}
		if (rows[row] != null && rows[row].cells[col] != null)
		{
			// The copy shares the same date object, so the week change below is seen through both
			// cells.
			mClickCell = new Cell(rows[row].cells[col].date,rows[row].cells[col].state, rows[row].cells[col].column, rows[row].cells[col].row);

			CustomDate date = rows[row].cells[col].date;
			// Stores the tapped column as the date's week index before the date is handed to
			// clickDate.
			date.week = col;
			if(mCellClickListener != null){
				mCellClickListener.clickDate(date);
			}
		}
	}

	/***********************
	 * 月份切换
	 ************************/

	public void leftSlide()
	{
		// Only moves the month, wrapping January to December of the previous year; call update
		// afterwards to rebuild and redraw.
		if (mShowDate.month == 1)
		{
			mShowDate.month = 12;
			mShowDate.year -= 1;
		} else
			mShowDate.month -= 1;
	}

	public void rightSlide()
	{
		// Wraps December to January of the next year; as with leftSlide, update must follow.
		if (mShowDate.month == 12)
		{
			mShowDate.month = 1;
			mShowDate.year += 1;
		} else
			mShowDate.month += 1;
	}

	class Cell
	{
		public CustomDate date;
		public CustomDate.State state;
		public int row, column;

		public Cell(CustomDate date, CustomDate.State state, int column, int row) {
			this.date = date;
			this.state = state;
			this.column = column;
			this.row = row;
		}

		/**
		 * Takes the state from the date itself, which fillDate sets from dateList.
		 */
		public Cell(CustomDate date, int column, int row)
		{
			this.row = row;
			this.column = column;
			this.date = date;
			this.state = date.state;
		}

		public void drawSelf(Canvas canvas)
		{
			if(date == null) {
				return;
			}
			String text = String.valueOf(date.day);
			// Today is decided by the session's server time, not the device clock, and that day's
			// number is replaced by a marker character.
			Date date = new Date(SharedSession.getInstance().getServerTime());
			boolean isSame = DateUtil.isSameDay(this.date, DateUtil.date2CustomDate(date));
			if (isSame) {
				text = "今";
			}
			// Both paints are shared by all cells, so each case sets the colours it needs; the
			// default case draws with whatever text colour the previous cell left.
			switch (state)
			{
			case RIGHT:
				mTextPaint.setColor(Color.WHITE);
				mCirclePaint.setColor(rightColor);
				// The circle centre is the middle of the square cell: column 2, row 1 with 100 px
				// cells gives (250, 150).
				canvas.drawCircle((float) ((column + 0.5) * mCellSpace), (float) ((row + 0.5) * mCellSpace), mRadius, mCirclePaint);
				break;
			case WRONG:
				mTextPaint.setColor(Color.WHITE);
				mCirclePaint.setColor(wrongColor);
				canvas.drawCircle((float) ((column + 0.5) * mCellSpace), (float) ((row + 0.5) * mCellSpace), mRadius, mCirclePaint);
				break;
			case TODAY:
				mTextPaint.setColor(Color.WHITE);
				mCirclePaint.setColor(notDoneColor);
				// For today, the circle colour follows today's answer in CommonExam: the right or
				// wrong colour once an answer is recorded, otherwise the not-done colour.
				if(CommonExam.mTodayExam != null && CommonExam.mTodayExam.getExamQuestionStatisticVo() != null){
					ExamDayVo dayExamVo = CommonExam.mTodayExam.getExamQuestionStatisticVo().getDayExamVo();
					if(dayExamVo != null && !TextUtils.isEmpty(dayExamVo.getAnswer())){
						if(dayExamVo.isCorrect()){
							mCirclePaint.setColor(rightColor);
						}else{
							mCirclePaint.setColor(wrongColor);
						}
					}
				}
				canvas.drawCircle((float) ((column + 0.5) * mCellSpace), (float) ((row + 0.5) * mCellSpace), mRadius, mCirclePaint);
			    break;
			case NOANSWER:
				mTextPaint.setColor(Color.WHITE);
				mCirclePaint.setColor(notDoneColor);
				canvas.drawCircle((float) ((column + 0.5) * mCellSpace), (float) ((row + 0.5) * mCellSpace), mRadius, mCirclePaint);
				break;
			case FUTURE:
				// Future days get no circle, only faded black text at alpha 75 of 255; the other
				// cases reset alpha through setColor.
				mTextPaint.setColor(Color.BLACK);
				mTextPaint.setAlpha(75);
				break;
			default:
				break;
			}

			// Text is centred horizontally by half its measured width. The baseline sits below the
			// cell centre by textSize / 2 dp, an integer division giving 6, minus 3 px.
			canvas.drawText(text, (float) ((column + 0.5) * mCellSpace - mTextPaint.measureText(text) / 2),
					(float) ((row + 0.5) * mCellSpace + DimentionUtils.convertDpToPx(textSize/2) - 3) , mTextPaint);
		}
	}

	class Row
	{
		public int row;
		public Cell[] cells = new Cell[TOTAL_COL];

		Row(int row)
		{
			this.row = row;
		}

		public void drawCells(Canvas canvas)
		{
			for (int i = 0; i < cells.length; i++)
			{
				if (cells[i] != null)
				{
					cells[i].drawSelf(canvas);
				}
			}
		}

	}

	public void update()
	{
		fillDate();
		// fillDate only rebuilds the grid; invalidate is what makes onDraw run again.
		invalidate();
	}

	public interface OnCellClickListener
	{
		void clickDate(CustomDate date); // 回调点击的日期

		void changeDate(CustomDate date); // 回调改变的日期
	}

	public CustomDate getCustomDate()
	{
		return mShowDate;
	}

}
