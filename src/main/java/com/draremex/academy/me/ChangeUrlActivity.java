/*
 * Developer screen that lists every environment from URLConfig, lets the user highlight one, and
 * on confirmation switches to it and relaunches the app. initData attaches the adapter, and
 * initListener wires two actions: a row tap sets the adapter's pending selection, and the change
 * button commits it. To render a row, the adapter briefly switches URLConfig to that row's
 * environment, reads its base URLs, and then restores the environment that was current when the
 * adapter was built.
 */
package com.draremex.academy.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.URLConfig;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ChangeUrlActivity extends BaseAppActivity {
    @BindView(R.id.lv_host)
    ListView lvHost;
    @BindView(R.id.tv_change)
    TextView tvChange;

    Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_url);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter captures the current environment in its constructor, so the initial
        // highlight and the value restored after each row render both start from the saved choice.
        adapter = new Adapter();
        lvHost.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();

        lvHost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                ((Adapter)parent.getAdapter()).setSelection(URLConfig.getEnvironmentList().get(position));
                parent.postInvalidate();
            }
        });

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Commits the highlighted environment, then clears the stored user so no login
                // from the old servers carries over.
                URLConfig.setCurrentEnvironment(adapter.selection);
                mSharedSession.setUserInfo(null);
                //退出网校
                Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                // CLEAR_TASK starts the app in a fresh task, and System.exit then ends this
                // process, so URL state held in memory does not survive the switch.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launchIntent);
                System.exit(0);
            }
        });
    }

    static class Adapter extends BaseAdapter {
        /**
         * selection follows taps; persistSelection stays fixed at the environment that was current
         * on construction, and getItem restores it after each temporary switch.
         */
        String selection = "";
        String persistSelection = "";

        public Adapter() {
            this.selection = URLConfig.getCurrentEnvironment();
            persistSelection = URLConfig.getCurrentEnvironment();
        }

        public void setSelection(String data) {
            this.selection = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return URLConfig.getEnvironmentList().size();
        }

        @Override
        public Object getItem(int position) {
            URLConfig.getCurrentEnvironment();
            // Switches URLConfig globally so the getters below return this row's addresses.
            // Example: for the third row, the environment is set to the third list entry, the name
            // and seven base URLs (each built with an empty path) are joined by newlines, and
            // persistSelection is then restored.
            URLConfig.setCurrentEnvironment(URLConfig.getEnvironmentList().get(position));
            String data = URLConfig.getEnvironmentList().get(position) + "\n";
            data += URLConfig.appAPI("");
            data += "\n";
            data += URLConfig.wwwAPI("");
            data += "\n";
            data += URLConfig.vodAPI("");
            data += "\n";
            data += URLConfig.passportAPI("");
            data += "\n";
            data += URLConfig.h5OrderURL("");
            data += "\n";
            data += URLConfig.h5MarketURL("");
            data += "\n";
            data += URLConfig.landSeaURL("");
            data += "\n";
            // The restore must come last; without it, drawing the list would leave URLConfig on
            // whichever row was rendered last.
            URLConfig.setCurrentEnvironment(persistSelection);
            return data;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            Object data = getItem(position);
            return "自定义".equals(data) ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getNormal(position, convertView, parent);
        }

        private View getNormal(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // Recycled rows are reused as they are; simple_list_item_1 inflates a single TextView,
            // which is why the cast below holds.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            // A row is highlighted when its environment name equals the pending selection;
            // otherwise the background is reset, which matters for recycled rows.
            convertView.setBackgroundColor(selection.equals(URLConfig.getEnvironmentList().get(position)) ? context.getResources().getColor(R.color.text_blue_color) : Color.TRANSPARENT);
            ((TextView)convertView).setText((String)getItem(position));

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.et_api)
            EditText etAPI;
            @BindView(R.id.et_app)
            EditText etAPP;
            @BindView(R.id.et_app_h5)
            EditText etAPPH5;
            @BindView(R.id.et_app_passport)
            EditText etAPPPassport;
            @BindView(R.id.et_app_agreement_h5)
            EditText etAPPAgreementH5;
            @BindView(R.id.et_app_coupon_h5)
            EditText etAPPCouponH5;
            @BindView(R.id.et_app_v5)
            EditText etAPPV5;
            @BindView(R.id.text)
            TextView text;
        }
    }
}
