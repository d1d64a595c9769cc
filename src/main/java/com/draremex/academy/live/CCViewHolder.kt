/*
 * Binds one question-and-answer row in a RecyclerView chat list. The user's own question goes in
 * the right bubble. Anyone else's goes on the left, either as a plain question when it has no
 * answers or as the question paired with its first answer, labelled with the answerer's name and a
 * role icon. Every branch sets visibility on both sides so a recycled row shows no leftover state,
 * and each change is also reported to VdsAgent.
 */
package com.draremex.academy.live

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.draremex.academy.live.bean.AnswerCCVo
import com.draremex.academy.live.bean.LiveCCQaVo
import com.draremex.academy.main.AppContext
import com.draremex.academy.utils.dp
import com.draremex.academy.utils.StringUtils
import unnamed.LiveCcQaItemBinding
import com.draremex.app.android.DraremexAcademy.h4.R

class CCViewHolder : RecyclerView.ViewHolder {
    /**
     * Only the binding constructor sets this; a holder made with the View constructor leaves it
     * unset, and bind would then throw.
     */
    private lateinit var binding: LiveCcQaItemBinding

    constructor(itemView: View) : super(itemView)
    constructor(binding: LiveCcQaItemBinding) : this(binding.root) {
        this.binding = binding
    }


    //    =========================CC直播===================================
    fun bind(entity: LiveCCQaVo, isMine: Boolean, addBottomMargin: Boolean = false) {
        val layoutParams =
            binding.rlRoot.layoutParams as ViewGroup.MarginLayoutParams
        // Reset on each bind, so a recycled row that once had 12dp goes back to 0.
        layoutParams.bottomMargin = if (addBottomMargin) 12.dp.toInt() else 0


        if (isMine) {
            binding.llRight.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(binding.llRight, View.VISIBLE)
            binding.llLeft.visibility = View.GONE
            VdsAgent.onSetViewVisibility(binding.llLeft, View.GONE)
            binding.tvRightContent.text =
                StringUtils.parseHxExpressText(AppContext.getContext(), entity.questionVo.content)
        } else {
//            问答
            binding.llRight.visibility = View.GONE
            VdsAgent.onSetViewVisibility(binding.llRight, View.GONE)
            binding.llLeft.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(binding.llLeft, View.VISIBLE)
//            没有回复
            if (entity.answerVoList.isNullOrEmpty()) {
                binding.tvLeftSimpleQuestionContent.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(binding.tvLeftSimpleQuestionContent, View.VISIBLE)
                binding.rlLeftQuestionAndAnswer.visibility = View.GONE
                VdsAgent.onSetViewVisibility(binding.rlLeftQuestionAndAnswer, View.GONE)
                // Clears any role icon that a recycled row kept from an answered question.
                binding.tvLeftName.setCompoundDrawables(null, null, null, null)
                binding.tvLeftName.text = entity.questionVo.name
                binding.tvLeftSimpleQuestionContent.text =
                    StringUtils.parseHxExpressText(AppContext.getContext(), entity.questionVo.content)
            } else {
                binding.tvLeftSimpleQuestionContent.visibility = View.GONE
                VdsAgent.onSetViewVisibility(binding.tvLeftSimpleQuestionContent, View.GONE)
                binding.rlLeftQuestionAndAnswer.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(binding.rlLeftQuestionAndAnswer, View.VISIBLE)

                //        需要设置图标的主体内容
                val firstAnswerVo: AnswerCCVo? = entity.answerVoList?.first()

                // Only the first answer is shown; roles other than the three below leave this
                // null, so the name gets no icon.
                var roleDrawable: Drawable? = null

//                    判断角色
                when (firstAnswerVo?.role) {
                    "spadmin" -> {
                        roleDrawable =
                            AppContext.getContext().resources.getDrawable(R.drawable.ic_lecturer)
                    }
                    "admin" -> {
                        roleDrawable =
                            AppContext.getContext().resources.getDrawable(R.drawable.ic_class_teacher)
                    }
                    "assistant" -> {
                        roleDrawable =
                            AppContext.getContext().resources.getDrawable(R.drawable.ic_assistant)
                    }
                }

                // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
                // intrinsic dimensions.
                if (roleDrawable != null) {
                    roleDrawable.setBounds(
                        0, 0, roleDrawable.intrinsicWidth, roleDrawable.intrinsicHeight
                    )
                }

//                更新UI
                binding.tvLeftName.setCompoundDrawables(roleDrawable, null, null, null)
                // Falls back to a fixed label when the first answer has no name.
                binding.tvLeftName.text = firstAnswerVo?.name ?: "在线老师"
                // Puts the asker's name, a colon and a line break before the question text.
                binding.tvLeftQuestionContent.text = StringUtils.parseHxExpressText(
                    AppContext.getContext(),
                    entity.questionVo.name + ":\n" + entity.questionVo.content
                )
                // Null answer content becomes an empty string, which passes through
                // getHarmoniousStr before the expression parsing.
                binding.tvAnswerContent.text = StringUtils.parseHxExpressText(
                    AppContext.getContext(), StringUtils.getHarmoniousStr(firstAnswerVo?.content ?: "")
                )
            }
        }
    }

}
