/*
 * Lists payment cards as checkable rows, each showing the item's name followed by the last four
 * digits of its card number. getView inflates a row once with a ViewHolder tag and binds it again
 * on every call. select sets the chosen item's flag, clears every other flag, and asks the list to
 * redraw so the checkboxes follow.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PayTypeItem> items;

    private PayTypeItem selectedItem;

    public PayTypeAdapter(Context context, List<PayTypeItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        if(i < items.size()) {
            return items.get(i);
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createView(position);
        }

        bindView(convertView, position);
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        CheckBox checkBox;
        ImageView splitLineView;
        ImageView firstSplitLineView;
        ImageView lastSplitLineView;
    }

    private View createView(int position) {
        // Inflated without a parent, so root layout params from the XML are not applied.
        View convertView = inflater.inflate(R.layout.pay_type_list_item, null);

        ViewHolder holder = new ViewHolder();
        holder.nameText = (TextView) convertView.findViewById(R.id.type_name);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);

        holder.firstSplitLineView = (ImageView)convertView.findViewById(R.id.first_split_line);
        holder.lastSplitLineView = (ImageView)convertView.findViewById(R.id.last_split_line);
        holder.splitLineView = (ImageView)convertView.findViewById(R.id.split_line);

        convertView.setTag(holder);

        return convertView;
    }

    private void bindView(View convertView, int position) {
        // Relies on position being below items.size(); getItem returns null past the end.
        PayTypeItem item = (PayTypeItem) getItem(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.checkBox.setChecked(item.selected);

        boolean isLast = position == items.size() - 1;
        holder.firstSplitLineView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.lastSplitLineView.setVisibility(isLast ? View.VISIBLE : View.GONE);
        holder.splitLineView.setVisibility(isLast ? View.GONE : View.VISIBLE);

        String name = item.cardNum;
        // Keeps the last four characters: 6222021234 gives 1234, and the row reads name(1234). A
        // card number shorter than four characters throws.
        name = name.substring(name.length() - 4, name.length());

        name = item.name + "(" + name + ")";

        holder.nameText.setText(name);
    }

    /**
     * Walks the list by index. It sets the flag on the item at position and records it as
     * selectedItem, and clears the flag on all others. A position outside the list clears every
     * flag but leaves selectedItem unchanged. notifyDataSetChanged makes visible rows bind again.
     */
    public void select(int position) {
        int i = 0;
        for (PayTypeItem item: items) {
            if (i == position) {
                if (!item.selected) {
                    item.selected = true;
                }
                selectedItem = item;
            } else {
                item.selected = false;
            }

            i++;
        }

        this.notifyDataSetChanged();
    }

    /**
     * Returns only what select last recorded, or null before any call; flags set on items
     * elsewhere are not reflected here.
     */
    public PayTypeItem getSelectedItem() {
        return selectedItem;
    }
}
