package com.draremex.academy.my.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Explains the study report's percentages: each ring shows the share of users the learner beats
 * in study time, number of exercises and accuracy. Closed by its button.
 */
class ReportHintDialog(context: Context) : AlertDialog(context) {

    init {
        setMessage("学习报告中的百分比表示你的学习时长、做题数量和正确率超过了多少用户。")
        setButton(DialogInterface.BUTTON_POSITIVE, "知道了") { dialog, _ -> dialog.dismiss() }
    }
}
