package com.zhpan.bannerview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for BannerViewPager's ViewHolder (com.zhpan.bannerview, not served by any registry):
 * makes the view of one banner page and fills it with the page's item.
 */
public interface ViewHolder<T> {

    View createView(ViewGroup viewGroup, Context context, int viewType);

    void onBind(Context context, T data, int position, int size);
}
