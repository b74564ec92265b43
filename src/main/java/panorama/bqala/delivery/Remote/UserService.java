/*
 * Declares the Retrofit endpoints the delivery app calls: account sign-up, login and verification,
 * password reset, profile, notifications, the cart workflow, statistics and static settings pages.
 * Each method returns a Call that the caller must execute or enqueue. The base URL and JSON
 * converter come from wherever Retrofit builds this interface. The token travels as a plain
 * Authorization header string passed on each call, and the language goes in X-localization where a
 * method declares it. Most scalar inputs are sent as URL query parameters, even on POST and
 * multipart requests.
 */
package panorama.bqala.delivery.Remote;

import okhttp3.MultipartBody;

import panorama.bqala.delivery.Models.ResponseAboutUs.ResponseAboutUs;
import panorama.bqala.delivery.Models.ResponseAllNotifications.ResponseAllNotifications;
import panorama.bqala.delivery.Models.ResponseChange.ResponseChange;
import panorama.bqala.delivery.Models.ResponseChargeFees.ResponseChargeFees;
import panorama.bqala.delivery.Models.ResponseCheck.ResponseCheck;
import panorama.bqala.delivery.Models.ResponseFinishCart.ResponseFinishCart;
import panorama.bqala.delivery.Models.ResponseGetAvailableCarts.ResponseGetAvailableCarts;
import panorama.bqala.delivery.Models.ResponseGetCalculations.ResponseGetCalculations;
import panorama.bqala.delivery.Models.ResponseGetCartDetails.ResponseGetCartDetails;
import panorama.bqala.delivery.Models.ResponseGetFlightLog.ResponseGetFlightLog;
import panorama.bqala.delivery.Models.ResponseReasons.ResponseReasons;
import panorama.bqala.delivery.Models.ResponseRefuseCart.ResponseRefuseCart;
import panorama.bqala.delivery.Models.ResponseTerms.ResponseTerms;
import panorama.bqala.delivery.Models.ResponseUserData.ResponseUserData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {

    @Multipart
    @POST("auth/register/delivery")
    Call<ResponseUserData> Register(@Header("X-localization") String lang, @Query("name") String name,
                                    @Query("email") String email, @Query("phone") String phone,
                                    @Query("password") String password, @Query("password_confirmation") String password_confirmation,
                                    @Query("fcm_token_android") String fcm_token_android, @Query("lat") Double lat,
                                    @Query("lng") Double lng, @Query("address") String address,
                                    @Query("identity_number") String identity_number, @Query("car_number") String car_number,
                                    @Query("license_number") String license_number, @Query("car_model") String car_model,
                                    @Query("car_type") String car_type, @Part MultipartBody.Part attachment1,
                                    @Part MultipartBody.Part attachment2, @Part MultipartBody.Part attachment3,
                                    @Part MultipartBody.Part attachment4, @Part MultipartBody.Part attachment5);

    /**
     * No Authorization header here; the token sent with later calls comes from this response or
     * Register. The password goes in the form body, so it stays out of the URL.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<ResponseUserData> Login(@Header("X-localization") String lang, @Query("email") String email,
                                 @Field("password") String password, @Query("fcm_token_android") String token);

    /**
     * The verification code goes in the query string, and the account is identified by the token
     * in the Authorization header.
     */
    @POST("auth/verify")
    Call<ResponseUserData> activateAccount(@Header("Authorization") String Authorization, @Query("verification_code") String verification_code);

    /**
     * Starts the reset sequence by phone alone. check then sends the same phone with a code, and
     * resetPass sends the phone, code and new password together.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("forget-password")
    Call<ResponseChange> changePass(@Query("phone") String phone);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("check")
    Call<ResponseCheck> check(@Query("phone") String phone, @Query("code") String code);

    /**
     * Authorization is varargs, and Retrofit adds one header per element. A call with no trailing
     * arguments therefore sends no Authorization header at all, while a call with two sends it
     * twice.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("reset-password")
    Call<ResponseChange> resetPass(@Query("phone") String phone, @Query("code") String code,
                                   @Query("password") String password, @Query("password_confirmation") String passwordConfirmation,
                                   @Header("Authorization") String... Authorization);

    /**
     * Posts to the same path as updateProfile but sends only the token, with no fields or parts,
     * and receives the user record back.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("auth/change-profile")
    Call<ResponseUserData> getData(@Header("Authorization") String Authorizations);

    /**
     * Same multipart layout as Register, minus password and push token. Fields and parts passed as
     * null are left out of the request.
     */
    @Multipart
    @POST("auth/change-profile")
    Call<ResponseUserData> updateProfile(@Header("Authorization") String Authorization,
                                         @Query("name") String name, @Query("email") String email,
                                         @Query("phone") String phone, @Query("lat") Double lat,
                                         @Query("lng") Double lng, @Query("address") String address,
                                         @Query("identity_number") String identity_number, @Query("car_number") String car_number,
                                         @Query("license_number") String license_number, @Query("car_model") String car_model,
                                         @Query("car_type") String car_type, @Part MultipartBody.Part attachment1,
                                         @Part MultipartBody.Part attachment2, @Part MultipartBody.Part attachment3,
                                         @Part MultipartBody.Part attachment4, @Part MultipartBody.Part attachment5);

    //delivery
    @GET("auth/notifications")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseAllNotifications> getAllNotification(@Header("Authorization") String Authorizations, @Query("page") int page);

    /**
     * The int parameter fills the {id} path segment. Being primitive, it is always present.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("auth/notifications/{id}")
    Call<ResponseRefuseCart> makeNotificationAsRead(@Header("Authorization") String Authorizations, @Path("id") int notificationStatus);

    /**
     * Null cart_id or user_id values are dropped from the query rather than sent empty.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("auth/push-as-delivery")
    Call<ResponseRefuseCart> pushNotification(@Header("Authorization") String Authorizations, @Query("cart_id") Integer cart_id,
                                              @Query("user_id") Integer user_id, @Query("message") String message);

    /**
     * The available, pending and finished lists share one response model, so all three parse
     * alike. A null page omits the parameter, which leaves the page choice to the server.
     */
    @GET("delivery/available-carts")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseGetAvailableCarts> getAvailableCarts(@Header("X-localization") String lang, @Header("Authorization") String Authorization,
                                                      @Query("page") Integer page);

    /**
     * Returns the same model as getCartDetails but takes no id. The server decides which cart is
     * current from the token.
     */
    @GET("delivery/current-cart")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseGetCartDetails> getCurrentOrder(@Header("Authorization") String Authorization);

    @GET("delivery/pending")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseGetAvailableCarts> getPendingCarts(@Header("X-localization") String lang, @Header("Authorization") String Authorization,
                                                    @Query("page") Integer page);

    @GET("delivery/finished")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseGetAvailableCarts> getFinishedCarts(@Header("X-localization") String lang, @Header("Authorization") String Authorization,
                                                     @Query("page") Integer page);

    @GET("delivery/cart-details/{id}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseGetCartDetails> getCartDetails(@Header("Authorization") String Authorization, @Path("id") Integer cartId);

    /**
     * Both path segments are filled from arguments. For cartId 12 the path becomes
     * delivery/cart/12/ followed by the type string, which Retrofit URL-encodes.
     */
    @POST("delivery/cart/{id}/{type}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseRefuseCart> acceptAndRefuseCart(@Header("Authorization") String Authorization,
                                                 @Path("id") Integer cartId, @Path("type") String acceptOrRefuse);

    /**
     * Retrofit repeats the key once per optionId element, so options 1 and 4 give
     * option_id=1&option_id=4. With no elements, no option_id is sent.
     */
    @POST("delivery/add-rate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseRefuseCart> rateOrder(@Header("Authorization") String Authorization, @Query("value") Float value,
                                       @Query("cart_id") Integer cartId, @Query("option_id") Integer... optionId);

    /**
     * The cart id is a primitive and always sent. The fee is passed as a string, exactly as the
     * caller formats it.
     */
    @POST("delivery/send-fees-offer")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseRefuseCart> makeOffer(@Header("Authorization") String Authorization, @Query("cart_id") int cartId,
                                       @Query("fees_value") String feesValue);

    /**
     * makeCartReady and finishCart take identical arguments and differ only in path. Each uploads
     * a single named picture part, with the id and payed value in the query.
     */
    @Multipart
    @POST("delivery/finish")
    Call<ResponseFinishCart> makeCartReady(@Header("Authorization") String Authorization, @Query("cart_id") int cartId,
                                           @Query("payed") String payed, @Part MultipartBody.Part deliveryPic);

    @Multipart
    @POST("delivery/finish-cart")
    Call<ResponseFinishCart> finishCart(@Header("Authorization") String Authorization, @Query("cart_id") int cartId,
                                        @Query("payed") String payed, @Part MultipartBody.Part customerPic);

    /**
     * Unlike the two multipart finish calls, payed is a Double here, and the request carries no
     * file.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("delivery/confirm-finish-cart")
    Call<ResponseRefuseCart> confirmFinishCart(@Header("Authorization") String Authorization, @Query("cart_id") int cartId, @Query("payed") Double payed);

    @GET("delivery/calculations")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseGetCalculations> getCalculations(@Header("Authorization") String Authorization);

    /**
     * Sent without an Authorization header, so it can be called before login.
     */
    @GET("options")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseReasons> getReasons();

    /**
     * Needs only the token and takes no paging or date query.
     */
    @GET("delivery/orders-logs")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseGetFlightLog> getFlightLog(@Header("Authorization") String Authorization);

    @GET("delivery/charge-fees")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseChargeFees> getChargeFees(@Header("Authorization") String Authorization);

    /**
     * Carries no token. All four fields go in the query string, and a null field is dropped.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("contact-us")
    Call<ResponseRefuseCart> contactUs(@Query("email_or_phone") String email_or_phone, @Query("name") String name,
                                       @Query("title") String title, @Query("body") String body);

    /**
     * getTerms and aboutUs send no headers beyond the declared content type and take no
     * parameters.
     */
    @GET("settings/terms")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseTerms> getTerms();

    @GET("settings/about")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseAboutUs> aboutUs();

}
