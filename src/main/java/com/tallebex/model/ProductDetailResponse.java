/*
 * Response envelope with a success flag, an ApiError and a Cart as its data payload; only the Cart
 * has a getter.
 */
package com.tallebex.model;

public class ProductDetailResponse extends BaseModel {

    private boolean success;
    private ApiError error;
    private Cart data;

    public Cart getData(){
        return data;
    }

    @Override
    public String toString() {
        return "ProductDetailResponse{" +
                "success=" + success +
                ", error=" + error +
                ", data=" + data +
                '}';
    }
}
