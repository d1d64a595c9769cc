/*
 * Concrete binding for a news row that copies a News title and subtitle into two text views.
 * setNews stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings later takes and clears the flags under the lock. When either bit is set, it
 * reads the fields and writes both texts.
 */
package com.draremex.academy.recommend.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draremex.academy.recommend.BR;
import com.draremex.academy.recommend.entity.News;

public class ListItemRecommendBindingImpl extends ListItemRecommendBinding  {

    // Included layouts --

    @Nullable
    private static final IncludedLayouts sIncludes;

    // Views With Ids--
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
            sIncludes = null;
    // The private constructor reads the root from slot 0, name from slot 1 and desc from slot 2.
    sViewsWithIds = null;

   }
    // Dirty Flags--
    private long mDirtyFlags = -1;
    // views --
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.desc.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending news bit is dropped. The 0x3 mask in
                // executeBindings still matches 0x2 and rebinds from the current mNews.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.news is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.news == variableId) {
            setNews((News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNews(@Nullable News News) {
        this.mNews = News;
        synchronized(this) {
            // Setting the same object again still marks the row dirty and rebinds, because there
            // is no equality check.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.news);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsSubTitle = null;
        java.lang.String newsTitle = null;
        News news = mNews;

        // For example, after setNews(n) the flags are 0x1, and 0x1 & 0x3 is non-zero, so n's title
        // and subtitle are read. With both bits clear, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null news leaves both strings null, so null is passed as the text for both
                // views.
                if (news != null) {
                    // read news.subTitle
                    newsSubTitle = news.getSubTitle();
                    // read news.title
                    newsTitle = news.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.desc, newsSubTitle);
            TextViewBindingAdapter.setText(this.name, newsTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
    flag mapping end*/
}
