/*
 * Describes a driver's account as the server returns it: identity and contact details, the session
 * token, a position, vehicle and licence numbers, and image references. Gson fills each field from
 * its snake_case key. Being Serializable lets the whole object be passed in an Intent or Bundle;
 * the tests read it back with getSerializableExtra("data") on Home's intent and
 * getSerializable("data") on the shown fragment's arguments. Every field is boxed or a String, so
 * missing keys read as null.
 */
package panorama.bqala.delivery.Models.ResponseUserData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class UserData implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * The tests send this value as "Bearer " + token on authenticated calls, and after
     * registration the activation screen receives a 40-character token extra.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Boxed Double coordinates: both lat and lng are null when the reply lacks them, and unboxing
     * either one then throws.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;
    @SerializedName("identity_number")
    @Expose
    private String identityNumber;
    @SerializedName("car_number")
    @Expose
    private String carNumber;
    @SerializedName("license_number")
    @Expose
    private String licenseNumber;
    @SerializedName("car_model")
    @Expose
    private String carModel;
    /**
     * The JSON key is car_type but the field and its accessors use carBrand. Renaming the Java
     * field is harmless, but changing this annotation breaks the mapping in both directions.
     */
    @SerializedName("car_type")
    @Expose
    private String carBrand;
    /**
     * This and the other image fields hold strings exactly as the server sends them; nothing here
     * loads or checks them.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("identity_image")
    @Expose
    private String identityImage;
    @SerializedName("car_form_image")
    @Expose
    private String carFormImage;
    @SerializedName("license_image")
    @Expose
    private String licenseImage;
    @SerializedName("car_image")
    @Expose
    private String carImage;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIdentityImage() {
        return identityImage;
    }

    public void setIdentityImage(String identityImage) {
        this.identityImage = identityImage;
    }

    public String getCarFormImage() {
        return carFormImage;
    }

    public void setCarFormImage(String carFormImage) {
        this.carFormImage = carFormImage;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public String getCarImage() {
        return carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

}
