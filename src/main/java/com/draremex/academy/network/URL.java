/*
 * Keeps the app's server endpoints as static strings, most formed by appending a fixed path to one
 * of seven host prefixes that initUrl reads from URLConfig. Java runs static initializers in
 * source order, so the static block fills the HOST_ fields before any path initializer below it
 * reads them, and each final path is fixed once at class load. Calling initUrl again replaces only
 * the host fields; initUrls then rebuilds ten non-final refund, bank, subject and upload paths
 * from the new HOST_APP, while final paths keep their load-time prefix. A few entries are absolute
 * literals or bare relative paths that no host affects.
 */
package com.draremex.academy.network;

import com.draremex.academy.common.URLConfig;

/**
 * 公共的url常量
 */
 @Deprecated
public class URL {
    /**
     * Prefix for the .do endpoints, which make up the bulk of the paths below; within this class
     * only initUrl assigns it, and every HOST_APP-based initializer reads whatever value it holds
     * at the moment that initializer runs.
     */
    public static String HOST_APP;
    /**
     * Prefix for hash-routed H5 pages such as the invoice and coffee-guide routes; initUrl fills
     * it from the same URLConfig.h5OrderURL call as HOST_AGREEMENT_H5, so the two start out with
     * equal values.
     */
    public static String HOST_APP_H5;
    /**
     * Read only by USER_AGREEMENT, the one page in this class built on this prefix.
     */
    public static String HOST_AGREEMENT_H5;
    /**
     * Passport prefix used by the SMS code, captcha, login, mobile binding and token paths near
     * the end of the class.
     */
    public static String HOST_APP_PASSPORT;
    /**
     * Prefix for the coupon pages H5_COUPON_SELECT and H5_COUPON_MY, which append plain page names
     * rather than #/ routes.
     */
    public static String HOST_COUPON_H5;
    /**
     * Prefix for service paths that carry no .do suffix, such as the study/app, upbase/app,
     * saled-api and advert/app routes.
     */
    public static String HOST_V5_API;
    /**
     * Only PLAY_INFO and LIVE_DOWNLOAD_INFO are built on this prefix.
     */
    public static String HOST_VOD_API;

    static {
        // Must stay above every initializer that reads a HOST_ field: if it ran after them, those
        // fields would still be null and Java string concatenation would write the text null in
        // place of the host, so LOGIN, for example, would begin with null instead of the app
        // prefix.
        initUrl();
    }

    /**
     * Bare relative path with no host joined to it, so whoever uses it must supply the base; as a
     * final field set from a literal it is a compile-time constant that the compiler copies into
     * each class reading it, so changing it needs those classes rebuilt.
     */
    public static final String ACCOUNT_CANCEL = "v5/cancellation";
    /**
     * Also a compile-time constant, inlined into every class that reads it, so a change takes
     * effect only where those classes are recompiled.
     */
    public static final String APP_KEY        = "YOUR_APP_KEY";

    /**
     * Absolute URLs that name their own server, so neither initUrl nor initUrls has any effect on
     * these four entries.
     */
    public static final String GET_LUHAI_TASK = "http://task-api.example/app/task/v1/info";
    public static final String GET_LUHAI_STATE = "http://task-api.example/app/task/v1/checkReceiveNewTask";
    public static final String GET_LUHAI_TASK_REMIND = "http://task-api.example/app/task/remind/v1/invite";
    public static final String GET_LUHAI_ACCESS_RECORD = "http://task-api.example/app/accessrecord/v2/create";

    /**
     * Reads all seven host prefixes from URLConfig, each call given an empty argument; the static
     * block runs it once at class load. A later call changes only the HOST_ fields: final paths
     * already hold the old prefix, so new hosts reach only code that reads HOST_ directly, or the
     * non-final paths once initUrls has run.
     */
    public static void initUrl(){
        HOST_APP = URLConfig.appAPI("");
        HOST_APP_H5 = URLConfig.h5OrderURL("");
        HOST_APP_PASSPORT = URLConfig.passportAPI("");
        HOST_V5_API = URLConfig.wwwAPI("");
        HOST_AGREEMENT_H5 = URLConfig.h5OrderURL("");
        // The coupon prefix comes from a separate market URL call, unlike the two order H5
        // prefixes filled above.
        HOST_COUPON_H5 = URLConfig.h5MarketURL("");
        HOST_VOD_API = URLConfig.vodAPI("");
    }
    /**
     * Rebuilds ten non-final paths from HOST_APP as it stands, so it must follow initUrl; run
     * before it, each assignment just reproduces the load-time value. The right-hand sides repeat
     * the fields' own initializers, so a path change needs the same edit in both places.
     */
    public static void initUrls(){
        // Paths are appended verbatim with no separator inserted; this one and GET_SUBJECT_BY_ID
        // keep the leading slash their initializers have, so with HOST_APP unchanged a rebuild
        // yields identical strings.
        ADD_CUSTOMER_EXAM_AREA = HOST_APP + "/refundApply/addCustomerExamArea.do";
        POST_ORDER_REFUND_PATH = HOST_APP + "refundApply/addRefundCustomerBank.do";
        POST_ORDER_APPLY = HOST_APP + "refundApply/apply.do";
        GET_ORDER_REFUND_MONEY_AND_REASON=HOST_APP + "refundApply/getNeedRefundMoneyAndReason.do";
        GET_SUBJECT_UNIT_LIST = HOST_APP + "refundApply/getSubjectUnitListByCategoryId.do";
        GET_ORDER_APPLY_RESULT = HOST_APP + "refundApply/viewStatus.do";
        POST_UPLOAD_IMG = HOST_APP + "upload/qiniu/uploadImg.do";
        GET_SUBJECT_BY_ID = HOST_APP + "/goods/v1/getGoodsSubjectByGoodsId.do";
        GET_BANK_SUBBRANCHS = HOST_APP + "bank/findBankSubbranchs.do";
        GET_BANK_TYPE = HOST_APP + "bank/findAllBankTypes.do";
    }

    /**
     * 基础api
     */
    public static final String QUERY_EXPRESS = "https://m.kuaidi100.com/index_all.html?postid=";//查看快递

    /**
     * Because HOST_APP is not final, this and every other host-based final are not compile-time
     * constants: each is computed once during class initialization and read at run time. For a
     * HOST_APP value H, LOGIN holds H followed by customer/v1/login.do, and it keeps that text
     * even after initUrl assigns a new H.
     */
    public static final String LOGIN       = HOST_APP + "customer/v1/login.do";
    public static final String LOGOUT      = HOST_APP + "customer/v1/logout.do";
    public static final String REGISTER_V1 = HOST_APP + "customer/v1/register.do";
    public static final String AVATAR      = HOST_APP + "customer/v1/changeAvatar.do";
    public static final String CHECK_IN    = HOST_APP + "customer/v1/checkIn.do";

    /**
     * These SMS endpoints share the sms/v1 segment; their v2 counterpart SEND_CAPTCHA_V2 sits in
     * the coin-task block further down.
     */
    public static final String USER_CHECK_PHONE =HOST_APP + "sms/v1/checkPhoneNoValid.do"; // 校验是否是重要操作人
    public static final String USER_SEND_SMS = HOST_APP + "sms/v1/sendCaptcha.do"; // 发送验证码
    public static final String IS_PAID  = HOST_APP + "customer/v1/isPaidCustomer.do"; // 是否是付费用户
    public static final String USER_BIND_PHONE = HOST_APP + "customer/v1/bindMobile.do"; // 绑定手机号
    public static final String RESET_PASS = HOST_APP + "customer/v1/resetPassword.do"; // 重置密码
    /**
     * Same path as RESET_PASS, so both constants hold equal strings and requests through either
     * reach one endpoint.
     */
    public static final String MODIFY_PASS = HOST_APP + "customer/v1/resetPassword.do"; // 修改密码
    public static final String GET_USER_INFO = HOST_APP + "customer/v1/getUserInfo.do"; // 获取用户信息
    public static final String SAVE_USER_INFO =  HOST_APP +  "customer/v1/saveUserInfo.do" ;// 保存用户信息
    public static final String CHECK_PWD = HOST_APP + "customer/v1/checkPassword.do"; // 校验密码
    public static final String SEND_VERIFY = HOST_APP + "customer/v1/sendLogoutVerify.do";// 发送获取短信验证码 注销帐号时
    public static final String LOG_OFF = HOST_APP + "customer/v1/logoff.do"; // 注销帐号
    public static final String SYNC_RECORD_BY_VIDEO = HOST_APP + "goods/v1/synRecordByVideo.do";  //生成当前视频学习记录
    public static final String GET_MESSAGE_INFO = HOST_APP + "msg/v1/getMessages.do"; // 获取消息
    public static final String EXREPORT_EXAM_ERROR = HOST_APP + "exam/v1/addExamError.do"; // 报错上传
    public static final String GET_CATEGORIES = HOST_APP + "category/v1/getCategories.do"; // 获取分类信息
    public static final String SYNC_CATEGORY_AND_DIRECTION = HOST_APP + "customer/v1/changeDirection.do"; // 设置分类和方向
    public static final String GET_SUBJECTS = HOST_APP + "subject/v1/getCustomerSubjcets.do"; // 获取学科信息



    /**
     * Exam endpoints mix v1, v2 and v3 segments; the version is part of each literal, so moving
     * one call to another server version means editing only that constant.
     */
    public static final String GET_OULINE_TREE = HOST_APP + "exam/v3/getOutlineTree.do";//获取考点章节树形结构
    public static final String GET_BY_OUTLINE_ID = HOST_APP + "exam/v1/getsByOutlineId.do";    //获取考点下考试列表
    public static final String GET_STATISTICS = HOST_APP + "exam/v1/getStatistics.do";    //获取考点练习统计数据
    public static final String GET_GET_QA_EXAM_QUESTION = HOST_APP + "qa/v1/getQAExamQuestion.do"; //获取问题相关试题
    public static final String POST_ADD_EXAM_FAVORITE = HOST_APP + "exam/v1/addFavorite.do";   //收藏
    public static final String POST_DELETE_EXAM_FAVORITE = HOST_APP + "exam/v1/deleteFavorite.do";    //取消收藏
    public static final String POST_SAVE_EXAM_RECORD = HOST_APP + "exam/v2/saveExamRecord.do";    //考点测试保存学习记录
    public static final String GET_EXAM_PROCESS_BY_OUTLINE_ID = HOST_APP + "exam/v1/getExamProcessByOutlineId.do";    //根据课程id查询考点进度
    public static final String GET_EXAM_INTELLIGENT = HOST_APP + "exam/v1/getExamIntelligent.do";    //获取智能入口
    public static final String GET_DAY_EXAM = HOST_APP + "exam/v2/getDayExam.do";   //获取每日一练
    public static final String GET_EXAM_STATISTICS = HOST_APP + "exam/v1/getExamStatistics.do"; //获取模拟考试分类统计数量
    public static final String GET_DAY_EXAM_STATISTICS = HOST_APP + "exam/v1/getDayExamStatisticByDay.do";  //获取考点统计天数
    public static final String GET_CHALLENGE_EXAM = HOST_APP + "exam/v2/getChallengeExams.do";  //牛刀小试考试列表
    public static final String GET_CHALLENGE_STATIC = HOST_APP + "exam/v1/getChallengeStatistic.do"; //牛刀小试统计

    public static final String GET_WRONG_LIST = HOST_APP + "exam/v1/getErrorOutlineTree.do";    //错题列表树形结构
    public static final String POST_REMOVE_WRONG_EXAM = HOST_APP + "exam/v1/deleteError.do";    //从错题本中移除或者取消移除试题
    public static final String POST_REMOVE_EXAM_BATCH = HOST_APP + "exam/v1/deleteErrorBatch.do";//批量移除错题
    public static final String GET_FAVORITE_LIST = HOST_APP + "exam/v1/getFavoriteOutlineTree.do";  //获取收藏列表接口
    public static final String GET_EXAM_RECORD_LIST = HOST_APP + "exam/v1/record.do";   //获取所有的考试记录
    public static final String GET_EXAM_RECORD = HOST_APP + "exam/v1/getExamRecord.do"; //获取考试答题详情记录
    public static final String GET_PAPER_RECORD = HOST_APP + "exam/v1/getPaperRecord.do";   //获取试卷答题记录
    public static final String GET_LIVE_EXAM_STATICS = HOST_APP + "exam/v1/getLiveExamStatistic.do";

    public static final String GET_BY_VIDEO = HOST_APP+"exam/v1/getByVideo.do"; //获取视频随堂考
    public static final String GET_BY_LIVE = HOST_APP+"exam/v1/getByLive.do";   //获取直播随堂考
    public static final String GET_BY_EXAM_QUESTION_ID = HOST_APP+"exam/v1/getByExamQuestionId.do";   //根据考试ID获取试题
    public static final String GET_PAPER_BY_ID = HOST_APP+"exam/v1/getPaper.do";    //试卷详细
    /**
     * The paper list is on exam/v2, while the per-paper lookup and result save beside it stay on
     * exam/v1.
     */
    public static final String OE_ST_PAPERS = HOST_APP + "exam/v2/getPapers.do";    //获取试卷
    public static final String OE_ST_PAPER_BY_ID = HOST_APP + "exam/v1/getByPaperId.do";    //根据试卷id获取试卷试题详情
    public static final String OE_ST_SAVE_RECORD = HOST_APP + "exam/v1/savePaperResult.do";    //保存答题情况

    /**
     * 问答
     */
    public static final String QA_LIST = HOST_APP + "qa/v1/getQAListByExam.do";                  //获取指定考过的问答列表
    public static final String VOD_QA_LIST = HOST_APP + "qa/v1/getQAListByVideo.do";                  //获取指定视频问答列表
    public static final String QA_ADD_APPRAISAL = HOST_APP + "qa/v1/addQAApprasie.do";               //问答点赞或踩
    public static final String QA_ADD_THUMB_UP = HOST_APP + "qa/v1/supportQA.do";                //问答点赞
    public static final String QA_CANCEL_THUMB_UP = HOST_APP + "qa/v1/cancelSupportQA.do";            //问答取消点赞
    public static final String QA_ADD_COLLECTION = HOST_APP + "qa/v1/addQAFavorite.do";                     //问答添加收藏
    public static final String QA_CANCEL_COLLECTION = HOST_APP + "qa/v1/cancelQAFavorite.do";         //问答取消收藏
    public static final String QA_CENTER_MY_LIST = HOST_APP + "qa/v1/getMyQAList.do";                  //问答中心我的问答列表
    public static final String QA_CENTER_COLLECTED_LIST = HOST_APP + "qa/v1/getMyFavoriteQAList.do";    //问答中心我的收藏列表
    public static final String QA_CENTER_UNREAD_COUNT = HOST_APP + "qa/v1/getUnReadCount.do";          //问答中心新消息数量
    /**
     * Unlike its neighbours this one lives under newQa/v2, a different path root from the qa/v1
     * entries around it.
     */
    public static final String QA_STATUS_REQUEST = HOST_APP + "newQa/v2/hasQaService.do";             //获取问答状态
    public static final String GET_DELETE_QA = HOST_APP + "qa/v1/deleteQuestion.do";                             //删除问答
    public static final String GET_VIDEO_OR_LIVE_RECORD = HOST_APP + "qa/v1/videoOrLiveRecord.do";//问答是否有听课记录
    public static final String GET_EXAM_QUESTION_RECORD = HOST_APP + "qa/v1/examQuestionRecord.do";//问答是否做过试题
    public static final String GET_CUSTOMER_SUBJCETS = HOST_APP + "qa/v1/getCustomerSubjcets.do";//问答根据分类ID获取科目列表

    /**
    * 课程相关接口
     */
    public static final String GET_GOODS = HOST_APP + "goods/v1/get.do";//根据商品id查询商品信息
    public static final String GET_EXPERIMENT_GOODS_CONFIG = HOST_APP + "goods/v1/getIsExperimentalGoods.do";//体验课程配置
    public static final String GET_GOODS_SUBJECT = HOST_APP + "goods/v1/getGoodsSubject.do";//根据商品获取科目数据，及同科下的数据
    /**
     * Module lookups use goods/v2 for a goods id and goods/v1 for the user's live modules.
     */
    public static final String GET_MODULES_BY_GOODID = HOST_APP + "goods/v2/getGoodsModules.do";
    public static final String GET_MODULES_BY_USER = HOST_APP + "goods/v1/getLiveModules.do";
    public static final String GOODS_DETAIL_REQUEST = HOST_APP + "goods/v1/getGoodsDetail.do";  // 商品详情

    /**
     * 直播相关api
     */
    public static final String GET_LIVE_SUBJECT_DETAIL = HOST_APP + "goods/v2/getModuleDetailByTrack.do";
    /**
     * Non-final so initUrls can rebuild it from a new HOST_APP; its leading slash is part of the
     * path and is written the same way in initUrls.
     */
    public static  String GET_SUBJECT_BY_ID      = HOST_APP + "/goods/v1/getGoodsSubjectByGoodsId.do";
    public static final String GET_LIVEVO_BY_ID = HOST_APP + "live/v2/getById.do";
    public static final String GET_LIVE_DOWNLOAD_INFO = HOST_APP + "live/v1/getGoodsByLiveId.do";
    public static final String LIVE_TAB_CAL = HOST_APP + "live/v1/getLiveTabCalendar.do"; //获取直播活动日历
    public static final String LIVE_TAB_LIST = HOST_APP + "live/v1/getLiveTabs.do";//获取直播活动列表

    /**
     * 订单
     */
    public static  String ADD_CUSTOMER_EXAM_AREA = HOST_APP + "/refundApply/addCustomerExamArea.do";
    /**
     * Also starts with a slash but is final, so unlike ADD_CUSTOMER_EXAM_AREA it is never rebuilt
     * after a host change.
     */
    public static final String GET_USER_ORDER_V2 = HOST_APP + "/order/v2/getUserOrder.do";//获取订单信息
    public static final String POST_CREATE_ORDER_V3 = HOST_APP + "order/v3/createOrder.do";//创建订单
    public static final String POST_CANCEL_ORDER = HOST_APP + "order/v1/cancelOrder.do";//取消订单
    public static final String POST_REPAY_ORDER = HOST_APP + "order/v2/repayOrder.do";//重新支付订单
    public static final String GET_USER_ORDER_STATUS = HOST_APP + "order/v1/getUserCrmOrder.do";//获取三天前的创建的订单
    public static final String GET_ORDER_DETAILL = HOST_APP + "order/v1/getUserOrderDetail.do";//获取订单详情
    public static final String GET_SERVER_TIME = HOST_APP + "order/v1/getServerTime.do";//获取服务器时间
    public static final String GET_LOAN_ORDER_DETAILL = HOST_APP  + "order/v1/getOrderDetail.do";//通过贷款跳转web页面返回的对应参数获取订单详情
    /**
     * Child-order payment is on order/v3 like order creation, while cancellation stays on v1 and
     * repayment on v2.
     */
    public static final String POST_PAY_CHILD_ORDER = HOST_APP + "order/v3/payChildOrder.do";  //支付子订单


    /**
     * 支付
     */
    public static final String GET_PAY_ACCOUNT_FOR_ORDER = HOST_APP + "order/v1/getPayAccount4Order.do";//获取订单对应支付方式配置信息
    public static final String GET_KU_FENQI_CONTENT = HOST_APP + "order/v1/getSecooInstallmentFormHtml.do";//获取酷分期html表单
    public static final String GET_KU_FENQI_STATUS = HOST_APP + "order/v1/querySecooInstallmentOrderStatus.do";//获取酷分期为支付订单支付状态
    public static final String GET_JD_ORDER_INFO = HOST_APP + "order/v1/jdPay/createOrder.do";//获取京东支付参数
    public static final String GET_USE_LOTTERY_MONEY = HOST_APP + "order/v2/useLotteryMoney.do";//使用抵扣金
    public static final String GET_INVOICE_PREPARE = HOST_APP + "invoice/v1/submitPrepareInvoice.do";  //提交发票申请 返回发票类型

    public static final String GET_INVOICE_GOODSID = HOST_APP + "invoice/v1/evalInvoiceTypeByGoodsId.do";  //查询发票申请订单

    public static final String GET_INVOICE_TYPE_ORDER_ID = HOST_APP + "invoice/v1/evalInvoiceTypeByOrderId.do";  //根据订单获取开票客户名称类型
    public static final String GET_ORDER_RESULT_PAGE = HOST_APP + "order/v1/getOrderResultPageInfoVo.do";  //订单结果Vo 填写发票信息
    public static final String GET_INVOICE_ENTRANCE = HOST_APP + "order/v1/getInvoiceEntrance.do";  //初始化界面信息

    public static final String GET_ALI_PAY_FQ = HOST_APP + "alipay/getAliCreditPayFee.do";//获取蚂蚁花呗手续费
    public static final String GET_ALI_PAY_INFO = HOST_APP + "alipay/payParams.do";//获取支付宝支付参数
    public static final String GET_FUND_SHARE_INFO = HOST_APP + "pay/fundSharePay.do";  //获取基金代扣key
    public static final String GET_FUND_SHARE_STATUS = HOST_APP + "pay/getPayStatus.do";  //获取基金代扣支付状态
    public static final String GET_PAY_CMBCPAY = HOST_APP + "pay/cmbcPay.do";  //民生分期 调用信息
    /**
     * First of the H5 pages: the part after # is a route handled inside the page on HOST_APP_H5,
     * and browsers do not send a fragment to the server, so the server sees only the prefix.
     */
    public static final String CMBC_PAY_H5 = HOST_APP_H5 + "#/msform";

    public static final String FINANCE_EASY_GUIDE = HOST_APP_H5 + "#/guideforry";

    /**
     * Ends with a question mark so the caller appends query parameters directly; H5_INVOICE_SEE on
     * the next line follows the same rule.
     */
    public static final String H5_INVOICE = HOST_APP_H5+"#/invoice?";
    public static final String H5_INVOICE_SEE = HOST_APP_H5+"#/invoice-detail?";
    /**
     * The page name is joined straight to HOST_COUPON_H5 with no slash or hash added here, so any
     * separator comes from the prefix itself.
     */
    public static final String H5_COUPON_SELECT = HOST_COUPON_H5 + "order-tickets"; //使用优惠券
    public static final String H5_COUPON_MY = HOST_COUPON_H5 + "my-tickets";    //我的优惠券

    public static final String H5_COFFEE_GUIDE = HOST_APP_H5 + "#/coffee-guide";   //跳转咖啡界面

    public static final String H5_INVOICE_NOTICE = HOST_APP_H5+"#/invoice-agrement"; //发票开具须知

    public static final String H5_LX_STUDENT_NOTICE = HOST_APP_H5 + "#/lxinvoice-agrement";//乐学学员须知

    public static final String POST_PLUS_ADDRESS = HOST_APP + "order/v1/addOrderAddress.do";   //补填地址
    public static final String GET_COUPON_LIST = HOST_APP + "coupon/v1/getList.do"; //获取优惠券列表数据

    public static final String GET_COUPON_NUM = HOST_APP + "coupon/v1/listCoupons.do";  //获取未使用的数量

    /**
     * 发现
     */

    public static final String DISCOVERY_REQUEST = HOST_APP  + "home/v2/home.do";  // 最新接口发现模块数据
    /**
     * Free courses come from the goods listing action, not from the home module the neighbouring
     * discovery entries use.
     */
    public static final String FREE_COURSE_REQUEST = HOST_APP + "goods/v1/getListForSale.do";  // 免费课程
    public static final String NEW_USER_GIFT_REQUEST = HOST_APP + "coupon/v1/hasGotPresent.do";
    public static final String DISCOVERY_OPEN = HOST_APP + "home/v1/homeStatus.do";
    public static final String GET_EXAM_QUERY = HOST_APP + "home/v1/qualificationQuery.do"; //考试资格查询
    public static final String ADVERT_REQUEST     = HOST_APP  + "ad/v1/getList.do";   // 广告
    public static final String GET_CONVERT_COUPON = HOST_APP + "coupon/v1/convertCoupon.do";

    /**
     * Study-plan entries switch to HOST_V5_API, whose paths carry no .do suffix, while the
     * discovery entries just above stay on HOST_APP.
     */
    public static final String GET_LUHAI_LIVE_DETAILS = HOST_V5_API + "study/app/live/v1/findById";//直播学习计划 详情
    public static final String GET_RECENT_LIVE = HOST_V5_API + "study/app/live/v2/list";//直播学习计划 最近直播

    public static final String GET_SUBSCRIBE = HOST_V5_API + "study/app/live/v1/subscribe";//预约直播
    public static final String GET_CANCEL_SUBSCRIBE = HOST_V5_API + "study/app/live/v1/cancelSubscribe";//取消预约直播
    public static final String STUDY_DOWNLOAD_RECORD = HOST_V5_API + "study/app/download/v1/record";//学习计划下载记录

    public static final String STUDY_DOWNLOAD_INFO = HOST_V5_API + "study/app/video/downloadInfo";//学习计划下载详情
    public static final String STUDY_VIDEO_INFO = HOST_V5_API + "study/app/video/init";//学习计划视频详情
    public static final String GET_MODULE_DETAIL = HOST_V5_API + "study/app/goodsModule/v1/findById";//任务计划详情
    /**
     * Homework counts and unread station messages sit under exam-up and upbase, different service
     * roots behind the same HOST_V5_API prefix.
     */
    public static final String GET_FIND_HOMEWORK_NUM = HOST_V5_API + "exam-up/app/homework/findHomeworkNum";//任务作业数量统计
    public static final String GET_UNREAD_MESSAGE = HOST_V5_API + "upbase/app/stationmsg/findLevelStatistics";//站内信未读总数量


    /**
     * vod相关接口
     */
    public static final String GOODS_CATALOG_VIDEO_REQUEST = HOST_APP + "video/v1/getListByCatalogVideoId.do";       // 课程列表 商品下
    /**
     * Video lookups stay on HOST_APP under video/v1, while the exam-point and question link for a
     * video is under goods/v1.
     */
    public static final String GOODS_VIDEO_REQUEST = HOST_APP + "video/v1/getAccessibleVideoByIds.do";    // 单个课程 商品下
    public static final String GOODS_VIDEO_EXAMPOINT_QA = HOST_APP+"goods/v1/findExamAndQuestionByVideoId.do";  //获取视频关联考点和签疑问答

    public static final String AVAILABLE_COUPONS_FOR_GOODS_REQUEST = HOST_APP + "coupon/v1/getAvailableCouponsForGoods.do";  // 商品可使用优惠券列表
    public static final String GOODS_COUPONS_FOR_CUSTOMER_REQUEST = HOST_APP + "coupon/v1/getGoodsCouponsForCustomer.do";    // 商品可领取优惠券列表

    /**
     * The coupon list for purchased goods is on coupon/v2, while the discount pick beside it
     * remains on coupon/v1.
     */
    public static final String GET_COUPON_LIST_BY_GOODS = HOST_APP + "coupon/v2/getListByBuyGoods.do"; // 根据购买的商品获取优惠券列表
    public static final String GET_COUPON_BY_PRIZE = HOST_APP + "coupon/v1/getMostDisCountPrize.do"; // 选择优惠价优惠券

    /**
     * 上课
     */
    public static final String LIVE_MOBILE_REQUEST      = HOST_APP + "live/tencent/lives/";
    /**
     * These live-goods entries share a liveGoods root with no version segment, unlike the
     * versioned paths elsewhere in the class.
     */
    public static final String CHECK_HIGH_CHAT_SOLD_OUT = HOST_APP + "tencent/liveGoods/isSoldOutOfLiveGoods.do";  //检查是否抢光了
    public static final String UPDATE_HIGH_CHAT_GOODS_COUNT = HOST_APP + "tencent/liveGoods/updateGoodsSoldNum.do";  //修改课程售卖数量 抢购
    public static final String LIVE_GOODS_SHOW_COUNT = HOST_APP + "tencent/liveGoods/addCustomerToLiveGoods.do";  // 增加用户-商品关系表数量
    public static final String LIVE_UPDATE_LIKE  = HOST_APP + "live/tencent/video/updateLikeCount.do";
    public static final String CLICK_PUSH  = HOST_APP + "appPush/v2/insertClickInfo.do";



    /**
     * 地址
     */
    public static final String ADDRESS_LIST  = HOST_APP + "customer/v1/allAddress.do";  // 获取地址列表
    /**
     * Address list and edits share customer/v1; POST_SAVE_ADDRESS near the end is a separate
     * saveAddress action on the same root.
     */
    public static final String ADDRESS_ADD  = HOST_APP + "customer/v1/addAddress.do";   // 添加新地址
    public static final String ADDRESS_DEL  = HOST_APP + "customer/v1/deleteAddress.do";   // 删除地址
    public static final String ADDRESS_UPDATE  = HOST_APP + "customer/v1/updateAddress.do";   // 更新地址

    /**
     * 集训营
     */
    public static final String GET_JJXT_CLASS = HOST_APP + "customer/v1/getJjxtClazzType.do";
    public static final String GET_LIVE_GOODS = HOST_APP + "tencent/liveGoods/findAllWithPushed.do";
    public static final String GET_LIVE_LAST_ACTIVITY = HOST_APP + "tencent/liveActivity/v1/getLastLiveActivity.do";
    public static final String COFFEEASE_PAY = HOST_APP + "order/v3/coffeeasePay.do";    //咖啡分期支付
    /**
     * Ends with a slash, as LIVE_MOBILE_REQUEST does, so a caller adds further path segments
     * rather than query parameters.
     */
    public static final String LIVE_CHAT_HISTORY = HOST_APP+"live/tencent/chat/";


    /**
     * 资料相关
     */
    public static  String POST_UPLOAD_IMG = HOST_APP + "upload/qiniu/uploadImg.do";
    public static  String GET_BANK_TYPE = HOST_APP + "bank/findAllBankTypes.do";
    public static  String GET_BANK_SUBBRANCHS = HOST_APP + "bank/findBankSubbranchs.do";
    public static  String GET_SUBJECT_UNIT_LIST = HOST_APP + "refundApply/getSubjectUnitListByCategoryId.do";
    /**
     * Not reassigned in initUrls, so it keeps the HOST_APP value from class load even after
     * initUrl and initUrls run.
     */
    public static  String POST_ORDER_PROTOCOL_VIEW = HOST_APP + "order/v1/insertRefundApplyResultClickedInfo.do";
    public static  String POST_ORDER_REFUND_PATH = HOST_APP + "refundApply/addRefundCustomerBank.do";
    public static  String POST_ORDER_APPLY = HOST_APP + "refundApply/apply.do";
    /**
     * The v2 apply path and the v2 status path below are final, so only their v1 forms are rebuilt
     * by initUrls.
     */
    public static final String POST_V2_APPLY = HOST_APP + "refundApply/v2/apply.do";//提交退款申请
    public static  String GET_ORDER_APPLY_RESULT = HOST_APP + "refundApply/viewStatus.do";
    public static final String GET_ORDER_APPLY_V2_RESULT = HOST_APP + "refundApply/v2/viewStatus.do";

    public static final String GET_REFUND_ROAD_GOODS = HOST_APP + "refundApply/v2/getRefundRoadAndGoods.do";//商品对应哪个退款通道
    public static final String REFUND_GET_BANK_INFO = HOST_APP + "refundApply/v1/getBankInfo.do"; //获取用户银行卡信息
    public static final String REFUND_V1_UPDATE_BACK_INFO = HOST_APP + "refundApply/v1/updateBackInfo.do"; //修改用户银行卡信息
    public static final String REFUND_ADDRESS_INFO = HOST_APP + "refundApply/getAddressInfo.do"; //退款地址邮寄信息
    public static final String REFUND_ADDREFUND_CUSTOMER_BANK = HOST_APP + "refundApply/v2/addRefundCustomerBank.do"; //退款填写银行卡 (支持四个退款通道)
    public static  String GET_ORDER_REFUND_MONEY_AND_REASON=HOST_APP + "refundApply/getNeedRefundMoneyAndReason.do";
    /**
     * Rebuild endpoints are split: apply, rule check, lookup and address save are on HOST_APP
     * under rebuild/v1, while tip status and refund protocol calls use saled-api on HOST_V5_API.
     */
    public static final String REBUILD_V1_APPLY_REBUILD = HOST_APP + "rebuild/v1/applyrebuild.do" ;;// 套转单

    public static final String REBUILD_V1_TIP_STATUS = HOST_V5_API + "saled-api/rebuild/app/v1/getTipStatus" ;
    public static final String REBUILD_V1_UNSIGN_TEMP = HOST_V5_API + "saled-api/refund/app/v1/getUnSignRefundTemplate" ;
    public static final String REBUILD_V1_PROTOCOL = HOST_V5_API + "saled-api/refund/app/v1/getSignRefundProtocol" ;
    public static final String REBUILD_V1_PROTOCOL_INFO = HOST_V5_API + "saled-api/refund/app/v1/signRefundProtocolInfo" ;

    public static final String REBUILD_V1_CHECK_REBUILD_RULE = HOST_APP + "rebuild/v1/checkrebuildrule.do" ;//校验套转单
    public static final String REBUILD_V1_FIND_REBUILD = HOST_APP + "rebuild/v1/findrebuild.do";//套转单奖学金信息
    public static final String REBUILD_V1_FIND_REBUILD_DETAIL = HOST_APP + "rebuild/v1/findrebuilddetail.do";//查询套转单物流详情
    public static final String REBUILD_V1_SAVE_REBUILD_ADDRESS = HOST_APP + "rebuild/v1/saverebuildaddress.do";//补充地址提交
    /**
     * 结束学习任务
     */
    public static final String ENDPONT_REWARD_INIT = HOST_V5_API + "study/app/experience/v2/init";//结束学习任务详情初始化

    /**
     * 新测试
     */
    public static final String POST_NEWEXAM_SAVE_EXAM_RECODE = HOST_APP + "newexam/v1/saveExamRecord.do";    //考点测试保存学习记录 与老的收藏共用
    /**
     * Saving paper results stays under exam/v2 while the rest of this block uses the newexam/v1
     * root.
     */
    public static final String POST_EXAM_SAVE_PAPER_RESULT = HOST_APP + "exam/v2/savePaperResult.do";    //模拟考试答案收藏 与老的收藏共用
    public static final String GET_NEWEXAM_BY_OUTLINE_ID = HOST_APP + "newexam/v1/getByOutlineId.do";    //根据考点获取考试题目
    public static final String GET_NEWEXAM_BY_ERROR_ID = HOST_APP + "newexam/v1/getErrorsAnswerCard.do";    //根据考试id获取错题
    public static final String GET_NEWEXAM_BY_PAPER_ID = HOST_APP + "newexam/v1/getByPaperId.do";    //根据试卷ID获取题目
    public static final String GET_NEWEXAM_RECORD = HOST_APP + "newexam/v1/getExamRecord.do"; //获取考试答题详情记录
    public static final String POST_GET_NEWEXAM_EXAMS = HOST_APP + "newexam/v1/getExams.do";    //根据考试ids获取考试信息
    public static final String GET_NEWEXAM_PAPER_RECORD = HOST_APP + "newexam/v1/getPaperRecord.do";   //获取试卷答题记录
    /**
     * Built on HOST_APP under order/v3 like the other order endpoints, though it is declared among
     * the newexam entries.
     */
    public static final String GET_ORDER_BAIDU_PAY_H5 = HOST_APP + "order/v3/getUmoneyPayUrl.do";  //百度支付h5地址

    public static final String GET_NEWEXAM_FAVORITE_EXAM = HOST_APP + "newexam/v1/getAnswerCard.do"; //收藏列表中获取试题信息



    /**
     * 激活码相关
     */
    public static final String GET_ACTIVATE_HISTORY = HOST_APP + "studycard/getStudyCardList.do";
    /**
     * Activation-code entries sit under studycard with no version segment in the path.
     */
    public static final String GET_ACTIVATE_CHECK_EXCHANGE_CODE = HOST_APP + "studycard/activeCode.do";// 兑换码验证


    /**
     * 资讯相关接口
     */
    public static final String UPBASE_INFORMATION_QUERYINFOLIST = HOST_V5_API + "upbase/app/information/v2/queryInfoList" ; //查询咨询列表
    /**
     * Information entries on HOST_V5_API mix v1 and v2 actions under upbase/app/information and
     * related upbase roots.
     */
    public static final String UPBASE_VIDEO_PAGE = HOST_V5_API + "upbase/app/information/v1/videoPage" ; //查询视频列表
    public static final String UPBASE_QUERYINFO_DETAIL = HOST_V5_API + "upbase/app/information/v2/queryInfoDetails" ; //查询咨询详情
    public static final String UPBASE_AUTHOR_VIDEO_LIST = HOST_V5_API + "upbase/app/authorprofile/v1/videoList" ; //查询号主视频列表
    public static final String UPBASE_AUTHOR_QUERY_IS_FOLLOW = HOST_V5_API + "upbase/app/authorprofile/v1/queryIsFollow" ; //查询是否关注号主
    /**
     * Batch form of UPBASE_AUTHOR_QUERY_IS_FOLLOW; the two paths differ only in the trailing s of
     * the action name.
     */
    public static final String UPBASE_AUTHOR_QUERY_IS_FOLLOWS = HOST_V5_API + "upbase/app/authorprofile/v1/queryIsFollows" ; //批量查询是否关注号主
    public static final String UPBASE_UNDIGG = HOST_V5_API + "upbase/app/information/v1/undigg" ; //取消点赞
    public static final String UPBASE_DIGG = HOST_V5_API + "upbase/app/information/v1/digg" ; //点赞
    public static final String UPBASE_SHARE_INFO = HOST_V5_API + "upbase/app/information/v1/queryShareDetail" ; //分享内容详情
    public static final String UPBASE_PV_ADD = HOST_V5_API + "upbase/app/information/v1/pv" ; //数据埋点-pv
    public static final String UPBASE_SHARE_ADD = HOST_V5_API + "upbase/app/information/v1/share" ; //数据埋点-分享
    public static final String UPBASE_VIDEO_GOODS = HOST_V5_API + "upbase/app/shopwindow/v1/queryGoodsInfos" ; //查询橱窗标签
    public static final String UPBASE_VIDEO_ENTRANCE = HOST_V5_API + "upbase/app/topic/news/v1/getEntrance" ; //资讯与视频Tab切换
    public static final String UPBASE_CHANCE_ID = HOST_V5_API + "upbase/app/customer/v1/queryChanceId" ; //调用id换去chanceId
    public static final String UPBASE_SAVE_ORDER_SCENE = HOST_V5_API + "upbase/app/shopwindow/v1/saveSceneData" ; //保存场景数据
    public static final String UPBASE_COMMENT = HOST_V5_API + "upbase/app/information/v1/comment" ; //发表评论
    public static final String UPBASE_QUERY_COMMENT = HOST_V5_API + "upbase/app/information/v1/queryCommentPage" ; //查询评论列表
    public static final String UPBASE_QUERY_REPLY = HOST_V5_API + "upbase/app/information/v1/queryReplyPage" ; //查询评论回复列表
    public static final String UPBASE_REPLY = HOST_V5_API + "upbase/app/information/v1/reply" ; //回复评论
    /**
     * Listed with the information entries, yet it uses the advert/app root on the same prefix.
     */
    public static final String ORDER_RECORD_SAVE = HOST_V5_API + "advert/app/orderRecord/v1/save" ; //获取订单数据ID


    /**
     * Agreement pages here are plain .html files under HOST_APP, while USER_AGREEMENT two lines
     * down is a hash route on HOST_AGREEMENT_H5.
     */
    public static final String USER_AGREEMENT_BUY = HOST_APP + "ea/agreementBuy.html";
    public static final String USER_AGREEMENT_PREVIEW = HOST_APP + "ea/agreementLook.html";
    public static final String USER_AGREEMENT = HOST_AGREEMENT_H5 + "#/agreement/index";  // 用户协议
    /**
     * 邮箱相关
     */
    public static final String MAIL_SEND_V2 = HOST_APP + "mail/v2/send.do";

    public static final String WX_USERINFO = HOST_APP + "customer/getWeChatUserInfo.do";


    /**
     * 点播相关
     */
    public static final String CDN_V1_GET_ACTIVE_CDN = HOST_APP + "cdn/v1/getActiveCdn.do";// 获取活跃CDN

    /**
     * 统计相关
     */

    public static final String BURY_V1_ACTIVE_AGREEMENT = HOST_APP + "bury/v1/activeAgreement.do";// 活跃协议
    /**
     * Tracking entries share bury/v1, with one action per tracked event.
     */
    public static final String BURY_V1_CLICK_AD = HOST_APP + "bury/v1/clickAd.do";// 点击广告
    public static final String BURY_V1_LOGIN_SUCCESS = HOST_APP + "bury/v1/loginSuccess.do";// 登录成功
    public static final String BURY_V1_REGISTER_SUCCESS = HOST_APP + "bury/v1/registerSuccess.do";// 注册成功
    public static final String BURY_V1_WATCH_LIVE = HOST_APP + "bury/v1/watchLive.do";// 上课访问

    /**
     * Config read, update and add share a config root with no version segment.
     */
    public static final String GET_CONFIG = HOST_APP + "config/getList.do";// 获取配置信息


    public static final String CONFIG_UPDATE = HOST_APP + "config/update.do";// 保存修改古老的配置
    public static final String CONFIG_ADD = HOST_APP + "config/add.do";// 添加古老的配置


    /**
     * NPS
     */
    public static final String NPS_MODULE_LIST_CONFIG   = HOST_APP + "survey/v1/getSurveyScene.do";//NPS问卷调查配置，场景列表
    public static final String NPS_MODULE_FIRST_QUE     = HOST_APP + "survey/v1/getFirstQuestion.do";//NPS调查第一个问题（打分问题，与qa组件类似）
    public static final String NPS_MODULE_FIRST_QUE_SAVE= HOST_APP + "survey/v1/saveNpsFirstAnswer.do";//NPS调查第一个问题结果获取结果（后台保存），最后也需要调用该接口
    public static final String NPS_MODULE_DIALOG_SHOW   = HOST_APP + "survey/v1/savePopRecord.do";//NPS调查第一个问题弹窗后，记录显示记录，方便后台用于排序
    public static final String NPS_INFO                 = HOST_APP + "survey/v1/getNpsInfo.do";//NPS调查问卷内容（多个问题）

    /**
     * 学币任务
     */
    public final static String LOGIN_V2 = HOST_APP + "customer/v2/login.do";//app 以及客户端登录接口
    /**
     * The one entry in this block on HOST_V5_API; the login, password, picture code, binding and
     * captcha v2 paths around it stay on HOST_APP.
     */
    public final static String GIO_INFO = HOST_V5_API + "upcore/app/customer/v1/queryGioInfo";//查询用户 GIO 指标属性
    public final static String RESET_PASSWORD_V2 = HOST_APP + "customer/v2/resetPassword.do";//重置密码 2.0
    public final static String REFRESH_PIC_CODE = HOST_APP + "customer/v1/getPicAuthCode.do";//发送获取图形验证码
    public final static String BIND_MOBILE_V2 = HOST_APP +"customer/v2/bindMobile.do";//绑定手机号 或 更换绑定的手机号 或 取消绑定的手机号#新增登录以及可以传入手机验证码
    public final static String SEND_CAPTCHA_V2 = HOST_APP + "sms/v2/sendCaptcha.do";//（action：0：注册,1：忘记密码，2：更换手机发送短信，3：解绑手机发送短信，4：发送登录短信验证码）
    /**
     * 评价
     */
    public final static String CAN_POP_UP_EVALUATE = HOST_APP + "appraise/v1/canPopUp.do";//是否需要弹出评价
    /**
     * Appraisal entries share appraise/v1; GET_VIDEO_AR_LIST beside them is under video/v1
     * instead.
     */
    public final static String CAPPRAISE_V1_ADD_APPRAISE = HOST_APP + "appraise/v1/addAppraise.do";//添加评价
    public final static String CAPPRAISE_V1_GET_APPRAISE = HOST_APP + "appraise/v1/getAppraise.do";//获取评价
    public final static String CAPPRAISE_V1_GET_APPRAISE_LABEL_LIST = HOST_APP + "appraise/v1/getAppraiseLabelList.do";//获取评价选项
    public final static String GET_VIDEO_AR_LIST = HOST_APP + "video/v1/getArList.do";     //获取ar答题列表
    /**
     * 尝鲜活动
     */
    public final static String ACTIVITY_V1_GET_ACTIVITY_STATUS = HOST_APP + "activity/v1/getActivityStatus.do";//获取活动状态

    /**
     * 银联支付
     */
    public final static String UNIONPAY_V1_GETPAYRESULT = HOST_APP + "unionPay/v1/getPayResult.do";//银联回调
    public final static String UNIONPAY_V1_PREPAY       = HOST_APP + "unionPay/v1/prePay.do"; //银联预下单

    /**
     * 简单分期
     */
    public final static String FINANCE_EASY_QUERYSTATUS = HOST_APP + "pay/financeEasy/v1/queryStatus.do";//简单分期支付成功回调

    public final static String POST_QUXUEBEI = HOST_APP + "pay/v1/getFunLearningPayStatus.do";  //分期乐支付

    public final static String GET_PAY_NOTICE_LOG = HOST_APP + "pay/v1/submitPayLog.do";  //支付日志提交id

    /**
     * 作者相关URL
     */
    public final static String  AUTHOR_ABOUT = HOST_V5_API + "upbase/app/authorprofile/v1/about"; //应用场景:作者介绍
    /**
     * AUTHOR_VIDEO_LIST equals UPBASE_AUTHOR_VIDEO_LIST, and AUTHOR_QUERY_IS_FOLLOW equals
     * UPBASE_AUTHOR_QUERY_IS_FOLLOW, since each pair joins the same path to HOST_V5_API.
     */
    public final static String  AUTHOR_NEWS_LIST = HOST_V5_API + "upbase/app/authorprofile/v1/newsList"; //应用场景:资讯列表
    public final static String  AUTHOR_VIDEO_LIST = HOST_V5_API + "upbase/app/authorprofile/v1/videoList"; //应用场景:视频列表
    public final static String  AUTHOR_FOLLOW = HOST_V5_API + "upbase/app/authorprofile/v1/follow"; //应用场景:买默认关注列表
    public final static String  AUTHOR_UN_FOLLOW = HOST_V5_API + "upbase/app/authorprofile/v1/unfollow"; //应用场景:关注列表、买默认关注列表里取消关注
    public final static String  AUTHOR_QUERY_IS_FOLLOW = HOST_V5_API + "upbase/app/authorprofile/v1/queryIsFollow"; //应用场景:作者列表

    /**
     * 专题相关URL
     */
    public final static String  TOPIC_GET_BY_ID = HOST_V5_API + "upbase/app/topic/news/v1/getById"; //应用场景:专题介绍
    /**
     * Topic lists mirror the author lists, with newsList and videoList actions under a topic/news
     * root.
     */
    public final static String  TOPIC_NEWS_LIST = HOST_V5_API + "upbase/app/topic/news/v1/newsList"; //应用场景:资讯列表
    public final static String  TOPIC_VIDEO_LIST = HOST_V5_API + "upbase/app/topic/news/v1/videoList"; //应用场景:视频列表


    /**
     * 资讯首页TAB导航
     */
    public final static String  TAB_SUB = HOST_V5_API + "upbase/app/information/v1/listSubCategories";//应用场景:二级标签

    /**
     * 资讯列表
     */
    public final static String  INFO_LIST = HOST_V5_API + "upbase/app/information/v1/subCategoryNewsList";//应用场景:资讯列表
    /**
     * 资讯视频列表
     */
    public final static String  INFO_SUB_TAB_LIST = HOST_V5_API + "upbase/app/information/v1/subCategoryVideoList";//应用场景:视频列表


    /**
     * 根据广告位置编码查询广告列表
     */
    public final static String  QUERY_AD_BY_POSITION_CODE = HOST_V5_API + "advert/app/adInfo/v1/queryAdByPositionCode"; // 应用场景:请求广告


    /** 发送验证码 */
    public final static String USER_GET_VER_CODE    = HOST_APP_PASSPORT + "common/send-sms-code";
    /** 获取符图形验证码 */
    public final static String USER_GET_GRAPHIC_VER_CODE    = HOST_APP_PASSPORT + "common/captcha";
    /** 手机+验证码登录 */
    public final static String PHONE_CODE_LOGIN    = HOST_APP_PASSPORT + "auth/sms";
    /** 手机号+密码登录 */
    public final static String PWD_LOGIN     = HOST_APP_PASSPORT + "auth/pwd";
    /** 绑定手机号 */
    public final static String BIND_MOBILE               = HOST_APP_PASSPORT + "customer/bind-mobile";
    /** 获取新token */
    public final static String AUTH_TOKEN               = HOST_APP_PASSPORT + "auth/token";

    /**
     * 用户信息
     */
    public final static String FIND_CUSTOMER_INFO           = HOST_V5_API + "upcore/app/customer/v1/findCustomerInfo";//用户基本信息
    /**
     * These two stay on HOST_APP under customer/v1, unlike FIND_CUSTOMER_INFO just above, which is
     * on HOST_V5_API.
     */
    public final static String FIND_SK           = HOST_APP + "customer/v1/getSk.do";
    public final static String QUERY_SKU           = HOST_APP + "customer/v1/querySku.do";


    /**
     * 播放凭证接口
     */
    public static final String PLAY_INFO = HOST_VOD_API + "vod/app/live/playInfo";
    /**
     * Play and download info share the vod/app/live root on HOST_VOD_API.
     */
    public static final String LIVE_DOWNLOAD_INFO = HOST_VOD_API + "vod/app/live/download";

    /**
     * App 数据收集
     */
    public static final String APP_DATA_COLLECTION = HOST_V5_API + "upcore/app/userportrait/v1/data";

    /**
     * Endpoints that request classes name and no constant above held. REG, GET_PASS_CODE and
     * GET_GOODS_MENU keep the paths of the older client's URL class; the others follow the
     * scheme of their neighbours above (module/v1/action.do on HOST_APP).
     */
    public static final String REG = HOST_APP + "customer/reg.do";    //注册
    /**
     * Like REG above, these read HOST_APP at class load and are final, so initUrls never touches
     * them.
     */
    public static final String GET_PASS_CODE = HOST_APP + "sms/sendFindPasswordCode.do";    //找回密码验证码
    public static final String GET_GOODS_MENU = HOST_APP + "goods/getsNew.do";    //模式菜单
    public static final String QA_DETAIL = HOST_APP + "qa/v1/getQADetail.do";    //问答详情
    public static final String QA_COUNT = HOST_APP + "qa/v1/getQACount.do";    //试题的问答数量
    public static final String QA_FURTHER_LIST = HOST_APP + "qa/v1/getFurtherList.do";    //追问列表
    public static final String QA_FURTHER_QUESTION = HOST_APP + "qa/v1/furtherQuestion.do";    //追问
    public static final String QA_UPDATE_QUESTION = HOST_APP + "qa/v1/updateQuestion.do";    //修改问题
    /**
     * Answer images go to qa/v1/uploadImg, a different endpoint from the non-final POST_UPLOAD_IMG
     * declared in the refund block.
     */
    public static final String POST_UPLOAD_ANSWER_IMG = HOST_APP + "qa/v1/uploadImg.do";    //上传答题图片
    /**
     * The v1 order creation path, distinct from POST_CREATE_ORDER_V3 in the order block; both
     * constants exist side by side.
     */
    public static final String POST_CREATE_ORDER = HOST_APP + "order/v1/createOrder.do";    //创建订单
    public static final String POST_SAVE_ADDRESS = HOST_APP + "customer/v1/saveAddress.do";    //保存收货地址
    public static final String POST_GET_NEW_COUPONS = HOST_APP + "coupon/v1/getNewCoupons.do";    //领取新人优惠券
    public static final String GET_SUBJECT_DETAIL = HOST_APP + "goods/v1/getSubjectDetail.do";    //科目详情
    public static final String POST_LIVE_RECORDS_UPLOAD = HOST_APP + "goods/v1/synLiveRecords.do";    //上传直播学习记录
    /**
     * Last host-based path in the class; like every such entry it depends on the static block
     * sitting above the first of them.
     */
    public static final String GET_WRONG_EXAM = HOST_APP + "exam/v1/getErrorExam.do";    //错题试题

}
