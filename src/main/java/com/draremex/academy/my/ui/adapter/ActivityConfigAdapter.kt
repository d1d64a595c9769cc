/*
 * Shows a list of activity entries, each row with an icon, a title, an optional subtitle and, when
 * the entry has a URL, a click that opens that URL in a web page through the router. The adapter
 * reads rows from mList by position, and each click builds a route request from the entry bound to
 * that row.
 */
package com.draremex.academy.my.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draremex.academy.common.ImageLoader
import com.draremex.academy.my.R
import com.draremex.academy.my.entity.ActivityConfig

import com.sankuai.waimai.router.common.DefaultUriRequest
import com.sankuai.waimai.router.Router
import unnamed.H5UrlConfig

class ActivityConfigAdapter : RecyclerView.Adapter<ActivityConfigAdapter.ActivityConfigHolder>() {
    /**
     * Rows to display. Assigning a new list does not refresh the view by itself, because the
     * setter is the default one.
     */
    var mList: List<ActivityConfig> = arrayListOf<ActivityConfig>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityConfigHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_item, null)
        return ActivityConfigHolder(inflate)
    }

    override fun onBindViewHolder(holder: ActivityConfigHolder, position: Int) {
        val activityConfig = mList[position]
        ImageLoader.loadNoCrop(holder.iv_icon.context, activityConfig.icon, holder.iv_icon)
        holder.tv_title.text = activityConfig.title
        // An empty or null subtitle clears the text and hides the line, so a reused row keeps no
        // subtitle from an earlier entry.
        if(TextUtils.isEmpty(activityConfig.subTitle)){
            holder.tv_content.text = null
            holder.tv_content.visibility = View.GONE

        }else{
            holder.tv_content.text = activityConfig.subTitle
            holder.tv_content.visibility = View.VISIBLE
        }

        // Only rows with a non-empty URL are clickable.
        if (!activityConfig.url.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // open the configured url in the common web view page
                    val routeBuilder = DefaultUriRequest(
                        holder.itemView.context,
                        H5UrlConfig.BASE_URL + "/common/webView"
                    )
                    // Besides the URL and title, the extras ask the web page to show its title and
                    // to append default parameters.
                    routeBuilder.putExtra("WEB_URL", activityConfig.url)
                    routeBuilder.putExtra("WEB_TITLE", activityConfig.title)
                    routeBuilder.putExtra("WEB_TITLE_SHOW", true)
                    routeBuilder.putExtra("IS_APPEND_DEFAULT_PARAMS", true)
                    Router.startUri(routeBuilder)
                }
            })
        } else {
            // Clearing the listener stops a reused row from opening a previous entry's URL.
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    /**
     * Looks up the three row views once per inflated row, so binding does no view lookups.
     */
    class ActivityConfigHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_icon: ImageView = view.findViewById(R.id.iv_icon) as ImageView
        var tv_title: TextView = view.findViewById(R.id.tv_title) as TextView
        var tv_content: TextView = view.findViewById(R.id.tv_content) as TextView
    }
}
