/*
 * Holds one package's display and pricing data as a mutable bean: plain getters and setters over
 * ten fields, with no checks or defaults beyond Java's own (null for the strings and the list, 0
 * for the two ints), plus a toString for logging.
 */
package com.ralnerex.bean;

import java.util.List;

public class AssetPrice {
    private String assetDescription;
    private String backgroundImage;
    /**
     * Stays 0 when never set, like isOrder below, since nothing here assigns a starting value.
     */
    private int chargeType;
    private int isOrder;
    private String orderBackgroundPicUrl;
    private String packageCode;
    private String packageName;
    private String pictureUrl;
    /**
     * Elements are untyped, so callers must cast each entry themselves; the setter stores the
     * reference it is given and the getter returns that same reference, so changes made through
     * either side show in both.
     */
    private List<Object> pricingList;
    private String prospectImage;

    public String getAssetDescription() {
        return assetDescription;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public String getOrderBackgroundPicUrl() {
        return orderBackgroundPicUrl;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<Object> getPricingList() {
        return pricingList;
    }

    public String getProspectImage() {
        return prospectImage;
    }

    public void setAssetDescription(String assetDescription) {
        this.assetDescription = assetDescription;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public void setOrderBackgroundPicUrl(String orderBackgroundPicUrl) {
        this.orderBackgroundPicUrl = orderBackgroundPicUrl;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPricingList(List<Object> pricingList) {
        this.pricingList = pricingList;
    }

    public void setProspectImage(String prospectImage) {
        this.prospectImage = prospectImage;
    }

    @Override
    public String toString() {
        // Lists packageCode and packageName first rather than in field order; string fields are
        // wrapped in single quotes, so an unset one prints as 'null', while pricingList prints
        // through the list's own toString, or as a bare null when unset.
        return "AssetPrice{"
                + "packageCode='"
                + packageCode
                + '\''
                + ", packageName='"
                + packageName
                + '\''
                + ", assetDescription='"
                + assetDescription
                + '\''
                + ", pictureUrl='"
                + pictureUrl
                + '\''
                + ", chargeType="
                + chargeType
                + ", isOrder="
                + isOrder
                + ", backgroundImage='"
                + backgroundImage
                + '\''
                + ", prospectImage='"
                + prospectImage
                + '\''
                + ", orderBackgroundPicUrl='"
                + orderBackgroundPicUrl
                + '\''
                + ", pricingList="
                + pricingList
                + '}';
    }
}
