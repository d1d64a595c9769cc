/*
 * Shows the user's saved delivery addresses and returns one to the calling screen under the
 * CUSTOMER_ADDRESS_VO extra. initViews builds the adapter. initData then reads the caller's
 * current address, points the adapter at the shared datas list and fills that list from
 * AddressListRequest. The adapter's rows either return a picked address or change the server and
 * post an AddressChangedEvent, which this activity receives and answers by reloading. Leaving by
 * back returns the caller's address taken fresh from the list, or else the first entry, and a
 * RESULT_OK from a launched edit screen is passed straight through as this activity's own result.
 */
package com.draremex.academy.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.event.AddressChangedEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderAddressVo;
import com.draremex.academy.network.requests.AddressListRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class AddressListActivity extends BaseAppActivity {

    /**
     * Request code for the add-address screen; onActivityResult does not check it, so any OK
     * result ends this screen the same way.
     */
    private static final int ADD_ADDRESS = 1000;

    /**
     * Created in initViews; initData calls setDatas on it, so initViews must have run before
     * initData.
     */
    AddressListAdapter mAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Read from the IS_SUPPLYMENT extra, false when absent, and passed to the adapter and the edit
     * screen; when true, picking a row asks for confirmation first.
     */
    boolean isSupplyment;

    /**
     * The same list object the adapter renders; onSuccess clears and refills it in place instead
     * of replacing it, so the adapter sees each change.
     */
    List<OrderAddressVo> datas = new ArrayList<>();

    /**
     * Address passed in by the caller, possibly null; back uses its id to find the fresh copy in
     * datas.
     */
    OrderAddressVo customerAddressVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Registered here and unregistered in onDestroy so onAddressChanged receives the events
        // the adapter posts after an update or delete.
        EventBus.getDefault().register(this);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        isSupplyment = getIntent().getBooleanExtra("IS_SUPPLYMENT", false);
    }

    @Override
    public void initViews() {
        super.initViews();
        header.setCenterText("收货地址");
        header.setLeftIcon(R.drawable.title_back, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                back();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AddressListAdapter(this, isSupplyment);
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through back, so a result is set before the screen finishes.
        back();
    }

    private void back() {
        // The default answer is the first loaded address. For example, with the list [A(id 3),
        // B(id 7)] and a caller address of id 7, the loop below replaces A with B, while a caller
        // id not in the list keeps A.
        OrderAddressVo customerAddressVo = ListUtils.get(datas, 0);
        if (this.customerAddressVo != null && ListUtils.isNotEmpty(datas)) {
            for (OrderAddressVo cus : datas) {
                // Matches by id so the returned object carries the latest server data; if several
                // entries share the id, the last one wins.
                if (null != cus && cus.getId() == this.customerAddressVo.getId()) {
                    customerAddressVo = cus;
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_ADDRESS_VO", customerAddressVo);
        // RESULT_OK is sent whether or not a match was found.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        // Re-read on every call, including reloads from onAddressChanged, so the caller's original
        // address stays the match target.
        customerAddressVo = (OrderAddressVo) getIntent().getSerializableExtra("CUSTOMER_ADDRESS_VO");
        // On reloads this is the same list object, so the call only triggers another redraw.
        mAdapter.setDatas(datas);
        showProgressDialog();
        RequestExcutor.execute(getActivity(), new AddressListRequest(),
                new HxJsonCallBack<ArrayList<OrderAddressVo>>(getActivity()) {
                    @Override
                    public void onFail(Throwable t) {
                        // On failure only the dialog is closed; the previous list and the view
                        // visibility stay as they were.
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<OrderAddressVo>> responseDate) {
                        closeProgressDialog();
                        // The list is emptied before the refill so a reload after a delete drops
                        // the removed rows instead of appending duplicates.
                        if (ListUtils.isNotEmpty(datas)) {
                            datas.clear();
                        }
                        if (ListUtils.isNotEmpty(responseDate.getData()) && datas != null) {
                            datas.addAll(responseDate.getData());
                        }
                        mAdapter.notifyDataSetChanged();

                        // An empty result shows the empty view in place of the list; each
                        // visibility change is also reported to VdsAgent.
                        if (ListUtils.isEmpty(datas)) {
                            emptyView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(emptyView, View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rv, View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(emptyView, View.GONE);
                            rv.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rv, View.VISIBLE);
                        }
                    }
                });

    }

    @Override
    public void initListener() {
        super.initListener();
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(AddressListActivity.this, AddressEditActivity.class);
                intent.putExtra("IS_SUPPLYMENT", isSupplyment);
                // Launched for a result so that a saved new address (RESULT_OK) flows through
                // onActivityResult to this screen's caller.
                startActivityForResult(intent, ADD_ADDRESS);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whether from adding (ADD_ADDRESS) or from the adapter's edit launch
        // (6259), is forwarded unchanged as this screen's result and the screen closes; other
        // results leave it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Subscribe
    public void onAddressChanged(AddressChangedEvent event) {
        // The adapter posts this after a default toggle or a delete succeeds; reloading fetches
        // the whole list again.
        initData();
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // Bound to tv_add through the view binding; unlike the listener set in initListener, it
        // starts the edit screen without asking for a result.
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("IS_SUPPLYMENT", isSupplyment);
        startActivity(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
