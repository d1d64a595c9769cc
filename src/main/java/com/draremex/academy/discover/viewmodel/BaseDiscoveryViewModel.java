/*
 * Shared home-page loading for discovery view models. loadHomeData requests the home payload for
 * the session's category and direction without cache and publishes the result through the LiveData
 * from getHomeVo. On failure it publishes a new HomeVo with s set to 0 and the error message, so
 * observers get a value then too. convertItemVoToItemLocalVo copies items into the local type by a
 * JSON round trip.
 */
package com.draremex.academy.discover.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.draremex.academy.base.AbsViewModel;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.model.InfoItemLocalVo;
import com.draremex.academy.discover.model.InfoItemVo;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.HomeVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.DiscoverRequest;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;

public class BaseDiscoveryViewModel extends AbsViewModel implements
    LifecycleObserver {

  /**
   * Created lazily by getHomeVo. The load callbacks write to it directly, so getHomeVo must have
   * been called before any load completes.
   */
  private MutableLiveData<HomeVo> mHomeVo;

  private boolean isRefreshHomeVo;

  public boolean isRefreshHomeVo() {
    return isRefreshHomeVo;
  }

  public void setRefreshHomeVo(boolean refreshHomeVo) {
    isRefreshHomeVo = refreshHomeVo;
  }

  BaseDiscoveryViewModel(Application app) {
    super(app);
  }

  public MutableLiveData<HomeVo> getHomeVo() {
    if (mHomeVo == null) {
      mHomeVo = new MutableLiveData<>();
    }
    return mHomeVo;
  }

  public void loadHomeData(Context context, final boolean isFromSkuRefresh) {
    DiscoverRequest request = new DiscoverRequest(
        SharedSession.getInstance().getCategoryId(), "0", 3,
        SharedSession.getInstance().getDirectionId());
    RequestExcutor.execute(context, CacheMode.NO_CACHE, request, new HxJsonCallBack<HomeVo>(context) {
      @Override
      public void onSuccess(LzyResponse<HomeVo> response) {
        HomeVo homevo = response.getData();
        if (homevo != null) {
          // Copies the response's s value onto the payload so observers see it with the data, and
          // passes isFromSkuRefresh through unchanged.
          homevo.setS(response.getS());
          homevo.setFromSkuRefresh(isFromSkuRefresh);
        }

        // Published even when the payload is null, so observers must handle a null value.
        mHomeVo.setValue(homevo);
      }

      @Override
      public void onFail(Throwable e) {
        HomeVo homevo = new HomeVo();
        homevo.setS(0);
        homevo.setM(e.getMessage());
        homevo.setFromSkuRefresh(isFromSkuRefresh);
        mHomeVo.setValue(homevo);
      }
    });
  }

  /**
   * Each item is serialised with Gson and parsed back as InfoItemLocalVo, so fields carry over by
   * matching JSON names. A JsonSyntaxException ends the loop, and the items converted before it
   * are returned. The list itself must not be null.
   */
  List<InfoItemLocalVo> convertItemVoToItemLocalVo(List<InfoItemVo> list) {
    List<InfoItemLocalVo> infoItemLocalVos = new ArrayList<>();
    try {
      for (InfoItemVo vo : list) {
        Gson gson = new Gson();
        String json = gson.toJson(vo);
        InfoItemLocalVo infoItemLocalVo = gson.fromJson(json, InfoItemLocalVo.class);
        infoItemLocalVos.add(infoItemLocalVo);
      }
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return infoItemLocalVos;
  }
}
