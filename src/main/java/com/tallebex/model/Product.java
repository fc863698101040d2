/*
 * Read-only product line data with the same field list as CartItem. It has getters for identity,
 * images, weight, price, tax and loyalty totals, and no setters. Because all fields are private,
 * values can only be filled by reflection, such as Gson parsing, or from inside the class. Two
 * field types differ from CartItem: id is a String here, and priceExcTaxString really holds a
 * String.
 */
package com.tallebex.model;

public class Product extends BaseModel {

    /**
     * A String here, while CartItem and ProductDetail hold id as an int.
     */
    private String id;
    private String sku;
    private String name;
    private String urlName;
    private String size;
    private float weight;
    private int quantity;
    private String imageThumbnail;
    private String statusText;
    private boolean isNew;
    private boolean isPromotion;
    private String dateAvailableText;
    private boolean isStandard;
    private boolean allowSmartship;
    private int promoGenId;
    private String shipType;
    private boolean updateQuantity;
    private float ratingAverage;
    private int reviewCount;
    private float personalVolume;
    private float loyaltyVolume;
    private float totalPV;
    private float totalLV;
    private float price;
    private float priceTotal;
    private float priceExcTax;
    /**
     * A String here, unlike the float of the same name in CartItem.
     */
    private String priceExcTaxString;
    private float taxRate;
    private float tax;
    private String taxString;
    private String currencySymbol;

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getUrlName() {
        return urlName;
    }

    public String getSize() {
        return size;
    }

    public float getWeight() {
        return weight;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    /**
     * Boolean accessor in is-style over a field without that prefix. Fields such as quantity,
     * priceTotal and currencySymbol have no getter at all.
     */
    public boolean isUpdateQuantity() {
        return updateQuantity;
    }

    public float getTotalLV() {
        return totalLV;
    }

    public float getPrice() {
        return price;
    }

    public float getTaxRate() {
        return taxRate;
    }

    public float getTax() {
        return tax;
    }

    /**
     * Same field order as CartItem.toString, but id and priceExcTaxString are quoted because they
     * are strings here.
     */
    @Override
    public String toString() {
        return "Product{" +
                "id='" + id + '\'' +
                ", sku='" + sku + '\'' +
                ", name='" + name + '\'' +
                ", urlName='" + urlName + '\'' +
                ", size='" + size + '\'' +
                ", weight=" + weight +
                ", quantity=" + quantity +
                ", imageThumbnail='" + imageThumbnail + '\'' +
                ", statusText='" + statusText + '\'' +
                ", isNew=" + isNew +
                ", isPromotion=" + isPromotion +
                ", dateAvailableText='" + dateAvailableText + '\'' +
                ", isStandard=" + isStandard +
                ", allowSmartship=" + allowSmartship +
                ", promoGenId=" + promoGenId +
                ", shipType='" + shipType + '\'' +
                ", updateQuantity=" + updateQuantity +
                ", ratingAverage=" + ratingAverage +
                ", reviewCount=" + reviewCount +
                ", personalVolume=" + personalVolume +
                ", loyaltyVolume=" + loyaltyVolume +
                ", totalPV=" + totalPV +
                ", totalLV=" + totalLV +
                ", price=" + price +
                ", priceTotal=" + priceTotal +
                ", priceExcTax=" + priceExcTax +
                ", priceExcTaxString='" + priceExcTaxString + '\'' +
                ", taxRate=" + taxRate +
                ", tax=" + tax +
                ", taxString='" + taxString + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                '}';
    }
}
