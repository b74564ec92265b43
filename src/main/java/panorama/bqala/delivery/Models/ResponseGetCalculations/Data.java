/*
 * Gson binding for a calculations response: eight text values such as currentStoke, equation,
 * monthly earnings and income, accepted, refused and delayed order figures and cached, plus a list
 * of LastOrder rows under last_orders. Every field except lastOrders is a String, so figures that
 * look numeric arrive as text and must be parsed before any arithmetic; a JSON number under those
 * keys is still accepted, since Gson returns it in string form.
 */
package panorama.bqala.delivery.Models.ResponseGetCalculations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Data {

    @SerializedName("current_stoke")
    @Expose
    private String currentStoke;
    @SerializedName("equation")
    @Expose
    private String equation;
    @SerializedName("earned_this_month")
    @Expose
    private String earnedThisMonth;
    @SerializedName("accepted_orders")
    @Expose
    private String acceptedOrders;
    @SerializedName("refused_orders")
    @Expose
    private String refusedOrders;
    @SerializedName("income_this_month")
    @Expose
    private String incomeThisMonth;
    @SerializedName("delayed")
    @Expose
    private String delayed;
    /**
     * The JSON key is cashed but the field and its accessors are named cached, so search for both
     * spellings when tracing this value.
     */
    @SerializedName("cashed")
    @Expose
    private String cached;
    /**
     * Null when last_orders is absent; each element is built as a LastOrder from its JSON object.
     */
    @SerializedName("last_orders")
    @Expose
    private List<LastOrder> lastOrders = null;

    public String getCurrentStoke() {
        return currentStoke;
    }

    public void setCurrentStoke(String currentStoke) {
        this.currentStoke = currentStoke;
    }

    public String getEarnedThisMonth() {
        return earnedThisMonth;
    }

    public void setEarnedThisMonth(String earnedThisMonth) {
        this.earnedThisMonth = earnedThisMonth;
    }

    public String getAcceptedOrders() {
        return acceptedOrders;
    }

    public void setAcceptedOrders(String acceptedOrders) {
        this.acceptedOrders = acceptedOrders;
    }

    public String getRefusedOrders() {
        return refusedOrders;
    }

    public void setRefusedOrders(String refusedOrders) {
        this.refusedOrders = refusedOrders;
    }

    public String getIncomeThisMonth() {
        return incomeThisMonth;
    }

    public void setIncomeThisMonth(String incomeThisMonth) {
        this.incomeThisMonth = incomeThisMonth;
    }

    public String getDelayed() {
        return delayed;
    }

    public void setDelayed(String delayed) {
        this.delayed = delayed;
    }

    public String getCached() {
        return cached;
    }

    public void setCached(String cached) {
        this.cached = cached;
    }

    public List<LastOrder> getLastOrders() {
        return lastOrders;
    }

    public void setLastOrders(List<LastOrder> lastOrders) {
        this.lastOrders = lastOrders;
    }

    public String getEquation() {
        return equation;
    }

    public void setEquation(String equation) {
        this.equation = equation;
    }

}
