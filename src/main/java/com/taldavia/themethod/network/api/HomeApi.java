/*
 * Declares the Retrofit endpoints for the blog feed: the home list, keyword and category searches,
 * the user's bookmarked blogs and their search, adding and removing a bookmark, and the category
 * list.
 */
package com.taldavia.themethod.network.api;

import com.taldavia.themethod.model.Blog;
import com.taldavia.themethod.model.Categories;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomeApi {
    @GET("api/v1/blogs")
    Observable<List<Blog>> getHomeBlogList();

    /**
     * The page number goes into the query string next to the keyword, so the caller pages through
     * results by passing successive page values.
     */
    @GET("api/v1/blogs/search")
    Observable<List<Blog>> searchBlogList(@Query("keyword") String keyword, @Query("page") int page);

    @GET("api/v1/blogs/search_by_category")
    Observable<List<Blog>> searchBlogByCategory(@Query("category") String category, @Query("page") int page);

    @GET("api/v1/bookmark_blogs")
    Observable<List<Blog>> getBookmarkedBlogList(@Query("page") int page);

    @GET("api/v1/bookmark_blogs/search")
    Observable<List<Blog>> searchBookmarkedBlogList(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * Bookmark changes return the raw ResponseBody, so callers get no parsed model, only success
     * or failure.
     */
    @POST("api/v1/bookmark_blogs/{blog_id}")
    Observable<ResponseBody> createBookmarkBlog(@Path("blog_id") String id);

    @DELETE("api/v1/bookmark_blogs/{blog_id}")
    Observable<ResponseBody> deleteBookmarkBlog(@Path("blog_id") String id);

    @GET("api/v1/blog_categories")
    Observable<Categories> getBlogCategoryList();
}
