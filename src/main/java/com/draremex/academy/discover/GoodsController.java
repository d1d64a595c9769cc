package com.draremex.academy.discover;

import com.draremex.academy.network.databean.LiveGoodsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the goods on sale in a live room (or its replay) and tells the views that show them: the
 * goods icon is shown while any goods are on sale, a pushed goods is opened, a goods taken back is
 * closed, and a purchase lowers the goods' stock.
 */
public class GoodsController {

    /** True in a live room, false in a replay. */
    public boolean isLive;

    private final List<LiveGoodsResponse> goodsList = new ArrayList<>();
    private final List<GoodsStateListener> listeners = new ArrayList<>();
    /** The goods last pushed or loaded, shown in the goods views. */
    private LiveGoodsResponse currentGoods;

    /** Sets the goods on sale as loaded from the server; null or empty hides the goods icon. */
    public void setLiveGoods(List<LiveGoodsResponse> list) {
        goodsList.clear();
        if (list != null) {
            goodsList.addAll(list);
        }
        currentGoods = goodsList.isEmpty() ? null : goodsList.get(0);
        for (GoodsStateListener listener : new ArrayList<>(listeners)) {
            initState(listener);
        }
    }

    /** The goods on sale now. */
    public List<LiveGoodsResponse> getCurrentGoodsList() {
        return new ArrayList<>(goodsList);
    }

    /** The anchor pushed a goods: it goes on sale (replacing an older copy) and is opened. */
    public void onReceivePush(LiveGoodsResponse goods) {
        if (goods == null) {
            return;
        }
        int index = goodsList.indexOf(goods);
        if (index >= 0) {
            goodsList.set(index, goods);
        } else {
            goodsList.add(0, goods);
        }
        currentGoods = goods;
        for (GoodsStateListener listener : new ArrayList<>(listeners)) {
            listener.showIcon();
            listener.onGoodsUpdate(goods);
            listener.showGoods();
        }
    }

    /** The anchor took a goods back: it leaves the sale; without goods left the icon is hidden. */
    public void onReceiveBack(LiveGoodsResponse goods) {
        if (goods == null) {
            return;
        }
        goodsList.remove(goods);
        boolean wasCurrent = goods.equals(currentGoods);
        if (wasCurrent) {
            currentGoods = goodsList.isEmpty() ? null : goodsList.get(0);
        }
        for (GoodsStateListener listener : new ArrayList<>(listeners)) {
            if (wasCurrent) {
                listener.backGoods();
            }
            if (currentGoods == null) {
                listener.hideIcon();
            } else if (wasCurrent) {
                listener.onGoodsUpdate(currentGoods);
            }
        }
    }

    /** One piece of the goods was sold: its stock left goes down by one. */
    public void lessGoodsStockNum(LiveGoodsResponse goods) {
        if (goods == null) {
            return;
        }
        int index = goodsList.indexOf(goods);
        if (index < 0) {
            return;
        }
        LiveGoodsResponse onSale = goodsList.get(index);
        onSale.setGoodsSoldNum(onSale.getGoodsSoldNum() + 1);
        for (GoodsStateListener listener : new ArrayList<>(listeners)) {
            listener.stockNumLess(onSale);
        }
    }

    public void registerStateListener(GoodsStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterStateListener(GoodsStateListener listener) {
        listeners.remove(listener);
    }

    /** Brings a listener to the present state: the icon, and the goods shown. */
    public void initState(GoodsStateListener listener) {
        if (listener == null) {
            return;
        }
        if (currentGoods == null) {
            listener.hideIcon();
        } else {
            listener.showIcon();
            listener.onGoodsUpdate(currentGoods);
        }
    }

    /** What a view that shows the goods does on each change; only the icon is required. */
    public abstract static class GoodsStateListener {

        public abstract void showIcon();

        public abstract void hideIcon();

        /** Open the goods' content. */
        public void showGoods() {
        }

        /** Close the goods' content. */
        public void backGoods() {
        }

        public void stockNumLess(LiveGoodsResponse data) {
        }

        public void onGoodsUpdate(LiveGoodsResponse data) {
        }
    }
}
