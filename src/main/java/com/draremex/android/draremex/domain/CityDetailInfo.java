package com.draremex.android.draremex.domain;

/**
 * Provinces and cities of the region picker as the region request answers them
 * ({"data":{"regionList":[[provinceId, provinceName, [{"id":..,"areaName":..}, ..]], ..]}}).
 * Empty until the region list has been loaded.
 */
public class CityDetailInfo {

    public static String cityJson = "{\"data\":{\"regionList\":[]}}";
}
