/*
 * Gson binding for one cart entry: id, status text, user image, creation time, location, an item
 * list and a rated flag, each read from the snake_case key in its @SerializedName. @Expose only
 * matters when Gson is built to exclude unannotated fields; otherwise the keys bind either way.
 */
package panorama.bqala.delivery.Models.ResponseGetAvailableCarts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Cart {

    @SerializedName("cart_id")
    @Expose
    private Integer cartId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON: a string stays a String, a
     * number becomes a Double, an object becomes a map and null stays null; check the type before
     * casting.
     */
    @SerializedName("delivery_man")
    @Expose
    private Object deliveryMan;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("delivery_man_phone")
    @Expose
    private Object deliveryManPhone;
    /**
     * Stays null when the items key is missing or null, so iterate only after a null check.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;
    /**
     * Gson fills this Boolean from a JSON true or false, or from a string parsed as one; a JSON
     * number under this key makes parsing fail.
     */
    @SerializedName("rates_count")
    @Expose
    private Boolean rated;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getDeliveryMan() {
        return deliveryMan;
    }

    public void setDeliveryMan(Object deliveryMan) {
        this.deliveryMan = deliveryMan;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Object getDeliveryManPhone() {
        return deliveryManPhone;
    }

    public void setDeliveryManPhone(Object deliveryManPhone) {
        this.deliveryManPhone = deliveryManPhone;
    }

    public Integer getCartId() {
        return cartId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Boolean getRated() {
        return rated;
    }

    public void setRated(Boolean rated) {
        this.rated = rated;
    }

}
