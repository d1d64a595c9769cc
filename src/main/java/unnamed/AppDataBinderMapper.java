/*
 * Turns inflated layout roots into their generated binding objects. getDataBinder first converts
 * the framework layout resource id into a small local constant through LAYOUT_IDS. It then checks
 * that the root view's tag names the same layout in the "layout/<name>_0" form before building the
 * matching binding, and returns null for layouts it does not know. getLayoutId goes the other way,
 * from a tag string to a resource id, while convertBrIdToString names binding variable ids.
 * collectDependencies supplies further mappers for layouts outside this table.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.base.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYLOADIMAGEWEBVIEW = 1;

  private static final int LAYOUT_ACTIVITYQUESTIONSELECTOR = 2;

  private static final int LAYOUT_ITEMLESSONSUBJECT = 3;

  private static final int LAYOUT_ITEMLESSONSUBJECT3 = 4;

  private static final int LAYOUT_ITEMLESSONTITLE = 5;

  private static final int LAYOUT_ITEMLIVECCFLOWER = 6;

  private static final int LAYOUT_ITEMLIVECCQA = 7;

  private static final int LAYOUT_ITEMQUESTIONSELECTIONCOURSE = 8;

  private static final int LAYOUT_ITEMQUESTIONSELECTIONTEST = 9;

  private static final int LAYOUT_ITEMRENCENTLYLIVE = 10;

  private static final int LAYOUT_LAYOUTBIMGUIDE = 11;

  private static final int LAYOUT_LIVEGOODSPOPUPWINDOW = 12;

  /**
   * Maps resource id to local id, sized for the twelve layouts listed below.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(12);

  static {
    // Adding a layout takes a new constant, an entry here, a case in both getDataBinder switches
    // where it applies, and a tag entry in LAYOUT_ID_MAP. Without the entry here, getDataBinder
    // returns null for that layout.
    LAYOUT_IDS.put(R.layout.activity_load_image_web_view, LAYOUT_ACTIVITYLOADIMAGEWEBVIEW);
    LAYOUT_IDS.put(R.layout.activity_question_selector, LAYOUT_ACTIVITYQUESTIONSELECTOR);
    LAYOUT_IDS.put(R.layout.item_lesson_subject, LAYOUT_ITEMLESSONSUBJECT);
    LAYOUT_IDS.put(R.layout.item_lesson_subject3, LAYOUT_ITEMLESSONSUBJECT3);
    LAYOUT_IDS.put(R.layout.item_lesson_title, LAYOUT_ITEMLESSONTITLE);
    LAYOUT_IDS.put(R.layout.item_live_cc_flower, LAYOUT_ITEMLIVECCFLOWER);
    LAYOUT_IDS.put(R.layout.item_live_cc_qa, LAYOUT_ITEMLIVECCQA);
    LAYOUT_IDS.put(R.layout.item_question_selection_course, LAYOUT_ITEMQUESTIONSELECTIONCOURSE);
    LAYOUT_IDS.put(R.layout.item_question_selection_test, LAYOUT_ITEMQUESTIONSELECTIONTEST);
    LAYOUT_IDS.put(R.layout.item_rencently_live, LAYOUT_ITEMRENCENTLYLIVE);
    LAYOUT_IDS.put(R.layout.layout_bim_guide, LAYOUT_LAYOUTBIMGUIDE);
    LAYOUT_IDS.put(R.layout.live_goods_popup_window, LAYOUT_LIVEGOODSPOPUPWINDOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table yields 0, so the if is skipped and the method returns null
    // without reading the view's tag.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the layout marker on the root. A root without one cannot be matched, so this
      // throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag of its own layout. For example,
      // "layout/item_lesson_title_0" reaching the item_lesson_subject case throws
      // IllegalArgumentException instead of binding the wrong views.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOADIMAGEWEBVIEW: {
          if ("layout/activity_load_image_web_view_0".equals(tag)) {
            return new ActivityLoadImageWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_load_image_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONSELECTOR: {
          if ("layout/activity_question_selector_0".equals(tag)) {
            return new ActivityQuestionSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLESSONSUBJECT: {
          if ("layout/item_lesson_subject_0".equals(tag)) {
            return new LessonSubjectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lesson_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLESSONSUBJECT3: {
          if ("layout/item_lesson_subject3_0".equals(tag)) {
            return new LessonNamesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lesson_subject3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLESSONTITLE: {
          if ("layout/item_lesson_title_0".equals(tag)) {
            return new LessonTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lesson_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVECCFLOWER: {
          if ("layout/item_live_cc_flower_0".equals(tag)) {
            return new LiveCcFlowerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_cc_flower is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVECCQA: {
          if ("layout/item_live_cc_qa_0".equals(tag)) {
            return new LiveCcQaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_cc_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONSELECTIONCOURSE: {
          if ("layout/item_question_selection_course_0".equals(tag)) {
            return new QuestionSelectionCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_selection_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONSELECTIONTEST: {
          if ("layout/item_question_selection_test_0".equals(tag)) {
            return new QuestionSelectionTestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_selection_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENCENTLYLIVE: {
          if ("layout/item_rencently_live_0".equals(tag)) {
            return new VideoLiveListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rencently_live is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBIMGUIDE: {
          if ("layout/layout_bim_guide_0".equals(tag)) {
            // This layout and live_goods_popup_window take an array of root views, so the single
            // root is wrapped in a one-element array.
            return new CompactItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_bim_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEGOODSPOPUPWINDOW: {
          if ("layout/live_goods_popup_window_0".equals(tag)) {
            return new LiveGoodsPopupBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for live_goods_popup_window is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant that handles only the two layouts whose bindings take a View[]. Any other
   * known layout falls through the switch and returns null, as does a null or empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the remaining views are passed to the binding as
      // given.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTBIMGUIDE: {
          if ("layout/layout_bim_guide_0".equals(tag)) {
            return new CompactItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_bim_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEGOODSPOPUPWINDOW: {
          if ("layout/live_goods_popup_window_0".equals(tag)) {
            return new LiveGoodsPopupBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for live_goods_popup_window is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Inverse lookup from a layout tag to its resource id; a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.LAYOUT_ID_MAP.get(tag);
    // The null test must come before unboxing, since turning a null Integer into an int would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from BR_ID_NAMES, so an unknown id comes back
    // as null rather than throwing.
    String tmpVal = BrIdLookup.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, and the mappers appear in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draremex.academy.base.DataBinderMapperImpl());
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names by id: 0 is "_all" and 1 is "data".
   */
  static class BrIdLookup {
    static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(3);

    static {
      BR_ID_NAMES.put(0, "_all");
      BR_ID_NAMES.put(1, "data");
    }

  }

  static class LayoutIdLookup {
    /**
     * Tag-to-resource map for getLayoutId. Its keys are the same strings getDataBinder compares
     * against, so both must change together when a layout is added.
     */
    static final HashMap<String, Integer> LAYOUT_ID_MAP = new HashMap<String, Integer>(12);

    static {
      LAYOUT_ID_MAP.put("layout/activity_load_image_web_view_0", R.layout.activity_load_image_web_view);
      LAYOUT_ID_MAP.put("layout/activity_question_selector_0", R.layout.activity_question_selector);
      LAYOUT_ID_MAP.put("layout/item_lesson_subject_0", R.layout.item_lesson_subject);
      LAYOUT_ID_MAP.put("layout/item_lesson_subject3_0", R.layout.item_lesson_subject3);
      LAYOUT_ID_MAP.put("layout/item_lesson_title_0", R.layout.item_lesson_title);
      LAYOUT_ID_MAP.put("layout/item_live_cc_flower_0", R.layout.item_live_cc_flower);
      LAYOUT_ID_MAP.put("layout/item_live_cc_qa_0", R.layout.item_live_cc_qa);
      LAYOUT_ID_MAP.put("layout/item_question_selection_course_0", R.layout.item_question_selection_course);
      LAYOUT_ID_MAP.put("layout/item_question_selection_test_0", R.layout.item_question_selection_test);
      LAYOUT_ID_MAP.put("layout/item_rencently_live_0", R.layout.item_rencently_live);
      LAYOUT_ID_MAP.put("layout/layout_bim_guide_0", R.layout.layout_bim_guide);
      LAYOUT_ID_MAP.put("layout/live_goods_popup_window_0", R.layout.live_goods_popup_window);
    }
  }
}
