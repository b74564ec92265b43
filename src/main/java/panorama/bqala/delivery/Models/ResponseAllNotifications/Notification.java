/*
 * Gson model for one row of the notifications list: eight fields read from the JSON keys in their
 * @SerializedName annotations, each with a getter and setter. Numbers and the flag are boxed, so a
 * key missing from a reply yields null instead of 0 or false.
 */
package panorama.bqala.delivery.Models.ResponseAllNotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Notification {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * type and status are free strings, and this class enforces no fixed set of values for them.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("cart_id")
    @Expose
    private Integer cartId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("is_current")
    @Expose
    private Boolean isCurrent;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    /**
     * time and date stay as the server's text; nothing here parses or combines them, so their
     * format is whatever the reply uses.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("date")
    @Expose
    private String date;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
