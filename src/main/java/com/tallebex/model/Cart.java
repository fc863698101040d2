/*
 * Holds a shopping cart: its items, delivery options, tax and total amounts, and display flags.
 * Only the items array has accessors; every other field is read through toString.
 */
package com.tallebex.model;

import java.util.Arrays;

/**
 * Shopping cart with its items, totals and delivery options
 */
public class Cart extends BaseModel {

    /**
     * Package-private, unlike the other fields. Until it is set it is null, and Arrays.toString
     * prints that as null.
     */
    CartItem[] items;
    DeliveryOption[] deliveryOptions;
    private float subTotal;
    private float subTotalExcTax;
    private float orderTax;
    private float orderTotal;
    private float totalPV;
    /**
     * Under the underscore naming policy built in BaseModel, totalPV corresponds to the key
     * total_p_v, because every capital letter gets its own underscore.
     */
    private float totalLV;
    private boolean showPV;
    private boolean showLV;
    private boolean showDeliveryOptions;
    private float shippingFee;
    private float shippingFeeTax;
    private boolean itemsRemoved;
    private int quantityTotal;

    public CartItem[] getItems(){
        return items;
    }

    public void setItems(CartItem[] items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "Cart{" +
                "subTotal=" + subTotal +
                ", subTotalExcTax=" + subTotalExcTax +
                ", orderTax=" + orderTax +
                ", orderTotal=" + orderTotal +
                ", totalPV=" + totalPV +
                ", totalLV=" + totalLV +
                ", showPV=" + showPV +
                ", showLV=" + showLV +
                ", showDeliveryOptions=" + showDeliveryOptions +
                ", shippingFee=" + shippingFee +
                ", shippingFeeTax=" + shippingFeeTax +
                ", itemsRemoved=" + itemsRemoved +
                ", listItems=" + Arrays.toString(items) +
                ", deliveryOptions=" + Arrays.toString(deliveryOptions) +
                ", quantityTotal=" + quantityTotal +
                '}';
    }
}
