/*
 * Gson model for the about-us details: seven strings, each read from the JSON key named in its
 * @SerializedName, with a getter and setter apiece. A key missing from the reply leaves its field
 * null.
 */
package panorama.bqala.delivery.Models.ResponseAboutUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson sets the fields by reflection rather than through the setters; this annotation silences the
 * unused-member warnings.
 */
@SuppressWarnings("unused")
public class Data {

    /**
     * Kept as one string even though the key is plural; this class does not split it.
     */
    @SerializedName("phones_numbers")
    @Expose
    private String phonesNumbers;
    @SerializedName("company_address")
    @Expose
    private String companyAddress;
    @SerializedName("company_email")
    @Expose
    private String companyEmail;
    /**
     * website, insta, facebook and snap are stored as the raw strings sent, with no URL checking
     * here.
     */
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("insta")
    @Expose
    private String insta;
    @SerializedName("facebook")
    @Expose
    private String facebook;
    @SerializedName("snap")
    @Expose
    private String snap;

    public String getPhonesNumbers() {
        return phonesNumbers;
    }

    public void setPhonesNumbers(String phonesNumbers) {
        this.phonesNumbers = phonesNumbers;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getInsta() {
        return insta;
    }

    public void setInsta(String insta) {
        this.insta = insta;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getSnap() {
        return snap;
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }

}
