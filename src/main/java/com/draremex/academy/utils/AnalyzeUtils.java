/*
 * Turns app actions into GrowingIO analytics events through static helpers. The constants supply
 * event names and variable keys. Most helpers pack their arguments into a JSONObject and then
 * either send it at once with GrowingIO track, or attach it to a View with markViewImpression so
 * it is reported when that view is shown. The event overloads quietly skip an empty name, the
 * viewImpression overloads throw for one, and many helpers call GrowingIO directly with no name
 * check at all. The class holds no state; every call goes straight to GrowingIO.getInstance().
 */
package com.draremex.academy.utils;

import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.collection.ImpressionMark;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据分析工具类
 */
@Deprecated
public class AnalyzeUtils {

    /**
     * Used in two roles: launchTimeEvent sends it as the event name, and both launchTimeEvent and
     * homeLaunchTimeEvent use it as the variable key that holds the seconds value.
     */
    public static final String LAUNCH_TIME = "launch_time";//启动时长
    /**
     * Event name for homeLaunchTimeEventValue, which sends the time as the event's numeric value
     * rather than inside a JSON variable.
     */
    public static final String HOME_LAUNCH_TIME = "home_launch_time";
    /**
     * Event name for homeLaunchTimeEvent, which puts the time under the LAUNCH_TIME key inside a
     * JSON variable.
     */
    public static final String HOME_LAUNCH_TIME2 = "home_launch_time2";

    /*************************	EventName ****************************/
    public static final String GOODS_DETAIL_BUY_CLICK = "goods_detail_buy_click"; //点击购买商品
    public static final String GOODS_DETAIL_BROWSE = "goods_detail_browse"; //商品详情页浏览
    public static final String LANDSEA_DETAIL_BROWSE = "landsea_detail_browse"; //陆海任务详情页浏览
    public static final String AD_CLICKED = "ad_clicked";     //广告点击
    public static final String AD_EXPOSE = "ad_expose";     //广告曝光
    /**
     * Sent by apiRequestEvent together with the api_* keys and body_size declared further down.
     */
    public static final String API_REQUEST = "api_request";     //接口请求
    /**
     * Sent by playRequestEvent with the player_code, media_type and media_id keys.
     */
    public static final String PLAY = "play";                 //播放视频
    /**
     * Sent by downloadEvent with the download_result, media_type, media_id and size_str keys.
     */
    public static final String DOWNLOAD = "download";             //下载视频
    public static final String course_tab_click = "course_tab_click";   //点击课程详情
    public static final String share = "share";                 //分享
    public static final String digg = "digg";                   //点赞
    public static final String undigg = "undigg";                 //取消点赞
    public static final String news_browse = "news_browse";            //新闻浏览
    public static final String news_topic_browse = "news_topic_browse";            //话题详情页浏览
    public static final String news_author_browse = "news_author_browse";    //新闻作者信息页浏览
    public static final String news_author_follow = "news_author_follow";    //新闻作者信息页-关注点击
    public static final String news_author_unfollow = "news_author_unfollow";    //新闻作者信息页-取关点击
    public static final String news_jump_out_count = "news_jump_out_count";    //新闻跳出次数
    public static final String news_click = "news_click";    //新闻点击
    public static final String news_exposure = "news_exposure";    //新闻曝光
    public static final String news_link_expose = "news_link_expose";   //新闻引流链接曝光
    public static final String news_link_click = "news_link_click";     //新闻引流链接点击
    public static final String experience_entry_click = "experience_entry_click";      //体验课 点击任务入口
    public static final String experience_task_browse = "experience_task_browse"; //体验课任务详情页浏览
    public static final String experience_task_expose = "experience_task_expose"; //体验课任务曝光

    /**
     * Private, so only landSeaDetailStartClick can report this event; other classes cannot pass it
     * to the generic helpers.
     */
    private static final String LAND_SEA_DETAIL_START_CLICK = "landsea_detail_start_click"; //陆海详情页开始点击
    public static final String discovery_expose = "discovery_expose";  //发现页曝光
    public static final String discovery_pop_ad_expose = "discovery_pop_ad_expose";   //发现页弹窗曝光
    public static final String discovery_pop_ad_click  = "discovery_pop_ad_click";   //发现页弹窗点击

    /**
     * Reported only as a view impression, by landseaTipImpression.
     */
    public static final String landsea_tip = "landsea_tip";
    /*************************** VariableName ***********************/
    public static final String body_size = "size";                 //接口返回大小
    public static final String api_response_message = "api_response_message";  //接口上行状态
    public static final String api_request_endpoint = "api_request_endpoint";   //接口方法地址
    public static final String api_request_time = "api_request_time";         //接口响应时长
    public static final String api_request_code = "api_request_code";         //接口响应状态

    public static final String me_banner_click = "me_banner_click"; //个人中心，滚动图片点击
    public static final String me_banner_expose = "me_banner_expose"; //个人中心，滚动图片曝光

    public static final String gensee_live = "gensee_live";             //直播播放
    public static final String gensee_liveback = "gensee_liveback";         //回放播放
    public static final String zalrerex_live = "zalrerex_live";             //小班直播
    public static final String zalrerex_liveback = "zalrerex_liveback";         //小班回放
    public static final String video = "video";                 //视频播放
    public static final String live = "live";                  //直播
    public static final String player_code = "player_code";              //播放状态，成功、失败
    /**
     * Shared key. downloadEvent stores its type argument under it, and playRequestEvent stores its
     * type argument under it too.
     */
    public static final String media_type = "media_type";               //播放类型，导播台、课程、回放等
    public static final String size_str = "size";                                //文件大小
    public static final String download_result = "download_result";           //下载结果
    public static final String download_type = "download_type";            //下载类型（视频、课件、讲义）
    /**
     * Holds a String in downloadEvent but a float in playRequestEvent, so the JSON type of this
     * field depends on which event carries it.
     */
    public static final String media_id = "media_id";   //滚动图片id,或视频播放对象的id
    public static final String course_recommend_expose = "course_recommend_expose";//课程推荐流曝光
    public static final String course_recommend_click = "course_recommend_click";//课程推荐流点击
    public static final String success = "success";                       //成功
    public static final String failure = "failure";                       //失败
    public static final String message_clicked = "message_clicked";     //消息点击
    public static final String message_expose = "message_expose";      //消息曝光
    public static final String order_detail_expose = "order_detail_expose";      //订单详情曝光
    public static final String order_detail_clicked = "order_detail_clicked";      //订单详情点击
    public static final String KEY_NATVIT_ORDER_DETAIL = "AndroidNativeOrderDetail"; //订单详情相关接口id

    public static final String news_video_complete = "news_video_complete";   //视频完播率
    public static final String news_goods_icon_expose = "news_goods_icon_expose";   //商品角标曝光
    public static final String news_goods_icon_in_click = "news_goods_icon_in_click";   //商品角标点击（站内）
    public static final String news_goods_icon_out_click = "news_goods_icon_out_click";   //商品角标点击（站外）
    public static final String news_goods_cover_expose = "news_goods_cover_expose";   //商品橱窗曝光
    public static final String news_goods_cover_in_click = "news_goods_cover_in_click";   //商品橱窗点击（站内）
    public static final String news_goods_cover_out_click = "news_goods_cover_out_click";   //商品橱窗点击（站外）
    public static final String news_goods_stable_expose = "news_goods_stable_expose";   //常驻商品橱窗曝光
    public static final String news_goods_stable_in_click = "news_goods_stable_in_click";   //常驻商品橱窗点击（站内）
    public static final String news_goods_cover_next_click = "news_goods_cover_next_click";   //商品橱窗一键订购点击（站外）
    public static final String news_topic_expose = "news_topic_expose";   //话题曝光
    public static final String video_news_play_error = "video_news_play_error";   //视频新闻播放出错
    public static final String video_news_watch = "video_news_watch";


    //直播回放、导播台、广告
    public static final String media_live_clicked = "media_live_clicked2";    //直播回放、导播台、广告点击

    public static final String recommend_stage_click = "recommend_stage_click";//推荐主页点击
    public static final String recommend_stage_expose = "recommend_stage_expose";//推荐主页曝光
    public static final String material_detail_clicked = "material_detail_clicked";//资料详情点击
    public static final String material_detail_expose = "material_detail_expose";//资料详情曝光
    public static final String live_course_browse = "live_course_browse";   //直播列表页播放，推荐页播放
    public static final String liveback_course_browse = "liveback_course_browse";   //回放列表页播放，推荐页播放
    public static final String video_course_browse = "video_course_browse";   //点播列表页播放，推荐页播放
    public static final String news_topic_entrance_expose = "news_topic_entrance_expose";   //资讯话题入口曝光
    public static final String news_topic_entrance_clicked = "news_topic_entrance_clicked";   //资讯话题入口点击
    /**
     * The string actually sent is "media_live_expose2", with a trailing 2 that the field name
     * lacks. The same holds for media_live_clicked, which sends "media_live_clicked2".
     * eventLiveImpression and eventLiveClick report under these suffixed names.
     */
    public static final String media_live_expose = "media_live_expose2";  //直播回放、导播台、广告曝光
    public static final String news_comment = "news_comment";  //资讯评论
    public static final String course_detail_expose = "course_detail_expose";  //课程详情曝光
    public static final String course_detail_clicked = "course_detail_clicked";  //课程详情点击


    /**
     * 事件名处理，目前原样返回
     */
    private static String prefixHandle(String eventId) {
        // Returns its argument unchanged, so every helper that calls it reports exactly the name
        // it was given. A null or empty name is not checked here and passes straight on to
        // GrowingIO.
        return eventId;
    }

    /**
     * Event with gio
     *
     * @param eventId key
     */
    public static void event(String eventId) {
        // A null or empty name makes the method return without tracking, so a caller gets no error
        // and no event.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        GrowingIO.getInstance().track(eventId);
    }

    /**
     * Sets a user-level variable instead of tracking an event: eventId is the variable's key and
     * variable is its value. It does nothing unless both are non-empty, for example
     * setPeopleVariable("", "x") is skipped.
     */
    public static void setPeopleVariable(String eventId, String variable) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(variable)) {
            return;
        }

        GrowingIO.getInstance().setPeopleVariable(eventId, variable);
    }

    /**
     * Tracks the event with a numeric value attached. homeLaunchTimeEventValue reaches this
     * overload through a boxed float. Empty names are skipped as in the single-argument form.
     */
    public static void event(String eventId, Number pay) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        GrowingIO.getInstance().track(eventId, pay);
    }

    /**
     * Most helpers end up here. The JSONObject is handed to GrowingIO as it is, so any keys a
     * helper failed to put before calling simply stay absent.
     */
    public static void event(String eventId, JSONObject variableName) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        GrowingIO.getInstance().track(eventId, variableName);
    }

    /**
     * Sends a numeric value and JSON variables together. Only the name is checked; pay and
     * variableName reach track as given.
     */
    public static void event(String eventId, Number pay, JSONObject variableName) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        GrowingIO.getInstance().track(eventId, pay, variableName);
    }

    /**
     * Event with gio when view display in the screen,only track once.
     *
     * @param view
     * @param eventId
     * @param variable
     */
    public static void viewImpression(View view, String eventId, JSONObject variable) {
        // Unlike event, an empty name here is treated as a caller error and throws
        // IllegalArgumentException instead of being skipped silently.
        if (TextUtils.isEmpty(eventId)) {
            throw new IllegalArgumentException("eventId error");
        }

        // setVariable is chained onto the new ImpressionMark, so one expression registers the
        // view, the name and the variables together. No event is sent at this point; GrowingIO
        // reports it when the view is displayed.
        GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eventId).setVariable(variable));
    }

    /**
     * Same name rule as the overload above, but the mark carries no variables.
     */
    public static void viewImpression(View view, String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            throw new IllegalArgumentException("eventId error");
        }
        GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eventId));
    }

    /****************************************
     * 新闻引流入口
     ****************************************/

    public static void viewImpressionNewsLink(View view, String author, String modelId, String name) {
        // The keys are fixed literals. A null argument leaves its key out of the object, because
        // JSONObject.put with a null value removes the mapping.
        JSONObject variable = new JSONObject();
        try {
            variable.put("author", author);
            variable.put("model_id", modelId);
            variable.put("name", name);
        } catch (JSONException e) {
            // If a put throws, the trace is printed and the impression below is still registered
            // with the keys set so far.
            e.printStackTrace();
        }
        // news_link_expose is a non-empty constant, so the empty-name exception in viewImpression
        // cannot fire from here.
        AnalyzeUtils.viewImpression(view, AnalyzeUtils.news_link_expose, variable);
    }

    /**
     * @param author
     * @param modelId
     * @param name
     */
    public static void clickNewsLink(String author, String modelId, String name) {
        // Builds the same author, model_id and name fields as viewImpressionNewsLink, so a link's
        // click and its exposure carry matching variables.
        JSONObject variableName = new JSONObject();
        try {
            variableName.put("author", author);
            variableName.put("model_id", modelId);
            variableName.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // event is called after the try block, so the click is sent even if building the variables
        // failed partway.
        AnalyzeUtils.event(AnalyzeUtils.news_link_click, variableName);
    }

    /****************************************
     * 下载事件
     ****************************************/

    /**
     * 下载事件
     *
     * @param result   下载结果
     * @param type     下载类型
     * @param mediaId  课件Id
     * @param fileSize 文件大小
     */
    public static void downloadEvent(String result, String type, String mediaId, long fileSize) {
        JSONObject variableName = new JSONObject();
        try {
            // Each key comes from a class constant, so renaming a constant's string changes the
            // field name in every event that uses it.
            variableName.put(download_result, result);
            // The type argument is stored under the media_type key, the same key playRequestEvent
            // uses.
            variableName.put(media_type, type);
            variableName.put(media_id, mediaId);
            // The long fileSize goes under "size", the same field apiRequestEvent fills with the
            // body size.
            variableName.put(size_str, fileSize);
        } catch (JSONException e) {
            // The exception is handed to Ln.e. The DOWNLOAD event below still goes out, because
            // event is called after the try.
            Ln.e(e);
        }
        AnalyzeUtils.event(AnalyzeUtils.DOWNLOAD, variableName);
    }

    /****************************************
     * 视频播放事件
     ****************************************/
    public static void playRequestEvent(String code, String type, float id) {
        // The id arrives as a float, so whole numbers are exact only up to 16777216; an id of
        // 16777217 would be stored as 16777216.
        JSONObject variableName = new JSONObject();
        try {
            variableName.put(player_code, code);
            variableName.put(media_type, type);
            variableName.put(media_id, id);
        } catch (JSONException e) {
            Ln.e(e);
        }
        // PLAY is non-empty, so event always forwards this to GrowingIO.
        event(PLAY, variableName);
    }

    /****************************************
     * 商品橱窗
     ****************************************/
    public static void eventGoodsWindows(String event, String name, String modelId, String newsType, String author,
                                         String goodsName, String goodsId, String bid) {
        // The track call sits inside the try. If building the variables throws, nothing is sent,
        // unlike the helpers that call event after their try block. There is no empty-name check,
        // so the caller's name reaches GrowingIO as given.
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("name", name);
            variableName.put("model_id", modelId);
            variableName.put("news_type", newsType);
            variableName.put("author", author);
            variableName.put("goods_name", goodsName);
            variableName.put("goods_id", goodsId);
            variableName.put("bid", bid);
            // prefixHandle returns the caller's event name unchanged.
            String eName = prefixHandle(event);
            GrowingIO.getInstance().track(eName, variableName);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    public static void viewImpressionGoodsWindows(View view, String event, String name, String modelId, String newsType, String author,
                                                  String goodsName, String goodsId, String bid) {
        // The name is checked before any JSON is built, matching the viewImpression overloads. An
        // empty name throws instead of registering an unnamed mark.
        if (TextUtils.isEmpty(event)) {
            throw new IllegalArgumentException("eventId error");
        }
        String eventId = prefixHandle(event);
        try {
            JSONObject variable = new JSONObject();
            variable.put("name", name);
            variable.put("model_id", modelId);
            variable.put("news_type", newsType);
            variable.put("author", author);
            variable.put("goods_name", goodsName);
            variable.put("goods_id", goodsId);
            variable.put("bid", bid);

            // Registered inside the try, so a failure while putting a field means no impression is
            // recorded for this view.
            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eventId).setVariable(variable));
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /****************************************
     * 信息流广告
     ****************************************/
    public static void eventAdvertisingViewImpression(View view, String event, String ad_title, String modelId) {
        // Unlike viewImpression and viewImpressionGoodsWindows, this method does not check the
        // name; an empty or null event goes to ImpressionMark as given.
        String eventId = prefixHandle(event);
        try {
            JSONObject variable = new JSONObject();
            variable.put("ad_title", ad_title);
            // ad_title and model_id match the keys eventAdvertisingClick sends, so the exposure
            // and click of one feed ad carry the same fields.
            variable.put("model_id", modelId);

            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eventId).setVariable(variable));
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /****************************************
     * 广告曝光
     ****************************************/
    public static void adExpose(View view, String event, String adName, String adId, String adPosition,
                                String categoryName, String adLocation) {
        // The name is taken from the caller with no empty check, the same as
        // eventAdvertisingViewImpression.
        String eventId = prefixHandle(event);
        try {
            JSONObject variable = new JSONObject();
            // These five camelCase keys differ from the snake_case keys used elsewhere in this
            // class. adClick writes the identical five, so the two events line up.
            variable.put("adName", adName);
            variable.put("adId", adId);
            variable.put("adPosition", adPosition);
            variable.put("categoryName", categoryName);
            variable.put("adLocation", adLocation);

            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eventId).setVariable(variable));
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /****************************************
     * 广告点击
     ****************************************/
    public static void adClick(String event, String adName, String adId, String adPosition,
                               String categoryName, String adLocation) {
        // Same five fields as adExpose, but sent at once with track rather than tied to a view.
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("adName", adName);
            variableName.put("adId", adId);
            variableName.put("adPosition", adPosition);
            variableName.put("categoryName", categoryName);
            variableName.put("adLocation", adLocation);
            String eName = prefixHandle(event);
            GrowingIO.getInstance().track(eName, variableName);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /****************************************
     * 首页加载时间。单位s,60s内有效
     ****************************************/
    public static void homeLaunchTimeEvent(float time) {
        // Times of 60 seconds or more are dropped: 59.5 is reported, while 60.0 and 75.2 are not.
        // Nothing filters out zero or negative values.
        if (time >= 60f) {
            return;
        }

        JSONObject variableName = new JSONObject();
        try {
            variableName.put(AnalyzeUtils.LAUNCH_TIME, time);
        } catch (JSONException e) {
            Ln.e(e);
        }
        // The event name is home_launch_time2, while the value inside sits under the launch_time
        // key.
        AnalyzeUtils.event(AnalyzeUtils.HOME_LAUNCH_TIME2, variableName);
    }

    /****************************************
     * 首页加载时间。单位s,60s内有效
     ****************************************/
    public static void homeLaunchTimeEventValue(float time) {
        // Same cutoff as homeLaunchTimeEvent: only times below 60 are sent.
        if (time >= 60f) {
            return;
        }

        // The float is boxed and picks the event(String, Number) overload, so the time becomes the
        // event's own numeric value with no JSON variables attached.
        AnalyzeUtils.event(AnalyzeUtils.HOME_LAUNCH_TIME, time);
    }


    /****************************************
     * 接口请求事件
     ****************************************/
    public static void apiRequestEvent(String response_message, String request_endpoint, float request_time, String request_code, int body_size) {
        // One object holds all five request fields; request_time is a float and body_size an int,
        // and both are stored as JSON numbers.
        JSONObject variableName = new JSONObject();
        try {
            variableName.put(api_response_message, response_message);
            variableName.put(api_request_endpoint, request_endpoint);
            variableName.put(api_request_time, request_time);
            variableName.put(api_request_code, request_code);
            // The body_size parameter hides the constant of the same name, so the key must be
            // written as AnalyzeUtils.body_size. The unqualified name would mean the int
            // parameter, and JSONObject has no put that takes an int key, so it would not compile.
            variableName.put(AnalyzeUtils.body_size, body_size);
        } catch (JSONException e) {
            Ln.e(e);
        }
        AnalyzeUtils.event(AnalyzeUtils.API_REQUEST, variableName);
    }

    /****************************************
     * 启动加载时间。单位s,60s内有效
     ****************************************/
    public static void launchTimeEvent(float time) {
        // Same 60-second cutoff as the home load-time helpers; a value of 60 or more is discarded
        // before any JSON is built.
        if (time >= 60f) {
            return;
        }

        JSONObject variableName = new JSONObject();
        try {
            variableName.put(AnalyzeUtils.LAUNCH_TIME, time);
        } catch (JSONException e) {
            Ln.e(e);
        }
        // The event name and its variable key are the same string, launch_time.
        AnalyzeUtils.event(AnalyzeUtils.LAUNCH_TIME, variableName);
    }

    /**
     * 信息流广告点击事件
     *
     * @param event
     * @param ad_title
     * @param modelId
     */
    public static void eventAdvertisingClick(String event, String ad_title, String modelId) {
        // Sent immediately, inside the try, so a failed put means no click is reported. There is
        // no empty-name check on event.
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("ad_title", ad_title);
            variableName.put("model_id", modelId);
            String eName = prefixHandle(event);
            GrowingIO.getInstance().track(eName, variableName);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * 新闻作者栏点击事件
     *
     * @param event
     * @param author
     */
    public static void eventAuthorClick(String event, String author) {
        // Carries only the author field, while eventAuthorFollowClick also sends where, model_id
        // and name.
        try {
            JSONObject variable = new JSONObject();
            variable.put("author", author);
            String eName = prefixHandle(event);
            GrowingIO.getInstance().track(eName, variable);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }


    /**
     * 新闻作者栏关注点击事件
     *
     * @param event
     * @param author
     */
    public static void eventAuthorFollowClick(String event, String author, String where, String modelId, String name) {
        // The body is identical to eventAuthorCancelFollowClick; only the event name supplied by
        // the caller tells a follow from an unfollow.
        try {
            JSONObject variable = new JSONObject();
            variable.put("author", author);
            variable.put("where", where);
            variable.put("model_id", modelId);
            variable.put("name", name);
            String eName = prefixHandle(event);
            GrowingIO.getInstance().track(eName, variable);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * 新闻作者栏取消关注点击事件
     *
     * @param event
     * @param author
     */
    public static void eventAuthorCancelFollowClick(String event, String author, String where, String modelId, String name) {
        // Shares its fields and flow with eventAuthorFollowClick, so a change to one should
        // usually be mirrored in the other to keep follow and unfollow data comparable.
        try {
            JSONObject variable = new JSONObject();
            variable.put("author", author);
            variable.put("where", where);
            variable.put("model_id", modelId);
            variable.put("name", name);
            String eName = prefixHandle(event);
            GrowingIO.getInstance().track(eName, variable);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }


    /**
     * 新闻话题
     *
     * @param event
     * @param modelId
     * @param name
     */
    public static void eventNewsTopicExposeViewImpression(View view, String event, String modelId, String name) {
        // Registers an impression under the caller's name without the empty-name check that
        // viewImpression applies.
        try {
            JSONObject variable = new JSONObject();
            variable.put("model_id", modelId);
            variable.put("name", name);
            String eName = prefixHandle(event);
            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eName).setVariable(variable));
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * 新闻点击
     *
     * @param name
     * @param modelId
     * @param author
     * @param newsType
     * @param newsType2
     * @param location
     * @param where
     * @param newsPlateName 板块名称，为空时记为“无”
     */
    public static void eventNewsClick(String name, String modelId, String author, String newsType,
                                      String newsType2, String location, String where, String newsPlateName) {
        // The event call sits inside this try, so if any put throws, the click is not sent at all.
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("name", name);
            variableName.put("model_id", modelId);
            variableName.put("news_type", newsType);
            variableName.put("author", author);
            variableName.put("news_type2", newsType2);
            variableName.put("location", location);
            variableName.put("where", where);
            // Within this method only column_name is substituted when empty, so it is always
            // present; other null arguments drop their keys.
            variableName.put("column_name", TextUtils.isEmpty(newsPlateName) ? "无" : newsPlateName);
            AnalyzeUtils.event(AnalyzeUtils.news_click, variableName);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * 新闻曝光
     *
     * @param name
     * @param modelId
     * @param newsType
     * @param author
     * @param where
     * @param newsType2
     * @param location
     * @param newsPlateName 板块名称，为空时记为“无”
     */
    public static void eventNewsExposure(View view, String name, String modelId, String newsType, String author,
                                         String where, String newsType2, String location, String newsPlateName) {
        // The parameter order differs from eventNewsClick (author and where come before newsType2
        // here). All the parameters are Strings, so a caller who swaps two of them still compiles
        // and sends wrong fields.
        try {
            JSONObject variable = new JSONObject();
            variable.put("name", name);
            variable.put("model_id", modelId);
            variable.put("news_type", newsType);
            variable.put("author", author);
            variable.put("where", where);
            variable.put("news_type2", newsType2);
            variable.put("location", location);
            variable.put("column_name", TextUtils.isEmpty(newsPlateName) ? "无" : newsPlateName);
            // news_exposure is non-empty, so viewImpression will not throw here.
            AnalyzeUtils.viewImpression(view, AnalyzeUtils.news_exposure, variable);
        } catch (JSONException e) {
            // Failures are printed with printStackTrace here, while most other helpers hand them
            // to Ln.e.
            e.printStackTrace();
        }
    }


    /**
     * @param event
     * @param modelId
     * @param name
     * @param from
     */
    public static void eventNewsTopicBrowseClick(String event, String modelId, String name, String from) {
        // The caller supplies the event name, and the three fields are sent with no empty-name
        // check.
        try {
            JSONObject variable = new JSONObject();
            variable.put("model_id", modelId);
            variable.put("name", name);
            variable.put("from", from);

            String eName = prefixHandle(event);

            GrowingIO.getInstance().track(eName, variable);
        } catch (JSONException e) {
            Ln.e(e);
        }

    }

    /**
     * @param modelId
     * @param name
     * @param from
     */
    public static void eventLivePlayClick(String modelId, String name, String from) {
        // Builds the same model_id, name and from fields as eventLivePlayBackClick and
        // eventVodPlayClick; the three methods differ only in the event constant they send.
        try {
            JSONObject variable = new JSONObject();
            variable.put("model_id", modelId);
            variable.put("name", name);
            variable.put("from", from);

            // Goes through event, which would skip an empty name, but live_course_browse is a
            // non-empty constant.
            AnalyzeUtils.event(AnalyzeUtils.live_course_browse, variable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param modelId
     * @param name
     * @param from
     */
    public static void eventLivePlayBackClick(String modelId, String name, String from) {
        // Same fields as eventLivePlayClick, sent under liveback_course_browse.
        try {
            JSONObject variable = new JSONObject();
            variable.put("model_id", modelId);
            variable.put("name", name);
            variable.put("from", from);

            AnalyzeUtils.event(AnalyzeUtils.liveback_course_browse, variable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param modelId
     * @param name
     * @param from
     */
    public static void eventVodPlayClick(String modelId, String name, String from) {
        // Same fields as eventLivePlayClick, sent under video_course_browse.
        try {
            JSONObject variable = new JSONObject();
            variable.put("model_id", modelId);
            variable.put("name", name);
            variable.put("from", from);

            AnalyzeUtils.event(AnalyzeUtils.video_course_browse, variable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 直播回放统计
     *
     * @param name
     * @param modelId
     * @param businessType
     * @param where
     * @param businessId
     * @param businessName
     */
    public static void eventLiveClick(String name, String modelId, String businessType, String where, String businessId, String businessName) {
        // The click is reported under "media_live_clicked2". The six fields match
        // eventLiveImpression, so exposure and click line up.
        try {
            JSONObject variable = new JSONObject();
            variable.put("name", name);
            variable.put("model_id", modelId);
            variable.put("business_type", businessType);
            variable.put("where", where);
            variable.put("business_id", businessId);
            variable.put("business_name", businessName);

            AnalyzeUtils.event(AnalyzeUtils.media_live_clicked, variable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播回放统计
     *
     * @param name
     * @param modelId
     * @param businessType
     * @param where
     * @param businessId
     * @param businessName
     */
    public static void eventLiveImpression(View view, String name, String modelId, String businessType, String where, String businessId, String businessName) {
        try {
            // The name is resolved before the variables are built, so it comes from the constant
            // "media_live_expose2" and not from the caller.
            String eName = prefixHandle(AnalyzeUtils.media_live_expose);
            JSONObject variable = new JSONObject();
            variable.put("name", name);
            variable.put("model_id", modelId);
            variable.put("business_type", businessType);
            variable.put("where", where);
            variable.put("business_id", businessId);
            variable.put("business_name", businessName);

            // Registered inside the try, so a failed put means no impression is recorded for this
            // view.
            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eName).setVariable(variable));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param view
     * @param name
     * @param modelId
     * @param teacher
     */
    public static void landseaTipImpression(View view, String name, String modelId, String teacher) {
        // Adds a teacher field, which no other helper here sends.
        try {
            JSONObject variable = new JSONObject();
            variable.put("name", name);
            variable.put("model_id", modelId);
            variable.put("teacher", teacher);
            String eName = prefixHandle(AnalyzeUtils.landsea_tip);
            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eName).setVariable(variable));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The arguments come in the order id, name, content, type, though the puts write type before
     * content; the order of keys in the JSON does not matter. All four are Strings, so callers
     * must keep this order themselves.
     */
    public static void messageExpose(View view, String messageId, String messageName, String messageContent, String messageType) {
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("messageId", messageId);
            variableName.put("messageName", messageName);
            variableName.put("messageType", messageType);
            variableName.put("messageContent", messageContent);
            String eName = prefixHandle(AnalyzeUtils.message_expose);
            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eName).setVariable(variableName));
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    public static void discoverExpose(View view) {
        // The impression carries an empty JSONObject. Nothing inside declares JSONException, so
        // the handler catches Exception instead, and any runtime failure from the GrowingIO call
        // is also caught and handed to Ln.e.
        try {
            JSONObject variableName = new JSONObject();
            String eName = prefixHandle(AnalyzeUtils.discovery_expose);
            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eName).setVariable(variableName));
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * Uses the same four keys as messageExpose, so a message's click and exposure carry matching
     * fields.
     */
    public static void messageClicked(String messageId, String messageName, String messageContent, String messageType) {
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("messageId", messageId);
            variableName.put("messageName", messageName);
            variableName.put("messageType", messageType);
            variableName.put("messageContent", messageContent);
            String eName = prefixHandle(AnalyzeUtils.message_clicked);
            GrowingIO.getInstance().track(eName, variableName);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }


    /**
     * Six fields describe both the news item and its topic. newsTopicEntranceClicked sends the
     * same six.
     */
    public static void newsTopicEntranceExpose(View view, String where, String model_id, String name, String topic_id, String topic_name, String author) {
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("where", where);
            variableName.put("model_id", model_id);
            variableName.put("name", name);
            variableName.put("topic_id", topic_id);
            variableName.put("topic_name", topic_name);
            variableName.put("author", author);
            String eName = prefixHandle(AnalyzeUtils.news_topic_entrance_expose);
            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eName).setVariable(variableName));
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * Same fields as newsTopicEntranceExpose, but sent at once with track instead of being tied to
     * a view.
     */
    public static void newsTopicEntranceClicked(String where, String model_id, String name, String topic_id, String topic_name, String author) {
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("where", where);
            variableName.put("model_id", model_id);
            variableName.put("name", name);
            variableName.put("topic_id", topic_id);
            variableName.put("topic_name", topic_name);
            variableName.put("author", author);
            String eName = prefixHandle(AnalyzeUtils.news_topic_entrance_clicked);
            GrowingIO.getInstance().track(eName, variableName);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * The impression carries only categoryName, under the experience_task_expose name.
     */
    public static void experienceTaskExpose(View view, String categoryName) {
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("categoryName", categoryName);
            String eName = prefixHandle(AnalyzeUtils.experience_task_expose);
            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eName).setVariable(variableName));
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * @param goodsName
     * @param goodsId
     */
    public static void goodsDetailBuyClick(String goodsName, String goodsId, String from) {
        // Sent immediately with track; goodsDetailBrowse uses the same three keys as an impression
        // instead.
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("goods_name", goodsName);
            variableName.put("goods_id", goodsId);
            variableName.put("from", from);
            String eName = prefixHandle(AnalyzeUtils.GOODS_DETAIL_BUY_CLICK);
            GrowingIO.getInstance().track(eName, variableName);
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * @param view
     * @param goodsName
     * @param goodsId
     * @param from
     */
    public static void goodsDetailBrowse(View view, String goodsName, String goodsId, String from) {
        // Although it is named browse, this registers a view impression, so it is reported only
        // when the given view is displayed.
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("goods_name", goodsName);
            variableName.put("goods_id", goodsId);
            variableName.put("from", from);
            String eName = prefixHandle(AnalyzeUtils.GOODS_DETAIL_BROWSE);
            GrowingIO.getInstance().markViewImpression(new ImpressionMark(view, eName).setVariable(variableName));
        } catch (JSONException e) {
            Ln.e(e);
        }

    }

    /**
     * @param landseaTaskId
     * @param landseaTaskName
     * @param from
     */
    public static void landSeaDetailBrowse(String landseaTaskId, String landseaTaskName, String from) {
        // Unlike goodsDetailBrowse, this sends the browse event at once with track and needs no
        // view.
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("landsea_task_id", landseaTaskId);
            variableName.put("landsea_task_name", landseaTaskName);
            variableName.put("from", from);
            String eName = prefixHandle(AnalyzeUtils.LANDSEA_DETAIL_BROWSE);
            GrowingIO.getInstance().track(eName, variableName);
        } catch (JSONException e) {
            Ln.e(e);
        }

    }

    /**
     * @param landseaTaskId
     * @param landseaTaskName
     * @param from
     */
    public static void landSeaDetailStartClick(String landseaTaskId, String landseaTaskName, String from) {
        // The only method that can send the private LAND_SEA_DETAIL_START_CLICK name. It takes the
        // same fields as landSeaDetailBrowse.
        try {
            JSONObject variableName = new JSONObject();
            variableName.put("landsea_task_id", landseaTaskId);
            variableName.put("landsea_task_name", landseaTaskName);
            variableName.put("from", from);
            String eName = prefixHandle(AnalyzeUtils.LAND_SEA_DETAIL_START_CLICK);
            GrowingIO.getInstance().track(eName, variableName);
        } catch (JSONException e) {
            Ln.e(e);
        }

    }

}
