/*
 * Envelope of a reply that carries a user. Gson fills value and comment and maps data into
 * UserData. The tests later read that UserData back from intent extras and fragment arguments,
 * where it can travel because UserData is Serializable.
 */
package panorama.bqala.delivery.Models.ResponseUserData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResponseUserData {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("data")
    @Expose
    private UserData data;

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

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

}
