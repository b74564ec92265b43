/*
 * Gson envelope of the calculations reply with the same three keys as the other replies: value,
 * comment and data, here parsed into a nested Data object. Fields stay null for absent keys, and
 * the setters let code fill the object by hand as well.
 */
package panorama.bqala.delivery.Models.ResponseGetCalculations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResponseGetCalculations {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
