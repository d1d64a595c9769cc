/*
 * Shows a two-column grid of live and recorded broadcasts passed in through the intent, and opens
 * the live screen when an item is tapped. A pull refresh posts a request event, and a successful
 * result event replaces the list and redraws the grid. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so results only arrive while it exists.
 */
package com.draremex.academy.discover;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.event.PullRefreshLiveMobileEvent;
import com.draremex.academy.event.RequirePullRefreshLiveMobileEvent;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class MoreActivity extends BaseAppActivity {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private LiveAdapter adapter;

	private List<LiveMobileResponse> liveMobiles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_more);
		setStatusBarLightMode();

		// The extra may be absent; the adapter then reports zero items.
		liveMobiles = (List<LiveMobileResponse>) getIntent().getSerializableExtra("LIVE_DISCOVER_MORE");

		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(gridLayoutManager);
		// Computed before the decoration is added, because getItemOffsets reads it.
		dp5 = DimentionUtils.convertDpToPx(5);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Even positions sit in the left column and get a right inset, odd ones a left
				// inset, so the columns end up 10 dp apart.
				if (parent.getChildLayoutPosition(view) % 2 == 0) {
					outRect.right = dp5;
				} else {
					outRect.left = dp5;
				}
			}
		});
		adapter = new LiveAdapter();
		recyclerView.setAdapter(adapter);
	}

	@OnClick(R.id.iv_back)
	public void onBackClick(View v) {
		finish();
	}

	@Override
	public void onPullRefresh() {
		EventBus.getDefault().post(new RequirePullRefreshLiveMobileEvent());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPullRefreshLiveMobileEvent(PullRefreshLiveMobileEvent requirePullRefreshEvent) {
		// Only a successful event closes the progress dialog, and an empty or null list keeps the
		// current items.
		if (requirePullRefreshEvent != null && requirePullRefreshEvent.isSuccess()) {
			closeProgressDialog();
			List<LiveMobileResponse> lives = requirePullRefreshEvent.getLives();
			if (ListUtils.isNotEmpty(lives)) {
				liveMobiles = lives;
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean isPullRefreshEnable() {
		return true;
	}

	/**
	 * 直播录播列表适配器
	 */
	class LiveAdapter extends RecyclerView.Adapter {
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflated without a parent, so the row's layout params come from the grid.
			View view = View.inflate(parent.getContext(), R.layout.item_discover_live_grid, null);
			return new LiveHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (holder instanceof LiveHolder) {
				LiveHolder liveHolder = (LiveHolder) holder;

				liveHolder.itemView.setTag(position);

				// A null list leaves the holder showing only its position tag.
				if (liveMobiles == null)
					return;

				final LiveMobileResponse liveMobile = liveMobiles.get(position);

				if (liveMobile != null) {
					bind(liveHolder, liveMobile);
					liveHolder.itemView.setOnClickListener(new View.OnClickListener() {

						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							CommonStart.toLiveActivity(v.getContext(), liveMobile, 1);
						}
					});
					// Labels the item with the broadcast id for GrowingIO tracking.
					String content = "发现页直播-" + liveMobile.getId();
					GrowingIO.setViewContent(liveHolder.itemView, content);
				}
			}
		}

		@Override
		public int getItemCount() {
			return liveMobiles == null ? 0 : liveMobiles.size();
		}

		private void bind(LiveHolder holder, LiveMobileResponse liveMobile) {
			ImageLoader.load(holder.cover.getContext(), liveMobile.getLiveCover(), holder.cover, //
					R.drawable.cover_sister_quadrate, R.drawable.cover_sister_quadrate);

			holder.name.setText(liveMobile.getName());
			// Type 0 shows the live badge only at status 1 and the live watch count. Type 1 shows
			// the playback badge and the live plus video counts, e.g. 100 and 50 give 150. Any
			// other type leaves the recycled row's views as they were.
			switch (liveMobile.getType()) {
			case 0:
				if (liveMobile.getStatus() == 1) {// 直播
					holder.living.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(holder.living, View.VISIBLE);
					holder.playback.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(holder.playback, View.GONE);
				} else {// 直播结束
					holder.living.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(holder.living, View.GONE);
					holder.playback.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(holder.playback, View.GONE);
				}
				holder.num.setText(FormatUtils.formatWatchCount(holder.num.getContext(), liveMobile.getWatchCount()));
				break;
			case 1:// 录播
				holder.living.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.living, View.GONE);
				holder.playback.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.playback, View.VISIBLE);
				holder.num.setText(FormatUtils.formatWatchCount(holder.num.getContext(), //
						liveMobile.getWatchCount() + liveMobile.getVideoWatchCount()));
				break;
			default:
				break;
			}
		}
	}

	// 直播
	class LiveHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_cover)
		ImageView cover;
		@BindView(R.id.tv_name)
		TextView name;
		@BindView(R.id.view_living)
		View living;
		@BindView(R.id.view_playback)
		View playback;
		@BindView(R.id.tv_num)
		TextView num;

		LiveHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Five dp in pixels, the inset used on each side of the column gap.
	 */
	private int dp5;
}
