/*
 * Holds one cart line: product identity, price and tax figures, volume points, availability flags
 * and display strings. Setters cover id, sku, name, urlName, size, weight, quantity, price,
 * taxRate, tax and updateQuantity. Only sku and quantity have getters, so every other value is
 * visible only through toString. The fields match Product, but id here is an int, and
 * priceExcTaxString is a float.
 */
package com.tallebex.model;

/**
 * A cart item
 */
public class CartItem extends BaseModel {

    /**
     * int here, while Product holds id as a String.
     */
    private int id;
    private String sku;
    private String name;
    private String urlName;
    private String size;
    private float weight;
    private int quantity;
    private String imageThumbnail;
    private String statusText;
    /**
     * Gson matches fields, not accessors, so under BaseModel's naming policy this field maps to
     * is_new.
     */
    private boolean isNew;
    private boolean isPromotion;
    private String dateAvailableText;
    private boolean isStandard;
    private boolean allowSmartship;
    private int promoGenId;
    private String shipType;
    private boolean updateQuantity;
    /**
     * A float here, while ProductDetail keeps ratingAverage as a String.
     */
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
     * Despite its name, this field holds a float; Product declares it as a String.
     */
    private float priceExcTaxString;
    private float taxRate;
    private float tax;
    private String taxString;
    private String currencySymbol;

    public String getSku(){
        return sku;
    }

    /**
     * Setters only assign their argument; none of them checks ranges or recomputes derived fields
     * such as priceTotal or tax.
     */
    public void setWeight(final float weight) {
        this.weight = weight;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setSku(final String sku) {
        this.sku = sku;
    }

    public void setUpdateQuantity(final boolean updateQuantity) {
        this.updateQuantity = updateQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setPrice(final float price) {
        this.price = price;
    }

    /**
     * priceTotal is not updated here, so changing quantity leaves the stored total as it was.
     */
    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setTaxRate(final float taxRate) {
        this.taxRate = taxRate;
    }

    public void setUrlName(final String urlName) {
        this.urlName = urlName;
    }

    public void setTax(final float tax) {
        this.tax = tax;
    }

    public void setSize(final String size) {
        this.size = size;
    }

    /**
     * Lists every field in declaration order. String fields are wrapped in quotes, so a null one
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "CartItem{" +
                "id=" + id +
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
                ", priceExcTaxString=" + priceExcTaxString +
                ", taxRate=" + taxRate +
                ", tax=" + tax +
                ", taxString='" + taxString + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                '}';
    }
}
