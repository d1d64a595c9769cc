/*
 * Shows a dialog that searches for DLNA renderers over UPnP and lists them so the user can pick
 * one. When the view is set up, a spinning status icon starts and a 30-second timer is armed.
 * Devices reported by the registry listener are posted to the UI thread and appended to the list
 * the adapter shows. When the timer fires, the search stops and the service drops its remote
 * devices; if nothing was found, a placeholder entry wrapping a null device is added. The service
 * must be set before initListener or no listener is registered, and clear detaches the listener
 * and references.
 */
package com.draremex.academy.view.dialog;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.base.BaseRecyclerAdapter;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.draremex.academy.vod.LoadImageWebViewActivity;
import com.draremex.academy.vod.dlna.DeviceDisplay;
import com.draremex.academy.vod.dlna.UpnpRegistryListener;
import com.draremex.academy.vod.dlna.UpnpServiceBiz;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import org.fourthline.cling.model.meta.Device;

public class VideoDlnaDialog extends BaseDialogFragment {

    /**
     * Receives the device behind a tapped row; for the placeholder row it gets a DeviceDisplay
     * that wraps null.
     */
    public interface OnDlnaSelectListener {
        void onDlnaDevice(DeviceDisplay deviceDisplay);
    }

    @BindView(2131427940)
    ImageView imvDlnaRefresh;
    @BindView(2131428907)
    CustomRecycleView recyclerView;
    @BindView(2131430276)
    TextView txtCancel;
    @BindView(2131427968)
    ImageView imvStatus;

    @BindView(2131427941)
    ImageView imvDlnaTips;

    @BindView(2131427970)
    ImageView imvTips;

    private UpnpRegistryListener mUpnpRegistryListener;

    /**
     * Shared with the adapter by reference: addDeviceDisplay changes it in place and then hands
     * the same list back through setList. It stays null until set or until the first device is
     * added.
     */
    private List<DeviceDisplay> mDeviceDisplays;

    /**
     * Placeholder added when a search ends with no devices; it is kept so that the next real
     * device can remove it from the list.
     */
    private DeviceDisplay mEmptyDevice;

    private OnDlnaSelectListener mOnDlnaSelectListener;

    private DlnaAdapter mDlnaAdapter;

    private BaseAppActivity mActivity;

    private UpnpServiceBiz mUpnpServiceBiz;

    /**
     * Ends a search 30 seconds after setSearchStatus(true). It is posted on recyclerView so that
     * removeCallbacks can cancel a pending run.
     */
    private Runnable mStopRunnable;

    private ObjectAnimator mRotation;

    /**
     * Read once in initView. When true, opening the tips page also clears the stored guide flag,
     * so the tips icon stays hidden the next time the dialog is shown.
     */
    private boolean mIsNeedShowTips;

    public void setOnDlnaSelectListener(OnDlnaSelectListener onDlnaSelectListener) {
        mOnDlnaSelectListener = onDlnaSelectListener;
    }

    public void setUpnpServiceBiz(UpnpServiceBiz upnpServiceBiz) {
        mUpnpServiceBiz = upnpServiceBiz;
    }

    /**
     * Only replaces the list reference. If this is called before initView, the adapter is later
     * built from this list.
     */
    public void setDeviceDisplays(List<DeviceDisplay> deviceDisplays) {
        mDeviceDisplays = deviceDisplays;
        if (mDlnaAdapter != null) {
            mDlnaAdapter.setList(mDeviceDisplays);
        }
    }

    /**
     * Appends a device unless the list already holds an equal one (by DeviceDisplay.equals), so
     * repeated announcements of one device do not add duplicate rows. Any placeholder is removed
     * first. Example: the list [placeholder] becomes [A] when device A arrives.
     */
    public void addDeviceDisplay(DeviceDisplay deviceDisplay) {
        if (mDeviceDisplays == null) {
            mDeviceDisplays = new ArrayList<>();
        }
        if (mEmptyDevice != null) {
            mDeviceDisplays.remove(mEmptyDevice);
        }
        if (!mDeviceDisplays.contains(deviceDisplay)) {
            mDeviceDisplays.add(deviceDisplay);
            if (mDlnaAdapter != null) {
                mDlnaAdapter.setList(mDeviceDisplays);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_dlna;
    }

    @OnClick({2131427941, 2131427970, 2131427940, 2131430276})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both tip icons open the same page with byUsed set to 2. The guide flag is written only
        // while it is still set, and the tips icon is hidden for the rest of this dialog's life.
        if (id == R.id.imv_dlna_tips || id == R.id.imv_tips) {
            if (mIsNeedShowTips) {
                SharedConfig.getInstance().setNeedShowVideoDlnaDialogGuide(false);
            }
            Intent intent = new Intent(mActivity, LoadImageWebViewActivity.class);
            intent.putExtra("byUsed", 2);
            startActivity(intent);
            imvTips.setVisibility(View.GONE);
        } else if (id == R.id.imv_dlna_refresh) {
            searchDlna();
        } else if (id == R.id.txt_cancel) {
            close();
        }
    }


    @Override
    public void initView() {
        // The host must be a BaseAppActivity or the cast fails. The adapter is built from whatever
        // list was supplied before this point, which may be null.
        mActivity = (BaseAppActivity) getActivity();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        mDlnaAdapter = new DlnaAdapter(mActivity, mDeviceDisplays);
        mDlnaAdapter.setOnDlnaSelectListener(mOnDlnaSelectListener);
        recyclerView.setAdapter(mDlnaAdapter);
        mIsNeedShowTips = SharedConfig.getInstance().isNeedShowVideoDlnaDialogGuide();
        Ln.e("initView mIsNeedShowTips = " + mIsNeedShowTips);
        imvTips.setVisibility(mIsNeedShowTips ? View.VISIBLE : View.GONE);

        mStopRunnable = new Runnable() {
            @Override
            public void run() {
                // Guards against a run that arrives after the fragment has been detached from its
                // activity.
                if (!isAdded()) {
                    return;
                }
                Ln.e("setSearchStatus 搜索停止");
                closeDlna();
                // The placeholder is added only for a null or empty list, so one row stands for an
                // empty search.
                if (ListUtils.isEmpty(mDeviceDisplays)) {
                    mEmptyDevice = new DeviceDisplay(null);
                    addDeviceDisplay(mEmptyDevice);
                }
            }
        };
        setSearchStatus(true);
    }

    @Override
    public void initListener() {
        // Without a service nothing is registered, and clear then has no listener to remove.
        if (mUpnpServiceBiz == null) {
            return;
        }
        Ln.e("initListener");
        mUpnpRegistryListener = new UpnpRegistryListener() {
            @Override
            public void deviceAdded(Device device) {
                // The list and adapter are touched only inside the posted runnable, on the UI
                // thread. isAdded is checked again there because the fragment can be detached
                // between this callback and the run.
                if (!isAdded()) {
                    return;
                }
                if (!device.isValid()) {
                    return;
                }
                final DeviceDisplay deviceDisplay = new DeviceDisplay(device);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        addDeviceDisplay(deviceDisplay);
                    }
                });
            }

            @Override
            public void deviceRemoved(Device device) {

            }
        };
        mUpnpServiceBiz.addListener(mUpnpRegistryListener);
    }

    /**
     * true restarts the spinner and the 30-second timeout. false stops both and hides the icon
     * with INVISIBLE, so the layout keeps its space.
     */
    public void setSearchStatus(boolean isSearch) {
        if (isSearch) {
            imvStatus.setVisibility(View.VISIBLE);
            // Cancelling the old animator first keeps a repeated search from stacking two endless
            // rotations on the same icon.
            if (mRotation != null) {
                mRotation.cancel();
            }
            ObjectAnimator rotation = ObjectAnimator.ofFloat(imvStatus, "rotation", 0f, 360);
            rotation.setDuration(800);
            // -1 is ObjectAnimator's infinite repeat, so one 800 ms turn repeats until cancel is
            // called.
            rotation.setRepeatCount(-1);
            rotation.start();
            mRotation = rotation;
            // Removing the callback before posting restarts the countdown. A refresh at second 20
            // therefore ends the search at second 50, not at second 30.
            recyclerView.removeCallbacks(mStopRunnable);
            recyclerView.postDelayed(mStopRunnable, 30 * 1000);
        } else {
            recyclerView.removeCallbacks(mStopRunnable);
            imvStatus.setVisibility(View.INVISIBLE);
            imvStatus.clearAnimation();
            if (mRotation != null) {
                mRotation.cancel();
                mRotation = null;
            }
        }
    }

    /**
     * Does nothing unless the service is connected. It drops the remote devices the service holds,
     * starts a new search and restarts the timeout. Rows already in mDeviceDisplays stay.
     */
    public void searchDlna() {
        if (mUpnpServiceBiz == null || !mUpnpServiceBiz.isConnected()) {
            return;
        }
        Ln.e("dlnaSearch");
        mUpnpServiceBiz.removeAllRemoteDevices();
        mUpnpServiceBiz.search();
        setSearchStatus(true);
    }

    /**
     * The spinner and timer stop even when there is no service; the service cleanup runs only
     * while it is connected.
     */
    public void closeDlna() {
        Ln.e("closeDlna");
        setSearchStatus(false);
        if (mUpnpServiceBiz == null || !mUpnpServiceBiz.isConnected()) {
            return;
        }
        mUpnpServiceBiz.removeAllRemoteDevices();
    }

    @Override
    public void close() {
        super.close();
        closeDlna();
    }

    /**
     * Detaches the row listener and the registry listener and drops the service and activity
     * references. After this, searchDlna and closeDlna skip the service because it is null.
     */
    public void clear() {
        if (mDlnaAdapter != null) {
            mDlnaAdapter.setOnDlnaSelectListener(null);
        }
        mDlnaAdapter = null;
        if (mUpnpServiceBiz != null && mUpnpRegistryListener != null) {
            mUpnpServiceBiz.removeListener(mUpnpRegistryListener);
        }
        mUpnpServiceBiz = null;
        mActivity = null;
    }

    static class DlnaViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131430285)
        TextView txtDlnaDevice;

        DlnaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows each DeviceDisplay by its toString text in item_video_dlna rows.
     */
    static class DlnaAdapter extends BaseRecyclerAdapter<DeviceDisplay, DlnaViewHolder> {

        private OnDlnaSelectListener mOnDlnaSelectListener;

        public void setOnDlnaSelectListener(OnDlnaSelectListener onDlnaSelectListener) {
            mOnDlnaSelectListener = onDlnaSelectListener;
        }

        public DlnaAdapter(BaseAppActivity activity, List<DeviceDisplay> datas) {
            super(activity, datas, R.layout.item_video_dlna);
        }

        @Override
        protected DlnaViewHolder initViewHolder(View view) {
            return new DlnaViewHolder(view);
        }

        @Override
        protected void setData(DlnaViewHolder holder, int position) {
            final DeviceDisplay deviceDisplay = getItem(position);
            if (deviceDisplay != null) {
                holder.txtDlnaDevice.setText(deviceDisplay.toString());
            }
            // A new listener is set on every bind, so a recycled row reports the item bound now,
            // not the one it showed earlier. The adapter's listener is read at click time, so
            // clearing it silences rows that are already bound.
            holder.txtDlnaDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO SDK before the select listener runs.
                    VdsAgent.onClick(this, v);
                    if (mOnDlnaSelectListener != null) {
                        mOnDlnaSelectListener.onDlnaDevice(deviceDisplay);
                    }
                }
            });
        }
    }
}
