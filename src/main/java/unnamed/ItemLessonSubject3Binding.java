/*
 * Abstract binding for the item_lesson_subject3 layout, exposing its root LinearLayout and three
 * TextViews. The static inflate methods inflate the layout through DataBindingUtil and return the
 * binding it creates.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemLessonSubject3Binding extends ViewDataBinding {

  public final LinearLayout rootView;
  public final TextView subject;
  public final TextView subjectName;
  public final TextView subjectDesc;

  protected ItemLessonSubject3Binding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, LinearLayout rootView, TextView subject, TextView subjectName,
      TextView subjectDesc) {
    super(bindingComponent, root_, localFieldCount);
    this.rootView = rootView;
    this.subject = subject;
    this.subjectName = subjectName;
    this.subjectDesc = subjectDesc;
  }

  public static ItemLessonSubject3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemLessonSubject3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast assumes the binding created for R.layout.item_lesson_subject3 is of this type.
    // attachToRoot decides whether the inflated view is added to root.
    return (ItemLessonSubject3Binding)DataBindingUtil.inflate(inflater, R.layout.item_lesson_subject3, root, attachToRoot, bindingComponent);
  }

}
