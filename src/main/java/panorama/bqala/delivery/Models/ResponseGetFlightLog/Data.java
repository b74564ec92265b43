/*
 * Holds one delivery statistics payload parsed by Gson: a delivery rate plus a count and a
 * percentage for each of four cart states (current, finished, refused, pending). Every field is a
 * boxed type, so a key missing from the JSON leaves that field null instead of zero. The setters
 * let code build or change an instance by hand.
 */
package panorama.bqala.delivery.Models.ResponseGetFlightLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("delivery_rates")
    @Expose
    private Double deliveryRates;
    /**
     * The four count fields are Integer. Unboxing one that the response left null, for example
     * into an int, throws NullPointerException.
     */
    @SerializedName("current_carts_count")
    @Expose
    private Integer currentCartsCount;
    @SerializedName("finished_carts_count")
    @Expose
    private Integer finishedCartsCount;
    @SerializedName("refused_carts_count")
    @Expose
    private Integer refusedCartsCount;
    @SerializedName("pending_carts_count")
    @Expose
    private Integer pendingCartsCount;
    /**
     * The percentages are parsed as sent. Nothing here computes them from the counts or checks
     * that they add up to any total.
     */
    @SerializedName("current_carts_percentage")
    @Expose
    private Double currentCartsPercentage;
    @SerializedName("finished_carts_percentage")
    @Expose
    private Double finishedCartsPercentage;
    @SerializedName("refused_carts_percentage")
    @Expose
    private Double refusedCartsPercentage;
    @SerializedName("pending_carts_percentage")
    @Expose
    private Double pendingCartsPercentage;

    /**
     * Every getter returns the stored reference, which may be null. The setters accept null as
     * well.
     */
    public Double getDeliveryRates() {
        return deliveryRates;
    }

    public void setDeliveryRates(Double deliveryRates) {
        this.deliveryRates = deliveryRates;
    }

    public Integer getCurrentCartsCount() {
        return currentCartsCount;
    }

    public void setCurrentCartsCount(Integer currentCartsCount) {
        this.currentCartsCount = currentCartsCount;
    }

    public Integer getFinishedCartsCount() {
        return finishedCartsCount;
    }

    public void setFinishedCartsCount(Integer finishedCartsCount) {
        this.finishedCartsCount = finishedCartsCount;
    }

    public Integer getRefusedCartsCount() {
        return refusedCartsCount;
    }

    public void setRefusedCartsCount(Integer refusedCartsCount) {
        this.refusedCartsCount = refusedCartsCount;
    }

    public Integer getPendingCartsCount() {
        return pendingCartsCount;
    }

    public void setPendingCartsCount(Integer pendingCartsCount) {
        this.pendingCartsCount = pendingCartsCount;
    }

    public Double getCurrentCartsPercentage() {
        return currentCartsPercentage;
    }

    public void setCurrentCartsPercentage(Double currentCartsPercentage) {
        this.currentCartsPercentage = currentCartsPercentage;
    }

    public Double getFinishedCartsPercentage() {
        return finishedCartsPercentage;
    }

    public void setFinishedCartsPercentage(Double finishedCartsPercentage) {
        this.finishedCartsPercentage = finishedCartsPercentage;
    }

    public Double getRefusedCartsPercentage() {
        return refusedCartsPercentage;
    }

    public void setRefusedCartsPercentage(Double refusedCartsPercentage) {
        this.refusedCartsPercentage = refusedCartsPercentage;
    }

    public Double getPendingCartsPercentage() {
        return pendingCartsPercentage;
    }

    public void setPendingCartsPercentage(Double pendingCartsPercentage) {
        this.pendingCartsPercentage = pendingCartsPercentage;
    }

}
