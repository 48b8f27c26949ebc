/*
 * Declares the read-only Retrofit endpoints that fetch static JSON and image metadata files, each
 * returned as an RxJava Observable. League-scoped methods take the league twice, once as a
 * "league" header and once as a path segment. HeaderInterceptor uses that header to fill
 * "<league>" in the ANAL_URL template, sends the result as the "call" header and strips both
 * helper headers before sending. The "{next}" methods follow a paging link taken from an earlier
 * response.
 */
package com.briberel.goalalert.data.remote;

import com.briberel.goalalert.data.local.MatchModel;
import com.briberel.goalalert.data.model.ConfigModel;
import com.briberel.goalalert.data.model.HighLightsResponse;
import com.briberel.goalalert.data.model.MatchVideoResponse;
import com.briberel.goalalert.data.model.RankingResponse;
import com.briberel.goalalert.data.model.SpeelResponse;
import com.briberel.goalalert.data.model.TeamsResponse;
import com.briberel.goalalert.data.model.VideoCategoriesResponse;
import com.briberel.goalalert.data.model.VideoFrames;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ApiCDNService {

    @GET("json/content/vi.json")
    @Headers("ANAL_URL" +
            ": vi-content")
    Observable<VideoCategoriesResponse> getInternationContent();

    /**
     * Pass the same league value to both parameters; if the header is null, the interceptor leaves
     * "<league>" unreplaced in the call name.
     */
    @GET("json/{league}/matches.json")
    @Headers("ANAL_URL" +
            ": <league>-matches")
    Observable<SpeelResponse> getMatchList(@Header("league") String league, @Path("league") String leaguePath);


    /**
     * No-cache asks caches to revalidate this file. The JSON object's integer keys map to match
     * lists, and LinkedHashMap keeps them in file order.
     */
    @GET("json/{league}/match/{team1}.json")
    @Headers({"Cache-Control: no-cache", "ANAL_URL: <league>-match-matches"})
    Observable<LinkedHashMap<Integer, List<MatchModel>>> getMatchListForTeam(@Header("league") String league, @Path("league") String leaguePath, @Path("team1") Integer team1);

    /**
     * Both team ids join with a hyphen in the file name: team1=3 and team2=7 request
     * json/{league}/match/3-7.json.
     */
    @GET("json/{league}/match/{team1}-{team2}.json")
    @Headers({"Cache-Control: no-cache", "ANAL_URL: <league>-match-matches"})
    Observable<LinkedHashMap<Integer, List<MatchModel>>> getMatchListForTeams(@Header("league") String league, @Path("league") String leaguePath, @Path("team1") Integer team1, @Path("team2") Integer team2);

    /**
     * encoded=true keeps the slashes in nextUrl unescaped. With no ANAL_URL header, the call name
     * is this URL minus the base URL.
     */
    @GET("{next}")
    Observable<SpeelResponse> getNextMatchList(@Path(value = "next", encoded = true) String nextUrl);

    @GET("json/{league}/goal/{match_id}.json")
    @Headers("ANAL_URL" +
            ": <league>-goal-match")
    Observable<MatchVideoResponse> getMatchVideoItems(@Header("league") String league, @Path("league") String leaguePath, @Path("match_id") long matchId);

    @GET("json/{league}/ranking/players.json")
    @Headers("ANAL_URL" +
            ": <league>-ranking-players")
    Observable<RankingResponse> getRankList(@Header("league") String league, @Path("league") String leaguePath);

    /**
     * Not league-scoped, so it takes no header and has a fixed call name.
     */
    @GET("json/ranking/teams.json")
    @Headers("ANAL_URL" +
            ": ranking-teams")
    Observable<TeamsResponse> getTeamList();

    @GET("{next}")
    Observable<RankingResponse> getNextRankList(@Path(value = "next", encoded = true) String nextUrl);

    @GET("json/{league}/highlights.json")
    @Headers("ANAL_URL" +
            ": <league>-highlights")
    Observable<HighLightsResponse> getHighLights(@Header("league") String league, @Path("league") String leaguePath);

    @GET("{next}")
    Observable<HighLightsResponse> getNextHighLights(@Path(value = "next", encoded = true) String nextUrl);


    /**
     * The video id here is a String path segment, unlike the long match id used for goals.
     */
    @GET("image/{league}/goal/{videoid}/meta.json")
    @Headers("ANAL_URL" +
            ": <league>-share-images")
    Observable<VideoFrames> getFrames(@Header("league") String league, @Path("league") String leaguePath, @Path("videoid") String videoId);


    /**
     * Only the version fills the path; the call name is always "config".
     */
    @GET("json/config/android/{version}.json")
    @Headers("ANAL_URL" +
            ": config")
    Observable<ConfigModel> checkConfig(@Path("version") String version);
}
