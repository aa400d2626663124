/*
 * Declares the Retrofit endpoints for the daily log: fetching one day's log and targets by date,
 * and changing one logged value per request. Reads pass the date as a query parameter, while every
 * update sends it as a form field next to its single daily_log[...] value, so each PUT names its
 * day in the body rather than the URL.
 */
package com.taldavia.themethod.network.api;

import com.taldavia.themethod.model.DailyLog;
import com.taldavia.themethod.model.Targets;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface LogsApi {
    @GET("api/v1/daily")
    Observable<DailyLog> getDailyLogs(@Query("date") String date);

    /**
     * The leading slash resolves this path against the host root instead of the base URL's path,
     * unlike the relative GET paths in this interface; each reply is parsed as the full DailyLog
     * for that date.
     */
    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogWeight(@Field("date") String date, @Field("daily_log[weight]") String weight);

    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogWater(@Field("date") String date, @Field("daily_log[water]") String water);

    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogFibre(@Field("date") String date, @Field("daily_log[fibre]") String fibre);

    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogCarbs(@Field("date") String date, @Field("daily_log[carbs]") String carbs);

    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogProtein(@Field("date") String date, @Field("daily_log[protein]") String protein);

    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogFat(@Field("date") String date, @Field("daily_log[fat]") String fat);

    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogSugar(@Field("date") String date, @Field("daily_log[sugar]") String sugar);

    /**
     * Times are sent as plain strings, so their format is whatever the caller builds.
     */
    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogWakeTime(@Field("date") String date, @Field("daily_log[waketime]") String waketime);

    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogBedTime(@Field("date") String date, @Field("daily_log[bedtime]") String bedTime);

    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogNoteComment(@Field("date") String date, @Field("daily_log[notes]") String notes);

    /**
     * The sleep comment is stored under the bedtime_text field, not a separately named sleep
     * field.
     */
    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogSleepComment(@Field("date") String date, @Field("daily_log[bedtime_text]") String bedtime_text);

    @FormUrlEncoded
    @PUT("/api/v1/daily")
    Observable<DailyLog> updateDailyLogTrainingComment(@Field("date") String date, @Field("daily_log[training_text]") String training_text);

    @GET("api/v1/targets")
    Observable<Targets> getTargets(@Query("date") String date);
}
