/*
 * Holds one sellable goods item, which orderId and orderGoodsId can tie to an order, as a
 * serializable bean: category and direction ids, name and images, subjects, description text and
 * blocks, service limits, coupon bounds, prices, sale window and protocol settings. needAddress is
 * the only method that derives a value, combining hasTextBook and goodsKind into one yes or no
 * answer. Every other member is a getter or setter that stores values unchecked. Several field
 * declarations sit between the accessors rather than at the top, so search the whole class before
 * adding a field.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.TextImgVo;

public class GoodsVo implements Serializable {

    /**
     * 订单id
     */
    long orderId;
    /**
     * 订单商品id
     */
    private int orderGoodsId;

    /**
     * Only the values 3 and 5 carry meaning in this class, through needAddress; any other value is
     * stored and returned as given.
     */
    private int goodsKind;
    private int customerGoodsType;//用户端商品类型
    private int categoryChildId;
    private int categoryId;
    private String categoryName;//分类名
    private int directionId;
    private int rebuild;
    private String imgUrl;
    private int goodsId;
    private int goodsAttribute;
    private String goodsName;
    private List<SubjectVo> subjects;
    /**
     * Read with isChecked() and written with setChecked(boolean), not isIsChecked. isNew and
     * isAllSubject follow the same pattern, which matters for any code that finds properties by
     * accessor name.
     */
    private boolean isChecked;

    private String description;
    private List<TextImgVo> descriptionArray;
    private int serviceType;
    private String serviceDateLimit;
    private int serviceDayLimit;
    private int serviceLimitType;
    /**
     * The coupon bounds are separate ints, and nothing here checks that couponMin is at most
     * couponMax.
     */
    private int couponMax;
    private int couponMin;
    /**
     * amount, amountReal and noPreferentialAmount are float, so a price such as 19.9 is held as
     * the nearest float value. Nothing here keeps the three prices consistent with each other.
     */
    private float amount;

    private int studentsLimit;
    /**
     * The sale dates are plain strings and saleState is a separate int; this class never compares
     * the dates with the current time or sets saleState from them.
     */
    private String saleStopDate;
    private String saleStartDate;
    private int saleState;

    private int isSeasonHotSale;
    private int hasTextBook;//- 是否包含教材 1 是 0否

    public String getCgServiceCloseTime() {
        return cgServiceCloseTime;
    }

    public void setCgServiceCloseTime(String cgServiceCloseTime) {
        this.cgServiceCloseTime = cgServiceCloseTime;
    }

    /**
     * cg同步时间结束时间
     */
    private String cgServiceCloseTime;
    /**
     * 是否为新品
     */
    private boolean isNew;

    /**
     * 真实价格
     */
    private float amountReal;

    /**
     * 没有优惠的价格
     */
    private float noPreferentialAmount;


    public int getGoodsAttribute() {
        return goodsAttribute;
    }

    public void setGoodsAttribute(int goodsAttribute) {
        this.goodsAttribute = goodsAttribute;
    }

    /**
     * True when hasTextBook is 1 or goodsKind is 3 or 5, false otherwise. For example hasTextBook
     * 0 with goodsKind 5 gives true, hasTextBook 0 with goodsKind 2 gives false, and hasTextBook 1
     * gives true for any goodsKind. A hasTextBook of 2 counts as no textbook, because only 1 is
     * tested.
     */
    public boolean needAddress() {
        return (hasTextBook == 1 || goodsKind == 3 || goodsKind == 5);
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

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    private boolean overTime;

    /**
     * 是否签协议
     */
    private boolean signProtocol;

    /**
     * 显示的协议标题
     */
    private String protocolTitle;


    /**
     * 协议id
     */
    private int protocolId;


    public int getStudentsLimit() {
        return studentsLimit;
    }

    public void setStudentsLimit(int studentsLimit) {
        this.studentsLimit = studentsLimit;
    }

    public int getIsSeasonHotSale() {
        return isSeasonHotSale;
    }

    public void setIsSeasonHotSale(int isSeasonHotSale) {
        this.isSeasonHotSale = isSeasonHotSale;
    }

    private String saleTopic;
    /**
     * Kept by reference: the setter stores the caller's list and the getter returns that same
     * list, so a change made by either side is seen by both. The same holds for subjects and
     * descriptionArray.
     */
    private List<String> headImgUrls;


    public List<String> getHeadImgUrls() {
        return headImgUrls;
    }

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

    private String goodsGetTime;


    public String getGoodsGetTime() {
        return goodsGetTime;
    }

    public void setGoodsGetTime(String goodsGetTime) {
        this.goodsGetTime = goodsGetTime;
    }

    public int getHasTextBook() {
        return hasTextBook;
    }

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

    /**
     * 用户端商品类型
     */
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

    /**
     * Read with isAllSubject() and written with setAllSubject. It is independent of the subjects
     * list, so setting it to true does not fill that list.
     */
    private boolean isAllSubject;

    public boolean isNew() {
        return isNew;
    }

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

    private String cgServiceEndTime;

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

    private String cgServiceStartTime;


}
