/*
 * Gson binding for a response body with the keys status, new_fees and payed; a key absent from the
 * JSON leaves its boxed field null, so {"status":true,"new_fees":15} gives getPayed() null.
 */
package panorama.bqala.delivery.Models.ResponseFinishCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Data {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Integer, so a JSON value with a fractional part makes Gson parsing fail.
     */
    @SerializedName("new_fees")
    @Expose
    private Integer newFees;
    @SerializedName("payed")
    @Expose
    private Integer payed;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getNewFees() {
        return newFees;
    }

    public void setNewFees(Integer newFees) {
        this.newFees = newFees;
    }

    public Integer getPayed() {
        return payed;
    }

    public void setPayed(Integer payed) {
        this.payed = payed;
    }

}
