package com.draremex.academy.me.info.adapter;

/**
 * Footer states for AlbumAdapter.setFootView. The value 1 is not used.
 */
public interface LoadingState {
    int LOADING = 0;//正在加载
    int LOADING_ERROR = 2;//加载出错
    int LOADING_COMPLETE = 3;//加载完成
    int LOADING_NO_MORE = 4;//没有更多

}
