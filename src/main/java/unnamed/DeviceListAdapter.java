/*
 * Supplies adapter rows for a list of TrustedDevice items, each showing the device model and its
 * first time after a fixed label. Rows are inflated once and reused through a ViewHolder tag. The
 * split-line images are chosen again on every bind, so the first row gets a top line and the last
 * row swaps the middle divider for a closing one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    public Context context;

    public List<TrustedDevice> items;

    public DeviceListAdapter(Context context, List<TrustedDevice> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String deviceModel = items.get(position).deviceModel;
        String firstTime = items.get(position).firstTime;

        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.temp_trusty_devices_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.deviceModelView = (TextView)convertView.findViewById(R.id.device_model);
            viewHolder.firstTimeView = (TextView)convertView.findViewById(R.id.first_time);

            // Lines set here depend on the position at inflation time only; the block after the
            // branch repeats the choice on every bind.
            if(position == 0){
                viewHolder.firstSplitLineView = (ImageView)convertView.findViewById(R.id.first_split_line);
                viewHolder.firstSplitLineView.setVisibility(View.VISIBLE);
            }

            if(position == items.size() - 1){
                viewHolder.splitLineView = (ImageView)convertView.findViewById(R.id.last_split_line);
            } else {
                viewHolder.splitLineView = (ImageView)convertView.findViewById(R.id.split_line);
            }
            viewHolder.splitLineView.setVisibility(View.VISIBLE);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Recomputed each time because a recycled view can come back at another position; for
        // example, a former row 0 reused as row 5 must hide its top line.
        boolean isLast = position == items.size() - 1;
        convertView.findViewById(R.id.first_split_line).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.last_split_line).setVisibility(isLast ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.split_line).setVisibility(isLast ? View.GONE : View.VISIBLE);

        viewHolder.deviceModelView.setText(deviceModel);
        String defaultTime = context.getResources().getString(R.string.device_item_default_time);
        // The label text is joined directly to firstTime, with no separator added.
        viewHolder.firstTimeView.setText(defaultTime + firstTime);

        return convertView;
    }

    class ViewHolder {
        public ImageView firstSplitLineView;
        public TextView deviceModelView;
        public TextView firstTimeView;
        public ImageView splitLineView;
    }
}
