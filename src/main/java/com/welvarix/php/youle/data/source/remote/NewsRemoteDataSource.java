/*
 * Loads a list of News synchronously through a GET call, but only when the inherited network check
 * passes; otherwise it returns null.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.demo.News;
import com.welvarix.php.youle.data.source.interfaces.NewsDataSource;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Demo
 */

public class NewsRemoteDataSource extends BaseRemoteDataSource implements NewsDataSource {

  public NewsRemoteDataSource(Context context) {
    super(context);
  }

  @Override
  public List<News> loadNews() {
    List<News> newsList = null;
    if(isNetWorkAvailable()){
      NewsService service = mRetrofitHelper.getRetrofit().create(NewsService.class);
      Call<List<News>> call = service.getNews("xxx");
      try {
        // execute blocks the calling thread until the reply arrives, so loadNews must not be
        // called on the main thread.
        Response<List<News>> response = call.execute();
        // body() is null for a non-2xx reply, so null is returned then as well, just as when the
        // network is unavailable or an IOException is caught.
        newsList = response.body();
      } catch (IOException e) {
        e.printStackTrace();
      }

    }
    return newsList;
  }

  public interface NewsService{
    @GET("")
    Call<List<News>> getNews(@Query("key")String key);
  }

}
