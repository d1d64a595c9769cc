package com.draremex.academy.course.ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a study stage's suggestion: the stage name as the title, its date range and the
 * suggestion text, as passed by the course list ("stageName", "stageDateShow", "suggestion").
 */
class StageSuggestionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        val stageName = intent.getStringExtra("stageName")
        title = stageName
        val nameView = TextView(this)
        nameView.text = stageName
        nameView.textSize = 18f
        content.addView(nameView)
        val dateView = TextView(this)
        dateView.text = intent.getStringExtra("stageDateShow")
        content.addView(dateView)
        val suggestionView = TextView(this)
        suggestionView.text = intent.getStringExtra("suggestion")
        suggestionView.setPadding(0, padding, 0, 0)
        content.addView(suggestionView)
        val scrollView = ScrollView(this)
        scrollView.addView(content)
        setContentView(scrollView)
    }
}
