/*
 * Holds one chat inbox entry: the latest message's text and time, the UID, cartID and DID numbers,
 * and two image strings and two names, each reachable through a getter and setter. It is
 * Serializable and its fields are only String, Long and int, so a whole entry can go through Java
 * serialization as one object; it carries no JSON annotations and does no checking of its values.
 */
package panorama.bqala.delivery.Models.ChatMessage;

import java.io.Serializable;

public class Inbox implements Serializable {

    private String lastMessageText;
    /**
     * Boxed Long, so getLastMessageTime can return null, and unboxing that into a long throws a
     * NullPointerException.
     */
    private Long lastMessageTime;
    private int UID;
    private int cartID;
    private int DID;
    private String DeliveryImage;
    private String UserImage;
    private String Username;
    private String Deliveryname;


    /**
     * Arguments are positional and five of them are Strings, so swapping deliveryImage with
     * userImage or username with deliveryname still compiles.
     */
    public Inbox(String lastMessageText, Long lastMessageTime, int UID, int cartID,
                 int DID, String deliveryImage, String userImage, String username, String deliveryname) {
        this.lastMessageText = lastMessageText;
        this.lastMessageTime = lastMessageTime;
        this.UID = UID;
        this.cartID = cartID;
        this.DID = DID;
        this.DeliveryImage = deliveryImage;
        this.UserImage = userImage;
        this.Username = username;
        this.Deliveryname = deliveryname;
    }

    /**
     * Leaves every reference null and the three ints at 0 until setters run.
     */
    public Inbox() {
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getDeliveryname() {
        return Deliveryname;
    }

    public void setDeliveryname(String deliveryname) {
        Deliveryname = deliveryname;
    }

    public int getCartID() {
        return cartID;
    }

    public void setCartID(int cartID) {
        this.cartID = cartID;
    }


    public String getLastMessageText() {
        return lastMessageText;
    }

    public void setLastMessageText(String lastMessageText) {
        this.lastMessageText = lastMessageText;
    }

    public Long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(Long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public int getDID() {
        return DID;
    }

    public void setDID(int DID) {
        this.DID = DID;
    }

    public String getDeliveryImage() {
        return DeliveryImage;
    }

    public void setDeliveryImage(String deliveryImage) {
        DeliveryImage = deliveryImage;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }
}
