/*
 * Gson binding for the details of one cart: its id and status, the user's id, name and image,
 * creation time, delivery man and phone, location, two charge fee amounts and the item list. It
 * implements Serializable, so a whole instance can be written with Java serialization, which also
 * writes the items list and succeeds only when that list and every element in it are serializable.
 * Unlike the available-carts Cart, deliveryMan and deliveryManPhone here are Strings, so a JSON
 * object under those keys fails parsing instead of becoming a map.
 */
package panorama.bqala.delivery.Models.ResponseGetCartDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class Data implements Serializable {

    @SerializedName("cart_id")
    @Expose
    private Integer cartId;
    @SerializedName("cart_status")
    @Expose
    private String cartStatus;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * Boxed Integer; null when user_id is absent from the JSON.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Fee values are Doubles, so 12.5 keeps its fraction, but a missing key leaves null and
     * unboxing it throws; compare this with currentChargeFees only after null checks.
     */
    @SerializedName("last_charge_fees")
    @Expose
    private Double lastChargeFees;
    @SerializedName("current_charge_fees")
    @Expose
    private Double currentChargeFees;
    @SerializedName("delivery_man")
    @Expose
    private String deliveryMan;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * String, so a phone sent as a JSON number is kept as Gson's string form of that number.
     */
    @SerializedName("delivery_man_phone")
    @Expose
    private String deliveryManPhone;
    /**
     * Stays null when items is absent from the JSON.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDeliveryMan() {
        return deliveryMan;
    }

    public void setDeliveryMan(String deliveryMan) {
        this.deliveryMan = deliveryMan;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDeliveryManPhone() {
        return deliveryManPhone;
    }

    public void setDeliveryManPhone(String deliveryManPhone) {
        this.deliveryManPhone = deliveryManPhone;
    }

    public Integer getCartId() {
        return cartId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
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


    public String getCartStatus() {
        return cartStatus;
    }

    public void setCartStatus(String cartStatus) {
        this.cartStatus = cartStatus;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Double getCurrentChargeFees() {
        return currentChargeFees;
    }

    public void setCurrentChargeFees(Double currentChargeFees) {
        this.currentChargeFees = currentChargeFees;
    }

    public Double getLastChargeFees() {
        return lastChargeFees;
    }

    public void setLastChargeFees(Double lastChargeFees) {
        this.lastChargeFees = lastChargeFees;
    }
}
