/*
 * Declares the Retrofit endpoints for notifications and coach messages: listing notifications and
 * marking them read, paging through a coach conversation, polling for new messages, replying with
 * an attachment, and fetching the unread count.
 */
package com.taldavia.themethod.network.api;

import com.taldavia.themethod.model.Messages;
import com.taldavia.themethod.model.Notifications;
import com.taldavia.themethod.model.UnreadCount;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationApi {
    @GET("api/v1/notifications")
    Observable<Notifications> getNotifications();

    @PUT("api/v1/notifications/{id}")
    Observable<ResponseBody> readNotification(@Path("id") String id);

    /**
     * The id and page ints are sent as query parameters; getNewCoachMessages takes the same id but
     * no page.
     */
    @GET("api/v1/coach_messages")
    Observable<Messages> getCoachMessages(@Query("id") int id, @Query("page") int page);

    @POST("api/v1/coach_messages/read")
    Observable<ResponseBody> readCoachMessage();

    @GET("api/v1/coach_messages/get_new_message")
    Observable<Messages> getNewCoachMessages(@Query("id") int id);

    /**
     * Each map entry becomes a multipart part named by its key, and the file part is added
     * alongside them as given.
     */
    @Multipart
    @POST("api/v1/coach_messages")
    Observable<ResponseBody> replyCoachMessage(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part file);

    @GET("api/v1/unread_count")
    Observable<UnreadCount> getUnreadCount();
}
