/*
 * One shipping choice for a cart, with its carrier and rate. It has no accessors, so its values
 * show only through toString.
 */
package com.tallebex.model;

public class DeliveryOption extends BaseModel {

    private int id;
    private String description;
    private int carrierId;
    private String carrierDescription;
    private float rate;

    @Override
    public String toString() {
        return "DeliveryOption{" +
                "id=" + id +
                ", description='" + description + '\'' +
                ", carrierId=" + carrierId +
                ", carrierDescription='" + carrierDescription + '\'' +
                ", rate=" + rate +
                '}';
    }
}
