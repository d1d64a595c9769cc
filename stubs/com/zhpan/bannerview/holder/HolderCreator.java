package com.zhpan.bannerview.holder;

/**
 * Stand-in for BannerViewPager's HolderCreator (com.zhpan.bannerview, not served by any registry):
 * makes a new {@link ViewHolder} for each banner page.
 */
public interface HolderCreator<VH extends ViewHolder> {

    VH createViewHolder();
}
