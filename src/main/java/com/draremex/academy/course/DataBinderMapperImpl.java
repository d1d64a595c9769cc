/*
 * Maps this module's layout resource ids and layout tag strings to their binding classes, so the
 * data binding runtime can build the right ViewDataBinding for an inflated root view. A static
 * block turns each R.layout id into a small local number from 1 to 37. getDataBinder switches on
 * that number, and it constructs the binding only if the root view's tag equals the matching
 * "layout/<name>_0" string. getLayoutId works in the opposite direction, from tag string to
 * R.layout id, through InnerLayoutIdLookup, and convertBrIdToString turns numeric property ids
 * into names through InnerBrLookup. All tables are filled in static initializers and the methods
 * here only read them, so a new layout must be added consistently to the constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch and InnerLayoutIdLookup.
 */
package com.draremex.academy.course;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.databinding.ActivityCourseSubjectChooseBindingImpl;
import com.draremex.academy.course.databinding.ActivitySkuCategoryBindingImpl;
import com.draremex.academy.course.databinding.ActivitySkuCategoryItemBindingImpl;
import com.draremex.academy.course.databinding.ActivitySkuCategoryLevelOneBindingImpl;
import com.draremex.academy.course.databinding.ActivityStageSuggestionBindingImpl;
import com.draremex.academy.course.databinding.ActivityStudyTipsBindingImpl;
import com.draremex.academy.course.databinding.DialogAuthBindingImpl;
import com.draremex.academy.course.databinding.DialogBookLiveBindingImpl;
import com.draremex.academy.course.databinding.DialogChooseStageBindingImpl;
import com.draremex.academy.course.databinding.DialogClassTaskClockInBindingImpl;
import com.draremex.academy.course.databinding.DialogClassTaskIntroductionBindingImpl;
import com.draremex.academy.course.databinding.DialogShowActiveAgreementBindingImpl;
import com.draremex.academy.course.databinding.FragmentCourseBindingImpl;
import com.draremex.academy.course.databinding.FragmentCourseItemBindingImpl;
import com.draremex.academy.course.databinding.FragmentCourseSuggestionItemBindingImpl;
import com.draremex.academy.course.databinding.FragmentStudyTipsBindingImpl;
import com.draremex.academy.course.databinding.FragmentStudyTipsCourseBindingImpl;
import com.draremex.academy.course.databinding.GoodsChangeActivityBindingImpl;
import com.draremex.academy.course.databinding.IncludeCourseLessonLastWatchBindingImpl;
import com.draremex.academy.course.databinding.ItemCalendarLiveBindingImpl;
import com.draremex.academy.course.databinding.ItemCalendarLiveTimeBindingImpl;
import com.draremex.academy.course.databinding.ItemCourseContent3BindingImpl;
import com.draremex.academy.course.databinding.ItemCourseContentBindingImpl;
import com.draremex.academy.course.databinding.ItemCourseListContentBindingImpl;
import com.draremex.academy.course.databinding.ItemCourseListTitleBindingImpl;
import com.draremex.academy.course.databinding.ItemCourseOuterBindingImpl;
import com.draremex.academy.course.databinding.ItemCourseSubjectChooseBindingImpl;
import com.draremex.academy.course.databinding.ItemExclassTaskBindingImpl;
import com.draremex.academy.course.databinding.ItemExclassTaskHintBindingImpl;
import com.draremex.academy.course.databinding.ItemGoodsListBindingImpl;
import com.draremex.academy.course.databinding.ItemLabelContentBindingImpl;
import com.draremex.academy.course.databinding.ItemLabelTitleBindingImpl;
import com.draremex.academy.course.databinding.ItemStageChooseBindingImpl;
import com.draremex.academy.course.databinding.LiveCalendarActivityBindingImpl;
import com.draremex.academy.course.databinding.PopupLiveFilterBindingImpl;
import com.draremex.academy.course.databinding.RewardIncludeDataLayoutBindingImpl;
import com.draremex.academy.course.databinding.RewardItemTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

/**
 * Implements the androidx DataBinderMapper contract. The methods keep no instance state and work
 * only from the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 37 with no gaps and no zero. SparseIntArray.get returns 0
   * for a key it does not hold, so 0 means "layout not owned by this mapper", and the
   * localizedLayoutId > 0 checks depend on every constant being positive.
   */
  private static final int LAYOUT_ACTIVITYCOURSESUBJECTCHOOSE = 1;

  private static final int LAYOUT_ACTIVITYSKUCATEGORY = 2;

  private static final int LAYOUT_ACTIVITYSKUCATEGORYITEM = 3;

  private static final int LAYOUT_ACTIVITYSKUCATEGORYLEVELONE = 4;

  private static final int LAYOUT_ACTIVITYSTAGESUGGESTION = 5;

  private static final int LAYOUT_ACTIVITYSTUDYTIPS = 6;

  private static final int LAYOUT_DIALOGAUTH = 7;

  private static final int LAYOUT_DIALOGBOOKLIVE = 8;

  private static final int LAYOUT_DIALOGCHOOSESTAGE = 9;

  private static final int LAYOUT_DIALOGCLASSTASKCLOCKIN = 10;

  private static final int LAYOUT_DIALOGCLASSTASKINTRODUCTION = 11;

  private static final int LAYOUT_DIALOGSHOWACTIVEAGREEMENT = 12;

  private static final int LAYOUT_FRAGMENTCOURSE = 13;

  private static final int LAYOUT_FRAGMENTCOURSEITEM = 14;

  private static final int LAYOUT_FRAGMENTCOURSESUGGESTIONITEM = 15;

  private static final int LAYOUT_FRAGMENTSTUDYTIPS = 16;

  private static final int LAYOUT_FRAGMENTSTUDYTIPSCOURSE = 17;

  private static final int LAYOUT_GOODSCHANGEACTIVITY = 18;

  private static final int LAYOUT_INCLUDECOURSELESSONLASTWATCH = 19;

  private static final int LAYOUT_ITEMCALENDARLIVE = 20;

  private static final int LAYOUT_ITEMCALENDARLIVETIME = 21;

  private static final int LAYOUT_ITEMCOURSECONTENT = 22;

  private static final int LAYOUT_ITEMCOURSECONTENT3 = 23;

  private static final int LAYOUT_ITEMCOURSELISTCONTENT = 24;

  private static final int LAYOUT_ITEMCOURSELISTTITLE = 25;

  private static final int LAYOUT_ITEMCOURSEOUTER = 26;

  private static final int LAYOUT_ITEMCOURSESUBJECTCHOOSE = 27;

  private static final int LAYOUT_ITEMEXCLASSTASK = 28;

  private static final int LAYOUT_ITEMEXCLASSTASKHINT = 29;

  private static final int LAYOUT_ITEMGOODSLIST = 30;

  private static final int LAYOUT_ITEMLABELCONTENT = 31;

  private static final int LAYOUT_ITEMLABELTITLE = 32;

  private static final int LAYOUT_ITEMSTAGECHOOSE = 33;

  private static final int LAYOUT_LIVECALENDARACTIVITY = 34;

  private static final int LAYOUT_POPUPLIVEFILTER = 35;

  private static final int LAYOUT_REWARDINCLUDEDATALAYOUT = 36;

  /**
   * The highest local number equals the entry count, 37, which is also the initial capacity of
   * both layout tables below.
   */
  private static final int LAYOUT_REWARDITEMTASK = 37;

  /**
   * Converts large, sparse R.layout resource ids into the dense local numbers, so getDataBinder
   * can switch on small constants instead of resource values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // The order of these puts does not matter, because SparseIntArray keeps its keys sorted for
    // binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_subject_choose, LAYOUT_ACTIVITYCOURSESUBJECTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sku_category, LAYOUT_ACTIVITYSKUCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sku_category_item, LAYOUT_ACTIVITYSKUCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sku_category_level_one, LAYOUT_ACTIVITYSKUCATEGORYLEVELONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stage_suggestion, LAYOUT_ACTIVITYSTAGESUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_tips, LAYOUT_ACTIVITYSTUDYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth, LAYOUT_DIALOGAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_live, LAYOUT_DIALOGBOOKLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_stage, LAYOUT_DIALOGCHOOSESTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_class_task_clock_in, LAYOUT_DIALOGCLASSTASKCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_class_task_introduction, LAYOUT_DIALOGCLASSTASKINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_active_agreement, LAYOUT_DIALOGSHOWACTIVEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course, LAYOUT_FRAGMENTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_item, LAYOUT_FRAGMENTCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_suggestion_item, LAYOUT_FRAGMENTCOURSESUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_tips, LAYOUT_FRAGMENTSTUDYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_tips_course, LAYOUT_FRAGMENTSTUDYTIPSCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_change_activity, LAYOUT_GOODSCHANGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_course_lesson_last_watch, LAYOUT_INCLUDECOURSELESSONLASTWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_live, LAYOUT_ITEMCALENDARLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_live_time, LAYOUT_ITEMCALENDARLIVETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_content, LAYOUT_ITEMCOURSECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_content3, LAYOUT_ITEMCOURSECONTENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_list_content, LAYOUT_ITEMCOURSELISTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_list_title, LAYOUT_ITEMCOURSELISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_outer, LAYOUT_ITEMCOURSEOUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_subject_choose, LAYOUT_ITEMCOURSESUBJECTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exclass_task, LAYOUT_ITEMEXCLASSTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exclass_task_hint, LAYOUT_ITEMEXCLASSTASKHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_list, LAYOUT_ITEMGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_content, LAYOUT_ITEMLABELCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_title, LAYOUT_ITEMLABELTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stage_choose, LAYOUT_ITEMSTAGECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_calendar_activity, LAYOUT_LIVECALENDARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_live_filter, LAYOUT_POPUPLIVEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_include_data_layout, LAYOUT_REWARDINCLUDEDATALAYOUT);
    // Each constant from 1 to 37 is put exactly once, so no two layouts share a local number and
    // every switch case below can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_item_task, LAYOUT_REWARDITEMTASK);
  }

  /**
   * Builds the binding for one root view. For example, for R.layout.dialog_auth the lookup yields
   * 7 and the switch picks LAYOUT_DIALOGAUTH. Only a view tagged "layout/dialog_auth_0" then
   * produces a DialogAuthBindingImpl, and any other tag throws IllegalArgumentException with the
   * received tag in the message.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, which no local constant uses, so the method skips
    // straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so this method
      // never demands a tag from views of unregistered layouts.
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag is a hard error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string and then either returns a new binding or
      // throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSESUBJECTCHOOSE: {
          // equals is called on the string literal, so a tag of another type, or a String with a
          // different suffix than _0, fails the comparison instead of throwing ClassCastException.
          if("layout/activity_course_subject_choose_0".equals(tag)) {
            return new ActivityCourseSubjectChooseBindingImpl(component, view);
          }
          // This is reached when the layout id matched but the view carries a different tag, for
          // example a view inflated from another layout that is being bound with this layout's id.
          throw new IllegalArgumentException("The tag for activity_course_subject_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSKUCATEGORY: {
          if("layout/activity_sku_category_0".equals(tag)) {
            return new ActivitySkuCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sku_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSKUCATEGORYITEM: {
          if("layout/activity_sku_category_item_0".equals(tag)) {
            return new ActivitySkuCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sku_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSKUCATEGORYLEVELONE: {
          if("layout/activity_sku_category_level_one_0".equals(tag)) {
            return new ActivitySkuCategoryLevelOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sku_category_level_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTAGESUGGESTION: {
          if("layout/activity_stage_suggestion_0".equals(tag)) {
            return new ActivityStageSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stage_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYTIPS: {
          if("layout/activity_study_tips_0".equals(tag)) {
            return new ActivityStudyTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTH: {
          if("layout/dialog_auth_0".equals(tag)) {
            return new DialogAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKLIVE: {
          if("layout/dialog_book_live_0".equals(tag)) {
            return new DialogBookLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_live is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSESTAGE: {
          if("layout/dialog_choose_stage_0".equals(tag)) {
            return new DialogChooseStageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLASSTASKCLOCKIN: {
          if("layout/dialog_class_task_clock_in_0".equals(tag)) {
            return new DialogClassTaskClockInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_class_task_clock_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLASSTASKINTRODUCTION: {
          if("layout/dialog_class_task_introduction_0".equals(tag)) {
            return new DialogClassTaskIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_class_task_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWACTIVEAGREEMENT: {
          if("layout/dialog_show_active_agreement_0".equals(tag)) {
            return new DialogShowActiveAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_active_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSE: {
          if("layout/fragment_course_0".equals(tag)) {
            return new FragmentCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEITEM: {
          if("layout/fragment_course_item_0".equals(tag)) {
            return new FragmentCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSESUGGESTIONITEM: {
          if("layout/fragment_course_suggestion_item_0".equals(tag)) {
            return new FragmentCourseSuggestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_suggestion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDYTIPS: {
          if("layout/fragment_study_tips_0".equals(tag)) {
            return new FragmentStudyTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDYTIPSCOURSE: {
          if("layout/fragment_study_tips_course_0".equals(tag)) {
            return new FragmentStudyTipsCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study_tips_course is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSCHANGEACTIVITY: {
          if("layout/goods_change_activity_0".equals(tag)) {
            return new GoodsChangeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_change_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOURSELESSONLASTWATCH: {
          if("layout/include_course_lesson_last_watch_0".equals(tag)) {
            return new IncludeCourseLessonLastWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_course_lesson_last_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDARLIVE: {
          if("layout/item_calendar_live_0".equals(tag)) {
            return new ItemCalendarLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDARLIVETIME: {
          if("layout/item_calendar_live_time_0".equals(tag)) {
            return new ItemCalendarLiveTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_live_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSECONTENT: {
          if("layout/item_course_content_0".equals(tag)) {
            return new ItemCourseContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSECONTENT3: {
          if("layout/item_course_content3_0".equals(tag)) {
            return new ItemCourseContent3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_content3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSELISTCONTENT: {
          if("layout/item_course_list_content_0".equals(tag)) {
            return new ItemCourseListContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_list_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSELISTTITLE: {
          if("layout/item_course_list_title_0".equals(tag)) {
            return new ItemCourseListTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_list_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEOUTER: {
          if("layout/item_course_outer_0".equals(tag)) {
            return new ItemCourseOuterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_outer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSESUBJECTCHOOSE: {
          if("layout/item_course_subject_choose_0".equals(tag)) {
            return new ItemCourseSubjectChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_subject_choose is invalid. Received: " + tag);
        }
        // item_exclass_task is the only layout that is also handled by the multi-view overload
        // below.
        case  LAYOUT_ITEMEXCLASSTASK: {
          if("layout/item_exclass_task_0".equals(tag)) {
            // Unlike the other cases, this one wraps the single view in a one-element array and
            // uses the View[] constructor. The single-view and multi-view paths therefore build
            // ItemExclassTaskBindingImpl through the same constructor.
            return new ItemExclassTaskBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_exclass_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCLASSTASKHINT: {
          if("layout/item_exclass_task_hint_0".equals(tag)) {
            return new ItemExclassTaskHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exclass_task_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSLIST: {
          if("layout/item_goods_list_0".equals(tag)) {
            return new ItemGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELCONTENT: {
          if("layout/item_label_content_0".equals(tag)) {
            return new ItemLabelContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELTITLE: {
          if("layout/item_label_title_0".equals(tag)) {
            return new ItemLabelTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAGECHOOSE: {
          if("layout/item_stage_choose_0".equals(tag)) {
            return new ItemStageChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stage_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVECALENDARACTIVITY: {
          if("layout/live_calendar_activity_0".equals(tag)) {
            return new LiveCalendarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_calendar_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLIVEFILTER: {
          if("layout/popup_live_filter_0".equals(tag)) {
            return new PopupLiveFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_live_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDINCLUDEDATALAYOUT: {
          if("layout/reward_include_data_layout_0".equals(tag)) {
            return new RewardIncludeDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reward_include_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDITEMTASK: {
          if("layout/reward_item_task_0".equals(tag)) {
            return new RewardItemTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reward_item_task is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched
    // case either returns a binding or throws.
    return null;
  }

  /**
   * This variant takes several root views for one layout. Only item_exclass_task is handled here.
   * Any other registered layout, including all that the single-view method accepts, falls out of
   * the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also makes the views[0] read
    // below safe from index errors.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-absent rule as in the single-view method applies here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are passed to the binding
      // without their tags being read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A missing tag on the first view throws even though the layout might not be handled by
        // the switch below.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMEXCLASSTASK: {
          if("layout/item_exclass_task_0".equals(tag)) {
            return new ItemExclassTaskBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for item_exclass_task is invalid. Received: " + tag);
        }
      }
    }
    // Returns null both for unregistered layouts and for registered layouts other than
    // item_exclass_task.
    return null;
  }

  /**
   * Reverse lookup from a tag such as "layout/fragment_course_0" to R.layout.fragment_course. A
   * null tag returns 0 before the map is touched, and an unknown tag also returns 0, so 0 is the
   * not-found value here as in the layout table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null on a miss, so the result is held as a boxed Integer first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when the map held a value, so a miss cannot cause a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for localId, for example 1 gives "data". Ids not in
   * InnerBrLookup give null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates new mapper instances on each call rather than caching them. The initial capacity of 3
   * matches the number of add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draremex.academy.base.DataBinderMapperImpl());
    result.add(new com.draremex.academy.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property-id table behind convertBrIdToString. Ids 0 through 8 have names, and nothing else is
   * registered.
   */
  static class InnerBrLookup {
    /**
     * Capacity 10 is only the starting size; nine names are put below, and the SparseArray would
     * grow if more were added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is registered as "_all", so convertBrIdToString(0) returns that name rather than
      // null.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "phoneShow");
      sKeys.put(3, "courseModule");
      sKeys.put(4, "name");
      sKeys.put(5, "callBack");
      sKeys.put(6, "allChooseIcon");
      sKeys.put(7, "viewOnClick");
      sKeys.put(8, "subjectName");
    }

    /**
     * The private constructor keeps the class from being instantiated, since it only holds its
     * static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Tag-to-layout table behind getLayoutId. Its keys must be exactly the strings the getDataBinder
   * switch compares against, and each value is an R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps
   * to a local number. If a key is spelled differently in one place, getLayoutId and getDataBinder
   * disagree about that layout.
   */
  static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 37 up to 64, whose default threshold of 48 exceeds
     * the 37 entries, so filling the map never triggers a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Every key has the form "layout/<resource name>_0" and is unique, so no put below
      // overwrites an earlier one.
      sKeys.put("layout/activity_course_subject_choose_0", R.layout.activity_course_subject_choose);
      sKeys.put("layout/activity_sku_category_0", R.layout.activity_sku_category);
      sKeys.put("layout/activity_sku_category_item_0", R.layout.activity_sku_category_item);
      sKeys.put("layout/activity_sku_category_level_one_0", R.layout.activity_sku_category_level_one);
      sKeys.put("layout/activity_stage_suggestion_0", R.layout.activity_stage_suggestion);
      sKeys.put("layout/activity_study_tips_0", R.layout.activity_study_tips);
      sKeys.put("layout/dialog_auth_0", R.layout.dialog_auth);
      sKeys.put("layout/dialog_book_live_0", R.layout.dialog_book_live);
      sKeys.put("layout/dialog_choose_stage_0", R.layout.dialog_choose_stage);
      sKeys.put("layout/dialog_class_task_clock_in_0", R.layout.dialog_class_task_clock_in);
      sKeys.put("layout/dialog_class_task_introduction_0", R.layout.dialog_class_task_introduction);
      sKeys.put("layout/dialog_show_active_agreement_0", R.layout.dialog_show_active_agreement);
      sKeys.put("layout/fragment_course_0", R.layout.fragment_course);
      sKeys.put("layout/fragment_course_item_0", R.layout.fragment_course_item);
      sKeys.put("layout/fragment_course_suggestion_item_0", R.layout.fragment_course_suggestion_item);
      sKeys.put("layout/fragment_study_tips_0", R.layout.fragment_study_tips);
      sKeys.put("layout/fragment_study_tips_course_0", R.layout.fragment_study_tips_course);
      sKeys.put("layout/goods_change_activity_0", R.layout.goods_change_activity);
      sKeys.put("layout/include_course_lesson_last_watch_0", R.layout.include_course_lesson_last_watch);
      sKeys.put("layout/item_calendar_live_0", R.layout.item_calendar_live);
      sKeys.put("layout/item_calendar_live_time_0", R.layout.item_calendar_live_time);
      sKeys.put("layout/item_course_content_0", R.layout.item_course_content);
      sKeys.put("layout/item_course_content3_0", R.layout.item_course_content3);
      sKeys.put("layout/item_course_list_content_0", R.layout.item_course_list_content);
      sKeys.put("layout/item_course_list_title_0", R.layout.item_course_list_title);
      sKeys.put("layout/item_course_outer_0", R.layout.item_course_outer);
      sKeys.put("layout/item_course_subject_choose_0", R.layout.item_course_subject_choose);
      // item_exclass_task is listed like every other layout; getLayoutId does not distinguish
      // layouts that use the multi-view overload.
      sKeys.put("layout/item_exclass_task_0", R.layout.item_exclass_task);
      sKeys.put("layout/item_exclass_task_hint_0", R.layout.item_exclass_task_hint);
      sKeys.put("layout/item_goods_list_0", R.layout.item_goods_list);
      sKeys.put("layout/item_label_content_0", R.layout.item_label_content);
      sKeys.put("layout/item_label_title_0", R.layout.item_label_title);
      sKeys.put("layout/item_stage_choose_0", R.layout.item_stage_choose);
      sKeys.put("layout/live_calendar_activity_0", R.layout.live_calendar_activity);
      sKeys.put("layout/popup_live_filter_0", R.layout.popup_live_filter);
      sKeys.put("layout/reward_include_data_layout_0", R.layout.reward_include_data_layout);
      sKeys.put("layout/reward_item_task_0", R.layout.reward_item_task);
    }

    /**
     * The private constructor keeps the class from being instantiated, since it only holds its
     * static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
