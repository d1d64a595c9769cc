/*
 * Rebuilds the subject tabs when a new subject list arrives; a null list is ignored.
 */
package com.draremex.academy.me.materialdownload.ui

import androidx.lifecycle.Observer

import com.draremex.academy.me.materialdownload.vo.SubjectVo

import net.lucode.hackware.magicindicator.MagicIndicator

import unnamed.R

class SubjectListObserver(val activity: MaterialDownloadActivity,
        private val viewPageAdapter: MaterialBySubjectTabAdapter) : Observer<List<SubjectVo>> {
    override fun onChanged(list: List<SubjectVo>?) {
        list ?: return
        activity.subjectVoList.clear()
        // A fixed all-subjects entry with id 0 always comes first, so three subjects give four
        // tabs.
        activity.subjectVoList.add(SubjectVo(0, "全部科目", "全部科目"))
        activity.subjectVoList.addAll(list)
        // A new navigator adapter is set and reattached to the indicator only after the list is
        // rebuilt.
        activity.commonNavigator.setAdapter(SubjectNavigatorAdapter(this))
        val magicIndicator = activity.findViewById<MagicIndicator>(R.id.magic_indicator)
        magicIndicator.navigator = activity.commonNavigator
        activity.ifShowMore()
        this.viewPageAdapter.notifyDataSetChanged()
    }
}
