/*
 * Binds one flower-gift row in a RecyclerView list. The caller passes whether the gift is the
 * current user's and whether the row needs extra bottom space. bind forwards to bindFlowerView,
 * which first sets the margin and then either plays the own-gift animation or shows the sender's
 * name.
 */
package com.draremex.academy.live

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.draremex.academy.live.bean.LiveCCQaVo
import com.draremex.academy.utils.dp
import unnamed.LiveCcFlowerItemBinding

class CCFLowerViewHolder(val binding: LiveCcFlowerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once, before the first bind edits this same params object, so it keeps the layout's own
     * margin rather than a value an earlier bind left behind.
     */
    private val defaultBottomMargin by lazy {
        (binding.llFlower.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    }

    fun bind(
        entity: LiveCCQaVo,
        isMine: Boolean,
        addBottomMargin: Boolean = false
    ) {
        bindFlowerView(entity, isMine, addBottomMargin)
    }

    private fun bindFlowerView(entity: LiveCCQaVo, isMine: Boolean, addBottomMargin: Boolean = false) {
        val normalBottomMargin = defaultBottomMargin
        val layoutParams =
            binding.llFlower.layoutParams as ViewGroup.MarginLayoutParams
        // Set on every bind because holders are recycled; when addBottomMargin is true, the 12dp
        // value is converted to pixels and truncated.
        layoutParams.bottomMargin = if (addBottomMargin) 12.dp.toInt() else normalBottomMargin


        if (isMine) {
            binding.tvRoleFlower.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(binding.tvRoleFlower, View.VISIBLE)
            binding.tvRoleFlower.isSelected = false
            binding.tvRoleFlower.text = "我"
            // Grows the flower from 10% to full size around its centre over 300 ms.
            val scaleAnimation =
                ScaleAnimation(
                    0.1f, 1f, 0.1f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
            scaleAnimation.duration = 300
            scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {

                    binding.ivFlowerBling.visibility = View.VISIBLE
                    // The sparkle appears once the growth ends and hides after 2000 ms; INVISIBLE
                    // keeps its space in the layout.
                    binding.ivFlowerBling.postDelayed({
                        binding.ivFlowerBling.visibility = View.INVISIBLE
                    }, 2000)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
            binding.ivFlower.startAnimation(scaleAnimation)
            binding.tvDescribeFlower.text = " 送给老师一朵"
        } else {
            // Other users' gifts drop the role label entirely and put the sender's name before the
            // description.
            binding.tvRoleFlower.visibility = View.GONE
            VdsAgent.onSetViewVisibility(binding.tvRoleFlower, View.GONE)
            binding.tvDescribeFlower.text = "${entity.questionVo.name} 送给老师一朵"
        }
    }

}
