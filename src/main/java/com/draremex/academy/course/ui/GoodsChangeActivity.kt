/*
 * Lets the user pick goods from a list passed in the launching intent, then posts the chosen
 * goods' IDs as one comma-joined string in a GoodsChangeEvent and closes. The activity, its
 * GoodsAdapter and the category-change handler all share one mutable list and change the same Good
 * objects' choose flags. So after every change the code recomputes isAllChoose, refreshes the
 * all-choose icon, resets the OK button's enabled state and redraws the whole adapter. A
 * ChangeCategoryOrDirectionEvent reloads the list through CourseViewModel for the session's
 * current category. An empty list swaps the bottom bar for an empty-state view.
 */
package com.draremex.academy.course.ui

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.course.databinding.GoodsChangeActivityBinding
import com.draremex.academy.course.databinding.ItemGoodsListBinding
import com.draremex.academy.course.event.GoodsChangeEvent
import com.draremex.academy.course.viewmodels.CourseViewModel
import com.draremex.academy.course.vo.Good
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent
import com.draremex.academy.utils.DateUtil
import com.draremex.academy.utils.TimeUtils
import com.draremex.academy.utils.ToastAlone

import java.util.Date

import org.greenrobot.eventbus.ThreadMode

import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus
import com.sankuai.waimai.router.common.DefaultUriRequest
import dagger.android.AndroidInjection
import com.sankuai.waimai.router.Router
import org.greenrobot.eventbus.Subscribe

class GoodsChangeActivity : BaseActivity() {

    /**
     * True only while every good in goodsList is chosen; it picks the all-choose icon and is
     * recomputed after each change to any choice.
     */
    private var isAllChoose = false
    /**
     * This same instance is handed to GoodsAdapter, so reloads refill it with clear and addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private var goodsList = arrayListOf<Good>()
    private lateinit var binding: GoodsChangeActivityBinding

    /**
     * Must be assigned before onCreate asks for the ViewModel, or reading this lateinit property
     * throws.
     */
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var courseViewModel: CourseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and EventBus registration run before super.onCreate, so the subscriber is live
        // from creation until onDestroy unregisters it.
        AndroidInjection.inject(this)
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
        courseViewModel = ViewModelProviders.of(this, factory).get(CourseViewModel::class.java)
        // The launching intent must carry a serializable list of Good under "goods_list"; without
        // it the cast fails.
        goodsList.addAll(intent.getSerializableExtra("goods_list") as ArrayList<Good>)
        // The binding is only assigned here, so the empty-page and icon calls below must come
        // after this line.
        binding = DataBindingUtil.setContentView(this, R.layout.goods_change_activity)

        // 如果商品列表为空
        if (goodsList.isEmpty()) {
            showNoDataPage(true)
        } else {
            showNoDataPage(false)
            // For example, three goods with two chosen give false, so the icon shows as not all
            // chosen.
            isAllChoose = goodsList.all { it.choose }
            toggleAllChooseCheckBox()
        }

        binding.tvAllChoose.setOnClickListener {
            if (goodsList.isEmpty()) return@setOnClickListener
            // Flips the state and forces every good to match. With two of three chosen,
            // isAllChoose is false, so a tap marks all three chosen; a second tap clears all
            // three.
            isAllChoose = !isAllChoose
            toggleAllChooseCheckBox()
            goodsList.forEach {
                it.choose = isAllChoose
            }
            binding.rvGoodsList.adapter?.notifyDataSetChanged()
            // The OK button is enabled only while at least one good is chosen.
            binding.tvOk.isEnabled = goodsList.any { it.choose }
        }

        binding.tvOk.setOnClickListener {
            if (goodsList.isEmpty()) return@setOnClickListener
            val builder = StringBuilder()
            goodsList.forEach {
                if (it.choose) {
                    builder.append(it.goodsId.toString()).append(",")
                }
            }
            // No good was chosen, so no event is posted and the screen stays open.
            if (builder.isEmpty()) return@setOnClickListener
            // Drops the trailing comma: chosen IDs 12 and 7 build "12,7," and post "12,7".
            builder.deleteCharAt(builder.lastIndex)
            EventBus.getDefault().post(GoodsChangeEvent(builder.toString()))
            closeThisActivity()
        }
        binding.rvGoodsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter gets a reference to goodsList, not a copy, so changes made here show up
        // after notifyDataSetChanged.
        binding.rvGoodsList.adapter = GoodsAdapter(this, goodsList)
        binding.ivBack.setOnClickListener {
            closeThisActivity()
        }
        // Opens the category picker route with JUST_FINISH_AFTER_CHOOSE set; the empty view's
        // clickable hint opens the same route.
        binding.tvSku.setOnClickListener {
            if (activity != null) {
                val routeBuilder = DefaultUriRequest(activity, "/common/sku/category")
                routeBuilder.putExtra("JUST_FINISH_AFTER_CHOOSE", true)
                Router.startUri(routeBuilder)
            }
        }
    }

    /**
     * 切换考试项目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCategoryChangeEvent(event: ChangeCategoryOrDirectionEvent) {

        // The title and the reload both read the current category from SharedSession, not from the
        // event.
        binding.tvSku.text = SharedSession.getInstance().categoryName

        // Each event starts a new request and adds a new observer tied to this activity's
        // lifecycle.
        courseViewModel.getGoodsList(SharedSession.getInstance().categoryId.toString()).observe(this, Observer {
            when (it.status) {
                ResponseResult.Status.LOADING -> {
                    showProgressDialog()
                }
                ResponseResult.Status.SUCCESS -> {
                    closeProgressDialog()

                    val data = it.data
                    // An empty result leaves the old goodsList in place but hides it behind the
                    // empty view.
                    if (data == null || data.data.isEmpty()) {
                        showNoDataPage(true)
                    } else {
                        // Refilling in place keeps the list shared with the adapter, and the
                        // choose flags come from the loaded data.
                        goodsList.clear()
                        goodsList.addAll(data.data)
                        isAllChoose = goodsList.all { it.choose }
                        toggleAllChooseCheckBox()
                        binding.tvOk.isEnabled = goodsList.any { it.choose }
                        binding.rvGoodsList.adapter?.notifyDataSetChanged()
                        showNoDataPage(false)
                    }
                }
                ResponseResult.Status.ERROR -> {
                    closeProgressDialog()
                    // On error the list is hidden and the message is shown as a toast.
                    showNoDataPage(true)
                    ToastAlone.shortToast(it.message)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so events stop once the activity is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 切换全选
     */
    fun toggleAllChooseCheckBox() {
        // The row icons in onBindViewHolder use the same two drawables, so the header and the rows
        // look alike.
        binding.allChooseIcon = if (isAllChoose) {
            R.mipmap.ic_radio_active
        } else {
            R.mipmap.ic_radio_normal
        }
        // Applies the new icon at once instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    private fun closeThisActivity() {
        finish()
        // Runs right after finish so the screen leaves with the bottom-out animation; the back
        // icon and the back button both come here.
        overridePendingTransition(R.anim.still, R.anim.bottom_out)
    }

    override fun onBackPressed() {
        closeThisActivity()
    }

    private fun initNoDataView() {
        binding.emptyView.setHint("当前考试项目暂无课程")
        val colorStr = "您可以切换考试项目或"
        val spannableString = SpannableString(colorStr)
        // Positions 3 and 9 are offsets into colorStr, so editing that text means checking them
        // again.
        binding.emptyView.setClickHint(spannableString, 3, 9, object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.text_blue_color)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                if (activity != null) {
                    val routeBuilder = DefaultUriRequest(activity, "/common/sku/category")
                    routeBuilder.putExtra("JUST_FINISH_AFTER_CHOOSE", true)
                    Router.startUri(routeBuilder)
                }
            }
        })
        binding.emptyView.setVisibleNewBtn(true)
        binding.emptyView.setBackResource(R.color.white)
        binding.emptyView.setIvEmpty(R.mipmap.bg_no_course_data_big)
        // This button sets RESULT_OK and finishes without posting a GoodsChangeEvent and without
        // the bottom-out animation.
        binding.emptyView.setNewBtnClick("发现更多课程", View.OnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    private fun showNoDataPage(show: Boolean) {
        if (show) {
            // The empty view is set up again each time it is shown, so its hint, image and button
            // always match this method.
            initNoDataView()
            binding.emptyView.visibility = View.VISIBLE
            binding.flBottom.visibility = View.GONE
            binding.emptyView.setLlBackgroundPosition()
        } else {
            binding.emptyView.visibility = View.GONE
            binding.flBottom.visibility = View.VISIBLE
        }
    }

    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every row except the first gets a top offset of minus 10 dp, which pulls it up over
            // the row before. At a density of 2.0 that is -20 px.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10f, resources.displayMetrics).toInt()
            }
        }
    }

    inner class GoodsAdapter(private val context: Context, val goodsList: List<Good>) : RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            return GoodsViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_goods_list, parent, false))
        }

        override fun getItemCount(): Int = goodsList.size

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            // Each row is drawn from a Good object in the shared list, so a changed choose flag
            // shows after the next rebind.
            val good = goodsList[position]
            holder.getBinding().tvGoodsName.text = good.goodsName
            // 是否是已选择
            holder.getBinding().ivCircleChoose.setImageResource(if (good.choose) R.mipmap.ic_radio_active else R.mipmap.ic_radio_normal)
            // 是否显示NEW图标
            holder.getBinding().tvNew.visibility = if (good.newGoods) View.VISIBLE else View.GONE
            // 是否显示即将过期
            holder.getBinding().tvAboutToExpire.visibility = if (good.dueSoon && !good.overTime) View.VISIBLE else View.GONE
            // 是否过期
            holder.getBinding().tvOverTime.visibility = if (good.overTime) View.VISIBLE else View.GONE

            if (good.overTime) {
                holder.getBinding().tvGoodsName.setTextColor(context.resources.getColor(R.color.color_40272755))
                holder.getBinding().tvDate.setTextColor(context.resources.getColor(R.color.color_40272755))
            } else {
                holder.getBinding().tvGoodsName.setTextColor(context.resources.getColor(R.color.color_272755))
                holder.getBinding().tvDate.setTextColor(context.resources.getColor(R.color.color_80272755))
            }

            // Date(long) reads serviceEndTime as epoch milliseconds.
            val endDate = Date(good.serviceEndTime)
            val endDateTime = TimeUtils.formatDate(good.serviceEndTime, "yyyy年MM月dd日")

            //本地时间
            val nowDate = Date(System.currentTimeMillis())
            val leftDays = DateUtil.differentDays(nowDate, endDate)

            //结束时间在今天或之后
            if (leftDays >= 0) {
                if (leftDays > 90) {
                    holder.getBinding().tvDate.text = "$endDateTime 课程到期"
                } else if (leftDays > 0) {
                    holder.getBinding().tvDate.text = "$leftDays" + "天后到期,请尽快完成学习"
                } else {
                    holder.getBinding().tvDate.text = "今天到期,请尽快完成学习"
                }
            } else {
                holder.getBinding().tvDate.text = "$endDateTime 课程到期"
            }
            //----设置点击----//
            holder.getBinding().root.setOnClickListener {
                // Changes the Good object itself, so the activity's list sees the change too; the
                // OK button, all-choose state and icon are then worked out again from the whole
                // list.
                good.choose = !good.choose
                binding.tvOk.isEnabled = goodsList.any { it.choose }
                isAllChoose = goodsList.all { it.choose }
                toggleAllChooseCheckBox()
                // Redraws every row, not just this one, so all rows match the shared list again.
                notifyDataSetChanged()
            }
        }

        inner class GoodsViewHolder(private val itemGoodsListBinding: ItemGoodsListBinding) : RecyclerView.ViewHolder(itemGoodsListBinding.root) {
            fun getBinding(): ItemGoodsListBinding = itemGoodsListBinding
        }
    }

}
