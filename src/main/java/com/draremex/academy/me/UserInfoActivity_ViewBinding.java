/*
 * Binds the views of a user-info screen into fields of the activity, routes clicks on four row
 * views to its handler methods, and undoes all of it on unbind. The constructor looks up each
 * required view by id under the source view and stores eight typed views on the target. It keeps
 * the four clickable views in its own fields so unbind can later detach their listeners. The
 * superclass binds first and is unbound last, and unbind may run only once, since a second call
 * finds target cleared and throws.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppPermissionActivity_ViewBinding;
import com.draremex.academy.view.CircleImageView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class UserInfoActivity_ViewBinding extends BaseAppPermissionActivity_ViewBinding {
  /**
   * Holds the activity until unbind, and null here marks the bindings as already cleared.
   */
  private UserInfoActivity target;

  /**
   * This and the next three view fields are kept only so unbind can remove their click listeners
   * and drop the references.
   */
  private View viewLlBirthDate;

  private View viewLlGender;

  private View viewLlCurrentCity;

  private View viewLlAvatar;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is the root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tv_birth_date, "field 'tvBirthDate'", TextView.class);
    target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tv_current_city'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The same local is reused for each clickable row, and the field copy is what outlives the
    // constructor.
    view = Utils.findRequiredView(source, R.id.ll_birth_date, "method 'll_birth_date'");
    viewLlBirthDate = view;
    // The debouncing listener keeps a quick double tap from running the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_birth_date(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'll_gender'");
    viewLlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_gender(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_city, "method 'll_current_city'");
    viewLlCurrentCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_current_city(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'll_avatar'");
    viewLlAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_avatar(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later call fail at the check above instead of
    // nulling fields twice.
    this.target = null;

    target.profileImage = null;
    target.etNickname = null;
    target.tvPhone = null;
    target.tvGender = null;
    target.tvBirthDate = null;
    target.tv_current_city = null;
    target.etDesc = null;
    target.tvCount = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the activity
    // through target.
    viewLlBirthDate.setOnClickListener(null);
    viewLlBirthDate = null;
    viewLlGender.setOnClickListener(null);
    viewLlGender = null;
    viewLlCurrentCity.setOnClickListener(null);
    viewLlCurrentCity = null;
    viewLlAvatar.setOnClickListener(null);
    viewLlAvatar = null;

    // Runs last, the reverse of the constructor, which calls super first.
    super.unbind();
  }
}
