/*
 * Retrofit interface: each method describes one HTTP request and returns an RxJava Observable that
 * emits the parsed body. POST methods are form-encoded, so their @Field and @FieldMap values are
 * sent as form fields. GET methods put their arguments into the path or the query string. Both
 * favourite calls use one path template, and their type segment selects which kind of favourite is
 * changed.
 */
package dk.garterex.garterex.web;

import dk.garterex.garterex.models.event.ResponseEventInfo;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.models.filter.ResponseFilterCategories;
import dk.garterex.garterex.models.live.ResponseLive;
import dk.garterex.garterex.models.login.ResponseLogin;
import dk.garterex.garterex.models.notifications.ResponseNotifications;
import dk.garterex.garterex.models.settings.ResponseAllLeagues;
import dk.garterex.garterex.models.statistics.ResponseLeaguesStat;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.models.statistics.cup.CupResponse;
import dk.garterex.garterex.models.statistics.team.ResponseTeamStat;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The app's web API: one call per request that the models and presenters make.
 */
public interface CherryService {

    /**
     * The token goes in the form body, not the URL, and the answer is parsed into ResponseLogin.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<ResponseLogin> login(@Field("firebase_token") String firebaseToken);

    /**
     * Returns the raw ResponseBody, so the caller gets no parsed model, only the answer's bytes.
     */
    @FormUrlEncoded
    @POST("favourites/{type}/add")
    Observable<ResponseBody> addFavourite(@Path("type") String type, @Field("id") int id,
                                            @Field("user_id") String userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("favourites/{type}/remove")
    Observable<ResponseBody> removeFavourite(@Path("type") String type, @Field("id") int id,
                                               @Field("user_id") String userId, @Field("token") String token);

    /**
     * Each map entry becomes a form field. Retrofit turns each value into a string with toString
     * and throws if a key or value is null.
     */
    @FormUrlEncoded
    @POST("notifications/settings")
    Observable<ResponseBody> setNotifications(@FieldMap Map<String, Object> data);

    /**
     * Retrofit sends the list as a repeated query parameter. For example, [1, 4] gives
     * category=1&category=4. An empty list adds none, and a null list leaves the parameter out.
     */
    @GET("feed")
    Observable<Collection<ResponseFeed>> getFeed(@Query("page") int page, @Query("category") List<Integer> categories);

    @GET("feed/top")
    Observable<Collection<ResponseFeed>> getTopFeed();

    @GET("feed/categories")
    Observable<Collection<ResponseFilterCategories>> getFilterCategories();

    /**
     * Each map entry becomes its own query parameter, so the caller picks which filters the
     * request carries.
     */
    @GET("livescores")
    Observable<ResponseLive> getLivescores(@QueryMap Map<String, Object> query);

    @GET("events/{id}")
    Observable<ResponseEventInfo> getEventInfo(@Path("id") String eventId);

    @GET("leagues/{id}/standings")
    Observable<ResponseTeamsStat> getTeamsStat(@Path("id") String leagueId);

    @GET("notifications")
    Observable<ResponseNotifications> getNotifications(@Query("user_id") String userId, @Query("token") String token);

    @GET("leagues")
    Observable<ResponseLeaguesStat> getLeaguesStatInfo();

    @GET("leagues/{id}/cup")
    Observable<CupResponse> getCupStat(@Path("id") String cupId);

    @GET("leagues/{leagueId}/teams/{id}")
    Observable<ResponseTeamStat> getTeamStat(@Path("leagueId") String leagueId, @Path("id") String teamId);

    /**
     * Takes no arguments and returns the leagues together with their teams in one answer.
     */
    @GET("teams")
    Observable<ResponseAllLeagues> getLeaguesWithTeams();
}
