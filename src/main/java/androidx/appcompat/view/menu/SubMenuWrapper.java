/*
 * Adapts a SubMenuBuilder to the platform SubMenu interface. Each header and icon setter forwards
 * to the wrapped builder and returns this wrapper, so calls chain on the SubMenu type. Menu-wide
 * behaviour comes from MenuWrapperICS, which receives the same builder.
 */
package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.appcompat.view.menu.SubMenuBuilder;

class SubMenuWrapper extends MenuWrapperICS implements SubMenu {
  /**
   * Typed reference to the builder that is also passed to the superclass, so the sub-menu-only
   * calls below need no cast.
   */
  private final SubMenuBuilder subMenu;

  SubMenuWrapper(Context context, SubMenuBuilder subMenu) {
    super(context, subMenu);
    this.subMenu = subMenu;
  }

  @Override
  public SubMenu setHeaderTitle(int titleRes) {
    subMenu.setHeaderTitle(titleRes);
    return this;
  }

  @Override
  public SubMenu setHeaderTitle(CharSequence title) {
    subMenu.setHeaderTitle(title);
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(int iconRes) {
    subMenu.setHeaderIcon(iconRes);
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(Drawable icon) {
    subMenu.setHeaderIcon(icon);
    return this;
  }

  @Override
  public SubMenu setHeaderView(View view) {
    subMenu.setHeaderView(view);
    return this;
  }

  @Override
  public void clearHeader() {
    subMenu.clearHeader();
  }

  @Override
  public SubMenu setIcon(int iconRes) {
    subMenu.setIcon(iconRes);
    return this;
  }

  @Override
  public SubMenu setIcon(Drawable icon) {
    subMenu.setIcon(icon);
    return this;
  }

  @Override
  public MenuItem getItem() {
    // Passes the builder's item through the inherited getMenuItemWrapper, so callers get a
    // platform MenuItem rather than the raw item.
    return getMenuItemWrapper(subMenu.getItem());
  }
}
