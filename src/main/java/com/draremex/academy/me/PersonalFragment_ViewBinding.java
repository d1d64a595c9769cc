/*
 * Binds PersonalFragment's view fields from a source view by resource id and attaches debounced
 * ButterKnife click listeners that forward to the fragment's handler methods. Each clickable view
 * is also kept in a private field of this binding, so unbind can detach its listener later. The
 * constructor must run after the fragment's layout has been inflated. Every lookup is required and
 * throws an IllegalStateException naming the field or method if the id is absent or, for typed
 * lookups, if the view has the wrong class. unbind then nulls the fragment's fields, removes the
 * listeners and delegates to the base binding, and it may run only once.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;
import com.draremex.academy.view.BigTitleBar;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;
import com.unnamed.b.atv.view.FixScrollView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PersonalFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private PersonalFragment target;

  /**
   * Each viewX field below holds a view that was given a click listener, so unbind can reset it;
   * these fields are read nowhere else.
   */
  private View viewNick;

  private View viewSign;

  private View viewAvatar;

  private View viewCategory;

  private View viewOrder;

  private View viewCoupon;

  private View viewVodDownload;

  private View viewNps;

  private View viewPromotion;

  private View viewMessage;

  private View viewSetting;

  private View viewLiveDownload;

  private View viewQa;

  private View viewScan;

  private View viewActivateStudyCard;

  private View viewFeedback;

  private View viewServiceCoach;

  /**
   * target is final because the anonymous listeners capture it; they call the fragment directly
   * rather than through this.target, so they keep firing until unbind detaches them.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both the nickname text and the avatar image route to onAvatarClick, so tapping either one
    // has the same effect.
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'mNick' and method 'onAvatarClick'");
    target.mNick = Utils.castView(view, R.id.tv_nick, "field 'mNick'", BoldTextView.class);
    viewNick = view;
    // The listener passes the clicked view to the fragment handler unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "field 'mSign' and method 'onSignClick'");
    // Stored as a plain View with no cast, so any view class at this id is accepted; mOrder,
    // mCoupon and mVNps are bound the same way.
    target.mSign = view;
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignClick(v);
      }
    });
    // The sign animation, star, text and count views are bound for display only; just the sign
    // container takes clicks.
    target.mSignAnim = Utils.findRequiredViewAsType(source, R.id.iv_sign_anim, "field 'mSignAnim'", ImageView.class);
    target.mSignStar = Utils.findRequiredViewAsType(source, R.id.iv_sign_star, "field 'mSignStar'", ImageView.class);
    target.mSignText = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mSignText'", TextView.class);
    target.mSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'mSignCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mAvatar'", CircleImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mCategory' and method 'onCategoryClick'");
    target.mCategory = Utils.castView(view, R.id.tv_category, "field 'mCategory'", TextView.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCategoryClick(v);
      }
    });
    // Download counts and the Q&A red point are display fields with no listeners.
    target.mRecordDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_record_download_count, "field 'mRecordDownloadCount'", TextView.class);
    target.mLiveDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_live_download_count, "field 'mLiveDownloadCount'", TextView.class);
    target.mQaRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_qa_red_point, "field 'mQaRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order, "field 'mOrder' and method 'onOrderClick'");
    target.mOrder = view;
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderClick(v);
      }
    });
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.mCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'mCouponCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onCouponClick'");
    target.mCoupon = view;
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCouponClick(v);
      }
    });
    // A typed lookup that fails if the view at this id is not a BigTitleBar; sv likewise must be a
    // FixScrollView.
    target.bigTitle = Utils.findRequiredViewAsType(source, R.id.big_title, "field 'bigTitle'", BigTitleBar.class);
    view = Utils.findRequiredView(source, R.id.vod_download, "field 'vodDownload' and method 'onVodDownloadClick'");
    target.vodDownload = Utils.castView(view, R.id.vod_download, "field 'vodDownload'", LinearLayout.class);
    viewVodDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVodDownloadClick(v);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", FixScrollView.class);
    target.tvPathCount = Utils.findRequiredViewAsType(source, R.id.tv_path_count, "field 'tvPathCount'", TextView.class);
    target.tvNoRead = Utils.findRequiredViewAsType(source, R.id.tv_no_read, "field 'tvNoRead'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nps, "field 'mNps' and method 'onNpsClick'");
    target.mNps = Utils.castView(view, R.id.nps, "field 'mNps'", RelativeLayout.class);
    viewNps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNpsClick(v);
      }
    });
    // A separate view from the clickable nps layout above, with no listener of its own.
    target.mVNps = Utils.findRequiredView(source, R.id.v_nps, "field 'mVNps'");
    view = Utils.findRequiredView(source, R.id.rl_promotion, "field 'rlPromotion' and method 'onPromotionClick'");
    target.rlPromotion = Utils.castView(view, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
    viewPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPromotionClick(v);
      }
    });
    // From here on, views are bound only for clicks and the fragment has no field for them, so
    // each description names just the handler method.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onMessageClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSettingClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_download, "method 'onLiveDownloadClick'");
    viewLiveDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiveDownloadClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qa, "method 'onQaClick'");
    viewQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQaClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onScanClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activate_study_card, "method 'onActivateStudy'");
    viewActivateStudyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivateStudy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_coach, "method 'onServiceCoach'");
    viewServiceCoach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServiceCoach(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, fragment code that reads any of these fields sees null, so it must not
    // run after unbind.
    target.mNick = null;
    target.mSign = null;
    target.mSignAnim = null;
    target.mSignStar = null;
    target.mSignText = null;
    target.mSignCount = null;
    target.mAvatar = null;
    target.mCategory = null;
    target.mRecordDownloadCount = null;
    target.mLiveDownloadCount = null;
    target.mQaRedPoint = null;
    target.mOrder = null;
    target.tvOrderCount = null;
    target.mCouponCount = null;
    target.mCoupon = null;
    target.bigTitle = null;
    target.vodDownload = null;
    target.sv = null;
    target.tvPathCount = null;
    target.tvNoRead = null;
    target.llPromotion = null;
    target.mNps = null;
    target.mVNps = null;
    target.rlPromotion = null;

    // Listeners are removed through this binding's own references because the fragment fields were
    // just nulled, and the click-only views such as message, setting and scan never had a fragment
    // field.
    viewNick.setOnClickListener(null);
    viewNick = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewVodDownload.setOnClickListener(null);
    viewVodDownload = null;
    viewNps.setOnClickListener(null);
    viewNps = null;
    viewPromotion.setOnClickListener(null);
    viewPromotion = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewLiveDownload.setOnClickListener(null);
    viewLiveDownload = null;
    viewQa.setOnClickListener(null);
    viewQa = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewActivateStudyCard.setOnClickListener(null);
    viewActivateStudyCard = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewServiceCoach.setOnClickListener(null);
    viewServiceCoach = null;

    // Base-class cleanup runs last, after this class has released its own references.
    super.unbind();
  }
}
