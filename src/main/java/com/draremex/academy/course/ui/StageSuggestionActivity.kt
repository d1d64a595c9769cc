package com.draremex.academy.course.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.course.R
import com.draremex.academy.course.databinding.ActivityStageSuggestionBinding

/**
 * Shows a study stage's suggestion: the stage name as the title, its date range and the
 * suggestion text, as passed by the course list ("stageName", "stageDateShow", "suggestion").
 */
class StageSuggestionActivity : BaseActivity() {

    lateinit var binding: ActivityStageSuggestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityStageSuggestionBinding>(this, R.layout.activity_stage_suggestion)
        setStatusBarLightMode()
        binding.tvStageName.text = intent.getStringExtra("stageName")
        binding.tvStageDate.text = intent.getStringExtra("stageDateShow")
        binding.tvContent.text = intent.getStringExtra("suggestion")
        binding.ivBack.setOnClickListener {
            finish()
        }
    }
}
