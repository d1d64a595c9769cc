package com.belrora.treeviewlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.belrora.treeviewlist.AbstractTreeViewAdapter;
import com.belrora.treeviewlist.TreeConfigurationException;

/**
 * 树列表控制类
 *
 */
public class TreeViewList extends ListView {
  private static final int collapsedResId = R.drawable.collapsed;
  private static final int expandedResId = R.drawable.expanded;

  private Drawable expandedDrawable, collapsedDrawable;
  private Drawable rowBackgroundDrawable;
  private Drawable indicatorBackgroundDrawable;
  private int indentWidth = 0;
  private int indicatorGravity = 0;
  private boolean collapsible;
  private boolean handleTrackballPress;

  /**
   * This is null until setAdapter runs. Every setter below dereferences it, so they may only be
   * called once an adapter is set.
   */
  private AbstractTreeViewAdapter<?> treeAdapter;

  public TreeViewList (Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
  }

  public TreeViewList (Context context, AttributeSet attrs) {
    // The two-argument form supplies R.attr.treeViewListStyle as the default style attribute.
    this(context, attrs, R.attr.treeViewListStyle);
  }

  public TreeViewList (Context context) {
    this(context, null);
  }

  private void initAttributes (Context context, AttributeSet attrs) {
    // Unset attributes fall back to the bundled expanded and collapsed drawables, an indent of 0
    // px, gravity LEFT | CENTER_VERTICAL, and no indicator or row background. Collapsing and
    // trackball handling both default to on.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TreeViewList);

    this.expandedDrawable = a.getDrawable(R.styleable.TreeViewList_src_expanded);
    if (this.expandedDrawable == null)
      this.expandedDrawable = context.getResources().getDrawable(expandedResId);

    this.collapsedDrawable = a.getDrawable(R.styleable.TreeViewList_src_collapsed);
    if (this.collapsedDrawable == null)
      this.collapsedDrawable = context.getResources().getDrawable(collapsedResId);

    this.indentWidth = a.getDimensionPixelSize(R.styleable.TreeViewList_indent_width, 0);
    this.indicatorGravity = a.getInteger(R.styleable.TreeViewList_indicator_gravity, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    this.indicatorBackgroundDrawable = a.getDrawable(R.styleable.TreeViewList_indicator_background);
    this.rowBackgroundDrawable = a.getDrawable(R.styleable.TreeViewList_row_background);
    this.collapsible = a.getBoolean(R.styleable.TreeViewList_collapsible, true);
    this.handleTrackballPress = a.getBoolean(R.styleable.TreeViewList_handle_trackball_press, true);
    a.recycle();
  }

  /*
   * (non-Javadoc)
   * @see android.widget.ListView#onMeasure(int, int)
   * We override this method in order to take into account a huge height.
   */
  @Override
  protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
    // A MeasureSpec keeps its size in the low 30 bits. Integer.MAX_VALUE >> 2 is 536870911, which
    // fits. With AT_MOST and this bound, ListView measures every row and reports their summed
    // height instead of the parent's limit. The incoming height spec is always ignored.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /*
   * (non-Javadoc)
   * @see android.widget.ListView#setAdapter(android.widget.ListAdapter)
   * We override this method to intercept the adapter to be set. If this adapter is not
   * a TreeViewAdapter, we throw an exception, otherwise everything is ok.
   */
  @Override
  public void setAdapter (ListAdapter adapter) {
    // A null adapter also fails this check and throws.
    if (!(adapter instanceof AbstractTreeViewAdapter))
      throw new TreeConfigurationException("The adapter is not of TreeViewAdapter type");

    this.treeAdapter = (AbstractTreeViewAdapter<?>)adapter;
    // Attributes are pushed to the adapter before the superclass sees it, so the first layout
    // already uses them.
    applyAttributesToAdapter();
    super.setAdapter(this.treeAdapter);
  }

  /**
   * Every setter calls this, so each call also replaces the item click listener. A listener set
   * from outside is overwritten, or cleared when trackball handling is off.
   */
  private void applyAttributesToAdapter () {
    this.treeAdapter.setCollapsedDrawable(this.collapsedDrawable);
    this.treeAdapter.setExpandedDrawable(this.expandedDrawable);
    this.treeAdapter.setIndicatorGravity(this.indicatorGravity);
    this.treeAdapter.setIndentWidth(this.indentWidth);
    this.treeAdapter.setIndicatorBackgroundDrawable(this.indicatorBackgroundDrawable);
    this.treeAdapter.setRowBackgroundDrawable(this.rowBackgroundDrawable);
    this.treeAdapter.setCollapsible(this.collapsible);
    if (this.handleTrackballPress)
      setOnItemClickListener(new OnItemClickListener() {
        @Override
        @Instrumented
        public void onItemClick (AdapterView<?> parent, View v, int item, long id) {
          // Reports the click to the GrowingIO agent before the tree handles it.
          VdsAgent.onItemClick(this, parent, v, item, id);
          TreeViewList.this.treeAdapter.handleItemClick(v, v.getTag());
        }
      });
    else
      setOnItemClickListener(null);
  }

  /**
   * Sets the drawable that will be used as an indicator for an expanded tree node.
   */
  public void setExpandedDrawable (Drawable expandedDrawable) {
    // Each setter stores its value, re-applies all attributes to the adapter, and then calls
    // refresh on it.
    this.expandedDrawable = expandedDrawable;
    applyAttributesToAdapter();
    this.treeAdapter.refresh();
  }

  /**
   * Sets the drawable that will be used as an indicator for a collapsed tree node.
   */
  public void setCollapsedDrawable (Drawable collapsedDrawable) {
    this.collapsedDrawable = collapsedDrawable;
    applyAttributesToAdapter();
    this.treeAdapter.refresh();
  }

  /**
   * Sets the Drawable for the row background.
   */
  public void setRowBackgroundDrawable (Drawable rowBackgroundDrawable) {
    this.rowBackgroundDrawable = rowBackgroundDrawable;
    applyAttributesToAdapter();
    this.treeAdapter.refresh();
  }

  /**
   * Sets the Drawable for the indicator frame.
   */
  public void setIndicatorBackgroundDrawable (Drawable indicatorBackgroundDrawable) {
    this.indicatorBackgroundDrawable = indicatorBackgroundDrawable;
    applyAttributesToAdapter();
    this.treeAdapter.refresh();
  }

  /**
   * Sets the width that will be used for a tree item indent. Default is 0px
   */
  public void setIndentWidth (int indentWidth) {
    this.indentWidth = indentWidth;
    applyAttributesToAdapter();
    this.treeAdapter.refresh();
  }

  /**
   * Sets the gravity for the indicator. Default is Gravity.LEFT | Gravity.CENTER_VERTICAL.
   */
  public void setIndicatorGravity (int indicatorGravity) {
    this.indicatorGravity = indicatorGravity;
    applyAttributesToAdapter();
    this.treeAdapter.refresh();
  }

  /**
   * Sets whether the user can collapse the tree, or in other words if the tree is static or not.
   */
  public void setCollapsible (boolean collapsible) {
    this.collapsible = collapsible;
    applyAttributesToAdapter();
    this.treeAdapter.refresh();
  }

  /**
   * Sets whether the ListTreeView will handle clicks from trackball.
   */
  public void setHandleTrackballPress (boolean handleTrackballPress) {
    this.handleTrackballPress = handleTrackballPress;
    applyAttributesToAdapter();
    this.treeAdapter.refresh();
  }

  public Drawable getExpandedDrawable () {
    return expandedDrawable;
  }

  public Drawable getCollapsedDrawable () {
    return collapsedDrawable;
  }

  public Drawable getRowBackgroundDrawable () {
    return rowBackgroundDrawable;
  }

  public Drawable getIndicatorBackgroundDrawable () {
    return indicatorBackgroundDrawable;
  }

  public int getIndentWidth () {
    return indentWidth;
  }

  public int getIndicatorGravity () {
    return indicatorGravity;
  }
}
