/*
 * Response envelope whose data is a ProductDetail; its toString prints under the
 * ProductDetailResponse label.
 */
package com.tallebex.model;

public class ProductDetailWrapper extends BaseModel {

	boolean success;
	ApiError error;
	ProductDetail data;

    public ProductDetail getData() {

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
