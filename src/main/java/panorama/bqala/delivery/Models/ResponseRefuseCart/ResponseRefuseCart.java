/*
 * Envelope with a value flag and comment text. Because data is typed Object, Gson fills it with
 * generic values such as maps, lists, strings, doubles or booleans, never with a model class, so
 * callers must cast and check what arrived.
 */
package panorama.bqala.delivery.Models.ResponseRefuseCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResponseRefuseCart {

    @SerializedName("value")
    @Expose
    private Boolean value;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("data")
    @Expose
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
