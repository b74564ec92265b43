/*
 * Gson model for one line of a cart: the product_name text and a boxed quantity. A missing
 * quantity key gives null rather than 0, so reading it into an int needs a null check.
 */
package panorama.bqala.delivery.Models.ResponseGetAvailableCarts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Item {

    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

}
