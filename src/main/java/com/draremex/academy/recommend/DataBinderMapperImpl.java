/*
 * Maps this module's layout resources to their binding classes for the data-binding runtime. A
 * global layout id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The
 * view's tag is then checked against the tag string expected for that layout before the matching
 * Impl is built. getLayoutId runs the reverse path from tag to layout id, and collectDependencies
 * hands over other modules' mappers so their layouts resolve too.
 */
package com.draremex.academy.recommend;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.recommend.databinding.FragmentRecommendBindingImpl;
import com.draremex.academy.recommend.databinding.ListItemRecommendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * DataBinderMapper的实现
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * the layout does not belong to this module.
     */
    private static final int LAYOUT_FRAGMENTRECOMMEND= 1;
    private static final int LAYOUT_LISTITEMRECOMMEND = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP= new SparseIntArray(2);
    static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.draremex.academy.recommend.R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_recommend, LAYOUT_LISTITEMRECOMMEND);
    }

    /**
     * 根据id生成对应的ViewDataBinding子类
     */
    @Override
    public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id from another module looks up as 0 and falls through to return null, which
        // leaves it to another mapper.
        if(localizedLayoutId > 0) {
            final  Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTRECOMMEND: {
                    // The tag must match exactly; any other non-null tag raises
                    // IllegalArgumentException instead of producing a binding.
                    if("layout/fragment_recommend_0".equals(tag)) {
                        return new FragmentRecommendBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMRECOMMEND: {
                    if("layout/list_item_recommend_0".equals(tag)) {
                        return new ListItemRecommendBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_recommend is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,int layoutId) {
        // This multi-root overload has no cases in its switch. For a known layout it throws on a
        // missing tag and otherwise returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final  Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }
    @Override
    public  int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // These keys are the same tag strings that getDataBinder checks, so both tables must
        // change together; an unknown or null tag yields 0.
        final  Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public  String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id that InnerBrLookup does not register.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public  List<DataBinderMapper> collectDependencies() {
        // The data-binding runtime also consults each returned mapper for layouts that come from
        // outside this module.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.draremex.academy.base.DataBinderMapperImpl());
        result.add(new com.draremex.academy.base.DataBinderMapperImpl());
        return result;
    }

    static class InnerLayoutIdLookup {

        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);
        static {
            sKeys.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
            sKeys.put("layout/list_item_recommend_0", R.layout.list_item_recommend);
        }
        private InnerLayoutIdLookup() {
        }
    }

    static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "news");
        }
        private InnerBrLookup() {
        }
    }
}
