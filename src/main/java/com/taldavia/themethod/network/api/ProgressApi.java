/*
 * Declares the Retrofit endpoints for progress tracking: weekly image libraries, a paged image
 * overview, uploading images, deleting them through a DELETE whose map body is written by the
 * Retrofit instance's converter, weekly weights and weekly analytics.
 */
package com.taldavia.themethod.network.api;

import com.taldavia.themethod.model.Analytics;
import com.taldavia.themethod.model.ImageLibraries;
import com.taldavia.themethod.model.ProgressImages;
import com.taldavia.themethod.model.UserImage;
import com.taldavia.themethod.model.Weight;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProgressApi {
    @GET("api/v1/progress/images/week")
    Observable<ProgressImages> getImageLibraryByWeek(@Query("week") String week);
    /**
     * Same path as the method above but filtered by week_id; with the model wrapped in Response,
     * an HTTP error status arrives as an emitted Response whose code must be checked, not as an
     * error from the Observable.
     */
    @GET("api/v1/progress/images/week")
    Observable<Response<ProgressImages>> getImageLibraryByWeekID(@Query("week_id") String week_id);
    // DELETE carrying a request body
    @HTTP(hasBody = true, method = "DELETE", path = "api/v1/progress/images")
    Observable<ResponseBody> deleteProgressImage(@Body HashMap<String, String> hashMap);

    @GET("api/v1/progress/images")
    Observable<ImageLibraries> getImageLibraryOverview(@Query("page") int page);
    /**
     * Also wrapped in Response, so callers see status codes directly and must handle non-2xx
     * replies themselves.
     */
    @GET("api/v1/weeks_weight")
    Observable<Response<List<Weight>>> getWeekWeights(@Query("page") int page);

    @GET("api/v2/analytics/{weekID}")
    Observable<Response<Analytics>> getWeeklyAnalytics(@Path("weekID") String weekID);

    @Multipart
    @POST("api/v1/progress/images")
    Observable<UserImage> uploadImage(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part file);
}
