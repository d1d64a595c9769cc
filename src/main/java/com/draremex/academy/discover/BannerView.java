/*
 * Frame layout that shows up to five ads in a ViewPager of BannerItemFragments, looped by giving
 * the pager a huge page count and mapping each position back with a modulo. setAdVos must be
 * called with a host fragment before anything appears, because that fragment supplies the child
 * fragment manager. With more than one ad, a Timer advances the page every four seconds on the
 * main thread. A touch pauses this advance until four seconds after the last touch. Hiding or
 * detaching the view cancels the timer, and making it visible starts the timer again.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.utils.ActivityUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class BannerView extends FrameLayout {
	@BindView(R.id.vp_banner)
	ViewPager vpBanner;
	@BindView(R.id.vp_indicator)
	CirclePageIndicator vpIndicator;
	private List<AdVo> adVos;
	private BannerPagerAdapter adapter;
	private Timer timer;
	/**
	 * Written by the touch listener and the resume runnable, and read by the timer's posted
	 * runnable; all three run on the main thread.
	 */
	private boolean mAutoDisplay = true;
	private Runnable mResetAutoDisplayRunnable;
	/**
	 * Host whose child fragment manager holds the pages; the timer also checks its activity before
	 * moving the pager.
	 */
	private Fragment fragment;

	public List<AdVo> getAdVos() {
		return adVos;
	}

	public void setAdVos(Fragment fragment, List<AdVo> adVos) {
		this.fragment = fragment;
		this.adVos = adVos;
		// A null or empty list leaves the pager without an adapter, so later calls to
		// startAutoDisplay return at once.
		if (this.adVos != null && !this.adVos.isEmpty()) {
			// Keeps the first five ads; for example, eight ads become a sublist of indices 0 to 4.
			if (this.adVos.size() > 5) {
				this.adVos = this.adVos.subList(0, 5);
			}
			adapter = new BannerPagerAdapter(fragment.getChildFragmentManager());
			vpBanner.setAdapter(adapter);
			vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			adapter.notifyDataSetChanged();
			// Starts far from zero so the user can also swipe backward. With 3 ads it starts at
			// item 300, and 300 % 3 = 0 shows the first ad.
			vpBanner.setCurrentItem(this.adVos.size() * 100);
			vpIndicator.setCount(this.adVos.size());
			vpIndicator.setViewPager(vpBanner);
			// A single ad gets no timer here; its adapter reports only one page.
			if (this.adVos.size() > 1) {
				startAutoDisplay();
			}
		}
	}

	private void startAutoDisplay() {
		if (adapter == null) {
			return;
		}
		vpBanner.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each touch cancels the pending resume and schedules a new one, so auto-advance
				// comes back four seconds after the last touch.
				if (mResetAutoDisplayRunnable != null) {
					vpBanner.removeCallbacks(mResetAutoDisplayRunnable);
				}
				mAutoDisplay = false;

				mResetAutoDisplayRunnable = new Runnable() {
					@Override
					public void run() {
						mAutoDisplay = true;
					}
				};

				vpBanner.postDelayed(mResetAutoDisplayRunnable, 1000 * 4);

				// Returning false leaves the touch to the ViewPager, so swiping still works.
				return false;
			}
		});
		// Cancels any running timer first so that only one timer advances the pager.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {

				// TimerTask runs on the timer's background thread, so the page change is posted to
				// the view's main thread.
				vpBanner.post(new Runnable() {
					@Override
					public void run() {
						// Skips the advance when there is no host fragment or its activity is
						// finishing.
						if (BannerView.this.fragment == null) {

						} else if (ActivityUtils.isFinish(BannerView.this.fragment.getActivity())) {

						} else if (mAutoDisplay) {
							vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
						}
					}
				});
			}
		}, 4000, 4000);
	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, 0);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, 0);
	}

	public BannerView(Context context, int from) {
		super(context);
		init(context, from);
	}

	private void init(Context context, int from) {
		int layoutResId = R.layout.item_discover_banner;
		// A from value of 1 selects the personal banner layout; the XML constructors always pass
		// 0.
		if (from == 1) {
			layoutResId = R.layout.item_discover_banner_personal;
		}
		View.inflate(context, layoutResId, this);
		// Fills vpBanner and vpIndicator from the inflated layout; this must run before setAdVos
		// uses them.
		ButterKnife.bind(this, this);

	}

	class BannerPagerAdapter extends FragmentStatePagerAdapter {

		BannerPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Maps the huge pager position back to an ad index; for example, position 301 with 3
			// ads gives index 1.
			position = position % adVos.size();
			BannerItemFragment fragment = new BannerItemFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("ADVO", (Serializable) adVos.get(position));
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			// One ad gives a single page with no looping; more ads give Integer.MAX_VALUE pages so
			// the pager seems endless.
			return (adVos == null ? 0 : (adVos.size() == 1 ? 1 : Integer.MAX_VALUE));
		}

		@Override
		public int getItemPosition(Object object) {

			// POSITION_NONE makes the pager recreate every page fragment after
			// notifyDataSetChanged.
			return POSITION_NONE;
		}

	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == View.VISIBLE) {
			// startAutoDisplay returns early if setAdVos has not yet created an adapter.
			startAutoDisplay();
		} else {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
