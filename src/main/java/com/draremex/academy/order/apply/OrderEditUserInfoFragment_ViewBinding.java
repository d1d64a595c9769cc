/*
 * Connects OrderEditUserInfoFragment to its inflated layout. The constructor looks up twelve views
 * by resource id and stores each in the matching fragment field. Six of those views also get a
 * debouncing click listener, and all six listeners forward to the single onViewClicked(View)
 * handler, which must tell them apart by the view it receives. The six clickable views are also
 * kept in private fields so that unbind can later detach their listeners. unbind may run only
 * once, after the constructor, and it nulls every field it set.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.RestudyRequestItem;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderEditUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderEditUserInfoFragment target;

  /**
   * Raw references to the clickable views, held only so unbind can remove the listeners set in the
   * constructor; the typed fragment fields are cleared separately.
   */
  private View tvJoinExamView;

  private View tvNoJoinExamView;

  private View idCardPhotoView;

  private View rriExamAreaView;

  private View rriSubjectsView;

  private View rriScoreScreenView;

  /**
   * Every lookup here is required: the find call throws if source has no view with the id, and
   * castView throws if the view has another type. The quoted description names the field in that
   * error, so a layout that lacks one of these views fails at bind time.
   */
  public OrderEditUserInfoFragment_ViewBinding(final OrderEditUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The id lv_more is bound to a RecyclerView field, so the element with that id in the layout
    // must be a RecyclerView or the cast throws.
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.lv_more, "field 'rvMore'", RecyclerView.class);
    // Clickable views are found once as a plain View, then cast for the field, so the same object
    // carries both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_join_exam, "field 'tvJoinExam' and method 'onViewClicked'");
    target.tvJoinExam = Utils.castView(view, R.id.tv_join_exam, "field 'tvJoinExam'", TextView.class);
    tvJoinExamView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_join_exam, "field 'tvNoJoinExam' and method 'onViewClicked'");
    target.tvNoJoinExam = Utils.castView(view, R.id.tv_no_join_exam, "field 'tvNoJoinExam'", TextView.class);
    tvNoJoinExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_photo, "field 'idCardPhoto' and method 'onViewClicked'");
    target.idCardPhoto = Utils.castView(view, R.id.id_card_photo, "field 'idCardPhoto'", RestudyRequestItem.class);
    idCardPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rri_exam_area, "field 'rriExamArea' and method 'onViewClicked'");
    target.rriExamArea = Utils.castView(view, R.id.rri_exam_area, "field 'rriExamArea'", RestudyRequestItem.class);
    rriExamAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rriExamId is bound but gets no listener, unlike the rows around it, so taps on it are not
    // forwarded to the fragment.
    target.rriExamId = Utils.findRequiredViewAsType(source, R.id.rri_exam_id, "field 'rriExamId'", RestudyRequestItem.class);
    view = Utils.findRequiredView(source, R.id.rri_subjects, "field 'rriSubjects' and method 'onViewClicked'");
    target.rriSubjects = Utils.castView(view, R.id.rri_subjects, "field 'rriSubjects'", RestudyRequestItem.class);
    rriSubjectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rri_score_screen, "field 'rriScoreScreen' and method 'onViewClicked'");
    target.rriScoreScreen = Utils.castView(view, R.id.rri_score_screen, "field 'rriScoreScreen'", RestudyRequestItem.class);
    rriScoreScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four bindings are display-only and get no click handling.
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.rriCustomerName = Utils.findRequiredViewAsType(source, R.id.rri_customer_name, "field 'rriCustomerName'", RestudyRequestItem.class);
    target.rriPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rri_phone_number, "field 'rriPhoneNumber'", RestudyRequestItem.class);
    target.rriIdCardNumber = Utils.findRequiredViewAsType(source, R.id.rri_id_card_number, "field 'rriIdCardNumber'", RestudyRequestItem.class);
  }

  @Override
  public void unbind() {
    OrderEditUserInfoFragment target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMore = null;
    target.tvJoinExam = null;
    target.tvNoJoinExam = null;
    target.idCardPhoto = null;
    target.rriExamArea = null;
    target.rriExamId = null;
    target.rriSubjects = null;
    target.rriScoreScreen = null;
    target.llMore = null;
    target.rriCustomerName = null;
    target.rriPhoneNumber = null;
    target.rriIdCardNumber = null;

    // Listeners are removed from the stored views themselves, because the fragment fields above
    // were already nulled and the views may outlive this binding.
    tvJoinExamView.setOnClickListener(null);
    tvJoinExamView = null;
    tvNoJoinExamView.setOnClickListener(null);
    tvNoJoinExamView = null;
    idCardPhotoView.setOnClickListener(null);
    idCardPhotoView = null;
    rriExamAreaView.setOnClickListener(null);
    rriExamAreaView = null;
    rriSubjectsView.setOnClickListener(null);
    rriSubjectsView = null;
    rriScoreScreenView.setOnClickListener(null);
    rriScoreScreenView = null;
  }
}
