/*
 * Wraps the "carts" array of the available-carts reply as a list of Cart objects, left null when
 * the array is missing.
 */
package panorama.bqala.delivery.Models.ResponseGetAvailableCarts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Data {

    @SerializedName("carts")
    @Expose
    private List<Cart> carts = null;

    public List<Cart> getCarts() {
        return carts;
    }

    public void setCarts(List<Cart> carts) {
        this.carts = carts;
    }

}
