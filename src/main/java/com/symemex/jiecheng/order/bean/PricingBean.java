/*
 * Holds one pricing option as a plain mutable bean that callers fill through setters and read back
 * through getters. Nothing here validates or cross-checks values, so every int starts at 0 and
 * every String at null until set. Related fields such as discountType and discountValue, or price
 * and discountPrice, are stored independently, so callers must keep them consistent. toString
 * prints the fields for logging.
 */
package com.symemex.jiecheng.order.bean;

public class PricingBean {

    private int policyRightType;//权益类型 4007：即不免广告（非套餐，加服务）；4006：免广告（加服务，非套餐）；4004：点播权益（非套餐，加服务）,4008：宣传推广权益

    private String pricingCode;//计费编码

    /**
     * Stored and read independently of chargeType; nothing in this class links the two values.
     */
    private int chargeType2;

    private String policyCode;//政策编码

    /**
     * Amounts are plain ints, so any fractional value must already be scaled by whoever sets it;
     * this class never derives discountPrice from price or discountValue.
     */
    private int discountPrice;//金额

    /**
     * Stored exactly as given; the non-empty check described alongside is left to callers, and
     * this class does no trimming or null handling.
     */
    private String spKey;//spkey 可以判断加片:非空为加片，反之为加套餐


    private int policyType;//政策类型

    private String pricingName;//计费名称

    /**
     * Kept separate from discountValue, so what is displayed can differ from the value used for
     * pricing unless the caller sets both.
     */
    private int showDiscountValue;//显示的金额

    /**
     * Flag fields like this one accept any int; the 0/1 meaning is a convention that no setter
     * enforces.
     */
    private int isDelete;//是否已废弃

    private int duration; //时长

    private String vendorPolicyCode;//上游政策编码

    private String policyName;//政策名称

    private int price;//标准定价

    /**
     * No setter checks this against discountValue, so changing the type without also updating the
     * value leaves the bean inconsistent.
     */
    private int discountType;//优惠类型1优惠金额2折扣（百分比）

    private String iconPicUrl; //图标

    private int isDiscount;   //是否有优惠  0无优惠 1有优惠

    private String description;//描述

    private String iconName;//图标名称

    /**
     * Its meaning switches with discountType, so a value of 20 could be read either as an amount
     * or as a percentage depending on that field.
     */
    private int discountValue;//优惠值（根据优惠类型存储）

    private int isIcon;//是否展示图标（0否 1是）

    private int isShow;//是否展示（0否 1是）

    /**
     * The explicit 0 is outside the 1 to 3 values listed, so a bean whose charge type was never
     * set can be recognised by this value.
     */
    private int chargeType = 0;//计费类型：1.包周期内，按次点播不计费，其他都计费，

// 2.周期外相同片再次点播不计费。3.1,2点播都计费

    public int getPolicyRightType() {
        return policyRightType;
    }

    public void setPolicyRightType(int policyRightType) {
        this.policyRightType = policyRightType;
    }

    public String getPricingCode() {
        return pricingCode;
    }

    public void setPricingCode(String pricingCode) {
        this.pricingCode = pricingCode;
    }

    public int getChargeType2() {
        return chargeType2;
    }

    public void setChargeType2(int chargeType2) {
        this.chargeType2 = chargeType2;
    }
    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getSpKey() {
        return spKey;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }

    public int getPolicyType() {
        return policyType;
    }

    public void setPolicyType(int policyType) {
        this.policyType = policyType;
    }

    public String getPricingName() {
        return pricingName;
    }

    public void setPricingName(String pricingName) {
        this.pricingName = pricingName;
    }

    public int getShowDiscountValue() {
        return showDiscountValue;
    }

    public void setShowDiscountValue(int showDiscountValue) {
        this.showDiscountValue = showDiscountValue;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVendorPolicyCode() {
        return vendorPolicyCode;
    }

    public void setVendorPolicyCode(String vendorPolicyCode) {
        this.vendorPolicyCode = vendorPolicyCode;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getIconPicUrl() {
        return iconPicUrl;
    }

    public void setIconPicUrl(String iconPicUrl) {
        this.iconPicUrl = iconPicUrl;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public int getIsIcon() {
        return isIcon;
    }

    public void setIsIcon(int isIcon) {
        this.isIcon = isIcon;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Quoted fields show null as the text null inside quotes. chargeType does not appear in the
     * output, so logs will not show it.
     */
    @Override
    public String toString() {
        return "PricingBean{" +
                "policyRightType=" + policyRightType +
                ", pricingCode='" + pricingCode + '\'' +
                ", chargeType2=" + chargeType2 +
                ", policyCode='" + policyCode + '\'' +
                ", discountPrice=" + discountPrice +
                ", spKey='" + spKey + '\'' +
                ", policyType=" + policyType +
                ", pricingName='" + pricingName + '\'' +
                ", showDiscountValue=" + showDiscountValue +
                ", isDelete=" + isDelete +
                ", duration=" + duration +
                ", vendorPolicyCode='" + vendorPolicyCode + '\'' +
                ", policyName='" + policyName + '\'' +
                ", price=" + price +
                ", discountType=" + discountType +
                ", iconPicUrl='" + iconPicUrl + '\'' +
                ", isDiscount=" + isDiscount +
                ", description='" + description + '\'' +
                ", iconName='" + iconName + '\'' +
                ", discountValue=" + discountValue +
                ", isIcon=" + isIcon +
                ", isShow=" + isShow +
                '}';
    }
}
