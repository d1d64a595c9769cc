/*
 * Abstract holder of one method, contributeRecommendFragment, that returns a BaseJetpackFragment.
 */
package com.draremex.academy.base.di;

import com.draremex.academy.base.BaseJetpackFragment;

/**
 * fragment 中创建 fragment 的子容器
 */
public abstract class BaseFragmentBuildersModule {

  public abstract BaseJetpackFragment contributeRecommendFragment();
}
