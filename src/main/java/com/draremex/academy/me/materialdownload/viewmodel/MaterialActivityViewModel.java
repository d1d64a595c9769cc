/*
 * Holds screen-wide state for one material category. It covers the subject list fetched from the
 * repository, network and empty states, selection mode and select-all, the bottom parameters, and
 * paged material lists cached under long keys. Creating the model starts the subject load at once,
 * and refresh repeats it. The repository answers through LoadSubjectCallback, which posts the
 * results. LiveData fields are written with postValue, so these methods may run off the main
 * thread, and observers receive the latest value on the main thread.
 */
package com.draremex.academy.me.materialdownload.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draremex.academy.base.repository.NetworkState;
import com.draremex.academy.me.materialdownload.api.Repository;
import com.draremex.academy.me.materialdownload.vo.MaterialTaskItem;
import com.draremex.academy.me.materialdownload.vo.SubjectVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.paging.PagedList;

public final class MaterialActivityViewModel extends ViewModel {
    private final Repository repository;
    private final long categoryId;
    private final MutableLiveData<List<SubjectVo>> subjectList;
    /**
     * Entries keep insertion order, and putting a list under an existing key replaces the old one.
     */
    private final Map<Long, PagedList<MaterialTaskItem>> mapMaterialListCache;
    private final MutableLiveData<Boolean> isSelectMode;
    /**
     * A plain field rather than LiveData, so changing it notifies no observer.
     */
    private boolean isSelectAll;
    private final MutableLiveData<BottomParams> bottomParams;
    private final MutableLiveData<NetworkState> networkState;
    private final MutableLiveData<Boolean> emptyState;


    public final MutableLiveData<NetworkState> getNetworkState() {
        return this.networkState;
    }

    public final MutableLiveData<Boolean> getEmptyState() { return this.emptyState; }

    private final void loadSubjectData() {
        // LOADING is posted before the request so observers can show progress until the callback
        // posts LOADED or an error.
        networkState.postValue(NetworkState.Companion.getLOADING());
        LoadSubjectCallback callback = new LoadSubjectCallback();
        repository.getSubjectList(categoryId, callback);
    }

    public final void refresh() {
        loadSubjectData();
    }

    public final void saveDownloadRecord(long downloadId) {
        repository.saveDownloadRecord(downloadId);
    }

    public final LiveData<List<SubjectVo>> getSubjectList() {
        return this.subjectList;
    }

    public final void changeSelectMode(boolean selectMode) {
        isSelectMode.postValue(selectMode);
    }

    public final MutableLiveData<Boolean> isSelectMode() {
        return this.isSelectMode;
    }

    public final void changeSelectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
    }

    public final boolean isSelectAll() {
        return this.isSelectAll;
    }

    public final void setCacheData(long key, PagedList<MaterialTaskItem> data) {
        mapMaterialListCache.put(key, data);
    }

    public final PagedList<MaterialTaskItem> getCacheData(long key) {
        return mapMaterialListCache.get(key);
    }

    public final void setBottomParams(BottomParams bottomParams) {
        this.bottomParams.postValue(bottomParams);
    }

    public final MutableLiveData<BottomParams> getBottomParams() {
        return this.bottomParams;
    }

    public final void clearCacheDataSelectStatus() {
        // Only lists already in the cache are reset. Null entries are skipped, and within a list
        // only the items it holds are visited.
        for (Map.Entry<Long, PagedList<MaterialTaskItem>> entry : mapMaterialListCache.entrySet()) {
            PagedList<MaterialTaskItem> pagedList = entry.getValue();
            if (pagedList == null) {
                continue;
            }
            Iterator<MaterialTaskItem> iterator = pagedList.iterator();
            while (iterator.hasNext()) {
                MaterialTaskItem item = iterator.next();
                item.getCustomParams().setSelected(false);
            }
        }
    }

    public MaterialActivityViewModel(Repository repository, long categoryId) {
        super();
        this.repository = repository;
        this.categoryId = categoryId;
        this.subjectList = new MutableLiveData<>();
        this.mapMaterialListCache = new LinkedHashMap<>();
        this.isSelectMode = new MutableLiveData<>();
        this.bottomParams = new MutableLiveData<>();
        this.networkState = new MutableLiveData<>();
        // Starts at false, so observers see a non-empty state before the first load ends.
        this.emptyState = new MutableLiveData<>(Boolean.valueOf(false));
        // Because the constructor starts the load, every instance begins fetching subjects as soon
        // as it exists.
        loadSubjectData();
    }

    final class LoadSubjectCallback extends Lambda implements Function2 {
        @Override
        public Object invoke(Object first, Object second) {
            // Generic Function2 entry point: it unboxes the flag, casts the list and returns Unit,
            // as a Kotlin lambda must.
            this.invoke(((Boolean) first).booleanValue(), (ArrayList) second);
            return Unit.INSTANCE;
        }

        public final void invoke(boolean success, ArrayList<SubjectVo> list) {
            if (success) {
                getNetworkState().postValue(NetworkState.Companion.getLOADED());
                // A null list and a zero-length list both count as empty; in that case subjectList
                // keeps whatever value it had before.
                boolean isEmptyState = (list != null && !list.isEmpty()) ? false : true;
                if (isEmptyState) {
                    getEmptyState().postValue(true);
                } else {
                    subjectList.postValue(list);
                    getEmptyState().postValue(false);
                }
            } else {
                // A failure leaves emptyState and subjectList unchanged and only posts an error
                // carrying a network-connection message.
                getNetworkState().postValue(NetworkState.Companion.error("请检查网络连接是否正确"));
            }
        }

        LoadSubjectCallback() {
            // 2 is the lambda's arity, matching the two arguments of invoke.
            super(2);
        }
    }
}
