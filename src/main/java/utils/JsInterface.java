/*
 * Exposes jsCallBack to page JavaScript through the JavascriptInterface annotation. When a page
 * calls it with type "1001" and a non-empty item id, it opens MyMomentActivity with that id as the
 * "userID" extra; any other type, or an empty argument, does nothing.
 */
package utils;

import activity.MyMomentActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * Des: Android js注入工具类
 */

public class JsInterface {

     public static final String TAG_BUDD = "1001";  //baby标签

     private Context mContext;

     public JsInterface(Context context) {
         this.mContext = context;
     }

    @JavascriptInterface
    public void jsCallBack(String itemId,String type) {
        if(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(itemId)){

            if(type.equals(TAG_BUDD))  //打开baby圈子
            {
                mContext.startActivity(new Intent(mContext,MyMomentActivity.class).putExtra("userID",itemId));
            }
        }

    }
}
