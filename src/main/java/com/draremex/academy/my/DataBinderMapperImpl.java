/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the
 * root view's tag against the exact string expected for that layout and constructs the matching
 * binding. getLayoutId works the other way, from that tag string back to the resource id through
 * InnerLayoutIdLookup. All lookup tables are static and filled once in static initializers, and
 * collectDependencies returns the further mappers listed there.
 */
package com.draremex.academy.my;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.R;
import com.draremex.academy.my.databinding.LayoutMyBindingImpl;
import com.draremex.academy.my.databinding.LayoutOffLineBindingImpl;
import com.draremex.academy.my.databinding.LayoutServiceToolsItemBindingImpl;
import com.draremex.academy.my.databinding.LayoutStudyReportBindingImpl;
import com.draremex.academy.my.databinding.LayoutSystemBindingImpl;
import com.draremex.academy.my.databinding.MessageCategoryFragmentBindingImpl;
import com.draremex.academy.my.databinding.MessageCategoryItemBindingImpl;
import com.draremex.academy.my.databinding.MessageListFragmentBindingImpl;
import com.draremex.academy.my.databinding.MessageListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of this module's layouts".
   */
  private static final int LAYOUT_LAYOUTMY = 1;

  private static final int LAYOUT_LAYOUTOFFLINE = 2;

  private static final int LAYOUT_LAYOUTSERVICETOOLSITEM = 3;

  private static final int LAYOUT_LAYOUTSTUDYREPORT = 4;

  private static final int LAYOUT_LAYOUTSYSTEM = 5;

  private static final int LAYOUT_MESSAGECATEGORYFRAGMENT = 6;

  private static final int LAYOUT_MESSAGECATEGORYITEM = 7;

  private static final int LAYOUT_MESSAGELISTFRAGMENT = 8;

  private static final int LAYOUT_MESSAGELISTITEM = 9;

  /**
   * Resource id to local constant, sized for the nine layouts put below; adding a layout needs an
   * entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my, LAYOUT_LAYOUTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_off_line, LAYOUT_LAYOUTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_service_tools_item, LAYOUT_LAYOUTSERVICETOOLSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_study_report, LAYOUT_LAYOUTSTUDYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_system, LAYOUT_LAYOUTSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_category_fragment, LAYOUT_MESSAGECATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_category_item, LAYOUT_MESSAGECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_list_fragment, LAYOUT_MESSAGELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_list_item, LAYOUT_MESSAGELISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id gives 0, which skips the whole block and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag string, not the id alone, decides which binding is built, so a view without a tag
      // fails with RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTMY: {
          // Example: R.layout.layout_my maps to local id 1, and only a root tagged exactly
          // "layout/layout_my_0" yields a LayoutMyBindingImpl; any other tag throws
          // IllegalArgumentException naming the received tag.
          if ("layout/layout_my_0".equals(tag)) {
            return new LayoutMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOFFLINE: {
          if ("layout/layout_off_line_0".equals(tag)) {
            return new LayoutOffLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_off_line is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSERVICETOOLSITEM: {
          if ("layout/layout_service_tools_item_0".equals(tag)) {
            return new LayoutServiceToolsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_service_tools_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUDYREPORT: {
          if ("layout/layout_study_report_0".equals(tag)) {
            return new LayoutStudyReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_study_report is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSYSTEM: {
          if ("layout/layout_system_0".equals(tag)) {
            return new LayoutSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_system is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGECATEGORYFRAGMENT: {
          if ("layout/message_category_fragment_0".equals(tag)) {
            return new MessageCategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_category_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGECATEGORYITEM: {
          if ("layout/message_category_item_0".equals(tag)) {
            return new MessageCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELISTFRAGMENT: {
          if ("layout/message_list_fragment_0".equals(tag)) {
            return new MessageListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELISTITEM: {
          if ("layout/message_list_item_0".equals(tag)) {
            return new MessageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Only reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout with a tag no binding is built,
      // and the method still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not registered.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields 0 instead of unboxing null into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not put into InnerBrLookup; only ids 0 to 3 are
    // registered there.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with new mapper instances is built on every call; nothing is cached here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draremex.academy.base.DataBinderMapperImpl());
    result.add(new com.draremex.academy.base.DataBinderMapperImpl());
    return result;
  }

  static class InnerBrLookup {
    /**
     * Capacity 5 is only an initial size; four entries are put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "messageCategory");
      sKeys.put(2, "message");
      sKeys.put(3, "viewOnClick");
    }

    private InnerBrLookup() {}
  }

  static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by root tag; its keys must stay identical to the
     * strings compared in getDataBinder, or getLayoutId and getDataBinder will disagree on a
     * layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/layout_my_0", R.layout.layout_my);
      sKeys.put("layout/layout_off_line_0", R.layout.layout_off_line);
      sKeys.put("layout/layout_service_tools_item_0", R.layout.layout_service_tools_item);
      sKeys.put("layout/layout_study_report_0", R.layout.layout_study_report);
      sKeys.put("layout/layout_system_0", R.layout.layout_system);
      sKeys.put("layout/message_category_fragment_0", R.layout.message_category_fragment);
      sKeys.put("layout/message_category_item_0", R.layout.message_category_item);
      sKeys.put("layout/message_list_fragment_0", R.layout.message_list_fragment);
      sKeys.put("layout/message_list_item_0", R.layout.message_list_item);
    }

    private InnerLayoutIdLookup() {}
  }
}
