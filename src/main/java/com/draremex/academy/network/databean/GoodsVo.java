/*
 * Describes one sellable goods item. It carries prices, category and direction, the sale window
 * and sale state, the service validity rules, coupon bounds, teacher avatars and the subjects used
 * for tiered buying. A second group of fields is filled in on the client for order, selection,
 * service-time and protocol handling. needAddress is the only method that derives a value,
 * combining the textbook flag with goodsKind. Every other method simply stores or returns a field.
 * Fields hold raw integer codes, so callers compare them against the literal values listed in the
 * field comments.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品Vo
 */
public class GoodsVo implements Serializable {
    private int rebuild;//	是否是重构商品 0 非重构 ,1 重构
    /**
     * amount, amountReal and noPreferentialAmount are three separate float prices. None of the
     * methods here relates them to one another or recomputes any of them.
     */
    private float amount;	//商品售价
    private int categoryChildId;//	分类二级id
    private int directionId;//	报名方向:0不区分 1文科 2理科
    private int categoryId;//	分类id
    private String categoryName;	//分类名
    private String description;//商品简介
    /**
     * A structured form of the description, held separately from the plain description string. The
     * two are not synchronised here.
     */
    private List<TextImgVo> descriptionArray;
    private int serviceType;
    private int serviceLimitType;         // 服务有效期类型 1是按时间  2是按天数
    private int serviceDayLimit;          // 服务有效期天数，服务有效期类型2时有值
    private String serviceDateLimit;             // 服务有效至，服务有效期类型1的时候有值
    private String imgUrl;
    private int hasTextBook;	//是否有教材 0 --没有	1 --有
    private int customerGoodsType;
    /**
     * couponMax and couponMin are stored as given and are never compared or checked against each
     * other here.
     */
    private int couponMax;
    private int couponMin;
    private String saleStartDate;	//	开售时间
    private String saleTopic;
    private int saleState ;	//1  在售   2 已售罄  3 抵用券
    private String saleStopDate;	//	截售时间
    private int studentsLimit;
    private int goodsId;
    private	float amountReal;
    private String goodsName;
    private String goodsGetTime;
    private float noPreferentialAmount;
    /**
     * Because the field name starts with "is", the accessors are isNew() and setNew(boolean), not
     * isIsNew or setIsNew.
     */
    private	boolean isNew;				//是否是新品

    /**
     * An int code (0 or 1), not a boolean, so callers test it against 1.
     */
    private int isSeasonHotSale;//是否正在某一季预热预售即将正式售卖前。0 -- 否，1 -- 是
    private List<String> headImgUrls;//名师头像
    private	List<SubjectVo> subjects;  /*  阶梯购买 科目集合*/
    //=========================================自己封装的字段==========================================
    private int orderGoodsId;     // 订单商品id
    /**
     * Package-private, unlike its neighbours, and a long where orderGoodsId is an int. It is read
     * and written through getOrderId and setOrderId.
     */
    long orderId;
    /**
     * The accessors drop the "is" prefix, giving isChecked() and setChecked(boolean).
     */
    private boolean isChecked;           // 是否选中
    /**
     * The values 3 and 5 are the goodsKind codes that needAddress treats as requiring a delivery
     * address.
     */
    private int goodsKind;  // 服务类型
    private int goodsAttribute;//商品属性
    private String cgServiceCloseTime;   //  定制服务的关闭时间，定制服务专用
    private String cgServiceStartTime;          // 定制服务的开启时间，定制服务专用
    private String cgServiceEndTime;              // 定制服务的截止时间，定制服务专用
    /**
     * As with isChecked, the accessors are isAllSubject() and setAllSubject(boolean).
     */
    private boolean isAllSubject;			// 是否全科
    private boolean overTime; // 是否过期
    private int protocolId;               // 协议id
    private boolean signProtocol;               // 是否已经签署协议
    private String protocolTitle;               // 协议标题

    public String getCgServiceCloseTime() {
        return cgServiceCloseTime;
    }

    public void setCgServiceCloseTime(String cgServiceCloseTime) {
        this.cgServiceCloseTime = cgServiceCloseTime;
    }

    public int getGoodsAttribute() {
        return goodsAttribute;
    }

    public void setGoodsAttribute(int goodsAttribute) {
        this.goodsAttribute = goodsAttribute;
    }

    /**
     * True if hasTextBook is exactly 1, or if goodsKind is 3 or 5. For example, hasTextBook 0 with
     * goodsKind 5 gives true, and hasTextBook 0 with goodsKind 2 gives false. Any hasTextBook
     * value other than 1 counts as having no textbook.
     */
    public boolean needAddress() {
        return hasTextBook == 1 || goodsKind == 3 || goodsKind ==5;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(int orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(int protocolId) {
        this.protocolId = protocolId;
    }

    public boolean isSignProtocol() {
        return signProtocol;
    }

    public void setSignProtocol(boolean signProtocol) {
        this.signProtocol = signProtocol;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked, so the bare assignment targets the field isChecked without
     * needing this.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<SubjectVo> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectVo> subjects) {
        this.subjects = subjects;
    }

    public int getServiceLimitType() {
        return serviceLimitType;
    }

    public void setServiceLimitType(int serviceLimitType) {
        this.serviceLimitType = serviceLimitType;
    }

    public boolean isOverTime() {
        return overTime;
    }

    /**
     * Only stores the flag. Nothing in this class computes overTime from the service dates or
     * limits.
     */
    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getStudentsLimit() {
        return studentsLimit;
    }

    public void setStudentsLimit(int studentsLimit) {
        this.studentsLimit = studentsLimit;
    }

    public int getIsSeasonHotSale() {
        return isSeasonHotSale;
    }

    /**
     * Stores the raw code unchanged, and no check restricts it to 0 or 1.
     */
    public void setIsSeasonHotSale(int isSeasonHotSale) {
        this.isSeasonHotSale = isSeasonHotSale;
    }

    public List<String> getHeadImgUrls() {
        return headImgUrls;
    }

    /**
     * The list reference is stored as given, so later changes to that list are seen through
     * getHeadImgUrls.
     */
    public void setHeadImgUrls(List<String> headImgUrls) {
        this.headImgUrls = headImgUrls;
    }

    public String getSaleTopic() {
        return saleTopic;
    }

    public void setSaleTopic(String saleTopic) {
        this.saleTopic = saleTopic;
    }

    public String getSaleStartDate() {
        return saleStartDate;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSaleStartDate(String saleStartDate) {
        this.saleStartDate = saleStartDate;
    }

    public int getGoodsKind() {
        return goodsKind;
    }

    public void setGoodsKind(int goodsKind) {
        this.goodsKind = goodsKind;
    }

    public int getSaleState() {
        return saleState;
    }

    public void setSaleState(int saleState) {
        this.saleState = saleState;
    }

    public int getCouponMin() {
        return couponMin;
    }

    public void setCouponMin(int couponMin) {
        this.couponMin = couponMin;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGoodsGetTime() {
        return goodsGetTime;
    }

    public void setGoodsGetTime(String goodsGetTime) {
        this.goodsGetTime = goodsGetTime;
    }

    public int getHasTextBook() {
        return hasTextBook;
    }

    /**
     * Stores the raw code. needAddress reacts only to the value 1.
     */
    public void setHasTextBook(int hasTextBook) {
        this.hasTextBook = hasTextBook;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public float getNoPreferentialAmount() {
        return noPreferentialAmount;
    }

    public void setNoPreferentialAmount(float noPreferentialAmount) {
        this.noPreferentialAmount = noPreferentialAmount;
    }

    public int getCustomerGoodsType() {
        return customerGoodsType;
    }

    public void setCustomerGoodsType(int customerGoodsType) {
        this.customerGoodsType = customerGoodsType;
    }

    public int getServiceDayLimit() {
        return serviceDayLimit;
    }

    public void setServiceDayLimit(int serviceDayLimit) {
        this.serviceDayLimit = serviceDayLimit;
    }

    public boolean isAllSubject() {
        return isAllSubject;
    }

    public void setAllSubject(boolean allSubject) {
        isAllSubject = allSubject;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * The parameter is named aNew because new is a reserved word in Java.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public float getAmountReal() {
        return amountReal;
    }

    public void setAmountReal(float amountReal) {
        this.amountReal = amountReal;
    }

    public String getSaleStopDate() {
        return saleStopDate;
    }

    public void setSaleStopDate(String saleStopDate) {
        this.saleStopDate = saleStopDate;
    }

    public String getCgServiceEndTime() {
        return cgServiceEndTime;
    }

    public void setCgServiceEndTime(String cgServiceEndTime) {
        this.cgServiceEndTime = cgServiceEndTime;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getServiceDateLimit() {
        return serviceDateLimit;
    }

    public void setServiceDateLimit(String serviceDateLimit) {
        this.serviceDateLimit = serviceDateLimit;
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

    public int getDirectionId() {
        return directionId;
    }

    public void setDirectionId(int directionId) {
        this.directionId = directionId;
    }

    public int getRebuild() {
        return rebuild;
    }

    public void setRebuild(int rebuild) {
        this.rebuild = rebuild;
    }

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

    public int getCouponMax() {
        return couponMax;
    }

    public void setCouponMax(int couponMax) {
        this.couponMax = couponMax;
    }

    public String getCgServiceStartTime() {
        return cgServiceStartTime;
    }

    public void setCgServiceStartTime(String cgServiceStartTime) {
        this.cgServiceStartTime = cgServiceStartTime;
    }
}
