/*
 * Holds one sellable course package as a serializable bean. It is filled either field by field
 * through setters or partly from a LiveGoodsResponse, and read back through getters. Most members
 * are plain accessor pairs with no checks, so any value, including null lists, is stored exactly
 * as given. Beyond the accessors, needAddress derives a flag from the textbook field and the goods
 * kind, compareTo orders instances by original price, and equals keeps plain object identity.
 * goodsProperty starts at 1 under both constructors because of its field initializer.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:客户端专用的商品出售vo,包含了转换出商品购买页对象,和转换出商品列表页对象 的属性
 */
public class Goods4SaleVo implements Serializable, Comparable<Goods4SaleVo> {
    //商品id
    protected int goodsId;
    // 商品名称
    private String goodsName;
    //商品总报名人数
    private int soldNum;
    //在售的科目列表
    private List<SingleSubjectVo> subjects;
    //包含的老师列表
    private List<TeacherVo> teachers;

    //前端根据此字段划界售卖状态，1，售卖中，2，暂停售卖，3.终止销售
    private int saleState;

    /**
     * Plain int passed through getRebuild and setRebuild, with no range check, so any value is
     * accepted.
     */
    private int rebuild;

    //人性化的  ios分支版本
    private String versionForIOS;

    /**
     * Independent of the int rebuild field: setting one never changes the other, and no method
     * here relates them.
     */
    private boolean supportRebuild;

    private boolean supportRefund;

    //新增统一协议
    private boolean relationProtocol;

    //支持包邮
    private boolean freeFreight;

    //是否显示教材积分的一些说明
    private boolean showStagePoint;

    //服务提供方名称
    private String serviceProviderName;

    //goodsKind,商品种类,值如下
    //1 VOD onDemand 点播型 ,3 VIPDirect 名师辅导,4 VODDIRECT VIP点播,5 XL VIP;
    //8 VOD_ONDEMAND_QUERY 点播中课程辅导, 9 VOD_ONDEMAND_QUERY 点播期后课辅导;
    private int goodsKind;

    /**
     * The field initializer runs for both constructors. An instance built with the no-argument
     * constructor, or from a null LiveGoodsResponse, still reports 1 until setGoodsProperty is
     * called.
     */
    private int goodsProperty = 1 ;

    //商品详情页图片 URLs
    private List<String> headImgUrls;

    //商品列表页图片url
    private String imgUrl;

    //    商品列表页显式说明文字
    private String description;

    //新版描述说明文字   用于复杂 图文 显示支持
    private List<TextImgVo> descriptionArray;

    //vip 增加标签
    private AdvertParam advertParamVo;

    /**
     * 高端班的顶部title的ImageUrl
     */
    private String highTopImgUrl;
    //售卖开始时间
    private String saleStartDate;
    //售卖结束时间
    private String saleStopDate;
    //商品默认名称之外的展示名
    private String saleTopic;
    //商品类型  ，0校区课程，1网络课程，2VIP点播，3VIP直播，4在线教育班课，5自考，6百科直播,7点播面授  8 点播中课辅；9点播期后课辅
    private int serviceType;
    //原价
    private float amount;
    //售价
    private float amountReal;
    //商品小标题
    private String subTitle;
    //商品属性是否推荐 1:推荐;0:不推荐
    private int isSeasonHotSale;
    //标签：目前只有: new;新（更新中标签）
    private boolean isNew;
    //	返回权限失效时间 :无效时间 原样返回：格式要求：yyyy-MM-dd HH:mm:ss  用于期限制
    private String serviceDateLimit;
    //	返回权限天数:天数  30 90
    private int serviceDayLimit;
    //  返回权限类型：1 xx天  2 失效日期
    private int serviceLimitType;

    //商品分类子id
    private int categoryChildId;
    //商品分类id
    private int categoryId;
    // 商品分类名字
    private String categoryName;
    //VIP点播商品服务结束时间
    private String cgServiceEndTime;
    //VIP点播商品服务开始时间
    private String cgServiceStartTime;
    //	客户商品类型
    private int customerGoodsType;
    /**
     * Counts in this class are plain ints that default to 0 when never set, so a missing value and
     * a real zero look the same to callers.
     */
    private int liveTotal;

    private int directionId;
    private boolean hasAdd;

    private int classNum;
    private int finishLiveTotal;
    private int videoTotal;
    /**
     * Time values here are kept as raw strings; nothing in this class parses or checks their
     * format.
     */
    private String goodsGetTime;
    private boolean isAllSubject;
    private boolean overTime;
    private boolean purchased;
    //直播结束时间、开始时间与状态
    private String goodsLiveEndTime;
    private String goodsLiveStartTime;
    private int goodsLiveStatus;


    //是否有教材，用于判断是否需要地址
    private int hasTextBook;

    //优惠券 最大的    getCouponMax  getCouponMin   用这两个值的区间， 来判断显示
    private int couponMax;
    /**
     * Both bounds default to 0, and no setter keeps couponMin at or below couponMax; each is
     * stored independently.
     */
    private int couponMin;

    public AdvertParam getAdvertParamVo() {
        return advertParamVo;
    }

    public void setAdvertParamVo(AdvertParam advertParamVo) {
        this.advertParamVo = advertParamVo;
    }

    public String getHighTopImgUrl() {
        return highTopImgUrl;
    }

    public void setHighTopImgUrl(String highTopImgUrl) {
        this.highTopImgUrl = highTopImgUrl;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isHasAdd() {
        return hasAdd;
    }

    public void setHasAdd(boolean hasAdd) {
        this.hasAdd = hasAdd;
    }

    public int getCouponMax() {
        return couponMax;
    }

    public void setCouponMax(int couponMax) {
        this.couponMax = couponMax;
    }

    public int getCouponMin() {
        return couponMin;
    }

    public void setCouponMin(int couponMin) {
        this.couponMin = couponMin;
    }

    public int getDirectionId() {
        return directionId;
    }

    public void setDirectionId(int directionId) {
        this.directionId = directionId;
    }

    /**
     * Declared among the methods rather than with the other fields. Java ignores member placement,
     * so it behaves like any other field and defaults to 0.0.
     */
    private float    noPreferentialAmount;



    public float getNoPreferentialAmount() {
        return noPreferentialAmount;
    }

    public void setNoPreferentialAmount(float noPreferentialAmount) {
        this.noPreferentialAmount = noPreferentialAmount;
    }

    public int getVirtualSoldNum() {
        return virtualSoldNum;
    }

    public void setVirtualSoldNum(int virtualSoldNum) {
        this.virtualSoldNum = virtualSoldNum;
    }

    /**
     * Kept apart from soldNum: neither setter touches the other, so the two counts can differ
     * freely.
     */
    private int  virtualSoldNum;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<TextImgVo> getDescriptionArray() {
        return descriptionArray;
    }

    public void setDescriptionArray(List<TextImgVo> descriptionArray) {
        this.descriptionArray = descriptionArray;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object. The result is null when the list was never set.
     */
    public List<String> getHeadImgUrls() {
        return headImgUrls;
    }

    public void setHeadImgUrls(List<String> headImgUrls) {
        this.headImgUrls = headImgUrls;
    }



    /**
     * The original price is the only value compareTo sorts by; amountReal plays no part in
     * ordering.
     */
    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmountReal() {
        return amountReal;
    }

    public void setAmountReal(float amountReal) {
        this.amountReal = amountReal;
    }

    public int getCategoryChildId() {
        return categoryChildId;
    }

    public void setCategoryChildId(int categoryChildId) {
        this.categoryChildId = categoryChildId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCgServiceEndTime() {
        return cgServiceEndTime;
    }

    public void setCgServiceEndTime(String cgServiceEndTime) {
        this.cgServiceEndTime = cgServiceEndTime;
    }

    public String getCgServiceStartTime() {
        return cgServiceStartTime;
    }

    public void setCgServiceStartTime(String cgServiceStartTime) {
        this.cgServiceStartTime = cgServiceStartTime;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public int getCustomerGoodsType() {
        return customerGoodsType;
    }

    public void setCustomerGoodsType(int customerGoodsType) {
        this.customerGoodsType = customerGoodsType;
    }

    public int getFinishLiveTotal() {
        return finishLiveTotal;
    }

    public void setFinishLiveTotal(int finishLiveTotal) {
        this.finishLiveTotal = finishLiveTotal;
    }

    public int getVideoTotal() {
        return videoTotal;
    }
    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }

    public String getGoodsGetTime() {
        return goodsGetTime;
    }

    public void setGoodsGetTime(String goodsGetTime) {
        this.goodsGetTime = goodsGetTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsKind() {
        return goodsKind;
    }
    public void setGoodsKind(int goodsKind) {
        this.goodsKind = goodsKind;
    }

    public String getGoodsLiveEndTime() {
        return goodsLiveEndTime;
    }

    public void setGoodsLiveEndTime(String goodsLiveEndTime) {
        this.goodsLiveEndTime = goodsLiveEndTime;
    }

    public String getGoodsLiveStartTime() {
        return goodsLiveStartTime;
    }

    public void setGoodsLiveStartTime(String goodsLiveStartTime) {
        this.goodsLiveStartTime = goodsLiveStartTime;
    }

    public int getGoodsLiveStatus() {
        return goodsLiveStatus;
    }

    public void setGoodsLiveStatus(int goodsLiveStatus) {
        this.goodsLiveStatus = goodsLiveStatus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getHasTextBook() {
        return hasTextBook;
    }

    public void setHasTextBook(int hasTextBook) {
        this.hasTextBook = hasTextBook;
    }

    /**
     * 是否需要填写 地址
     */
    public boolean needAddress() {
        // True when hasTextBook is exactly 1, or when goodsKind is 3 or 5. For example,
        // hasTextBook 0 with goodsKind 5 gives true. hasTextBook 2 with goodsKind 1 gives false,
        // because any hasTextBook value other than 1 counts as no textbook.
        return hasTextBook == 1 || goodsKind == 3 || goodsKind == 5;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isAllSubject() {
        return isAllSubject;
    }

    public void setAllSubject(boolean isAllSubject) {
        this.isAllSubject = isAllSubject;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public int getIsSeasonHotSale() {
        return isSeasonHotSale;
    }

    public void setIsSeasonHotSale(int isSeasonHotSale) {
        this.isSeasonHotSale = isSeasonHotSale;
    }

    public int getLiveTotal() {
        return liveTotal;
    }

    public void setLiveTotal(int liveTotal) {
        this.liveTotal = liveTotal;
    }

    public boolean isOverTime() {
        return overTime;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public int getRebuild() {
        return rebuild;
    }

    public void setRebuild(int rebuild) {
        this.rebuild = rebuild;
    }

    public String getSaleStartDate() {
        return saleStartDate;
    }

    public void setSaleStartDate(String saleStartDate) {
        this.saleStartDate = saleStartDate;
    }

    public int getSaleState() {
        return saleState;
    }

    public void setSaleState(int saleState) {
        this.saleState = saleState;
    }

    public String getSaleStopDate() {
        return saleStopDate;
    }

    public void setSaleStopDate(String saleStopDate) {
        this.saleStopDate = saleStopDate;
    }

    public String getSaleTopic() {
        return saleTopic;
    }

    public void setSaleTopic(String saleTopic) {
        this.saleTopic = saleTopic;
    }

    public String getServiceDateLimit() {
        return serviceDateLimit;
    }

    public void setServiceDateLimit(String serviceDateLimit) {
        this.serviceDateLimit = serviceDateLimit;
    }

    /**
     * Read and written independently of serviceLimitType; this class never consults the type when
     * either limit is set or read.
     */
    public int getServiceDayLimit() {
        return serviceDayLimit;
    }

    public void setServiceDayLimit(int serviceDayLimit) {
        this.serviceDayLimit = serviceDayLimit;
    }

    public int getServiceLimitType() {
        return serviceLimitType;
    }

    public void setServiceLimitType(int serviceLimitType) {
        this.serviceLimitType = serviceLimitType;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public int getStudentsLimit() {
        return studentsLimit;
    }

    public void setStudentsLimit(int studentsLimit) {
        this.studentsLimit = studentsLimit;
    }

    /**
     * Java serialization of this object writes these lists along with it, so each element type
     * must itself be serializable or writing the object fails.
     */
    public List<SingleSubjectVo> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SingleSubjectVo> subjects) {
        this.subjects = subjects;
    }

    public List<TeacherVo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherVo> teachers) {
        this.teachers = teachers;
    }

    public String getVersionForIOS() {
        return versionForIOS;
    }

    public void setVersionForIOS(String versionForIOS) {
        this.versionForIOS = versionForIOS;
    }

    //人数限制
    private int      studentsLimit;

    /**
     * Leaves every field at its Java default except goodsProperty, which the field initializer
     * sets to 1.
     */
    public Goods4SaleVo() {
    }

    /**
     * Copies only the original price, real price, id and name from the response; every other field
     * keeps its default.
     */
    public Goods4SaleVo(LiveGoodsResponse mLiveGoodsResponse) {
        // A null response is tolerated and yields the same state as the no-argument constructor.
        if(mLiveGoodsResponse!=null){
            this.amount = mLiveGoodsResponse.getGoodsAmount();
            this.amountReal = mLiveGoodsResponse.getGoodsRealAmount();
            this.goodsId = mLiveGoodsResponse.getGoodsId();
            this.goodsName = mLiveGoodsResponse.getGoodsName();
        }
    }

    public boolean isSupportRebuild() {
        return supportRebuild;
    }

    public void setSupportRebuild(boolean supportRebuild) {
        this.supportRebuild = supportRebuild;
    }

    public boolean isSupportRefund() {
        return supportRefund;
    }

    public void setSupportRefund(boolean supportRefund) {
        this.supportRefund = supportRefund;
    }

    public boolean isRelationProtocol() {
        return relationProtocol;
    }

    public void setRelationProtocol(boolean relationProtocol) {
        this.relationProtocol = relationProtocol;
    }

    public boolean isFreeFreight() {
        return freeFreight;
    }

    public void setFreeFreight(boolean freeFreight) {
        this.freeFreight = freeFreight;
    }

    public boolean isShowStagePoint() {
        return showStagePoint;
    }

    public void setShowStagePoint(boolean showStagePoint) {
        this.showStagePoint = showStagePoint;
    }

    public SaveOrderSceneVo getSaveOrderSceneVo() {
        return saveOrderSceneVo;
    }

    public void setSaveOrderSceneVo(SaveOrderSceneVo saveOrderSceneVo) {
        this.saveOrderSceneVo = saveOrderSceneVo;
    }

    /**
     * Another field declared after its accessors; its placement has no effect on behaviour.
     */
    private SaveOrderSceneVo saveOrderSceneVo;

    public int getGoodsProperty() {
        return goodsProperty;
    }

    public void setGoodsProperty(int goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to Object.equals, so two instances are equal only when they are the same
        // object, whatever their field values. hashCode is likewise inherited from Object.
        return super.equals(o);
    }

    @Override
    public int compareTo(Goods4SaleVo another) {
        // A null argument yields 0 rather than an exception, so it compares as equal to this
        // instance.
        if(another==null){
            return 0 ;
        }
        // Orders by amount alone, ascending. Amounts 99.0 and 199.0 give -1, so the cheaper
        // package sorts first; equal amounts give 0 even when ids or names differ.
        if(this.getAmount() < another.getAmount()){
            return -1 ;
        }else if(this.getAmount() == another.getAmount()){
            return 0 ;
        }else{
            return 1 ;
        }
    }
}
