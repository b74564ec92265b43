/*
 * One entry of the reasons list: an id and a display name, read from the keys id and name. The id
 * is a boxed Integer, so an entry without it reads as null.
 */
package panorama.bqala.delivery.Models.ResponseReasons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
