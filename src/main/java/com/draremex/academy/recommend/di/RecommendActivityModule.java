package com.draremex.academy.recommend.di;

import com.draremex.academy.recommend.RecommendActivity;

/**
 * Registers RecommendActivity for injection, matched by
 * RecommendActivityModule_ContributeRecommendActivity.
 */
public abstract class RecommendActivityModule {

    public abstract RecommendActivity contributeRecommendActivity();
}
