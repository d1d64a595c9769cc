/*
 * Drives CourseFragment from the status of a subject-list request. Loading shows the activity's
 * progress dialog, and an error closes it and shows the error page. Success closes it and rebuilds
 * the fragment's course title, subject tabs and pages. The observer writes straight into the
 * fragment's goodsList, tabTitleList and subjectListData and calls the fragment's helpers, using
 * its inflated views and commonNavigator as they are when a result arrives.
 */
package com.draremex.academy.course.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.course.adapter.CourseItemPageAdapter
import com.draremex.academy.course.vo.Good
import com.draremex.academy.course.vo.SubjectListData
import com.draremex.academy.utils.DimentionUtils
import com.draremex.academy.utils.Ln
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class RequestSubjectListObserver<T>(val fragment: CourseFragment): Observer<ResponseResult<ResponseData<SubjectListData>>> {

    override fun onChanged(it: ResponseResult<ResponseData<SubjectListData>>?) {
        // A null result fails here, so every emitted value is expected to be non-null.
        when(it!!.status){
            ResponseResult.Status.SUCCESS -> {
                Ln.e("wfs~courseFragment page success message:${it.message}")
                (fragment.activity as BaseActivity).closeProgressDialog()
                if (it.data?.data?.goodsSubject?.goodsList != null) {
                    fragment.goodsList = it.data?.data?.goodsSubject?.goodsList as ArrayList<Good>
                    // The choice is saved in both branches, so the stored choice follows every
                    // successful response, including the null case below.
                    fragment.saveChooseGoodsList()
                    if(!fragment.goodsList.isNullOrEmpty()){
                        // The title depends on how many goods are chosen: none gives the category
                        // name with a suffix, one gives that good's name, and three chosen gives a
                        // message carrying the count 3.
                        val filter = fragment.goodsList!!.filter { it.choose }
                        if(filter.isEmpty()){
                            fragment.inflate.tvGoodsTitle.text = SharedSession.getInstance().getCategoryName() + "课程"
                        }else if(filter.size == 1){
                            fragment.inflate.tvGoodsTitle.text = filter.first().goodsName
                        }else{
                            fragment.inflate.tvGoodsTitle.text = "已选择${filter?.size}个课程合并展示"
                        }
                    }
                } else {
                    fragment.inflate.tvGoodsTitle.text = SharedSession.getInstance().getCategoryName() + "课程"
                    fragment.goodsList = null
                    fragment.saveChooseGoodsList()
                }
                fragment.inflate.leftHeader.visibility = View.VISIBLE
                // Tabs and pages are built only when the subject and a non-empty module list are
                // present, while the title above is updated either way.
                if (it.data != null && it.data?.data != null && it.data?.data?.goodsSubject != null && it.data?.data?.goodsModuleList != null && it.data?.data?.goodsModuleList!!.isNotEmpty()) {
                    fragment.showNoDataPage(false)
                    val subjectList = it.data?.data?.goodsSubject!!.subjectList
                    fragment.tabTitleList.clear()
                    // This stays -1 when no subject is chosen; with several chosen, the last index
                    // wins because each match overwrites it.
                    var selectIndex = -1
                    subjectList?.forEachIndexed { index, subject ->
                        if (subject.choose)
                            selectIndex = index
                        fragment.tabTitleList.add(subject)
                    }

                    if (it.data != null) {
                        fragment.subjectListData = it.data?.data as SubjectListData
                    }

                    // The adapter is built after tabTitleList is refilled, because its count and
                    // titles read that list on each call.
                    fragment.commonNavigator.adapter = object : CommonNavigatorAdapter() {
                        override fun getCount(): Int {
                            return fragment.tabTitleList.size
                        }

                        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                            val simplePagerTitleView = StudyTipsActivity.ScaleTransitionPagerTitleView(context!!)
                            // The title prefers shortName and falls back to name when shortName is
                            // null or empty.
                            simplePagerTitleView.text = if (fragment.tabTitleList[index].shortName.isNullOrEmpty()) fragment.tabTitleList[index].name else fragment.tabTitleList[index].shortName
                            simplePagerTitleView.textSize = 18f
                            // The index is stored as the tag so the click listener below can read
                            // it back as the page to show.
                            simplePagerTitleView.tag = index
                            simplePagerTitleView.paint?.isFakeBoldText = true
                            simplePagerTitleView.normalColor = Color.parseColor("#80272755")
                            simplePagerTitleView.selectedColor = Color.parseColor("#FF272755")
                            simplePagerTitleView.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(view: View?) {
                                    fragment.inflate.viewPager.setCurrentItem(view!!.tag as Int);
                                }
                            })
                            return  simplePagerTitleView
                        }

                        override fun getIndicator(context: Context?): IPagerIndicator {
                            val indicator = LinePagerIndicator(context)
                            indicator.roundRadius = 6f
                            indicator.mode = LinePagerIndicator.MODE_EXACTLY
                            // With MODE_EXACTLY the line uses this fixed width rather than the
                            // title's width.
                            indicator.lineWidth = DimentionUtils.convertDpToPx(20f)
                            indicator.lineHeight = DimentionUtils.convertDpToPx(2f)
                            indicator.setColors(context?.resources?.getColor(R.color.text_blue_color_3377FF))
                            return indicator
                        }
                    }

                    // The navigator goes to the indicator after its adapter is set, and the pager
                    // adapter gets the same tab list, so tab and page indexes line up.
                    fragment.inflate.magicIndicator.navigator = fragment.commonNavigator
                    fragment.inflate.viewPager.adapter = CourseItemPageAdapter(fragment.childFragmentManager, 1,
                        fragment.tabTitleList,
                        fragment.subjectListData)
                    // A selectIndex of -1 (nothing chosen) opens page 0, and 2 opens page 2.
                    fragment.inflate.viewPager.currentItem = selectIndex.coerceAtLeast(0)
                    // getOrNull skips the last-play view when the subject list is empty.
                    fragment.tabTitleList.getOrNull(selectIndex.coerceAtLeast(0))?.let { subject ->
                        fragment.handleSubjectLastPlayView(subject.subjectId.toInt())
                    }
                    fragment.loadPlanExist()
                } else {
                    // A missing subject or empty module list shows the no-data page, and the tabs
                    // and pager keep their previous content.
                    fragment.showNoDataPage(true)
                }
            }

            ResponseResult.Status.ERROR -> {
                (fragment.activity as BaseActivity).closeProgressDialog()
                // A null message becomes an empty string for the error page.
                fragment.showErrorPage(it.message?:"")
            }

            ResponseResult.Status.LOADING -> {
                (fragment.activity as BaseActivity).showProgressDialog()
            }
        }
    }
}
