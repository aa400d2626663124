/*
 * Declares the Retrofit endpoints for the account: sign-in, loading and updating the user,
 * push-device registration, password reset, and membership requests. The four user-request methods
 * share one PUT path and differ only in the user_request[request] value and which extra query
 * parameters they add; all of their values travel in the query string, not a body.
 */
package com.taldavia.themethod.network.api;

import com.taldavia.themethod.model.NewUserRequest;
import com.taldavia.themethod.model.User;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * Email and password go in a form-encoded POST body rather than the URL; the reply is parsed
     * as the signed-in User.
     */
    @POST("api/v1/users/sign-in")
    @FormUrlEncoded
    Observable<User> login(@Field("email") String email, @Field("password") String password);

    @GET("api/v1/users")
    Observable<User> getUser();

    @FormUrlEncoded
    @POST("api/v1/users/update")
    Observable<User> updateUnitOfMeasurement(@Field("user[metric_unit]") String unit);

    /**
     * Unlike the other update calls, this path has a leading slash, so it resolves against the
     * host root rather than the base URL's path; profile fields come as named parts from the map
     * and the file as one separate part.
     */
    @Multipart
    @POST("/api/v1/users/update")
    Observable<User> updateUserBasicInfo(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part file);

    @PUT("api/v2/user-request")
    Observable<ResponseBody> createUserRequestMembership(@Query("user_request[request]") String request, @Query("user_request[membership]") String selectedPackage);

    @FormUrlEncoded
    @POST("api/v1/users/update")
    Observable<User> updatePassword(@Field("user[current_password]") String currentPassword, @Field("user[password]") String password);

    /**
     * Registration and removal take the same five device fields in the same order, so the values
     * passed here are the ones unRegisterDevice must repeat.
     */
    @FormUrlEncoded
    @POST("api/v1/user-devices")
    Observable<ResponseBody> registerDevice(@Field("user_device[device_token]") String deviceToken, @Field("user_device[device_type]") String deviceType,
                                            @Field("user_device[app_version]") String appVersion, @Field("user_device[device_version]") String deviceVersion,
                                            @Field("user_device[os_version]") String osVersion);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "api/v1/user-devices", hasBody = true)
    Observable<ResponseBody> unRegisterDevice(@Field("user_device[device_token]") String deviceToken, @Field("user_device[device_type]") String deviceType,
                                              @Field("user_device[app_version]") String appVersion, @Field("user_device[device_version]") String deviceVersion,
                                              @Field("user_device[os_version]") String osVersion);

    @GET("api/v1/users/forget-password")
    Observable<ResponseBody> forgetPassword(@Query("email") String email);

    @GET("api/v2/user-request")
    Observable<NewUserRequest> newUserRequest();

    @PUT("api/v2/user-request")
    Observable<ResponseBody> createUserRequestCancel(@Query("user_request[request]") String request, @Query("user_request[feedback]") String feedback);

    /**
     * The second argument fills start_at and the third fills reactivate_at.
     */
    @PUT("api/v2/user-request")
    Observable<ResponseBody> createUserRequestPause(@Query("user_request[request]") String request, @Query("user_request[start_at]") String startDate, @Query("user_request[reactivate_at]") String endDate);

    @PUT("api/v2/user-request")
    Observable<ResponseBody> createUserRequestCoach(@Query("user_request[request]") String request, @Query("user_request[feedback]") String feedback);
}
