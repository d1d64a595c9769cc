package com.draremex.academy.network.databean;

/**
 * Provinces and cities of the region picker, as the region request answers them
 * ({"data":{"regionList":[[provinceId, provinceName, [{"id":..,"areaName":..}, ..]], ..]}}).
 * The sources bundle no region table, so it stays empty until one is put here.
 */
public class CityJson {

    public static String cityJson = "{\"data\":{\"regionList\":[]}}";
}
