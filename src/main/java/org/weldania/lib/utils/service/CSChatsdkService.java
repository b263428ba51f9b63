/*
 * Declares the Retrofit endpoints of a chat backend, each returning an RxJava 1 Observable, so the
 * Retrofit instance needs an RxJava call adapter registered. Retrofit builds the implementation
 * from the annotations: {name} placeholders are filled from @Path arguments, @Body objects go
 * through the configured converter, and @Multipart methods send MultipartBody parts. Every
 * response except uploadVoice is wrapped in CSHttpResult; uploadVoice yields the raw ResponseBody.
 * The interface holds no state, and relative paths resolve against the base URL of whichever
 * Retrofit instance creates it.
 */
package org.weldania.lib.utils.service;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.weldania.lib.utils.http.CSHttpResult;
import org.weldania.lib.utils.pojo.CSFriend;
import org.weldania.lib.utils.pojo.CSGroup;
import org.weldania.lib.utils.pojo.CSGroupMember;
import org.weldania.lib.utils.pojo.CSNotification;
import org.weldania.lib.utils.pojo.CSProfile;
import org.weldania.lib.utils.pojo.CSRobot;
import org.weldania.lib.utils.pojo.CSVipMember;
import org.weldania.lib.utils.pojo.CSWorkgroup;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface CSChatsdkService {
    /**
     * Retrofit percent-encodes the username into its path segment, and throws if it is null.
     */
    @GET("profile/{username}")
    Observable<CSHttpResult<CSProfile>> getProfile(@Path("username")String username);

    /**
     * Sends the whole CSProfile as the PUT body, serialized by the Retrofit instance's converter;
     * the result payload is typed as a CSProfile.
     */
    @PUT("profile/update")
    Observable<CSHttpResult<CSProfile>> updateProfile(@Body CSProfile profile);

    /**
     * Each tag update from here follows one pattern: PUT tag/<field>/{username}/{value} with no
     * body, so the new value travels inside the URL path and is percent-encoded there.
     */
    @PUT("tag/nickname/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagNickname(@Path("username") String username,
                                               @Path("value") String val
    );

    @PUT("tag/sex/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagSex(@Path("username") String username,
                                               @Path("value") String val
    );

    @PUT("tag/city/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagCity(@Path("username") String username,
                                               @Path("value") String val
    );

    @PUT("tag/province/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagProvince(@Path("username") String username,
                                                   @Path("value") String val
    );

    @PUT("tag/country/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagCountry(@Path("username") String username,
                                                   @Path("value") String val
    );

    @PUT("tag/email/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagEmail(@Path("username") String username,
                                                   @Path("value") String val
    );

    @PUT("tag/mobile/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagMobile(@Path("username") String username,
                                                    @Path("value") String val
    );

    @PUT("tag/qq/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagQq(@Path("username") String username,
                                                     @Path("value") String val
    );

    @PUT("tag/language/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagLanguage(@Path("username") String username,
                                                    @Path("value") String val
    );

    @PUT("tag/other/{username}/{value}")
    Observable<CSHttpResult<String>> updateTagOther(@Path("username") String username,
                                                     @Path("value") String val
    );
    /**
     * The singular group/ route takes a group name, while groups/ below takes a username; both
     * yield lists.
     */
    @GET("group/{groupname}")
    Observable<CSHttpResult<List<CSGroupMember>>> getGroupMembers(@Path("groupname") String groupname);

    /**
     * The vipmem and teammem routes both decode into lists of CSVipMember, so the two share one
     * element type.
     */
    @GET("vipmem/{username}")
    Observable<CSHttpResult<List<CSVipMember>>> getVipMembers(@Path("username") String username);

    @GET("teammem/{username}")
    Observable<CSHttpResult<List<CSVipMember>>> getTeamMembers(@Path("username") String username);

    @Multipart
    @POST("msg/image")
    Observable<CSHttpResult<String>> uploadImage(@Part MultipartBody.Part file);

    @GET("groups/{username}")
    Observable<CSHttpResult<java.util.List<CSGroup>>> getGroups(@Path("username") String username);

    @GET("workgroup/{username}")
    Observable<CSHttpResult<java.util.List<CSWorkgroup>>> getWorkgroups(@Path("username") String username);

    /**
     * Unlike uploadImage, the body is not parsed; the subscriber receives the raw ResponseBody and
     * must read and close it.
     */
    @Multipart
    @POST("msg/voice")
    Observable<ResponseBody> uploadVoice(@Part MultipartBody.Part file);


    @GET("robot/join/{wgname}")
    Observable<CSHttpResult<CSRobot>> robotJoin(@Path("wgname") String wgname);

    @GET("robot/querybyid/{id}")
    Observable<CSHttpResult<CSRobot>> robotQueryById(@Path("id") String id);

    /**
     * The keyword is a path segment, so Retrofit percent-encodes it after the workgroup name.
     */
    @GET("robot/querybykeyword/{wgname}/{keyword}")
    Observable<CSHttpResult<CSRobot>> robotQueryByKeyword(@Path("wgname") String wgname, @Path("keyword") String keyword);

    /**
     * Both ratings are PUTs with no body; the id path segment is their only input.
     */
    @PUT("robot/rategood/{id}")
    Observable<CSHttpResult<String>> robotRateGood(@Path("id") String id);

    @PUT("robot/ratebad/{id}")
    Observable<CSHttpResult<String>> robotRateBad(@Path("id") String id);

    @GET("friend/{username}")
    Observable<CSHttpResult<java.util.List<CSFriend>>> getFriends(@Path("username") String username);

    /**
     * Friend operations use GET even for add, accept, reject and remove; each takes username first
     * and friendusername second, in that path order.
     */
    @GET("friend/is/{username}/{friendusername}")
    Observable<CSHttpResult<String>> isFriend(@Path("username") String username, @Path("friendusername") String friendusername);

    @GET("friend/add/{username}/{friendusername}")
    Observable<CSHttpResult<String>> addFriend(@Path("username") String username,
                                               @Path("friendusername") String friendusername
    );

    @GET("friend/accept/{username}/{friendusername}")
    Observable<CSHttpResult<String>> acceptFriend(@Path("username") String username,
                                                  @Path("friendusername") String friendusername);

    @GET("friend/reject/{username}/{friendusername}")
    Observable<CSHttpResult<String>> rejectFriend(@Path("username") String username,
                                                  @Path("friendusername") String friendusername);

    @GET("friend/remove/{username}/{friendusername}")
    Observable<CSHttpResult<String>> removeFriend(@Path("username") String username,
                                                  @Path("friendusername") String friendusername);

    @GET("notification/{username}")
    Observable<CSHttpResult<java.util.List<CSNotification>>> getNotifications(@Path("username") String username);



}
