package com.draremex.academy.utils;

import android.text.TextUtils;

import com.draremex.academy.network.databean.CityJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a located province and city name into the ids of the region table (CityJson, the same
 * table the city picker shows). Names match when one starts with the other, so a located
 * "xx省"/"xx市" finds the table's short name and the other way round.
 */
public class LocationUtil {

    /**
     * A province and city of the region table, with their ids and the table's names.
     */
    public static class CityInfo {
        public long provinceId;
        public long cityId;
        public String provinceName;
        public String cityName;
    }

    /**
     * Returns the table's entry for the city, or null when either name is empty or the table has
     * no matching province and city.
     */
    public static CityInfo transferCityProvinceName2Code(String provinceName, String cityName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            return null;
        }
        try {
            JSONArray regionList = new JSONObject(CityJson.cityJson).getJSONObject("data").getJSONArray("regionList");
            for (int i = 0; i < regionList.length(); i++) {
                // each entry: [provinceId, provinceName, [cities]]
                JSONArray province = regionList.getJSONArray(i);
                String tableProvince = province.getString(1);
                if (!sameName(provinceName, tableProvince)) {
                    continue;
                }
                JSONArray cities = province.getJSONArray(2);
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    String tableCity = city.getString("areaName");
                    if (sameName(cityName, tableCity)) {
                        CityInfo info = new CityInfo();
                        info.provinceId = Long.parseLong(String.valueOf(province.get(0)));
                        info.provinceName = tableProvince;
                        info.cityId = Long.parseLong(city.getString("id"));
                        info.cityName = tableCity;
                        return info;
                    }
                }
            }
        } catch (JSONException | NumberFormatException e) {
            Ln.e(e);
        }
        return null;
    }

    private static boolean sameName(String located, String tableName) {
        return !TextUtils.isEmpty(tableName) && (located.startsWith(tableName) || tableName.startsWith(located));
    }
}
