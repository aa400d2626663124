/*
 * Builds one shared OkHttp client and one Gson converter when the class loads, and hands out
 * Retrofit services built on them. Each service getter creates its Retrofit instance on the first
 * call and returns the cached service after that, so all services share the same base URL,
 * timeouts, date format and headers. A client interceptor adds the user's identity, device and
 * version headers to each request whenever Global reports a current user.
 */
package com.taldavia.themethod.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldavia.themethod.BuildConfig;
import com.taldavia.themethod.network.api.CheckinsApi;
import com.taldavia.themethod.network.api.HomeApi;
import com.taldavia.themethod.network.api.LogsApi;
import com.taldavia.themethod.network.api.NotificationApi;
import com.taldavia.themethod.network.api.ProgressApi;
import com.taldavia.themethod.network.api.UserApi;
import com.taldavia.themethod.utils.Global;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {
  /**
   * The system property themethod.base_url points the app at another backend, such as the
   * replacement in stubs/ on this machine.
   */
  private static final String BASE_URL = System.getProperty("themethod.base_url", "https://api.coaching-service.example/");
  /**
   * The zone is read and written as an ISO offset: Z for UTC, or for example +01:00.
   */
  private static final String DATE_FORMAT = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSXXX";

  private static OkHttpClient okHttpClient;
  private static Gson gson;

  private static Converter.Factory gsonConverterFactory;
  private static CallAdapter.Factory rxJavaCallAdapterFactory;

  private static HttpLoggingInterceptor interceptor;

  private static HomeApi homeApi;
  private static UserApi userApi;
  private static CheckinsApi checkinsApi;
  private static LogsApi logsApi;
  private static ProgressApi progressApi;
  private static NotificationApi notificationApi;

  static {
    // This single Gson instance parses and writes dates in DATE_FORMAT for every service.
    gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    gsonConverterFactory = GsonConverterFactory.create(gson);
    rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    // Full request and response bodies are logged only in debug builds; other builds log nothing.
    interceptor = new HttpLoggingInterceptor().setLevel(
        BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

    // Connecting and reading each give up after 30 seconds.
    okHttpClient = new OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(interceptor)
        .addInterceptor(chain -> {
          Request.Builder builder = chain.request().newBuilder();
          // With no current user, the request is sent without any of these headers.
          if (Global.currentUserPresent()) {
            // All seven values are read from Global on each request, so a changed token or time
            // zone takes effect on the next call without rebuilding the client.
            builder.addHeader("X-USER-ID", Global.getID());
            builder.addHeader("X-USER-ACCESS-TOKEN", Global.getTOKEN());
            builder.addHeader("X-DEVICE-TIME-ZONE", Global.getTIMEZONE());
            builder.addHeader("X-DEVICE-TYPE", Global.getDEVICETYPE());
            builder.addHeader("X-APP-VERSION", Global.getAPPVERSION());
            builder.addHeader("X-DEVICE-VERSION", Global.getDEVICEVERSION());
            builder.addHeader("X-OS-VERSION", Global.getOSVERSION());
          }
          // The request, with or without added headers, is always passed on so the chain
          // continues.
          return chain.proceed(builder.build());
        })
        .build();
  }

  /**
   * The service is created on the first call and kept in homeApi, and later calls reuse it. The
   * getters below follow the same pattern, each with its own cached field.
   */
  public static HomeApi getHomeApi() {
    if (homeApi == null) {
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(BASE_URL)
          .addConverterFactory(gsonConverterFactory)
          .addCallAdapterFactory(rxJavaCallAdapterFactory)
          .client(okHttpClient)
          .build();

      homeApi = retrofit.create(HomeApi.class);
    }
    return homeApi;
  }

  /**
   * UserApi provides newUserRequest, which UpdateMembershipActivity calls to load its list.
   */
  public static UserApi getUserApi() {
    if (userApi == null) {
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(BASE_URL)
          .addConverterFactory(gsonConverterFactory)
          .addCallAdapterFactory(rxJavaCallAdapterFactory)
          .client(okHttpClient)
          .build();

      userApi = retrofit.create(UserApi.class);
    }
    return userApi;
  }

  public static CheckinsApi getCheckinsApi() {
    if (checkinsApi == null) {
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(BASE_URL)
          .addConverterFactory(gsonConverterFactory)
          .addCallAdapterFactory(rxJavaCallAdapterFactory)
          .client(okHttpClient)
          .build();

      checkinsApi = retrofit.create(CheckinsApi.class);
    }
    return checkinsApi;
  }

  public static LogsApi getLogsApi() {
    if (logsApi == null) {
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(BASE_URL)
          .addConverterFactory(gsonConverterFactory)
          .addCallAdapterFactory(rxJavaCallAdapterFactory)
          .client(okHttpClient)
          .build();

      logsApi = retrofit.create(LogsApi.class);
    }
    return logsApi;
  }

  public static ProgressApi getProgressApi() {
    if (progressApi == null) {
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(BASE_URL)
          .addConverterFactory(gsonConverterFactory)
          .addCallAdapterFactory(rxJavaCallAdapterFactory)
          .client(okHttpClient)
          .build();

      progressApi = retrofit.create(ProgressApi.class);
    }
    return progressApi;
  }

  public static NotificationApi getNotificationApi() {
    if (notificationApi == null) {
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(BASE_URL)
          .addConverterFactory(gsonConverterFactory)
          .addCallAdapterFactory(rxJavaCallAdapterFactory)
          .client(okHttpClient)
          .build();

      notificationApi = retrofit.create(NotificationApi.class);
    }
    return notificationApi;
  }
}
