/*
 * Shows the explanation screen that comes before a quick smart practice. The start button logs an
 * analytics event, starts the test through CommonExam.doSmartTest and then finishes this activity.
 * The checkbox stores in the shared config whether this hint should appear again. The view fields
 * are filled by ExamSmartTestActivity_ViewBinding.
 */
package com.draremex.academy.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.utils.AnalyzeUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamSmartTestActivity extends BaseAppActivity {

   @BindView(R.id.tv_start_answer) TextView tv_start_answer;
   @BindView(R.id.cb_no_hint_again) CheckBox cb_no_hint_again;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_exam_smart_test);
   }

   @Override
   public void initListener() {
      super.initListener();
      tv_start_answer.setOnClickListener(new View.OnClickListener() {
         @Override
         @Instrumented
         public void onClick(View v) {
            VdsAgent.onClick(this, v);
            AnalyzeUtils.event("快速智能练习_说明页_开始答题");
            CommonExam.doSmartTest(getActivity());
            finish();
         }
      });
      cb_no_hint_again.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         @Instrumented
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            // Checking the box turns the hint off and unchecking turns it back on, so the stored
            // flag is always the inverse of the box.
            if(isChecked){
               mSharedConfig.setShowSmartTestHint(false);
            }else{
               mSharedConfig.setShowSmartTestHint(true);
            }
         }
      });
   }
}
