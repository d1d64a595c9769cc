/*
 * Example adapter that inflates item_category rows and caches each row's views in a ViewHolder
 * stored as the view's tag. Recycled rows reuse that holder instead of looking views up again.
 */
package cn.dalmevia.android.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.view.BaseViewHolder;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 范例代码 Adapter
 */
public class MyExampleAdapter extends CustomBaseAdapter<String> {

	public MyExampleAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view always came from the else branch, which set the tag, so the cast is
		// valid.
		if (convertView != null) {
			holder = (MyExampleAdapter.ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_category, null);
			holder = new MyExampleAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		}

		// Every row gets the same fixed text whatever its position or element.
		holder.name.setText("John Doe");

		return convertView;
	}

	/**
	 * name is filled by the MyExampleAdapter$ViewHolder$$ViewBinder class, which looks up
	 * R.id.title in the row.
	 */
	static class ViewHolder extends BaseViewHolder{
		@Bind(R.id.title)  TextView name;
		public ViewHolder(View view){
			super(view);
		}
	}
}
