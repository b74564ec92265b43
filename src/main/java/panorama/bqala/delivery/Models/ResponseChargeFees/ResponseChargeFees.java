/*
 * Gson envelope for the fee list: a value flag, a comment and a list of Datum entries under
 * "data".
 */
package panorama.bqala.delivery.Models.ResponseChargeFees;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ResponseChargeFees {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Null until Gson fills it; a reply without "data" leaves it null rather than an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
