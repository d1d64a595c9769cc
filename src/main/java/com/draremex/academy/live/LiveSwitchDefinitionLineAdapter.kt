/*
 * Feeds a list with one row per LineBean, showing its name and marking the row's text view
 * selected when the bean is. Rows are inflated once and then recycled, with their holder kept in
 * the view's tag.
 */
package com.draremex.academy.live

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.draremex.academy.base.BaseAppActivity
import unnamed.LineBean
import com.draremex.app.android.DraremexAcademy.h4.R

class LiveSwitchDefinitionLineAdapter (var baseAppActivity: BaseAppActivity, var list: List<LineBean>) : BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): LineBean {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view : View
        var holder : ViewHolder ?= null
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag. A reused row must already carry that tag, or the cast below fails.
        if (convertView == null) {
            view = View.inflate(baseAppActivity, R.layout.item_live_switch_line,null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // Both values are set on every call because a reused row still shows the previous item's
        // state.
        holder.txtSwitch.isSelected = list[position].isSelected
        holder.txtSwitch.text = list[position].name
        return view
    }

    class ViewHolder(view: View) {
        @BindView(R.id.txt_switch) lateinit var txtSwitch: TextView

        init {
            ButterKnife.bind(this, view)
        }

    }
}
