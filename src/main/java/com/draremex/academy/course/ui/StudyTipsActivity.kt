/*
 * Shows one study-tip page per subject in a swipeable pager under a scrolling tab strip, and
 * selects the subject the server marks as chosen. onCreate builds the tab navigator and the pager
 * adapter first, then requests the subject list for the session's category. The observer refills
 * the shared mSubjectList, hands it to the pager adapter, lines up tabs and pager on one index,
 * and shows a "more" button only when the tabs overflow. Pager scroll callbacks drive the
 * navigator, while tab clicks and EventBus events move the pager, so both always show the same
 * subject.
 */
package com.draremex.academy.course.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.course.adapter.StudyTipsPagerAdapter
import com.draremex.academy.course.databinding.ActivityStudyTipsBinding
import com.draremex.academy.course.viewmodels.CourceViewModelFactory
import com.draremex.academy.course.viewmodels.CourseViewModel
import com.draremex.academy.course.vo.Subject
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent
import com.draremex.academy.event.ExamSubjectChangEvent
import com.draremex.academy.event.SubjectChangEvent
import com.draremex.academy.utils.DimentionUtils
import com.draremex.academy.utils.ScreenUtils
import com.draremex.academy.utils.statusbar.StatusBarUtil
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudyTipsActivity : BaseActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    private lateinit var courseViewModel: CourseViewModel
    @Inject
    lateinit var courceViewModelFactory: CourceViewModelFactory

    private lateinit var binding: ActivityStudyTipsBinding

    private var mAdapter: StudyTipsPagerAdapter? = null
    private var commonNavigator: CommonNavigator? = null

    /**
     * Shared backing list read by the navigator adapter's count and titles, handed to the pager
     * adapter and passed to the chooser screen; it is cleared and refilled in place, so the
     * navigator sees new items after notifyDataSetChanged.
     */
    private var mSubjectList = mutableListOf<Subject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the subscriber methods below receive events only
        // while this activity exists.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_study_tips)
        courseViewModel = ViewModelProviders.of(this, courceViewModelFactory).get(CourseViewModel::class.java)

        binding.ivBack.setOnClickListener {
            finish()
        }

        //沉浸
        StatusBarUtil.setImmersiveStatusBar(this, true, ContextCompat.getColor(this, R.color.home_status_bar_color))
        // Order matters: the success handler calls updateTabs and the page listener dereferences
        // commonNavigator with !!, so both must be set up before requestSubjectList runs.
        initIndicator()
        initAdapter()
        requestSubjectList()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed finishes the activity, and this replaces the exit animation with a
        // slide to the right; the back icon calls finish() directly and skips it.
        overridePendingTransition(R.anim.still, R.anim.right_out)
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> =
        dispatchingAndroidInjector

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, giving the tab strip's full content width; if
     * convertDpToPx(45) is 135 on a 1080 px screen, tabs wider than 945 px show the button.
     */
    private fun ifShowMore() {
        binding.miTab.measure(0, 0)
        if (binding.miTab.measuredWidth > ScreenUtils.getScreenWidth(this) - DimentionUtils.convertDpToPx(
                45
            )
        ) {
            binding.ivMore.setVisibility(View.VISIBLE)
        } else {
            binding.ivMore.setVisibility(View.GONE)

        }

        // The listener is set again on every successful load; the cast to ArrayList works because
        // mutableListOf is backed by one, and the pager's current index goes along as the starting
        // position.
        binding.ivMore.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    CourseSubjectChooseActivity::class.java
                ).putExtra(
                    "SUBJECTVOS",
                    mSubjectList as ArrayList<Subject>
                )
                    .putExtra("SUBJECT_INDEX", binding.vpStudyTip.getCurrentItem())
            )
            activity?.overridePendingTransition(R.anim.bottom_in, R.anim.still)
        }
    }

    /**
     * Rebuilds tab titles, then moves the indicator to selectIndex at once with a zero offset
     * rather than waiting for pager scroll callbacks, then moves the pager itself.
     */
    private fun updateTabs(selectIndex: Int) {
        commonNavigator?.adapter?.notifyDataSetChanged()
        commonNavigator?.onPageSelected(selectIndex)
        commonNavigator?.onPageScrolled(selectIndex, 0f, 0)
        binding.vpStudyTip.setCurrentItem(selectIndex)
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(this)
        commonNavigator?.setEnablePivotScroll(true)
        commonNavigator?.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mSubjectList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = mSubjectList[index].shortName
                titleView.textSize = 18f

                // The tag holds the tab's position, and the shared click handler below reads it
                // back to pick the page.
                titleView.tag = index
                val paint = titleView.paint
                paint?.isFakeBoldText = true
                // Same color as the selected one at 0x80 alpha, about half opacity; the parent
                // view blends between the two while scrolling.
                titleView.normalColor = Color.parseColor("#80272755")
                titleView.selectedColor = Color.parseColor("#FF272755")

                titleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        binding.vpStudyTip.setCurrentItem(view.getTag() as Int)
                    }
                })

                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 6f
                // With MODE_EXACTLY the line uses the fixed 20 dp width below instead of matching
                // the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DimentionUtils.convertDpToPx(20).toFloat()
                indicator.lineHeight = DimentionUtils.convertDpToPx(2).toFloat()
                indicator.setColors(context.resources.getColor(R.color.text_blue_color))
                return indicator
            }

        })
        binding.miTab.setNavigator(commonNavigator)
    }

    private fun initAdapter() {
        // Only the visible page's fragment reaches RESUMED; kept-alive neighbours stay at STARTED.
        mAdapter = StudyTipsPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.vpStudyTip.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // The !! relies on initIndicator having run first, as onCreate orders it.
                commonNavigator!!.onPageScrollStateChanged(state)

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                commonNavigator!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                commonNavigator!!.onPageSelected(position)
            }

        })
        // Keeps up to 20 pages on each side alive, so swiping through a normal subject list does
        // not recreate fragments.
        binding.vpStudyTip.setOffscreenPageLimit(20)
        binding.vpStudyTip.setAdapter(mAdapter)
    }

    private fun requestSubjectList() {
        showProgressDialog()
        courseViewModel.getSubjectList(
            SharedSession.getInstance().getCategoryId().toString(),
            null
        )
            .observe(this, Observer { result ->
                when (result.status) {
                    ResponseResult.Status.SUCCESS -> {
                        closeProgressDialog()
                        result.data?.data?.let {
                            if (it.goodsSubject != null) {
                                it.goodsSubject?.subjectList?.let { subjectList ->
                                    if (!subjectList.isEmpty()) {
                                        mSubjectList.clear()
                                        mSubjectList.addAll(subjectList)
                                    }
                                }
                                if (mAdapter != null) {
                                    mAdapter!!.setSubjects(mSubjectList)
                                }
                                // Finds the last subject with choose == true; defaultIndex starts
                                // at -1, so the first increment gives position 0. Flags [false,
                                // true, true] give 2; no flags give -1 and fall back to 0.
                                var selectIndex = -1
                                var defaultIndex = -1
                                mSubjectList.forEach {
                                    defaultIndex++
                                    if (it.choose == true) {
                                        selectIndex = defaultIndex
                                    }
                                }
                                if (selectIndex == -1) {
                                    selectIndex = 0
                                }
                                updateTabs(selectIndex)
                                ifShowMore()
                            }
                        }
                    }
                    // Errors only close the dialog; tabs and pager keep what they already showed.
                    ResponseResult.Status.ERROR -> closeProgressDialog()
                    // showProgressDialog was already called before the request, so a LOADING
                    // emission shows it again.
                    ResponseResult.Status.LOADING -> showProgressDialog()
                }
            })
    }

    /**
     * The event's position goes straight to the pager, whose listener then moves the tab
     * indicator; ViewPager clamps positions outside the page range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventExamSubjectChangEvent(event: ExamSubjectChangEvent) {
        if (binding.vpStudyTip != null) {
            binding.vpStudyTip.setCurrentItem(event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSubjectChangEvent(event: SubjectChangEvent) {
        if (binding.vpStudyTip != null) {
            binding.vpStudyTip.setCurrentItem(event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCategoryOrDirectionChange(event: ChangeCategoryOrDirectionEvent) {
    }

    /**
     * 带缩放功能的ColorTransitionPagerTitleView
     */
    class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
        /**
         * Titles shrink to 75% size when not selected and grow to full size as they become
         * selected.
         */
        var minScale = 0.75f

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            super.onEnter(index, totalCount, enterPercent, leftToRight)
            // Scale runs linearly from minScale to 1 as enterPercent goes 0 to 1; at 0.5 it is
            // 0.75 + 0.25 × 0.5 = 0.875.
            scaleX = minScale + (1.0f - minScale) * enterPercent
            scaleY = minScale + (1.0f - minScale) * enterPercent
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            super.onLeave(index, totalCount, leavePercent, leftToRight)
            // The reverse of onEnter: leavePercent 0.5 gives 1 − 0.125 = 0.875, and 1 returns to
            // minScale.
            scaleX = 1.0f + (minScale - 1.0f) * leavePercent
            scaleY = 1.0f + (minScale - 1.0f) * leavePercent
        }
    }
}
