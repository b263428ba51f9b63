package org.weldania.lib.utils.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * An interface for downloading a file from a server without progress tracking
 */
public interface FileDownloadService {

    @GET("edufm/img/zSMTH-92b34a04.jpg")
    Call<ResponseBody> downloadFileWithFixedUrl();

    /**
     * An absolute fileUrl replaces the base URL. A relative one is resolved against it.
     */
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);

    @GET
    Call<ResponseBody> profilePicture(@Url String avatar);
}
