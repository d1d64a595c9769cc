/*
 * Exposes three news streams that the repository builds once, in the constructor: page 1 of the
 * list, page 2 of the list, and a paged list. The constructor runs after the field initializers,
 * so the streams are requested with pageNum 1, pageCount 20 and connectNetWork true. Changing
 * those fields through the setters later does not re-query streams that already exist. When the
 * ViewModel is cleared, onCleared cancels the Job of the injected coroutine scope.
 */
package com.draremex.academy.recommend.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.draremex.academy.base.api.ResponseResult;
import com.draremex.academy.base.di.CoroutineScropeIO;
import com.draremex.academy.recommend.entity.News;
import com.draremex.academy.recommend.repository.RecommendRepository;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import androidx.paging.PagedList;

public final class RecommendViewModel extends ViewModel {
    private final RecommendRepository recommendRepository;
    private final CoroutineScope ioCoroutineScropeIo;
    /**
     * Read only once, by the constructor; setting it later has no effect on the streams already
     * stored below.
     */
    private int pageNum = 1;
    private int pageCount = 20;
    private boolean connectNetWork = true;
    private final LiveData<ResponseResult<List<News>>> recommendNewsList;
    private final LiveData<ResponseResult<ResponseResult<List<News>>>> nextNewsList;
    private final LiveData<PagedList<News>> pageNews;

    public RecommendViewModel(RecommendRepository recommendRepository, @CoroutineScropeIO CoroutineScope ioCoroutineScropeIo) {
        super();
        this.recommendRepository = recommendRepository;
        this.ioCoroutineScropeIo = ioCoroutineScropeIo;
        this.recommendNewsList = this.recommendRepository.getRecommendNewsList("1", this.pageNum, this.pageCount);
        // The second page is requested with a fixed page number of 2, not pageNum + 1, so it stays
        // page 2 whatever pageNum is later set to.
        this.nextNewsList = this.recommendRepository.getNextNewsList("1", 2, this.pageCount);
        // The repository receives the same scope that onCleared cancels, so any coroutine it
        // launches in that scope ends when this ViewModel is cleared.
        this.pageNews = this.recommendRepository.observerPageNews(this.connectNetWork, this.ioCoroutineScropeIo);
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final void setPageNum(final int pageNum) {
        this.pageNum = pageNum;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    public final boolean getConnectNetWork() {
        return this.connectNetWork;
    }

    public final void setConnectNetWork(final boolean connectNetWork) {
        this.connectNetWork = connectNetWork;
    }

    public final LiveData<ResponseResult<List<News>>> getRecommendNewsList() {
        return this.recommendNewsList;
    }

    public final LiveData<ResponseResult<ResponseResult<List<News>>>> getNextNewsList() {
        return this.nextNewsList;
    }

    public final LiveData<PagedList<News>> getPageNews() {
        return this.pageNews;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        final CoroutineScope scope = this.ioCoroutineScropeIo;
        if (scope != null) {
            CoroutineContext coroutineContext = scope.getCoroutineContext();
            // Looks up the Job element of the scope's context. A scope created without a Job has
            // none, which is reported as an error below.
            Job job = (Job)coroutineContext.get((CoroutineContext.Key)Job.Key);
            if (job == null) {
                throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
            }
            // Cancelling with a null cause cancels every coroutine in this scope. If the same
            // scope instance is injected elsewhere, those users are cancelled as well.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
    }
}
