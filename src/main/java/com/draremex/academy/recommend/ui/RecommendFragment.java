/*
 * Shows a paged list of News and lets the user ask for the next page. The
 * ViewModelProvider.Factory must be injected before onCreateView, which uses it to obtain the
 * RecommendViewModel and inflates the layout. onActivityCreated then wires the paged list to a
 * NewsListAdapter and hooks the nextPage button to advance the view model's page number. The
 * binding and the adapter live in AutoClearedValue delegates reached through getters and setters
 * rather than plain fields.
 */
package com.draremex.academy.recommend.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseJetpackFragment;
import com.draremex.academy.base.api.ResponseResult;
import com.draremex.academy.base.di.Injectable;
import com.draremex.academy.base.utils.AutoClearedValue;
import com.draremex.academy.base.utils.AutoClearedValueKt;
import com.draremex.academy.recommend.R;
import com.draremex.academy.recommend.databinding.FragmentRecommendBinding;
import com.draremex.academy.recommend.entity.News;
import com.draremex.academy.recommend.viewmodels.RecommendViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RecommendFragment extends BaseJetpackFragment implements Injectable {

    private RecommendViewModel recommendViewModel;

    /**
     * Public so RecommendFragment_MembersInjector can assign it directly; the getter below is the
     * checked way to read it.
     */
    public ViewModelProvider.Factory userGoodViewModelFactory;

    public RecommendFragment() {
    }

    public final ViewModelProvider.Factory getUserGoodViewModelFactory() {
        ViewModelProvider.Factory factory = this.userGoodViewModelFactory;
        // Reading before injection throws UninitializedPropertyAccessException instead of passing
        // null to ViewModelProviders.
        if (this.userGoodViewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userGoodViewModelFactory");
        }

        return factory;
    }

    public final void setUserGoodViewModelFactory(ViewModelProvider.Factory userGoodViewModelFactory) {
        Intrinsics.checkParameterIsNotNull(userGoodViewModelFactory, "<set-?>");
        this.userGoodViewModelFactory = userGoodViewModelFactory;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // ViewModelProviders.of(this, factory) returns the RecommendViewModel already held for
        // this fragment if there is one; the factory is only used to build it the first time.
        recommendViewModel = ViewModelProviders.of(this, getUserGoodViewModelFactory()).get(RecommendViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(recommendViewModel, "ViewModelProviders.of(th\u2026, factory)[T::class.java]");
        FragmentRecommendBinding binding =
                (FragmentRecommendBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_recommend,container,false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "dataBinding");
        // Must be stored before onActivityCreated, which reads it through getBinding to reach
        // recyclerView and nextPage.
        this.setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws if onCreateView has not assigned the view model.
        if (recommendViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendViewModel");
        }
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed. The
        // adapter is set a few lines below; LiveData delivers only once the owner is started,
        // which comes after onActivityCreated, so getAdapter has a value when onChanged first
        // runs.
        recommendViewModel.getPageNews().observe(getViewLifecycleOwner(), new Observer<PagedList<News>>() {
            @Override
            public final void onChanged(PagedList<News> news) {
                StringBuilder sb = new StringBuilder();
                sb.append("SUCCESS size");
                // A null list appends "null", and 20 items log "SUCCESS size20".
                sb.append(news != null ? Integer.valueOf(news.size()) : null);
                Log.e("Recommend222222", sb.toString());
                // submitList lets the PagedList adapter diff the new list against the current one
                // using NewsListAdapter's callback.
                getAdapter().submitList(news);
            }
        });
        NewsListAdapter adapter = new NewsListAdapter(new Function1<News, Unit>() {
            @Override
            public Unit invoke(News news) {
                Intrinsics.checkParameterIsNotNull(news, "it");
                return Unit.INSTANCE;
            }
        });

        RecyclerView recyclerView =  getBinding().recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.recyclerView");
        recyclerView.setAdapter(adapter);
        // The same adapter goes to both the RecyclerView and the delegate so the observer above
        // can reach it through getAdapter.
        this.setAdapter(adapter);
        getBinding().nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (recommendViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recommendViewModel");
                }
                // Advances the page, for example from 1 to 2, before reading getNextNewsList.
                recommendViewModel.setPageNum(recommendViewModel.getPageNum() + 1);
                if (recommendViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recommendViewModel");
                }
                // Observed with the fragment itself as lifecycle owner, not the view lifecycle
                // owner used for the paged list.
                recommendViewModel.getNextNewsList().observe(RecommendFragment.this, new Observer<ResponseResult<? extends ResponseResult<? extends List<News>>>>() {
                    @Override
                    public void onChanged(ResponseResult<? extends ResponseResult<? extends List<News>>> result) {
                        switch (result.getStatus()) {
                            case SUCCESS:
                                break;
                        }
                    }
                });
            }
        });

    }

    /**
     * Property descriptors passed to the delegates: index 0 for binding, index 1 for adapter; the
     * getters and setters below pick these indices.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecommendFragment.class), "binding", "getBinding()Lcom/draremex/academy/recommend/databinding/FragmentRecommendBinding;")),
            (KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecommendFragment.class), "adapter", "getAdapter()Lcom/draremex/academy/recommend/ui/NewsListAdapter;"))};
    /**
     * Created with this fragment and read or written only through getBinding and setBinding.
     */
    private final AutoClearedValue binding$delegate = AutoClearedValueKt.autoCleared(this);

    public final FragmentRecommendBinding getBinding() {
        return (FragmentRecommendBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setBinding(FragmentRecommendBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "<set-?>");
        this.binding$delegate.setValue(this, $$delegatedProperties[0], binding);
    }

    /**
     * Created with this fragment; private, so only this class reads or sets the adapter.
     */
    private final AutoClearedValue adapter$delegate = AutoClearedValueKt.autoCleared(this);

    private final NewsListAdapter getAdapter() {
        return (NewsListAdapter)this.adapter$delegate.getValue(this, $$delegatedProperties[1]);
    }

    private final void setAdapter(NewsListAdapter adapter) {
        this.adapter$delegate.setValue(this, $$delegatedProperties[1], adapter);
    }

}
