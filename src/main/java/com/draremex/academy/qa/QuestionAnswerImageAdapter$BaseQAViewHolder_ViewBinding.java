/*
 * Connects the view fields of a BaseQAViewHolder to views in its inflated item layout, and later
 * releases them. The constructor looks up each id under the given source view and assigns the
 * result to the matching holder field. unbind drops the stored holder reference and nulls the same
 * fields. The two steps must run in order, each once per binding: construct, then unbind.
 */
package com.draremex.academy.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Keeps the holder it filled so that unbind can find it again; a null target marks the bindings as
 * already released.
 */
public class QuestionAnswerImageAdapter$BaseQAViewHolder_ViewBinding implements Unbinder {
  private QuestionAnswerImageAdapter.BaseQAViewHolder target;

  /**
   * Must run on the UI thread, after the item layout holding every listed id has been inflated
   * into source. Each lookup throws if an id is missing or its view is not of the requested class,
   * and the quoted field name goes into the message. A layout that drops or retypes one of these
   * views therefore fails here rather than leaving a null field to fail later.
   */
  @UiThread
  public QuestionAnswerImageAdapter$BaseQAViewHolder_ViewBinding(
      QuestionAnswerImageAdapter.BaseQAViewHolder target, View source) {
    this.target = target;

    target.mMineTagStub = Utils.findRequiredViewAsType(source, R.id.mine_tag_stub, "field 'mMineTagStub'", ViewStub.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", TextView.class);
    target.mFurtherInfo = Utils.findRequiredViewAsType(source, R.id.further_info, "field 'mFurtherInfo'", TextView.class);
    target.mQImgArea = Utils.findRequiredViewAsType(source, R.id.q_img_area, "field 'mQImgArea'", RecyclerView.class);
    target.mQEditStub = Utils.findRequiredViewAsType(source, R.id.q_edit_stub, "field 'mQEditStub'", ViewStub.class);
    target.mQCenterInfoStub = Utils.findRequiredViewAsType(source, R.id.q_center_info, "field 'mQCenterInfoStub'", ViewStub.class);
    target.mResponderIcon = Utils.findRequiredViewAsType(source, R.id.responder_icon, "field 'mResponderIcon'", ImageView.class);
    target.mResponderName = Utils.findRequiredViewAsType(source, R.id.responder_name, "field 'mResponderName'", TextView.class);
    target.mAInfoTimeStub = Utils.findRequiredViewAsType(source, R.id.a_info_time, "field 'mAInfoTimeStub'", ViewStub.class);
    target.mAreaAnswer = Utils.findRequiredViewAsType(source, R.id.area_answer, "field 'mAreaAnswer'", RelativeLayout.class);
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswer'", TextView.class);
    target.mAImgArea = Utils.findRequiredViewAsType(source, R.id.a_img_area, "field 'mAImgArea'", RecyclerView.class);
    target.mAreaCollectThumbup = Utils.findRequiredViewAsType(source, R.id.area_collect_thumbup, "field 'mAreaCollectThumbup'", LinearLayout.class);
    target.mScoreResult = Utils.findRequiredViewAsType(source, R.id.score_result, "field 'mScoreResult'", LinearLayout.class);
    target.mScoreButton = Utils.findRequiredViewAsType(source, R.id.score_button, "field 'mScoreButton'", ImageView.class);
    target.mStar1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'mStar1'", ImageView.class);
    target.mStar2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'mStar2'", ImageView.class);
    target.mStar3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'mStar3'", ImageView.class);
    target.mStar4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'mStar4'", ImageView.class);
    target.mStar5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'mStar5'", ImageView.class);
    target.mCollectStub = Utils.findRequiredViewAsType(source, R.id.collect_stub, "field 'mCollectStub'", ViewStub.class);
    // mAreaThumbup is declared as a plain View, so this lookup uses the untyped variant and
    // accepts any view class.
    target.mAreaThumbup = Utils.findRequiredView(source, R.id.area_thumbup, "field 'mAreaThumbup'");
    target.mThumbUp = Utils.findRequiredViewAsType(source, R.id.thumb_up, "field 'mThumbUp'", TextView.class);
    target.mWaitingTip = Utils.findRequiredViewAsType(source, R.id.waiting_for_answer, "field 'mWaitingTip'", TextView.class);
  }

  /**
   * Clears every field the constructor set, so the holder stops referring to the item views; an
   * override of this method must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerImageAdapter.BaseQAViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineTagStub = null;
    target.mQuestion = null;
    target.mFurtherInfo = null;
    target.mQImgArea = null;
    target.mQEditStub = null;
    target.mQCenterInfoStub = null;
    target.mResponderIcon = null;
    target.mResponderName = null;
    target.mAInfoTimeStub = null;
    target.mAreaAnswer = null;
    target.mAnswer = null;
    target.mAImgArea = null;
    target.mAreaCollectThumbup = null;
    target.mScoreResult = null;
    target.mScoreButton = null;
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
    target.mStar5 = null;
    target.mCollectStub = null;
    target.mAreaThumbup = null;
    target.mThumbUp = null;
    target.mWaitingTip = null;
  }
}
