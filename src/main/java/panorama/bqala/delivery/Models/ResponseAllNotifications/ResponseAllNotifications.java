/*
 * Gson envelope for one page of notifications: a value flag, comment text and the page's rows
 * under "data".
 */
package panorama.bqala.delivery.Models.ResponseAllNotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ResponseAllNotifications {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Starts null and stays null when the reply has no "data" array; the notifications screen
     * passes this list to addAll after a true value.
     */
    @SerializedName("data")
    @Expose
    private List<Notification> data = null;

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Notification> getData() {
        return data;
    }

    public void setData(List<Notification> data) {
        this.data = data;
    }

}
