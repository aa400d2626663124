/*
 * Declares the Retrofit endpoints for weekly check-ins: the feedback and check-in lists, one
 * week's record, and single-field changes to that record. Each method returns a cold RxJava
 * Observable, so a request goes out only when something subscribes, and each subscription sends
 * its own request. Reads use v1 paths and writes use v2 paths, but both take the same week string
 * as a path segment.
 */
package com.taldavia.themethod.network.api;

import com.taldavia.themethod.model.Checkin;
import com.taldavia.themethod.model.Feedback;
import com.taldavia.themethod.model.WeeklyCheckins;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CheckinsApi {

    @GET("api/v1/checkin_feedbacks")
    Observable<List<Feedback>> getCheckinFeedbackList();

    @GET("api/v1/weekly_checkins")
    Observable<List<Checkin>> getCheckinList();

    /**
     * The week string is URL-encoded into a single path segment under api/v1/weekly, resolved
     * relative to the base URL.
     */
    @GET("api/v1/weekly/{week}")
    Observable<WeeklyCheckins> getWeeklyCheckins(@Path("week") String week);

    /**
     * The leading slash makes this path absolute, so Retrofit resolves it against the host root
     * and drops any path the base URL carries, unlike the relative GET paths above; the boolean is
     * written into the form body as "true" or "false".
     */
    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateCheckinState(@Path("week") String week, @Field("weekly_checkin[submitted]") boolean submitted);

    /**
     * Each update sends exactly one weekly_checkin[...] form field, so changing several
     * measurements takes several PUTs, and each reply is parsed as a full WeeklyCheckins.
     */
    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateBicep(@Path("week") String week,@Field("weekly_checkin[bicep]") String bicep);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateChest(@Path("week") String week,@Field("weekly_checkin[chest]") String chest);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateWaist(@Path("week") String week,@Field("weekly_checkin[waist]") String waist);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateHips(@Path("week") String week,@Field("weekly_checkin[hips]") String hips);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateThigh(@Path("week") String week,@Field("weekly_checkin[thigh]") String thigh);

    /**
     * Ratings travel as strings, so any number or range check must happen before the call; a null
     * value is dropped from the form by Retrofit, which leaves a PUT with no weekly_checkin field.
     */
    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateEnergyRate(@Path("week") String week,@Field("weekly_checkin[energy_rate]") String mEnergyRate);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateEnergyComments(@Path("week") String week,@Field("weekly_checkin[energy_text]") String mEnergyComments);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateStressRate(@Path("week") String week,@Field("weekly_checkin[stress_rate]") String mStressRate);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateStressComments(@Path("week") String week,@Field("weekly_checkin[stress_text]") String mStressComments);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateHungerRate(@Path("week") String week,@Field("weekly_checkin[hunger_rate]") String mHungerRate);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateHungerComments(@Path("week") String week,@Field("weekly_checkin[hunger_text]") String mHungerComment);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateMoodRate(@Path("week") String week,@Field("weekly_checkin[mood_rate]") String mMoodRate);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateMoodComments(@Path("week") String week,@Field("weekly_checkin[mood_text]") String mMoodComment);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateEffortRate(@Path("week") String week,@Field("weekly_checkin[effort_rate]") String mEffortRate);

    @FormUrlEncoded
    @PUT("/api/v2/weekly/{week}")
    Observable<WeeklyCheckins> updateEffortComments(@Path("week") String week,@Field("weekly_checkin[effort_text]") String mEffortComments);
}
