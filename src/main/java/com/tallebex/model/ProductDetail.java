/*
 * Full detail of one product: marketing text, metadata, images, price and availability flags.
 * Identity and ordering both use sku, ignoring case. compareTo and equals compare sku
 * case-insensitively, and hashCode hashes the lower-cased sku. So details with skus AB1 and ab1
 * are equal, compare as 0 and hash alike, and a sorted or hash-based collection keeps one entry
 * per sku. Each of these methods reads sku, so every object involved needs one set.
 */
package com.tallebex.model;

import java.util.Locale;

/**
 *
 * Product model object
 */
public class ProductDetail extends BaseModel implements Comparable {

    private int id;
    private String sku;
    private String name;
    private String urlName;
    private String metaTitle;
    private String metaDescription;
    private String descShort;
    private String descLong;
    private String descSocial;
    private String ingredients;
    private String keyBenefits;
    private String keywords;
    /**
     * ratingAverage and price are Strings here, unlike the float fields of those names in Product
     * and CartItem.
     */
    private String ratingAverage;
    private int reviewCount;
    private String usage;
    private String size;
    private String colorCode;
    private String colorName;
    private String scent;
    private float weight;
    private String imageThumbnail;
    private String imageMain;
    private String imageZoom;
    private String imageMainIngredients;
    private String imageZoomIngredients;
    private String imageFactSheet;
    private String statusText;
    private boolean canWebPurchase;
    private String price;
    private float personalVolume;
    private float loyaltyVolume;
    private boolean isNew;
    private boolean isPromotion;
    private boolean isBackOrdered;
    private boolean isTempUnavailable;
    private boolean isLegacy;
    private boolean shouldShowPv;
    private boolean shouldShowLv;
    private float retailPrice;
    private boolean allowSmartship;
    private boolean hideFromSearch;
    private String dateAvailableText;
    private String categoryName;
    private String categoryUrlName;
    private String catParentName;
    private String catParentUrlName;

    public String getSku() {
        return sku;
    }

    /**
     * Follows String.compareToIgnoreCase, which compares characters after case folding. For skus
     * A100 and a200, A and a match, then 1 against 2 gives -1.
     */
    public int compareSku(final ProductDetail obj) {
        return this.sku.compareToIgnoreCase(obj.sku);
    }

    public String getName() {
        return this.name;
    }

    public String getDescLong() {
        return descLong;
    }

    public String getImageMain() {
        return imageMain;
    }

    public String getPrice() {
        return price;
    }

    public float getLoyaltyVolume() {
        return loyaltyVolume;
    }

    /**
     * Comparable is raw, so the argument arrives as Object and is cast. Callers must pass
     * ProductDetail instances only; any other type makes the cast throw ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareSku((ProductDetail) obj);
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality depends only on sku, ignoring case. A detail with id 1 and sku X9 equals one
        // with id 2 and sku x9, whatever their other fields hold.
        ProductDetail temp = (ProductDetail) obj;
        return this.sku.equalsIgnoreCase(temp.sku);
    }

    /**
     * Hashes the sku ignoring case, as equals compares it, so sku must be non-null before this
     * object goes into a hash-based collection.
     */
    @Override
    public int hashCode() {
        return this.sku.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        // Labelled ProductDetailModelView, and it quotes id and weight even though both are
        // numbers.
        return "ProductDetailModelView{" +
                "id='" + id + '\'' +
                ", sku='" + sku + '\'' +
                ", name='" + name + '\'' +
                ", urlName='" + urlName + '\'' +
                ", metaTitle='" + metaTitle + '\'' +
                ", metaDescription='" + metaDescription + '\'' +
                ", descShort='" + descShort + '\'' +
                ", descLong='" + descLong + '\'' +
                ", descSocial='" + descSocial + '\'' +
                ", ingredients='" + ingredients + '\'' +
                ", keyBenefits='" + keyBenefits + '\'' +
                ", keywords='" + keywords + '\'' +
                ", ratingAverage='" + ratingAverage + '\'' +
                ", reviewCount=" + reviewCount +
                ", usage='" + usage + '\'' +
                ", size='" + size + '\'' +
                ", colorCode='" + colorCode + '\'' +
                ", colorName='" + colorName + '\'' +
                ", scent='" + scent + '\'' +
                ", weight='" + weight + '\'' +
                ", imageThumbnail='" + imageThumbnail + '\'' +
                ", imageMain='" + imageMain + '\'' +
                ", imageZoom='" + imageZoom + '\'' +
                ", imageMainIngredients='" + imageMainIngredients + '\'' +
                ", imageZoomIngredients='" + imageZoomIngredients + '\'' +
                ", imageFactSheet='" + imageFactSheet + '\'' +
                ", statusText='" + statusText + '\'' +
                ", canWebPurchase=" + canWebPurchase +
                ", price='" + price + '\'' +
                ", personalVolume=" + personalVolume +
                ", loyaltyVolume=" + loyaltyVolume +
                ", isNew=" + isNew +
                ", isPromotion=" + isPromotion +
                ", isBackOrdered=" + isBackOrdered +
                ", isTempUnavailable=" + isTempUnavailable +
                ", isLegacy=" + isLegacy +
                ", shouldShowPv=" + shouldShowPv +
                ", shouldShowLv=" + shouldShowLv +
                ", retailPrice=" + retailPrice +
                ", allowSmartship=" + allowSmartship +
                ", hideFromSearch=" + hideFromSearch +
                ", dateAvailableText='" + dateAvailableText + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryUrlName='" + categoryUrlName + '\'' +
                ", catParentName='" + catParentName + '\'' +
                ", catParentUrlName='" + catParentUrlName + '\'' +
                '}';
    }
}
