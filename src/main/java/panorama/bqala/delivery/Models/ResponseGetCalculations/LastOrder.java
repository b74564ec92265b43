/*
 * Gson binding for one row of the last_orders list in the calculations response: user name, charge
 * fees, date, products count and own fees. Both fee values and the date stay Strings, so sums or
 * date handling need parsing first; only productsCount is numeric.
 */
package panorama.bqala.delivery.Models.ResponseGetCalculations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LastOrder {

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("charge_fees")
    @Expose
    private String chargeFees;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Boxed Integer, so a row without products_count yields null, and auto-unboxing that into an
     * int throws.
     */
    @SerializedName("products_count")
    @Expose
    private Integer productsCount;
    @SerializedName("my_fees")
    @Expose
    private String myFees;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getProductsCount() {
        return productsCount;
    }

    public void setProductsCount(Integer productsCount) {
        this.productsCount = productsCount;
    }

    public String getChargeFees() {
        return chargeFees;
    }

    public void setChargeFees(String chargeFees) {
        this.chargeFees = chargeFees;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMyFees() {
        return myFees;
    }

    public void setMyFees(String myFees) {
        this.myFees = myFees;
    }

}
