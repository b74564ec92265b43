/*
 * Holds one line of a cart as Gson reads it from the cart-details JSON. Each field is filled from
 * the key named in its @SerializedName. The class is Serializable, so a whole item can be put into
 * an Intent or Bundle extra. Every field is a boxed type, so a key missing from the JSON leaves
 * null rather than false or zero.
 */
package panorama.bqala.delivery.Models.ResponseGetCartDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Item implements Serializable {

    /**
     * Boxed Boolean: it is null when the reply omits the key, so any code that uses it as a
     * primitive condition must check for null first.
     */
    @SerializedName("is_super_market")
    @Expose
    private Boolean isSuperMarket;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * A missing quantity stays null, and unboxing it to an int would throw a NullPointerException.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("main_category_image")
    @Expose
    private String mainCategoryImage;

    public Boolean getIsSuperMarket() {
        return isSuperMarket;
    }

    public void setIsSuperMarket(Boolean isSuperMarket) {
        this.isSuperMarket = isSuperMarket;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMainCategoryImage() {
        return mainCategoryImage;
    }

    public void setMainCategoryImage(String mainCategoryImage) {
        this.mainCategoryImage = mainCategoryImage;
    }

}
