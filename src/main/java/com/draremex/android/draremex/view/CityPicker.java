/*
 * Shows a linked province and city wheel picker built from a JSON string in CityDetailInfo. The
 * constructor calls initDatas, which fills province_list and city_map before onFinishInflate reads
 * them. onFinishInflate inflates the two ScrollerNumberPicker wheels and attaches their listeners.
 * When the province wheel settles on a new index, the city wheel is reloaded with that province's
 * cities and reset to its first entry. Each settled wheel then posts REFRESH_VIEW to the handler,
 * which calls OnSelectingListener after endSelect has returned, and the getters read the wheels'
 * current selection.
 */
package com.draremex.android.draremex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.CityDetailInfo;
import com.draremex.android.draremex.domain.Cityinfo;
import com.draremex.academy.view.ScrollerNumberPicker;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wheel fields are assigned only in onFinishInflate, which the framework calls after inflating
 * this view from XML, so every getter below needs that step to have run first.
 */
public class CityPicker extends LinearLayout {
    ScrollerNumberPicker provincePicker;
    ScrollerNumberPicker cityPicker;

    private String city_string;
    private String city_code_string;
    /**
     * Province index handled by the last settle; starting at -1 makes the first settle on any
     * index count as a change.
     */
    int tempProvinceIndex = -1;
    int temCityIndex = -1;
    private int tempCounyIndex = -1;
    private ArrayList<Cityinfo> province_list = new ArrayList<>();
    /**
     * City lists keyed by the province id as a decimal string, e.g. "12". Selection looks up the id
     * of the province at the selected wheel index.
     */
    HashMap<String, ArrayList<Cityinfo>> city_map = new HashMap<>();

    public interface OnSelectingListener {
        public void selected(boolean selected);
    }
    OnSelectingListener onSelectingListener;
    private Context context;

    public CityPicker(Context context) {
        super(context);
        this.context = context;
        getaddressinfo();
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getaddressinfo();
    }

    /**
     * Runs during construction, so both data structures are filled before onFinishInflate hands
     * them to the wheels.
     */
    private void getaddressinfo() {
        initDatas();
    }
    private static final int REFRESH_VIEW = 1;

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
                default:
                    break;
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below find the wheels.
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
        provincePicker  = (ScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        provincePicker.setData(province_list);
        provincePicker.setDefault(0);

        // The starting city list is the one stored under province id "2"; which province that is
        // depends on the JSON data, and get returns null if no province has that id.
        cityPicker.setData(city_map.get("2"));
        cityPicker.setDefault(0);

        provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // An empty or null text ends the handler without posting REFRESH_VIEW, so the
                // listener is not told.
                if (text == null || text.equals(""))
                    return;
                if (tempProvinceIndex != id) {
                    String selectedText = cityPicker.getSelectedText();
                    // The city list is only swapped while the city wheel shows text; otherwise the
                    // method returns without recording the index or notifying.
                    if (selectedText == null || selectedText.equals(""))
                        return;

                    MyLog.d("省市Provice:{},{}", id, text);
                    // Maps the wheel index to the province's id and then to its city list, e.g.
                    // index 3 holding a province with id 12 reads city_map.get("12").
                    cityPicker.setData(city_map
                            .get("" + province_list.get(id).getId()));
                    cityPicker.setDefault(0);
                    int lastIndex = Integer.valueOf(provincePicker.getListSize());

                    if (id > lastIndex) {
                        provincePicker.setDefault(lastIndex - 1);
                    }
                }
                // Recording the index means settling again on the same province keeps the current
                // city instead of resetting it to 0.
                tempProvinceIndex = id;
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // The city wheel changes no data; it only notifies through the handler, and skips that
        // when either wheel's text is empty.
        cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                MyLog.d("省市City:{},{}", id, text);
                if (text == null || text.equals(""))
                    return;
                if (temCityIndex != id) {
                    String selectedText = provincePicker.getSelectedText();
                    if (selectedText == null || selectedText.equals(""))
                        return;
                    int lastIndex = Integer.valueOf(cityPicker.getListSize());
                    if (id > lastIndex) {
                    }
                }
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    public String getCity_code_string() {
        return city_code_string;
    }

    public int getCityCode() {
        return cityPicker.getSelected();
    }

    public String getCityName()
    {
        return  cityPicker.getSelectedText();
    }

    public String getProvineName()
    {
        return  provincePicker.getSelectedText();
    }
    public int getProvineCode()
    {
        return  provincePicker.getSelected();
    }

    /**
     * Joins the two names with no separator, e.g. province "A" and city "B" give "AB"; also stores
     * the result in city_string.
     */
    public String getCity_string() {
        city_string = provincePicker.getSelectedText()
                + cityPicker.getSelectedText();
        return city_string;
    }

    /**
     * Expects root.data.regionList to be an array of arrays shaped [provinceId, provinceName,
     * [{"id", "areaName"}, ...]]. Each province is added to province_list before its cities are
     * parsed, so a JSONException part-way leaves the provinces read so far, possibly one with no
     * city_map entry. A non-numeric id throws NumberFormatException, which is not caught here. The
     * lists are not cleared, so a second call appends every province again.
     */
    public void initDatas() {
        try {
            String cityJson = CityDetailInfo.cityJson;
            JSONObject root=new JSONObject(cityJson);
            JSONObject data=root.getJSONObject("data");
            JSONArray jsonArray =data.getJSONArray("regionList");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray entities=(JSONArray)jsonArray.get(i);
                // String.valueOf turns a numeric JSON id such as 12 into the key "12", the same
                // form the province listener builds from getId().
                String provinceId = String.valueOf(entities.get(0));
                Cityinfo cityinfo=new Cityinfo();
                cityinfo.setId(Integer.parseInt(String.valueOf(entities.get(0))));
                cityinfo.setCity_name(entities.get(1).toString());
                province_list.add(cityinfo);

                JSONArray itemsjArray = (JSONArray) entities.get(2);
                ArrayList<Cityinfo> cityInfos=new ArrayList<>();
                for (int j = 0; j < itemsjArray.length(); j++) {
                  JSONObject entity=itemsjArray.getJSONObject(j);
                  Cityinfo city=new Cityinfo();
                    city.setId(Integer.parseInt(entity.getString("id")));
                    city.setCity_name(entity.getString("areaName"));
                    cityInfos.add(city);
                }
                city_map.put(provinceId,cityInfos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLog.d("map构建失败");
        }
    }
}
