/*
 * Shows the live room's goods as a dialog list anchored to the bottom of the screen, one row per
 * goods with its name, price and remaining stock. onCreateView reads the goods from the controller
 * passed to setGoodsController when one is set, and otherwise from the serialized "goodsList"
 * argument. It then builds the rows and, on a tap, posts the chosen goods on the default EventBus
 * and dismisses. onStart sizes the dialog window to full width and wraps it to its content.
 */
package com.draremex.academy.discover;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draremex.academy.event.GoodsContentClickEvent;
import com.draremex.academy.network.databean.LiveGoodsResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods on sale in a live room, when there is more than one (argument "goodsList"): a list at the
 * bottom of the screen; picking a goods posts a {@link GoodsContentClickEvent} (the room opens the
 * order) and closes the list.
 */
public class GoodsListFragment extends DialogFragment {

    /**
     * Optional source of the goods. If it is set before onCreateView, it takes priority over the
     * arguments bundle.
     */
    private GoodsController goodsController;
    /**
     * Backs both the row texts and the click lookup, so row N always maps to goodsList.get(N).
     */
    private final List<LiveGoodsResponse> goodsList = new ArrayList<>();

    public void setGoodsController(GoodsController goodsController) {
        this.goodsController = goodsController;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared first so that a recreated view does not append a second copy of the goods.
        goodsList.clear();
        if (goodsController != null) {
            goodsList.addAll(goodsController.getCurrentGoodsList());
        } else if (getArguments() != null && getArguments().getSerializable("goodsList") != null) {
            goodsList.addAll((List<LiveGoodsResponse>) getArguments().getSerializable("goodsList"));
        }
        // getDialog is null when the fragment is not shown as a dialog. The title feature has to
        // be requested before the dialog's content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        List<String> rows = new ArrayList<>();
        for (LiveGoodsResponse goods : goodsList) {
            // Each row is name, two spaces, "¥" and the real amount, two spaces, then the stock
            // label and count, e.g. a goods at 12.5 with 3 left ends in "¥12.5  剩余3".
            rows.add(goods.getGoodsName() + "  ¥" + goods.getGoodsRealAmount() + "  剩余" + goods.getCurGoodStock());
        }
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes goodsList directly because the rows were built in the same
                // order.
                EventBus.getDefault().post(new GoodsContentClickEvent(goodsList.get(position)));
                dismiss();
            }
        });
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height, pinned to the bottom edge by the gravity set above.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
