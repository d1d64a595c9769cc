/*
 * Binds OrderResetApplyActivity's form views and click handlers, and removes them again in unbind.
 * The constructor looks up each view by resource id and assigns it into the activity. Each of the
 * five tappable items gets a debounced listener that forwards to the shared onViewClicked(View),
 * and the submit view gets a listener that calls submit(View) but has no field. This class keeps
 * references to every clickable view so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.Header;
import com.draremex.academy.view.RestudyRequestItem;
import com.draremex.academy.view.custom.CustomScrollView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderResetApplyActivity_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until the first unbind, which uses it to detect a
   * repeated call.
   */
  private OrderResetApplyActivity target;

  /**
   * These are kept only so unbind can remove the click listener from each view. The submit view is
   * referenced nowhere else.
   */
  private View idCardPhotoView;
  private View tvJoinExamView;
  private View tvNoJoinExamView;
  private View rriSubjectsView;
  private View rriScoreScreenView;
  private View txtSubmitView;

  public OrderResetApplyActivity_ViewBinding(OrderResetApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderResetApplyActivity_ViewBinding(final OrderResetApplyActivity target, View source) {
    this.target = target;

    View view;
    // The header is optional: findOptionalViewAsType leaves the field null when the layout lacks
    // this id, so the activity must null-check it.
    target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.rriCustomerName = Utils.findRequiredViewAsType(source, R.id.rri_customer_name, "field 'rriCustomerName'", RestudyRequestItem.class);
    target.rriPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rri_phone_number, "field 'rriPhoneNumber'", RestudyRequestItem.class);
    target.rriIdCardNumber = Utils.findRequiredViewAsType(source, R.id.rri_id_card_number, "field 'rriIdCardNumber'", RestudyRequestItem.class);
    view = Utils.findRequiredView(source, R.id.id_card_photo, "field 'idCardPhoto' and method 'onViewClicked'");
    // castView checks that the view found is a RestudyRequestItem, since findRequiredView returns
    // only a plain View.
    target.idCardPhoto = Utils.castView(view, R.id.id_card_photo, "field 'idCardPhoto'", RestudyRequestItem.class);
    idCardPhotoView = view;
    // DebouncingOnClickListener ignores a click while an earlier debounced click's re-enable is
    // still pending on the main thread, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five items call this same method, so onViewClicked must branch on v's id to tell
        // them apart.
        target.onViewClicked(v);
      }
    });
    target.rriExamId = Utils.findRequiredViewAsType(source, R.id.rri_exam_id, "field 'rriExamId'", RestudyRequestItem.class);
    // The field rvMore is bound to the id lv_more. Renaming either side must keep this pairing.
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.lv_more, "field 'rvMore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_exam, "field 'tvJoinExam' and method 'onViewClicked'");
    target.tvJoinExam = Utils.castView(view, R.id.tv_join_exam, "field 'tvJoinExam'", TextView.class);
    tvJoinExamView = view;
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
    target.rriExamArea = Utils.findRequiredViewAsType(source, R.id.rri_exam_area, "field 'rriExamArea'", RestudyRequestItem.class);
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
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    // This view has no matching field, and the binding holds the only reference, which it uses to
    // remove the listener later.
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'submit'");
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderResetApplyActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.rriCustomerName = null;
    target.rriPhoneNumber = null;
    target.rriIdCardNumber = null;
    target.idCardPhoto = null;
    target.rriExamId = null;
    target.rvMore = null;
    target.tvJoinExam = null;
    target.tvNoJoinExam = null;
    target.rriExamArea = null;
    target.rriSubjects = null;
    target.rriScoreScreen = null;
    target.llMore = null;
    target.scrollView = null;

    // The listeners are removed after the fields are cleared. These views are non-null here
    // because the constructor's required lookups throw rather than leave one unset.
    idCardPhotoView.setOnClickListener(null);
    idCardPhotoView = null;
    tvJoinExamView.setOnClickListener(null);
    tvJoinExamView = null;
    tvNoJoinExamView.setOnClickListener(null);
    tvNoJoinExamView = null;
    rriSubjectsView.setOnClickListener(null);
    rriSubjectsView = null;
    rriScoreScreenView.setOnClickListener(null);
    rriScoreScreenView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
