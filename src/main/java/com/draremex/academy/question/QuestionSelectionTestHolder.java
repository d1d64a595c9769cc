/*
 * A RecyclerView row holder for a test entry with date, divider, images, a correct-or-wrong mark
 * and content. Its seven view fields are filled once in the constructor through ButterKnife.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import unnamed.R2;

public class QuestionSelectionTestHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_test_date)
    TextView tvTestDate;
    @BindView(R2.id.divider)
    RelativeLayout divider;
    @BindView(R2.id.iv_test)
    ImageView ivTest;
    @BindView(R2.id.iv_is_correct)
    ImageView ivIsCorrect;
    @BindView(R2.id.tv_test_content)
    TextView tvTestContent;
    @BindView(R2.id.ll_test)
    LinearLayout llTest;
    @BindView(R2.id.fl_test_content)
    FrameLayout flTestContent;

    public QuestionSelectionTestHolder(View itemView) {
        super(itemView);
        // bind finds the matching _ViewBinding class and fills the fields from itemView. The
        // returned Unbinder is dropped, so the fields stay set for the holder's whole life.
        ButterKnife.bind(this, itemView);
    }
}
