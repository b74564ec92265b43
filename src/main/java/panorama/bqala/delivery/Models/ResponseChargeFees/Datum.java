/*
 * Pairs a fee id with its value text from JSON. toString returns value unchanged, so an item shows
 * exactly as the server sent it and returns null when the key was missing.
 */
package panorama.bqala.delivery.Models.ResponseChargeFees;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("value")
    @Expose
    private String value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Spinners show a fee through this.
     */
    @Override
    public String toString() {
        return value;
    }

}
