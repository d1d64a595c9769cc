/*
 * Holds one sellable goods item as a serializable bean: pricing, sale window, service terms, live
 * and video counts, category ids, and nested lists of description blocks, subjects and teachers.
 * Instances start empty and are filled through setters, or are seeded with price, id and name from
 * a LiveGoodsResponse. Besides plain accessors there are two pieces of logic. needAddress derives
 * a yes/no from hasTextBook and goodsKind. compareTo orders instances by amount alone, while
 * equals stays reference identity.
 */
package com.draremex.academy.databean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.network.databean.SingleSubjectVo;

/**
 * Instances are mutable, and no member synchronizes access. Until a setter or the
 * LiveGoodsResponse constructor runs, every field holds its Java default (0, false or null).
 */
public class Goods4SaleVo implements Serializable, Comparable<Goods4SaleVo> {

    /**
     * No field is validated: setters store whatever they receive, so ints such as goodsKind,
     * saleState or hasTextBook may hold any value.
     */
    private int categoryChildId;
    private int categoryId;
    private String categoryName;
    private String cgServiceEndTime;
    private String cgServiceStartTime;
    private int classNum;
    private int couponMax;
    private int couponMin;
    private int customerGoodsType;
    private String description;
    /**
     * List fields may be null and are stored and returned by reference, so a caller that edits a
     * list obtained from a getter also changes this object's state.
     */
    private List<TextImgVo> descriptionArray;
    private int directionId;
    private int finishLiveTotal;
    private boolean freeFreight;
    private String goodsGetTime;
    private int goodsKind;
    private String goodsLiveEndTime;
    private String goodsLiveStartTime;
    private int goodsLiveStatus;
    private boolean hasAdd;
    private int hasTextBook;
    private List<String> headImgUrls;
    private String imgUrl;
    private boolean isAllSubject;
    private boolean isNew;
    private int isSeasonHotSale;
    private int liveTotal;
    /**
     * amount, amountReal and noPreferentialAmount are floats, so decimal prices are held as binary
     * approximations. compareTo compares amount with exact float operators.
     */
    private float noPreferentialAmount;
    private boolean overTime;
    private boolean purchased;
    private int rebuild;
    private boolean relationProtocol;
    /**
     * saleStartDate, saleStopDate and the other time fields are plain Strings that are never
     * parsed here, and nothing checks that a start precedes its stop. overTime and saleState are
     * stored separately rather than derived from these dates.
     */
    private String saleStartDate;
    private int saleState;
    private String saleStopDate;
    private String saleTopic;
    private String serviceDateLimit;
    private int serviceDayLimit;
    private int serviceLimitType;
    private int serviceType;
    private boolean showStagePoint;
    private int soldNum;
    private int studentsLimit;
    private String subTitle;
    private List<SingleSubjectVo> subjects;
    private boolean supportRebuild;
    private boolean supportRefund;
    private List<TeacherVo> teachers;
    private String versionForIOS;
    private int videoTotal;
    private int virtualSoldNum;
    private float amount;
    private float amountReal;
    /**
     * goodsId is protected, not private, so subclasses and classes in this package can read or
     * write it without going through getGoodsId or setGoodsId.
     */
    protected int goodsId;
    private String goodsName;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Leaves amount and goodsId at 0 and the name and lists at null until setters run, so such an
     * instance sorts as cheaper than any positively priced one.
     */
    public Goods4SaleVo() {
    }

    /**
     * Copies only amount, amountReal, goodsId and goodsName from the response, and every other
     * field keeps its default. A null bean gives the same state as the no-arg constructor instead
     * of throwing.
     */
    public Goods4SaleVo(LiveGoodsResponse bean) {
        if (bean != null) {
            amount = bean.getGoodsAmount();
            amountReal = bean.getGoodsRealAmount();
            goodsId = bean.getGoodsId();
            goodsName = bean.getGoodsName();
        }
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

    public List<String> getHeadImgUrls() {
        return headImgUrls;
    }

    public void setHeadImgUrls(List<String> headImgUrls) {
        this.headImgUrls = headImgUrls;
    }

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
     * Returns true when hasTextBook is exactly 1 or goodsKind is 3 or 5. For example,
     * hasTextBook=0 with goodsKind=5 gives true, while hasTextBook=2 with goodsKind=1 gives false,
     * because only the value 1 counts for hasTextBook.
     */
    public boolean needAddress() {
        return hasTextBook == 1 || goodsKind == 3 || goodsKind == 5;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The field isAllSubject is exposed through isAllSubject() and setAllSubject(), and isNew
     * through isNew() and setNew(). Code that looks for setters by field name will therefore not
     * find a setIsAllSubject or a setIsNew.
     */
    public boolean isAllSubject() {
        return isAllSubject;
    }

    public void setAllSubject(boolean allSubject) {
        isAllSubject = allSubject;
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

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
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

    /**
     * Delegates to Object.equals, so two instances are equal only when they are the same object,
     * even if every field matches. hashCode is not overridden and stays the inherited identity
     * hash.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    // Orders goods by ascending amount.
    @Override
    public int compareTo(@NonNull Goods4SaleVo o) {
        // A null argument leaves result at 0, so null compares as equal to any instance instead of
        // throwing, despite the NonNull annotation.
        int result = 0;
        if (o != null) {
            // Only amount is compared; amountReal, goodsId and every other field are ignored.
            // Amounts 19.9 against 29.9 give -1, and equal amounts give 0 whatever the goodsId, so
            // a TreeSet or TreeMap of these keeps just one of several goods priced the same.
            if (getAmount() < o.getAmount()) {
                result = -1;
            } else if (getAmount() == o.getAmount()) {
                result = 0;
            } else {
                // This branch is also taken when either amount is NaN, because both < and == are
                // false for NaN. Two NaN amounts therefore each compare as greater than the other.
                result = 1;
            }
        }
        return result;
    }
}
