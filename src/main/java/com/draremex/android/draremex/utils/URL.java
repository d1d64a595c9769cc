/*
 * Holds the client's server endpoint addresses as string constants, each built by appending a
 * request path to HOST. Because HOST is itself a compile-time constant, every concatenation below
 * is a constant expression. Those constants are inlined into the classes that read them, so
 * callers must be recompiled for a change to HOST to take effect. getUrl builds the same kind of
 * address at run time for a path that has no constant here.
 */
package com.draremex.android.draremex.utils;

/**
 * 客户端API接口地址 <br/>
 */
public class URL {

    /**
     * Ends with a slash, so every path appended below starts without one; a path with a leading
     * slash would produce a double slash.
     */
    public static final String API_HOST = "http://api.learn-portal.example/";

    /**
     * Alternative hosts kept beside API_HOST; no constant in this class is built on them, so
     * pointing HOST at one of them is what would move the endpoints.
     */
    public static final String API_HOST1 = "http://api11.media-cdn.example/";
    public static final String API_HOST2 = "http://api2.media-cdn.example/";
    public static final String API_HOST0 = "http://api0.media-cdn.example/";
    /**
     * The single base every endpoint constant and getUrl concatenate onto, so all requests follow
     * whatever this is set to.
     */
    public static final String HOST = API_HOST;

    /**
     * Performs the same concatenation as the constants, but at run time, for a path the caller
     * supplies.
     */
    public static String getUrl(String path){
        // trim acts on the whole joined string, so only whitespace at the end of path is removed.
        // For example, "goods/a.do\n" becomes HOST + "goods/a.do", while a leading space in path
        // stays inside the address.
        return  (HOST + path).trim();
    }
    // 登录
    public static final String LOGIN = HOST + "customer/login.do";

    // 退出登录
    public static final String LOGOUT = HOST + "customer/logout.do";
    // 注册
    public static final String REG = HOST + "customer/reg.do";
    ///////////////////////////个人中心///////////////////////////////
    // 获取用户信息
    public static final String GET_USER_INFO = HOST + "customer/getUserInfo.do";

    // 修改密码
    public static final String RESET_PASS = HOST + "customer/resetPassword.do";

    // 获取验证码
    public static final String GET_PASS_CODE = HOST
            + "sms/sendFindPasswordCode.do";
    // 判断验证码是否可用
    public static final String GET_USER_SMS_CODE = HOST
            + "sms/CheckPhoneNoValid.do";

    // 支付校验
    public static final String GET_SIGN = HOST + "order/applePayVerify.do";

    // 请求当前服务器时间
    public static final String GET_TIME = HOST + "sys/getServerTime.do";

    ////////////////////////////////分类////////////////////////
    // 1. 模式菜单
    public static final String GET_GOODS_MENU = HOST + "goods/getsNew.do";
    // GetStageVideoList
    public static final String GET_STAGE_VIDEO =  HOST + "goods/GetStageVideoList.do";

    // 2. 分类菜单
    public static final String GET_CATEGORY = HOST + "category/get.do";
    // 2.1 课程菜单
    public static final String GET_COURSE_MENU =  HOST + "goods/getVideos.do";
    /**
     * Sits in the category group but points at the exam path, next to the other paper endpoints
     * further down.
     */
    public static final String GET_PAPER = HOST + "exam/getPaperById.do" ;



    // 3. 试用课程菜单
    public static final String GET_EXPERIENCE_COURSE = HOST
            + "goods/getExperienceList.do";

    // 5. 进入当前分类下所有专题面板
    public static final String GET_MODULE_DATA = HOST
            + "goods/getModuleVideoList.do";
    // 视频播放记录
    public static final String GET_VIDEO_RECORD = HOST
            + "goods/watchRecordSingle.do";
    // 同步播放记录
    public static final String SYNC_VIDEO_RECORD = HOST
            + "goods/synRecord.do";
    // 6.进入标题栏 下 课程分类当中
    public static final String GET_GOODS_MODEL = HOST
            + "goods/getModuleList.do";
    // 保存推荐好友
    public static final String SHARE_GOODS = HOST + "goods/addPresent.do";
    // 7. 专题直播列表
    public static final String GET_MODULE_LIVE_LIST = HOST
            + "goods/getModuleLiveList.do";
    // 根据考点id获取相关视频
    public static final String GET_VIDEO_BY_EXAM_POINT = HOST
            + "goods/getVideoByExamPoint.do";


    /////////////////////////////////////////////////////////////////////////
    ///////////////////////////////题库////////////////////////////////////
    // 1.考试科目, 阶段
    public static final String GET_EXAM_SUBJECT = HOST + "exam/getSubjects.do";
    /**
     * Paper endpoints (this one, SAVE_TRUE_EXAM_RECORD and GET_PAPER_HISTORY) run alongside the
     * outline-based exam, record and history endpoints in this group.
     */
    public static final String GET_TRUE_EXAM_SUBJECT =  HOST + "exam/getPapers.do";
    // 2.1.机试
    public static final String GET_STAGE_LIST = HOST + "goods/getStageList.do";
    // 2.2. 章节
    public static final String GET_EXAM_CHAPTER = HOST
            + "exam/getOutlineTree.do";
    // 2.3.试题列表
    public static final String GET_EXAM = HOST + "exam/getsByOutlineId.do";
    // 4. 保存做题记录
    public static final String SAVE_EXAM_RECORD = HOST
            + "exam/saveExamRecord.do";
    /**
     * Paper counterpart of SAVE_EXAM_RECORD; both post results under the exam path but to
     * different actions.
     */
    public static final String SAVE_TRUE_EXAM_RECORD =  HOST + "exam/savePaperResult.do";
    // 5. 获取阶段性试题报告
    public static final String GET_CHAPTER_EXAM_REPORT = HOST
            + "exam/getExamReport.do";
    //6. 收藏记录
    public static final String GET_EXAM_HEADER = HOST + "exam/getExamHeader.do";
    /**
     * Favorite listing, deletion and addition share the exam prefix and differ only in their
     * action names.
     */
    public static final String GET_EXAM_COLLECTION = HOST
            + "exam/getExamFavorite.do";
    public static final String POST_DEL_FAVORITE = HOST
            + "exam/deleteFavorite.do";
    public static final String POST_ADD_FAVORITE = HOST
            + "exam/addFavorite.do";
    // 7. 错题记录
    public static final String GET_EXAM_ERROR_LIST = HOST
            + "exam/getExamError.do";
    /**
     * Pairs with GET_EXAM_ERROR_LIST: this one adds an error record, while that one reads the
     * list.
     */
    public static final String EXREPORT_EXAM_ERROR = HOST
            + "exam/addExamError.do";
    //8 历史记录
    public static final String GET_EXAM_HISTORY = HOST
            + "exam/getExamHistory.do";
    public static final String GET_PAPER_HISTORY =  HOST + "exam/getPaperHistory.do";


    /////////////////////////////////////////////////////////////////////////
    //保存用户信息
    public static final String SAVE_USER_INFO = HOST + "customer/saveUserInfo.do";
    // 11.获取信息
    public static final String GET_MESSAGE_INFO = HOST + "msg/getMessages.do";
    //城市/省份
    public static final String GET_CITY =  HOST + "customer/getRegionList.do";
    //支付id
    public static final String GET_PAY_INFO =   HOST + "order/createOrder.do";
    // 获取补丁信息
    public static final String GET_PATCH_INFO = HOST + "patch/getPatchInfo.do";
    // CompleteInfo 完善信息
    public static final String USER_CHANGE_URL =  HOST + "customer/completeInfo.do";
    //获取直播
    public static final String GET_LIVE_DOWNLOAD_INFO =  HOST + "live/getGoodsByLiveId.do";
    //直播信息
    public static final String LIVE_INFO = HOST + "live/getByCategoryId.do";


    //广告 （启动）
    public static final String GET_START_UP_AD =  HOST + "ad/getAdvertiseList.do";
    //统计广告
    public static final String GET_AD_ANALYZE =  HOST + "ad/advertiseStatistics.do";
}
