/*
 * Lists practice exam papers in a RecyclerView, optionally headed by one continue-practice row.
 * setData takes both from one ExamPaperPracticeVo. When a continue item exists it takes position
 * 0, and StHolder.bind shifts every paper position down by one. Paper rows show the title, times
 * taken, last score, a lock when the user lacks authority, and a new badge for recent papers not
 * yet clicked. The new state is stored in SharedConfig under the paper id and cleared on click or
 * once the paper is too old. A pre-draw listener places the badge inline, or as a separate view
 * when the title is truncated.
 */
package com.draremex.academy.test;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamPaperPracticeVo;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

class SimulationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View types from getItemViewType. EXAM_CONTINUE is used only at position 0 and only while
	 * continueVo is set.
	 */
	private final static int NORMAL = 0;
	private final static int EXAM_CONTINUE = 1;
	OnListItemClickListener mListener;
	Context mContext;
	private ExamPaperPracticeVo mData;
	private List<ExamPaperEntity> paperVos = new ArrayList<>();
	private ExamContinuePracticeVo continueVo;
	/**
	 * Title line limit, read once from resources. Longer titles are cut with an ellipsis and get
	 * the separate badge view instead of the inline icon.
	 */
	private final int mTitleMaxLines;

	public SimulationAdapter(Context context) {
		mContext = context;
		mTitleMaxLines = mContext.getResources().getInteger(
				R.integer.st_paper_title_maxlines);
		mHighLightColor=mContext.getResources().getColor(R.color.oe_or_st_item_info_desc_highlight);
	}

	/**
	 * 15 × 24 × 3600 × 1000 = 1296000000 ms. isNew compares each paper's age against it.
	 */
	private static final int TIME_THRESHOLD_NEW=1296000000;    //新试卷时间阈值--15天

	public void setData(ExamPaperPracticeVo vo) {
		// A null argument is ignored and the current rows stay. Otherwise both lists are replaced
		// from vo and every row is redrawn.
		if(vo!=null){
			mData = vo;
			paperVos=mData.getPaperVos();
			continueVo=mData.getContinuePracticeVo();
			notifyDataSetChanged();
		}
	}
	private int mHighLightColor;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if(viewType == EXAM_CONTINUE){
			ExamContinueView continueView=new ExamContinueView(mContext);
			holder=new ContinueHolder(continueView);
		}else {
			View view = LayoutInflater.from(mContext).inflate(R.layout
					.item_simulation_test, null);
			holder = new StHolder(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The holder's type, not the position, picks the bind path. StHolder gets the raw adapter
		// position and adjusts it itself.
		if(holder instanceof StHolder){
			StHolder stHolder = (StHolder) holder;
			stHolder.bind(position);
		}else if(holder instanceof ContinueHolder){
			ContinueHolder continueHolder = (ContinueHolder) holder;
			continueHolder.bind(continueVo);
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0 && continueVo != null) {
			return EXAM_CONTINUE;
		} else {
			return NORMAL;
		}
	}

	@Override
	public int getItemCount() {
		// Example: 3 papers plus a continue item give 4 rows, and 3 papers alone give 3. A null
		// paper list with a continue item gives 1.
		int size = paperVos != null ? paperVos.size() : 0;
		return continueVo != null ? size + 1 : size;
	}

	class ContinueHolder extends RecyclerView.ViewHolder{
		ExamContinueView continueView;

		public ContinueHolder(ExamContinueView itemView) {
			super(itemView);
			continueView=itemView;
		}

		void bind(ExamContinuePracticeVo vo){
			continueView.bindData(vo);
		}
	}

	public class StHolder extends RecyclerView
			.ViewHolder {
		@BindView(R.id.test_name)
		TextView mTestName;
		@BindView(R.id.new_tag)
		ImageView mNewTag;
		@BindView(R.id.taken_info)
		TextView mTakenInfo;
		@BindView(R.id.last_score_info)
		TextView mLastScoreInfo;
		@BindView(R.id.lock)
		ImageView mLock;
		/**
		 * mCurItem and mCurPosition are replaced on every bind, so the click and pre-draw handlers
		 * act on the paper shown now. mSpanned records, per paper position, whether the inline new
		 * icon was added to the title.
		 */
		private ExamPaperEntity mCurItem;
		private ExamPaperStatisticVo mPaperStatisticVo;
		private SparseBooleanArray mSpanned;
		private int mCurPosition;

		public StHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			mSpanned = new SparseBooleanArray();
			// Listeners are attached once per holder, not on each bind, and read the current item
			// through the fields above.
			initListeners();
		}

		private void initListeners() {
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// With no listener set, a click does nothing, and the paper's new flag is not
					// cleared either.
					if (mListener != null) {
						mListener.onListFragmentItemClick(mCurItem, mCurPosition);
						// isNew runs before the flag is cleared below, so the event fires only for
						// papers that were new at the time of the click.
						if(isNew()){
							AnalyzeUtils.event("模拟测试首页_新上传试卷15天之内的平均单个试卷");
						}
						// Storing false under the paper id makes isNew return false from now on,
						// so the badge is gone after the next bind.
						SharedConfig.getInstance().putBoolean(String.valueOf(mCurItem.getPaperId()), false);
					}
				}
			});

			// Runs before each draw while the title is attached. On the first passes after
			// refreshName, the title has no line limit. If it needs more than mTitleMaxLines
			// lines, the plain title is restored, limited and ellipsized, the badge view is shown,
			// and the draw is cancelled. If it fits, the new icon is appended to the title text
			// once.
			final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					TagInfo tag = (TagInfo) mTestName.getTag();
					// Nothing is done for papers that are not new, or before refreshName has set a
					// TagInfo.
					if(isNew() && tag != null){
						if ((!tag.isDrawnDone)) {
							if (mTestName.getLineCount() > mTitleMaxLines) {
								// If an earlier pass added the inline icon, setting the plain
								// title removes it before truncation.
								if(mSpanned.get(tag.position)){
									mTestName.setText(mCurItem.getTitle());
								}
								mTestName.setMaxLines(mTitleMaxLines);
								mTestName.setEllipsize(TextUtils.TruncateAt.END);
								mNewTag.setVisibility(View.VISIBLE);
								// isDrawnDone stops later passes from redoing this for the current
								// bind. refreshName sets a fresh TagInfo on the next bind.
								tag.isDrawnDone = true;
								mTestName.setTag(tag);
								// Returning false cancels this draw, so the title is measured and
								// drawn again with the new line limit.
								return false;
							} else {
								Integer tagPosition = tag.position;
								// The mSpanned check appends the icon only once. If the icon
								// pushes the title past the limit, the next pass takes the
								// truncating branch and removes it.
								if (!mSpanned.get(tagPosition)) {
									//追加newSpan
									mTestName.setText(CommonUtils.getSpannableImgString(
											mContext, mCurItem.getTitle(),
											new int[]{R.drawable.common_icon_new},
											new int[]{mCurItem.getTitle().length()},
											true));
									mSpanned.put(tagPosition, true);
								}
							}
						}
					}
					return true;
				}
			};
			// The pre-draw listener is added on attach and removed on detach, so it always sits on
			// the observer of the window the title is in.
			mTestName.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					v.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
				}
			});
		}

		public void bind(int position) {
			// Skips the continue row: with a continue item, adapter position 1 maps to paperVos
			// index 0.
			if(continueVo != null){
				position = position -1;
			}

			mCurItem = paperVos.get(position);
			this.mCurPosition = position;

			mPaperStatisticVo = mCurItem.getPaperStatisticVo();

			refreshName(position);

			if (mPaperStatisticVo != null) {
				// The taken-count text is coloured from index 2 up to, but not including, its last
				// character.
				String takenFormatter = mContext.getString(R.string
						.oe_st_exam_item_taken_info, mPaperStatisticVo
						.getiDoneCount());
				SpannableString takenSpan = CommonUtils.getSpannableString(new
						ForegroundColorSpan(mHighLightColor), 2, takenFormatter
						.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
						takenFormatter);
				mTakenInfo.setText(takenSpan);

				// The score is cast to int before formatting. Its span starts at index 4 and
				// likewise stops before the last character.
				String scoreFormatter = mContext.getString(R.string
						.oe_exam_item_last_score_info, (int) mPaperStatisticVo
						.getScore());
				SpannableString scoreSpan = CommonUtils.getSpannableString(new
						ForegroundColorSpan(mHighLightColor), 4, scoreFormatter
						.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
						scoreFormatter);
				mLastScoreInfo.setText(scoreSpan);
			} else {
				// Both lines are emptied, so a reused row does not show the previous paper's
				// figures.
				mTakenInfo.setText("");
				mLastScoreInfo.setText("");
			}
			// Both branches set the lock's visibility, because holders are reused across papers.
			if (!mCurItem.isHasAuthority()) {
				mLock.setVisibility(View.VISIBLE);
			} else {
				mLock.setVisibility(View.GONE);
			}
		}

		private void refreshName(int position) {
			// A new paper gets unlimited lines, a fresh TagInfo and a reset mSpanned entry, so the
			// pre-draw listener measures the full title and decides again where the badge goes.
			if(isNew()){
				mTestName.setTag(new TagInfo(position, false));
				mTestName.setMaxLines(Integer.MAX_VALUE);
				mNewTag.setVisibility(View.INVISIBLE);
				mSpanned.put(position,false);
			}else {
				mTestName.setMaxLines(mTitleMaxLines);
				mNewTag.setVisibility(View.INVISIBLE);
			}
			// The plain title is set in both cases, replacing any inline icon left by an earlier
			// bind.
			mTestName.setText(mCurItem.getTitle());
		}

		//判断试卷是否是新的
		private boolean isNew(){
			if(mCurItem != null){
				boolean result = true;
				// The stored flag defaults to true, so a paper that was never clicked or marked
				// old still has its age checked.
				boolean flag = SharedConfig.getInstance().getBoolean(String.valueOf(mCurItem.getPaperId()), true);
				if(flag){
					// createTime is read as epoch milliseconds. For example, a paper created 10
					// days ago gives a difference of 864000000, which is below the threshold, so
					// the paper is new.
					long createdTime = Long.parseLong(mCurItem.getCreateTime());
					long nowTime = System.currentTimeMillis();
					result = (nowTime - createdTime < TIME_THRESHOLD_NEW);

					// Once a paper is found too old, false is stored, so later calls skip the time
					// check.
					if(!result){
						SharedConfig.getInstance().putBoolean(String.valueOf(mCurItem.getPaperId()), false);
					}

					Ln.d(mCurItem.getTitle()+" createdTime:"+createdTime+", nowTime:"+nowTime+",  diff=" + (nowTime - createdTime)+", isNew=" + result);
				}else {
					result = flag;
				}
				return result;
			}
			// With no item bound yet, the paper counts as not new.
			return false;
		}
	}

	/**
	 * Set as the title view's tag: the position the title was bound for, and whether the pre-draw
	 * work for that bind is finished.
	 */
	static class TagInfo {

		public int position;
		public boolean isDrawnDone;

		public TagInfo(int position, boolean isDrawnDone) {
			this.position = position;
			this.isDrawnDone = isDrawnDone;
		}

		@Override
		public String toString() {
			return "TagInfo{" +
					"position=" + position +
					", isDrawnDone=" + isDrawnDone +
					'}';
		}
	}

	public void setmListener(OnListItemClickListener mListener) {
		this.mListener = mListener;
	}
	/**
	 * position is the paper's index in paperVos, which excludes any continue row, not the adapter
	 * position.
	 */
	public interface OnListItemClickListener {
		void onListFragmentItemClick(ExamPaperEntity item, int position);
	}
}
