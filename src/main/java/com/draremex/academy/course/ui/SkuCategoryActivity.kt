/*
 * Lets the user pick an exam category, and optionally a direction under it, from a two-level list
 * loaded through CourseViewModel, then writes the choice to the shared session and config and
 * leaves the screen. The first level is a RecyclerView driven by CategoryLevelOneAdapter.
 * Selecting a row there copies that row's children into mLabelDataList and rebuilds the second
 * level by asking CategoryLevelTwoAdapter for one view per child, adding each to rvTowCategory by
 * hand. Both adapters hold mTitleDataList and mLabelDataList by reference, so those lists are
 * refilled in place and never replaced. A tap on a second-level item reaches clickCate, which
 * branches to switchCategory or, through startLearn, to switchDirection; both post events, send a
 * sync request and finish.
 */
package com.draremex.academy.course.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.course.databinding.ActivitySkuCategoryBinding
import com.draremex.academy.course.databinding.ActivitySkuCategoryItemBinding
import com.draremex.academy.course.databinding.ActivitySkuCategoryLevelOneBinding
import com.draremex.academy.course.viewmodels.CourceViewModelFactory
import com.draremex.academy.course.viewmodels.CourseViewModel
import com.draremex.academy.course.vo.CategoryInfoEntity
import com.draremex.academy.course.vo.DirectionInfoEntity
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent
import com.draremex.academy.event.ExamSubjectsUpdataEvent
import com.draremex.academy.network.HxStringCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.requests.SyncCateAndDirecRequest
import com.draremex.academy.utils.Ln
import com.draremex.academy.utils.NetWorkUtils
import com.draremex.academy.utils.ScreenUtils
import com.draremex.academy.utils.StringUtils
import com.draremex.academy.utils.statusbar.StatusBarUtil
import com.sankuai.waimai.router.core.UriRequest
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import dagger.android.DispatchingAndroidInjector
import org.greenrobot.eventbus.EventBus
import dagger.android.support.HasSupportFragmentInjector
import com.sankuai.waimai.router.Router
import java.util.regex.Pattern
import javax.inject.Inject

class SkuCategoryActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var courseViewModelFactory: CourceViewModelFactory
    /**
     * Returned by supportFragmentInjector, so that Dagger can inject fragments hosted by this
     * activity.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>;

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * Read from the intent in onCreate. When true, a finished choice only closes this screen; when
     * false, the home route is opened before closing.
     */
    private var justFinish = false

    /**
     * Holds the data binding of one first-level row, so onBindViewHolder reaches its views without
     * findViewById.
     */
    class CategoryLevelOneViewHolder(val binding: ActivitySkuCategoryLevelOneBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Renders the first-level categories and keeps track of which row is highlighted. It is open
     * so the activity can override setSelectIndex and react to a new selection.
     */
    open class CategoryLevelOneAdapter(val context: Context, val dataList: List<CategoryInfoEntity>) : RecyclerView.Adapter<CategoryLevelOneViewHolder>() {

        /**
         * Position of the highlighted row, starting at 0. It is a list position, not a category
         * id.
         */
        var index: Int = 0
        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryLevelOneViewHolder {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.activity_sku_category_level_one,
                parent,
                false
            ) as ActivitySkuCategoryLevelOneBinding
            return CategoryLevelOneViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CategoryLevelOneViewHolder, position: Int) {
            val entity = dataList[position]
            holder.binding.tvContent.text = entity.categoryName
            val paint = holder.binding.tvContent.paint
            // Only the row equal to index shows the indicator, bold text and the first colour. For
            // example, with index 2, rows 0, 1 and 3 take the else branch. Both colours are ARGB
            // hex, so the first two digits are alpha.
            if (this.index == position) {
                holder.binding.tvIndicator.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(holder.binding.tvIndicator, View.VISIBLE)
                paint.isFakeBoldText = true
                holder.binding.tvContent.setTextColor(Color.parseColor("#FF3377FF"))
            } else {
                holder.binding.tvIndicator.visibility = View.GONE
                VdsAgent.onSetViewVisibility(holder.binding.tvIndicator, View.GONE)
                paint.isFakeBoldText = false
                holder.binding.tvContent.setTextColor(Color.parseColor("#A6272755"))
            }
            holder.binding.root.setOnClickListener(object : View.OnClickListener {
                @Instrumented
                override fun onClick(view: View?) {
                    VdsAgent.onClick(this, view)
                    // Tapping the row that is already selected does nothing, so the second level
                    // is not rebuilt needlessly.
                    if (index == position) return
                    setSelectIndex(position)
                }
            })
        }

        open fun setSelectIndex(index: Int) {
            this.index = index
            // Rebinds every row, so the old row loses its highlight and the new one gains it in a
            // single pass.
            notifyDataSetChanged()
        }


    }

    /**
     * Builds second-level item views. It is never set as the adapter of a list view; the activity
     * calls getView directly and adds the returned views itself. Subclasses decide what a tap on a
     * category or direction does, through onClickView.
     */
    abstract class CategoryLevelTwoAdapter(private val context: Context, private val mDataList: List<CategoryInfoEntity>) :
        BaseAdapter() {

        /**
         * Snapshot of the session's category and direction, taken once in init. Items whose ids
         * match are drawn as selected, which marks the user's current choice.
         */
        var categoryId: Int? = null
        var directionId: Int? = null

        override fun getItem(position: Int): CategoryInfoEntity? {
            // The return type is nullable, but a position outside mDataList throws instead of
            // returning null.
            return mDataList[position]
        }

        override fun getCount(): Int {
            return mDataList.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        init {
            categoryId = SharedSession.getInstance().categoryId
            directionId = SharedSession.getInstance().directionId
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A fresh binding is inflated on every call and convertView is ignored. This fits the
            // activity, which always passes null for both the view and the parent.
            val inflate = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.activity_sku_category_item,
                parent,
                false
            ) as ActivitySkuCategoryItemBinding
            val info = mDataList[position]
            with(inflate) {
                tvTitle.text = info.categoryName

                // A category with directions gets a foldable tag area: the tag area starts
                // expanded only if this is the saved category. A category without directions is
                // picked directly by tapping its title.
                if (info.directionList != null && info.directionList.isNotEmpty()) {
                    tvTitle.isSelected = categoryId != null && categoryId == info.categoryId
                    flyTag.visibility = if (tvTitle.isSelected) View.VISIBLE else View.GONE
                    VdsAgent.onSetViewVisibility(flyTag, flyTag.visibility)
                    // Tapping the title folds or unfolds the direction tags
                    tvTitle.setOnClickListener(object : View.OnClickListener {
                        @Instrumented
                        override fun onClick(view: View) {
                            VdsAgent.onClick(this, view)
                            // Toggles the title's selected state and ties the tag area's
                            // visibility to it, so each tap flips between folded and unfolded.
                            view.isSelected = !view.isSelected
                            flyTag.visibility = if (view.isSelected) View.VISIBLE else View.GONE
                            VdsAgent.onSetViewVisibility(flyTag, flyTag.visibility)
                        }
                    })
                    for (entity in info.directionList) {
                        val tvTag = LayoutInflater.from(context).inflate(
                            R.layout.activity_sku_category_item_tag,
                            null
                        ) as TextView
                        tvTag.text = entity.directionName
                        tvTag.setSingleLine()
                        // A tag starts selected only when its direction id equals the saved
                        // directionId. A null saved id selects no tag.
                        tvTag.isSelected = (directionId != null && directionId == entity.directionId)
                        tvTag.setOnClickListener(object : View.OnClickListener {
                            @Instrumented
                            override fun onClick(view: View) {
                                VdsAgent.onClick(this, view)
                                view.isSelected = true
                                // Passes both the parent category and the tapped direction, so the
                                // receiver can store the pair together.
                                onClickView(info, entity)
                            }
                        })
                        val layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        )
                        // ScreenUtils.dip2px turns 14 into pixels for this device, giving every
                        // tag the same start and bottom spacing inside flyTag.
                        layoutParams.marginStart = ScreenUtils.dip2px(context, 14)
                        layoutParams.bottomMargin = ScreenUtils.dip2px(context, 14)
                        flyTag.addView(tvTag, layoutParams)
                    }
                } else {
                    tvTitle.isSelected = categoryId != null && categoryId == info.categoryId
                    tvTitle.setOnClickListener(object : View.OnClickListener {
                        @Instrumented
                        override fun onClick(view: View) {
                            VdsAgent.onClick(this, view)
                            tvTitle.isSelected = true
                            // A null direction tells the receiver that a whole category was
                            // picked. clickCate takes its switchCategory branch on that null.
                            onClickView(info, null)
                        }
                    })
                }
            }
            return inflate.root
        }

        /**
         * Called when the user taps a direction tag (with that direction) or the title of a
         * category without directions (with null).
         */
        abstract fun onClickView(category: CategoryInfoEntity, direction: DirectionInfoEntity?)
    }

    private lateinit var binding: ActivitySkuCategoryBinding
    private var mOneAdapter: CategoryLevelOneAdapter? = null
    private var mTwoAdapter: CategoryLevelTwoAdapter? = null
    /**
     * Despite its name, this holds the categoryId of the highlighted first-level row, not a
     * position. It is what gets saved through saveLevelOneByCategoryId.
     */
    private var selectIndex: Long = 0

    /**
     * Backing list of the first-level adapter. It must be changed in place, because the adapter
     * keeps this same instance.
     */
    private var mTitleDataList: MutableList<CategoryInfoEntity> = arrayListOf()
    /**
     * Children of the highlighted first-level category. CategoryLevelTwoAdapter reads this same
     * instance.
     */
    private var mLabelDataList: MutableList<CategoryInfoEntity> = arrayListOf()

    private lateinit var courseViewModel: CourseViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setImmersiveStatusBar(this, true, ContextCompat.getColor(this, R.color.home_status_bar_color))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sku_category) as ActivitySkuCategoryBinding

        // courseViewModelFactory must already be injected by this point, or reading the lateinit
        // field throws.
        courseViewModel = ViewModelProviders.of(this, courseViewModelFactory).get(CourseViewModel::class.java)

        justFinish = intent.getBooleanExtra("JUST_FINISH_AFTER_CHOOSE", false)

        // Must run before getCategoryData: the success callback dereferences mOneAdapter and,
        // through setSelectIndex, mTwoAdapter with !!, so both must already exist.
        initCategoryLevelOne()
        getCategoryData()

    }

    /**
     * Creates both adapters once (guarded by the null checks) and wires the title bar and buttons.
     */
    private fun initCategoryLevelOne() {
        if (mOneAdapter == null) {
            binding.rvOneCategory.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            mOneAdapter = object : CategoryLevelOneAdapter(this, mTitleDataList) {
                // Runs after super has updated the highlight. It refills mLabelDataList from the
                // chosen row's children, where null children give an empty second level.
                override fun setSelectIndex(index: Int) {
                    super.setSelectIndex(index)
                    mLabelDataList.clear()
                    val children = mTitleDataList[index].children
                    if (children != null) {
                        mLabelDataList.addAll(children)
                    }
                    selectIndex = mTitleDataList[index].categoryId.toLong()

                    // Rebuild the second-level list for the chosen first-level category
                    binding.rvTowCategory.removeAllViews()
                    mLabelDataList.forEachIndexed { index, categoryInfoEntity ->
                        val diveder1 = mTwoAdapter!!.getView(index, null, null)
                        binding.rvTowCategory.addView(diveder1)
                    }
                }
            }
            binding.rvOneCategory.adapter = mOneAdapter

        }

        if (mTwoAdapter == null) {
            // Its onClickView forwards to clickCate, so every second-level tap ends there.
            mTwoAdapter = object : CategoryLevelTwoAdapter(activity, mLabelDataList) {
                override fun onClickView(category: CategoryInfoEntity, direction: DirectionInfoEntity?) {
                    clickCate(category, direction)
                }
            }
        }
        binding.tvBarTitle.text =
            if (TextUtils.isEmpty(mSharedSession.categoryName)) "请选择考试项目" else mSharedSession.categoryName
        binding.tvBtnMore.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                // Requests the category data again. This serves as the retry path after a
                // no-network or failed load.
                getCategoryData()
            }
        })
        binding.lvCategory.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                finish()
            }
        })

    }

    /**
     * Loads the category tree and shows it. With no network it shows lvNotNetwork, hides lvSku and
     * returns without a request.
     */
    private fun getCategoryData() {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            binding.lvNotNetwork.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(binding.lvNotNetwork, View.VISIBLE)
            binding.lvSku.visibility = View.GONE
            VdsAgent.onSetViewVisibility(binding.lvSku, View.GONE)
            return
        }

        binding.lvNotNetwork.visibility = View.GONE
        VdsAgent.onSetViewVisibility(binding.lvNotNetwork, View.GONE)
        // Both panels stay hidden while the request is in flight. lvSku appears only after a
        // successful, non-empty result.
        binding.lvSku.visibility = View.GONE
        VdsAgent.onSetViewVisibility(binding.lvSku, View.GONE)


        showProgressDialog()
        courseViewModel.getSelectCategory().observe(this, Observer { result ->
            when (result.status) {
                ResponseResult.Status.SUCCESS -> {
                    closeProgressDialog()
                    val categoryInfoEntities = result.data?.data
                    // A null or empty list closes the progress dialog but leaves both panels
                    // hidden and the old lists untouched.
                    if (categoryInfoEntities != null && categoryInfoEntities.isNotEmpty()) {
                        binding.lvNotNetwork.visibility = View.GONE
                        VdsAgent.onSetViewVisibility(binding.lvNotNetwork, View.GONE)
                        binding.lvSku.visibility = View.VISIBLE
                        VdsAgent.onSetViewVisibility(binding.lvSku, View.VISIBLE)
                        mTitleDataList.clear()
                        mTitleDataList.addAll(categoryInfoEntities)
                        // Restore the first-level category chosen last time, if any
                        var levelOneIndex = 0
                        // -1 means no first-level category has been saved. For example, a saved id
                        // of 57 with list ids [12, 57, 90] gives levelOneIndex 1; an id not in the
                        // list keeps index 0.
                        val levelOneByCategoryId = mSharedConfig.getLevelOneByCategoryId()
                        if (levelOneByCategoryId != -1L) {
                            for ((index, entity) in mTitleDataList.withIndex()) {
                                if (entity.categoryId.toLong() == levelOneByCategoryId) {
                                    levelOneIndex = index
                                    break
                                }
                            }
                        }

                        // Prepares selectIndex and the second-level data from the adapter's
                        // current index before the restored selection is applied.
                        selectIndex = mTitleDataList[mOneAdapter!!.index].categoryId.toLong()
                        mLabelDataList.clear()
                        val children = mTitleDataList[mOneAdapter!!.index].children
                        if (children != null) {
                            mLabelDataList.addAll(children)
                        }
                        mOneAdapter!!.notifyDataSetChanged()
                        // Applies the restored row. Because the override rebuilds rvTowCategory,
                        // the second level is drawn even when levelOneIndex equals the current
                        // index.
                        mOneAdapter!!.setSelectIndex(levelOneIndex)
                    }
                }
                ResponseResult.Status.ERROR -> {
                    closeProgressDialog()
                    val data = result.data
                    if (data != null) {
                        // Shows the message carried in the error payload. An error without data
                        // only closes the dialog.
                        val toast = Toast.makeText(this, data.m, Toast.LENGTH_SHORT)
                        toast.show()
                        VdsAgent.showToast(toast)
                    }
                }
                else -> {}
            }
        })

    }


    /**
     * Common handler for every second-level tap. It stores the exam type and QQ number, then
     * commits either a category-only choice or a category with a direction.
     */
    private fun clickCate(entity: CategoryInfoEntity, entity2: DirectionInfoEntity?) {
        // Ignores taps once the activity is finishing, so a fast second tap cannot commit a second
        // choice.
        if (isFinish) {
            return
        }

        val categoryName = entity.categoryName
        initQQ(categoryName)

        if (!StringUtils.isBlank(categoryName)) {
            // The law flag is true when the name contains either of the two listed substrings. A
            // blank name leaves the flag as it was.
            mSharedConfig.setIsLaw(categoryName.contains("司法") || categoryName.contains("法律"))
        }

        // Category-only choice: the direction fields are reset to 0 and null, so no direction from
        // an earlier choice is kept with the new category.
        if (entity2 == null) {
            mSharedConfig.saveLevelOneByCategoryId(selectIndex)
            mSharedSession.categoryName = categoryName
            mSharedConfig.examSubjectIndex = 0
            mSharedSession.categoryId = (entity.categoryId)
            mSharedSession.directionId = (0)
            mSharedSession.directionName = null
            mSharedSession.directionShortName = null

            // Posted only after every session field has been written.
            EventBus.getDefault().post(ChangeCategoryOrDirectionEvent())
            switchCategory()
            return
        }

        startLearn(entity, entity2)

    }

    // Picks the QQ contact number that matches the chosen exam category
    private fun initQQ(categoryName: String?) {
        if (categoryName == null) {
            mSharedConfig.qq = null

        } else if (Pattern.compile(".*一.*建.*").matcher(categoryName).matches()) {
            mSharedConfig.qq = "123450001"
        } else if (Pattern.compile(".*二.*建.*").matcher(categoryName).matches()) {
            mSharedConfig.qq = "123450002"
        } else if (Pattern.compile(".*司.*法.*").matcher(categoryName).matches()) {
            mSharedConfig.qq = "123450003"
        } else if (Pattern.compile(".*注.*册.*").matcher(categoryName).matches()) {
            mSharedConfig.qq = "123450004"

        } else if (Pattern.compile(".*消.*防.*").matcher(categoryName).matches()) {
            mSharedConfig.qq = "123450005"

        } else if (Pattern.compile(".*药.*师.*").matcher(categoryName).matches()) {
            mSharedConfig.qq = "123450006"
        } else {
            mSharedConfig.qq = null
        }
    }


    /**
     * Commits a category-only choice. It announces the change, sends the session's ids to the
     * server and closes the screen.
     */
    private fun switchCategory() {
        val categoryId = mSharedSession.categoryId
        val directionId = mSharedSession.directionId


        EventBus.getDefault().post(ExamSubjectsUpdataEvent())

        Ln.e("switchCategory categoryId = $categoryId directionId = $directionId")

        // Both callbacks are empty, and finish() runs right after this call without waiting, so
        // the outcome of the sync is not handled here.
        RequestExcutor.execute(
            this,
            SyncCateAndDirecRequest(categoryId, directionId),
            object : HxStringCallBack(activity) {
                public override fun onSuccess(result: String) {
                }

                public override fun onFail(exception: Throwable) {
                }
            })
        // With justFinish the caller's screen is shown again; otherwise the home route is opened
        // first and this screen closes behind it.
        if (justFinish) {
            finish()
        } else {
            Router.startUri(UriRequest(this, "/common/home"))
            finish()
        }
    }


    /**
     * Stores a category and direction pair in the session. directionShortName gets the full
     * directionName, as the entity offers no separate short name here.
     */
    private fun startLearn(entity: CategoryInfoEntity, entity2: DirectionInfoEntity) {
        mSharedConfig.saveLevelOneByCategoryId(selectIndex)
        mSharedSession.categoryId = (entity.categoryId)
        mSharedConfig.examSubjectIndex = 0

        mSharedSession.categoryName = entity.categoryName
        mSharedSession.directionId = (entity2.directionId)
        mSharedSession.directionName = entity2.directionName
        mSharedSession.directionShortName = entity2.directionName

        EventBus.getDefault().post(ChangeCategoryOrDirectionEvent())
        switchDirection()


    }

    /**
     * Same steps as switchCategory, but the subject-update event is posted after the log line; it
     * also sends the ids stored by startLearn.
     */
    private fun switchDirection() {
        val categoryId = mSharedSession.categoryId
        val directionId = mSharedSession.directionId

        Ln.e("switchDirection categoryId = $categoryId directionId = $directionId")

        EventBus.getDefault().post(ExamSubjectsUpdataEvent())

        // As in switchCategory, the request's result is not handled, and the screen closes
        // straight after it is sent.
        RequestExcutor.execute(
            activity,
            SyncCateAndDirecRequest(categoryId, directionId),
            object : HxStringCallBack(activity) {
                public override fun onSuccess(result: String) {
                }

                public override fun onFail(exception: Throwable) {
                }
            })
        if (justFinish) {
            finish()
        } else {
            Router.startUri(UriRequest(this, "/common/home"))
            finish()
        }
    }


}
