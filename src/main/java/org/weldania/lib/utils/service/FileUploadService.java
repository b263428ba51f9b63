/*
 * Declares Retrofit Call endpoints for multipart uploads of an avatar, a voice file and an image,
 * each returning the raw response body.
 */
package org.weldania.lib.utils.service;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * An interface for uploading a file to a server without progress tracking
 */
public interface FileUploadService {

    @Multipart
    @POST("profile/avatar/upload")
    Call<ResponseBody> uploadAvatar(@Part("username") RequestBody username, @Part MultipartBody.Part file);

    /**
     * An absolute URL in the annotation makes Retrofit ignore the configured base URL for this
     * call.
     */
    @Multipart
    @POST("http://203.0.113.10/api/msg/voice")
    Call<ResponseBody> uploadVoice(@Part MultipartBody.Part file);

    @Multipart
    @POST("http://203.0.113.10/api/msg/image")
    Call<ResponseBody> uploadImage(@Part MultipartBody.Part file);
}
