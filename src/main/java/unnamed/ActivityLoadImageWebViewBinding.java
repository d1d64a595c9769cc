/*
 * Abstract data-binding holder for a layout that contains a Header and a CustomWebView. A
 * generated subclass finds those views and passes them to the constructor, which exposes them as
 * public final fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.view.Header;
import com.draremex.academy.view.custom.CustomWebView;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityLoadImageWebViewBinding extends ViewDataBinding {

  public final Header header;
  public final CustomWebView webView;

  protected ActivityLoadImageWebViewBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, Header header, CustomWebView webView) {
    super(bindingComponent, root_, localFieldCount);
    this.header = header;
    this.webView = webView;
  }

}
