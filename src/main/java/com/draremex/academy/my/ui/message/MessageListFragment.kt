/*
 * Shows a paged list of messages for one type id, fetched through MyViewModel, and asks the view
 * model to mark every message of that type as read when the screen opens. onCreateView gets the
 * view model and inflates the binding, and onActivityCreated uses both, so that order is required.
 * onActivityCreated reads the arguments, starts both requests and installs an adapter whose item
 * clicks post a MessageJumpEvent on EventBus. The listing's network state drives the host
 * activity's progress dialog, a footer and an error view. The error view's retry button runs the
 * request again only when the device is online. The host activity must be a BaseActivity.
 */
package com.draremex.academy.my.ui.message

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.BaseJetpackFragment
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.di.Injectable
import com.draremex.academy.base.repository.Status
import com.draremex.academy.base.utils.autoCleared
import com.draremex.academy.event.MessageJumpEvent
import com.draremex.academy.my.R
import com.draremex.academy.my.databinding.MessageListFragmentBinding
import com.draremex.academy.my.entity.MessageEntity
import com.draremex.academy.my.viewmodel.MyViewModel
import com.draremex.academy.my.viewmodel.MyViewModelFactory
import com.draremex.academy.utils.NetWorkUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import javax.inject.Inject

class MessageListFragment : BaseJetpackFragment(),
    Injectable {

    /**
     * Must be injected before onCreateView, which passes it to ViewModelProviders to build
     * MyViewModel.
     */
    @Inject
    lateinit var myViewModelFactory: MyViewModelFactory

    /**
     * These are the values of the "type" field in a clicked message's extras JSON. A match on any
     * of them finishes the host activity before the event is posted.
     */
    val JUMP_TAB_HOME = "home"
    val JUMP_TAB_COURSE = "courseTab"
    val JUMP_TAB_EXERCISE = "exercise"
    val JUMP_TAB_MINE = "mineTab"

    lateinit var myViewModel: MyViewModel
    var binding by autoCleared<MessageListFragmentBinding>()
    private var adapter by autoCleared<MessageListAdapter>()
    /**
     * Kept so that a retry from the error view requests the same type as the first load.
     */
    private var typeId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myViewModel = ViewModelProviders.of(this, myViewModelFactory).get(MyViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.message_list_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.let { info ->

            val titleName: String = arguments?.getString("titleName") ?: ""

            // Bundle.getInt gives 0 when the key is absent, and the elvis gives 0 when there are
            // no arguments at all.
            typeId = arguments?.getInt("typeId") ?: 0

            binding.tvTitle.text = titleName
            // The listing observers use `adapter`, which is assigned below. LiveData delivers to
            // them only once the fragment is started, which is after this method returns.
            requestMessageList(typeId)
            getMessageReaded(typeId)
            // Only items with non-empty extras post an event. If the extras are not valid JSON,
            // the error is printed and the event is still posted. For example, extras
            // {"type":"courseTab"} first finish the activity and then post the event.
            val adapter = MessageListAdapter {
                val extras = it.extras
                if (!TextUtils.isEmpty(extras)) {
                    val jobj = MessageJumpEvent()
                    jobj.extra = extras
                    try {
                        val rootObj = JSONObject(extras)
                        // optString returns an empty string when "type" is missing, and an empty
                        // string matches none of the tab constants.
                        val tempKey = rootObj.optString("type")

                        if (JUMP_TAB_HOME == tempKey || JUMP_TAB_COURSE == tempKey || JUMP_TAB_EXERCISE == tempKey || JUMP_TAB_MINE == tempKey) {
                            activity?.finish()
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    jobj.fromWhere = "消息中心"
                    EventBus.getDefault().post(jobj)
                }
            }
            // The field is set so that the observers registered in requestMessageList can reach
            // the same adapter the RecyclerView uses.
            this@MessageListFragment.adapter = adapter
            binding.messageList.adapter = adapter
            binding.ivBack.setOnClickListener { navController().navigateUp() }
        }
    }

    private fun requestMessageList(id: Int) {
        // Hides any earlier error view at the start of each request, including retries.
        binding.evNoData.visibility = View.GONE
        val listing = myViewModel.getMessageList(id)
        listing.networkState.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    (activity as BaseActivity).closeProgressDialog()
                    // The adapter (a ListAdapter) does not follow the paged list as its pages
                    // arrive, so the rows of the page just loaded are shown from here.
                    adapter.notifyDataSetChanged()
                    val pageSize = listing.pagedList.value?.size!!

                    // The footer appears once the loaded list holds more than 5 items. With 6
                    // items it is shown, and with 5 its visibility is left unchanged. Nothing here
                    // hides it again.
                    if (pageSize > 5) {
                        binding.pageFinish.visibility = View.VISIBLE
                    }
                }
                Status.RUNNING -> {
                    (activity as BaseActivity).showProgressDialog(true)
                }
                Status.FAILED -> {
                    (activity as BaseActivity).closeProgressDialog()
                    showNetworkError()
                }
            }
        })
        // Each new PagedList is handed to the adapter, which diffs it against the list it
        // currently holds.
        listing.pagedList.observe(this, Observer {
            adapter.submitList(it)
        })
    }

    /**
     * 一键全部已读
     */
    private fun getMessageReaded(type: Int) {
        // Passes the current time in epoch milliseconds, as a string, together with the type id.
        myViewModel.getAllMessageReaded(Date().time.toString(), type)
            .observe(this, Observer<ResponseResult<ResponseData<Boolean>>> {
                when (it.status) {
                    ResponseResult.Status.SUCCESS -> {
                    }
                    else -> {}
                }
            })
    }

    /**
     * Turns the empty view into a network-error state and makes it visible, with a retry button
     * wired to checkNetworkError.
     */
    private fun showNetworkError() {
        binding.evNoData.setHint("请检查网络连接是否正常")
        binding.evNoData.setVisibleNewBtn(true)
        binding.evNoData.setNewBtnClick("点击重试", View.OnClickListener {
            checkNetworkError()
        })
        binding.evNoData.setIvEmpty(R.mipmap.bg_no_network)
        binding.evNoData.visibility = View.VISIBLE
    }

    /**
     * When the device is online the list is requested again. Otherwise the same error view is
     * shown again.
     */
    private fun checkNetworkError() {
        if (NetWorkUtils.isNetworkConnected(activity)) {
            requestMessageList(typeId)
        } else {
            showNetworkError()
        }
    }

    /**
     * Finds the NavController of the enclosing NavHostFragment. The back arrow uses it to navigate
     * up.
     */
    fun navController() = NavHostFragment.findNavController(this)
}
