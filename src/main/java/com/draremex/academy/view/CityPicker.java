/*
 * Two-column province and city picker. The constructor parses the bundled CityJson text into
 * provinceList and into cityMap, which is keyed by the province id as a string. onFinishInflate
 * then binds the two ScrollerNumberPicker columns and listens for the end of each scroll. A
 * changed province reloads the city column with that province's cities. Every completed scroll
 * posts REFRESH_VIEW to the handler, which then calls OnSelectingListener. setCity and the getters
 * use the picker fields, so they work only after inflation.
 */
package com.draremex.academy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.draremex.academy.network.databean.City;
import com.draremex.academy.network.databean.CityJson;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPicker extends LinearLayout{
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;
	private OnSelectingListener onSelectingListener;
	/**
	 * The only message code the handler reacts to.
	 */
	private final static int REFRESH_VIEW = 0x001;

	/**
	 * The last province index the listener handled. Starting at -1 makes the first completed
	 * scroll count as a change.
	 */
	private int tempProvinceIndex = -1;
	private int temCityIndex = -1;

	private ArrayList<City> provinceList = new ArrayList<>();

	// province id -> cities of that province
	private HashMap<String, ArrayList<City>> cityMap = new HashMap<>();

	public CityPicker(Context context) {
		super(context);
		getAddressInfo();
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		getAddressInfo();
	}

	private void getAddressInfo() {
		initData();
	}

	/**
	 * Searches every province's city list in turn. On the first city whose id matches, it selects
	 * that province, reloads the city column with the province's list and selects the city's
	 * position. If no city matches, nothing changes. initData is retried once if the province list
	 * is still empty.
	 */
	public void setCity(long cityId) {
		if (ListUtils.isEmpty(provinceList)) {
			initData();
		}
		if (ListUtils.isEmpty(provinceList) || ListUtils.isEmpty(provinceList))
			return;
		for (int i = 0; i < provinceList.size(); i++) {
			City province = provinceList.get(i);
			// The key is built the same way initData builds it, as the string form of the province
			// id.
			ArrayList<City> city = cityMap.get(province.getId() + "");
			if (ListUtils.isEmpty(city))
				continue;
			for (int j = 0; j < city.size(); j++) {
				if (cityId == city.get(j).getId()) {
					provincePicker.setDefault(i);
					ArrayList<City> cl = cityMap.get(String.valueOf(provinceList.get(i).getId()));
					cityPicker.setData(cl);
					cityPicker.setDefault(j);
					return;
				}
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
		provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		provincePicker.setData(provinceList);
		provincePicker.setDefault(0);
		cityPicker.setData(cityMap.get("2"));
		cityPicker.setDefault(0);
		provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				if (StringUtils.isBlank(text))
					return;
				// On a new province index, the city column is refilled from that province's list
				// and reset to its first entry, but only if the city column currently shows some
				// text. The clamp below uses the province list size as the last valid index.
				if (tempProvinceIndex != id) {
					if (StringUtils.isBlank(cityPicker.getSelectedText()))
						return;
					cityPicker.setData(cityMap.get(String.valueOf(provinceList.get(id).getId())));
					cityPicker.setDefault(0);
					int lastIndex = provincePicker.getListSize();
					if (id > lastIndex) {
						provincePicker.setDefault(lastIndex - 1);
					}
				}
				tempProvinceIndex = id;
				// Posting through the handler makes the listener run later from the message queue,
				// not inside the picker's scroll callback.
				Message m = new Message();
				m.what = REFRESH_VIEW; // 1
				handler.sendMessage(m);
			}
		});

		cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {

			}

			@Override
			public void endSelect(int id, String text) {
				// A city scroll needs only non-blank text before the listener is notified.
				if (StringUtils.isBlank(text))
					return;
				if (temCityIndex != id) {
					if (StringUtils.isBlank(provincePicker.getSelectedText()))
						return;
					if (id > cityPicker.getListSize()) {
					}
				}
				Message m = new Message();
				m.what = REFRESH_VIEW; // 1
				handler.sendMessage(m);
				return;
			}
		});

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case REFRESH_VIEW:
					if (onSelectingListener != null)
						onSelectingListener.selected(true);
					break;
			}
		}

		;
	};

	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}

	public int getCityCode() {
		return cityPicker.getSelected();
	}

	public String getCityName() {
		return cityPicker.getSelectedText();
	}

	public String getProvinceName() {
		return provincePicker.getSelectedText();
	}

	public int getProvinceCode() {
		return provincePicker.getSelected();
	}

	/**
	 * Joins the two names with no separator, so province "X" and city "Y" give "XY".
	 */
	public String getCityString() {
		return provincePicker.getSelectedText() + cityPicker.getSelectedText();
	}

	public interface OnSelectingListener {
		public void selected(boolean selected);
	}

	/**
	 * Expects data.regionList to be an array of [provinceId, provinceName, [{id, areaName}, ...]].
	 * Entries are appended without clearing the lists, and the constructor and setCity call this
	 * only while the lists are empty. On a JSONException parsing stops, and the provinces read so
	 * far are kept. A non-numeric id throws NumberFormatException, which is not caught here.
	 */
	public void initData() {
		try {
			String json = CityJson.cityJson;
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonobj = jsonObject.getJSONObject("data");
			JSONArray jsonArray = jsonobj.getJSONArray("regionList");
			for (int i = 0; i < jsonArray.length(); i++) {
				// each entry: [provinceId, provinceName, [cities]]
				JSONArray joarray = (JSONArray) jsonArray.get(i);
				String provinceId = String.valueOf(joarray.get(0));

				City province = new City();
				province.setId(Integer.parseInt(String.valueOf(joarray.get(0))));
				province.setCity_name(joarray.get(1).toString());
				provinceList.add(province);
				JSONArray jacity = (JSONArray) joarray.get(2);
				ArrayList<City> cityItemList = new ArrayList<>();
				for (int m = 0; m < jacity.length(); m++) {
					JSONObject jo = jacity.getJSONObject(m);
					City city = new City();
					city.setId(Integer.parseInt(jo.getString("id")));
					city.setCity_name(jo.getString("areaName"));
					cityItemList.add(city);
				}
				cityMap.put(provinceId, cityItemList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
