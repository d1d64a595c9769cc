package com.draremex.academy.recommend.di;

import com.draremex.academy.recommend.ui.RecommendFragment;

/**
 * Registers RecommendFragment for injection, matched by
 * RecommendFragmentBuildersModule_ContributeRecommendFragment.
 */
public abstract class RecommendFragmentBuildersModule {

    public abstract RecommendFragment contributeRecommendFragment();
}
