package com.draremex.academy.base;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data binding mapper of the base module. The base module has no binding layouts of its own, so it
 * binds no views; it names the binding variables of its BR and leads to the library's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The names of the ids in BR, by id.
     */
    static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(12);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.data, "data");
            sKeys.put(BR.phoneShow, "phoneShow");
            sKeys.put(BR.courseModule, "courseModule");
            sKeys.put(BR.name, "name");
            sKeys.put(BR.callBack, "callBack");
            sKeys.put(BR.allChooseIcon, "allChooseIcon");
            sKeys.put(BR.viewOnClick, "viewOnClick");
            sKeys.put(BR.subjectName, "subjectName");
            sKeys.put(BR.messageCategory, "messageCategory");
            sKeys.put(BR.message, "message");
            sKeys.put(BR.news, "news");
        }

        private InnerBrLookup() {
        }
    }
}
