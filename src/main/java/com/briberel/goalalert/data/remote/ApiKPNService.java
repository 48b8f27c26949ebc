/*
 * Declares the device API calls: server time, reading and saving user config, registering the
 * device token, the muted video category list, match likes and requests for playable video URLs.
 * POST bodies are plain maps or lists that Retrofit's converter turns into the request body. Calls
 * tied to a league or video type take that value twice, as a header and as a path segment, which
 * HeaderInterceptor uses to build the "call" header before removing it.
 */
package com.briberel.goalalert.data.remote;

import com.briberel.goalalert.data.model.LikeResponse;
import com.briberel.goalalert.data.model.MuteVideoCategoryResponse;
import com.briberel.goalalert.data.model.Time;
import com.briberel.goalalert.data.model.UpdateRegistrationResponse;
import com.briberel.goalalert.data.model.UserConfigModel;
import com.briberel.goalalert.data.model.VideoUrl;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * GET and POST on "device/user" and on "vi/mute" share one path and one call name, so only the
 * HTTP method tells them apart. The like calls send the match id as a query parameter when reading
 * but inside the body map when liking.
 */
public interface ApiKPNService {


    //get current time
    @GET("device/time")
    @Headers("ANAL_URL: time")
    Observable<Time> getTime();

    //get user config
    @GET("device/user")
    @Headers("ANAL_URL: user")
    Observable<UserConfigModel> getUserConfig();

    //update user config
    @POST("device/user")
    @Headers("ANAL_URL: user")
    Observable<UserConfigModel> updateUserConfig(@Body HashMap<String, Object> body);

    //register device token
    @POST("device/register_token")
    @Headers("ANAL_URL: register-token")
    Observable<UpdateRegistrationResponse> updateDeviceRegistration(@Body HashMap<String, Object> body);


    //get Muted  internation video list
    @GET("vi/mute")
    @Headers("ANAL_URL: vi-mute")
    Observable<List<MuteVideoCategoryResponse.MutedStatus>> getMutedInternationalVideoCategories();

    //set Muted  internation video list
    @POST("vi/mute")
    @Headers("ANAL_URL: vi-mute")
    Observable<List<MuteVideoCategoryResponse.MutedStatus>> setMutedVideo(@Body List<MuteVideoCategoryResponse.MutedStatus> muteItems);


    //get like list
    @GET("{league}/get_match_likes")
    @Headers("ANAL_URL: <league>-get-match-likes")
    Observable<LikeResponse> getMatchLikes(@Header("league") String league, @Path("league") String leaguePath, @Query("match_id") long matchId);

    //like
    @POST("{league}/goal_like")
    @Headers("ANAL_URL: <league>-goal-like")
    Observable<LikeResponse> like(@Header("league") String league, @Path("league") String leaguePath, @Body HashMap<String, Object> body);

    //Get video url
    @POST("{videoType}/video_token")
    @Headers("ANAL_URL: <videoType>-video")
    Observable<VideoUrl> getVideoUrPreviewReview(@Header("videoType") String videoType, @Path("videoType") String videoTypePath, @Body HashMap<String, Object> body);

    /**
     * Same body and header pattern as the other video token calls, only the path suffix differs;
     * videoType "vi" gives the call name "vi-highlights-video-token".
     */
    @POST("{videoType}/highlightsvideo_token")
    @Headers("ANAL_URL: <videoType>-highlights-video-token")
    Observable<VideoUrl> getVideoHighLights(@Header("videoType") String videoType, @Path("videoType") String videoTypePath, @Body HashMap<String, Object> body);



    /**
     * Interview variant of the token request; it also returns a VideoUrl.
     */
    @POST("{videoType}/interviewvideo_token")
    @Headers("ANAL_URL: <videoType>-interview-video-token")
    Observable<VideoUrl> getVideoInterView(@Header("videoType") String videoType, @Path("videoType") String videoTypePath, @Body HashMap<String, Object> body);

}
