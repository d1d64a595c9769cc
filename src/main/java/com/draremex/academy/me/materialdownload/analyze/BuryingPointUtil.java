/*
 * Reports analytics events for the material-download screens. Each method checks its non-null
 * arguments, builds a JSONObject of string parameters and hands it, with a fixed event name, to
 * AnalyzeUtils. The item exposure method goes through viewImpression with the shown View instead
 * of a plain event. The methods share no state, so callers may use them in any order through
 * INSTANCE. A JSONException while filling the parameters is printed and that event is not sent.
 */
package com.draremex.academy.me.materialdownload.analyze;

import android.view.View;

import com.draremex.academy.utils.AnalyzeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class BuryingPointUtil {
    /**
     * Single shared instance; the private constructor keeps every caller on it.
     */
    public static final BuryingPointUtil INSTANCE = new BuryingPointUtil();
    private BuryingPointUtil(){
    }

    /**
     * 多媒体资料下载结果
     * @param media_name
     *          资料名称
     * @param media_type
     *          资料类型
     * @param result
     *          下载结果
     */
    public final void mediaDownloadResult(String media_name, String media_type, boolean result) {
        // A null argument fails here with an exception naming the parameter, before any event is
        // built.
        Intrinsics.checkParameterIsNotNull(media_name, "media_name");
        Intrinsics.checkParameterIsNotNull(media_type, "media_type");
        JSONObject params = new JSONObject();

        try {
            params.put("media_name", media_name);
            params.put("media_type", media_type);
            // business_type is a fixed label, so every result event is tagged as a material
            // download whatever the caller passes.
            params.put("business_type", "资料下载");
            // The boolean is sent as a readable label rather than a JSON boolean: true becomes 成功
            // (success), false becomes 失败 (failure).
            params.put("download_result", result ? "成功" : "失败");
            AnalyzeUtils.event("media_download_result", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 资料下载曝光
     * @param hasMaterial
     *          有无资料 true:有资料 false:无资料
     */
    public final void materialDownloadExpose(String from, boolean hasMaterial) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        JSONObject params = new JSONObject();

        try {
            params.put("from", from);
            // hasMaterial is likewise sent as the label 是 or 否 (yes or no), not as a JSON boolean.
            params.put("has_material", hasMaterial ? "是" : "否");
            AnalyzeUtils.event("material_download_expose", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 资料下载单项曝光
     * @param view
     *          曝光的view
     * @param media_name
     *          资料名称
     * @param media_type
     *          资料类型
     */
    public final void materialDownloadItemExpose(View view, String media_name, String media_type) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(media_name, "media_name");
        Intrinsics.checkParameterIsNotNull(media_type, "media_type");
        JSONObject params = new JSONObject();

        try {
            params.put("media_name", media_name);
            params.put("media_type", media_type);
            // The same fixed where value is used by the click event, so exposure and click of one
            // item carry matching location data.
            params.put("where", "资料下载");
            // Unlike the other methods, the exposure is tied to the given View through
            // viewImpression; only the parameters are prepared here.
            AnalyzeUtils.viewImpression(view, "material_download_item_expose", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 资料下载单项点击事件
     * @param media_name
     *          资料名称
     * @param media_type
     *          资料类型
     */
    public final void materialDownloadItemClicked(String media_name, String media_type) {
        Intrinsics.checkParameterIsNotNull(media_name, "media_name");
        Intrinsics.checkParameterIsNotNull(media_type, "media_type");
        JSONObject params = new JSONObject();

        try {
            params.put("media_name", media_name);
            params.put("media_type", media_type);
            params.put("where", "资料下载");
            AnalyzeUtils.event("material_download_item_clicked", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 资料下载暂停点击事件
     */
    public final void materialDownloadPauseClicked(String media_name) {
        Intrinsics.checkParameterIsNotNull(media_name, "media_name");
        JSONObject params = new JSONObject();

        try {
            // Pause and resume events carry only the material name, not its type.
            params.put("media_name", media_name);
            AnalyzeUtils.event("material_download_pause_clicked", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 资料下载继续点击事件
     */
    public final void materialDownloadResumeClicked(String media_name) {
        Intrinsics.checkParameterIsNotNull(media_name, "media_name");
        JSONObject params = new JSONObject();

        try {
            params.put("media_name", media_name);
            AnalyzeUtils.event("material_download_resume_clicked", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 资料下载全选点击事件
     */
    public final void materialDownloadSelectAllClicked() {
        try {
            // No parameters are built here, so the catch guards only the event call and takes any
            // Exception rather than a JSONException.
            AnalyzeUtils.event("material_download_select_all_clicked");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 资料确认点击事件
     */
    public final void materialDownloadConfirmClicked() {
        try {
            AnalyzeUtils.event("material_download_confirm_clicked");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
