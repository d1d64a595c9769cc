/*
 * Abstract data-binding holder for a layout with a Header and a RecyclerView. The generated
 * subclass finds both views and passes them to the constructor, which publishes them as public
 * final fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.view.Header;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityQuestionSelectorBinding extends ViewDataBinding {

  public final Header header;
  public final RecyclerView recyclerView;

  protected ActivityQuestionSelectorBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, Header header, RecyclerView recyclerView) {
    super(bindingComponent, root_, localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

}
