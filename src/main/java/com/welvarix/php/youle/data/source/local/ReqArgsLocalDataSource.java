/*
 * Builds the common request arguments and keeps them in one process-wide instance. The constructor
 * fills a template RequestInfo with app version, platform, product, channel, device details, a
 * persistent sid and the stored token; generateRequestInfo copies the template into a fresh object
 * per request, reading the token again from storage. Token and sid are saved AES-encrypted in the
 * reqeust_args store, the sid also in a file on external storage; saveSid and savePlat change only
 * the in-memory template.
 */
package com.welvarix.php.youle.data.source.local;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.AESUtil;
import com.welvarix.commonlibrary.utils.AppUtils;
import com.welvarix.commonlibrary.utils.DeviceUtils;
import com.welvarix.commonlibrary.utils.EmulatorCheckUtil;
import com.welvarix.commonlibrary.utils.FileUtils;
import com.welvarix.commonlibrary.utils.SDCardUtils;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.interfaces.ReqComArgsDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.utils.GLogger;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import dynamic.data.local.MomentCommonLocalDataSource;

import java.io.File;
import java.util.UUID;

public class ReqArgsLocalDataSource implements ReqComArgsDataSource {

  public static final String SP_NAME = "reqeust_args";
  public static final String PRODUCT_KEY = "req_product";
  public static final String SID_KEY = "req_sid";
  public static final String TOKEN_KEY = "req_token";
  public static final String WEIKEFU_LOGIN_STATE = "weikefu_login_state";
  public static final String WEIKEFU_LAST_TIME_LOGGED_IN_USERNAME = "weikefu_last_time_logged_in_username";
  public static final String USER_LOGINPWD_SAVE_STATUS = "user_password_save_status";
  public static final String USER_LOGINPWD = "user_password";
  public static final String USER_LOGINNAME = "user_loginname";
  public static final String USER_NICKNAME = "user_nickname";
  public static final String USER_ROLE = "user_role";
  /**
   * Also used by GestureLockLocalDataSource; changing either value leaves everything encrypted
   * earlier undecryptable with the new pair.
   */
  public static final String AES_SECRET_KEY = "YOUR_AES_SECRET_KEY";
  public static final String AES_IV = "0020060001000900";

  private SPUtils mSp;

  public Context mContext;

  private RequestInfo mRequestInfo;

  /**
   * Path under the external storage root of the file holding the encrypted sid, read when the
   * preferences store has none.
   */
  public static final String SID_SDCARD_DIR = "gsmc/sid";
  public static final String SID_SDCARD_FILE_NAME = "sid.txt";

  private static ReqArgsLocalDataSource mInstance = null;

  /**
   * Lazy double-checked singleton; the first caller's context is kept for the instance's lifetime.
   */
  public static ReqArgsLocalDataSource getInstance(@NonNull Context context) {
    if (mInstance == null) {
      synchronized (ReqArgsLocalDataSource.class) {
        if (mInstance == null) {
          mInstance = new ReqArgsLocalDataSource(context);
        }
      }
    }
    return mInstance;
  }

  /**
   * Blanks the token on the current template first, since holders of this instance keep using it,
   * then drops the singleton so the next getInstance rebuilds from storage, and removes the stored
   * token so that rebuild finds none.
   */
  public void clearInstance(Context context) {
    mRequestInfo.setToken("");
    if (mInstance != null) {

      mInstance = null;
    }
    new SPUtils(context, SP_NAME).remove(TOKEN_KEY);
  }

  private ReqArgsLocalDataSource(Context context) {
    this.mContext = context;
    this.mSp = new SPUtils(mContext, SP_NAME);
    initializeRequestInfo();
  }

  @Override
  public void saveProduct(String product) {
    this.mRequestInfo.setProduct(product);
    // The stored product is not read back in this class; a rebuilt instance starts again from the
    // product set in initializeRequestInfo.
    this.mSp.putString(PRODUCT_KEY, product);
  }

  @Override
  public void saveSid(String sid) {
    // Memory only: the persisted sid is unchanged, so a rebuilt instance returns to it.
    this.mRequestInfo.setSid(sid);
  }

  @Override
  public void saveToken(String token) {
    this.mRequestInfo.setToken(token);
    String encryptToken = null;
    try {
      // If encryption throws, null is written in place of the token while the in-memory token is
      // still set.
      encryptToken = AESUtil.encrypt(token, AES_SECRET_KEY, AES_IV);
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.mSp.putString(TOKEN_KEY, encryptToken);
    // Also marks the user as logged in through the MomentCommonLocalDataSource store.
    MomentCommonLocalDataSource.getInstance(mContext).saveLoginStatus(true);
  }

  public String getToken() {
    String vToken = "";
    try {
      // If decryption throws, the empty string set above is returned.
      vToken = AESUtil.decrypt(this.mSp.getString(TOKEN_KEY, null), AES_SECRET_KEY, AES_IV);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return vToken;
  }

  @Override
  public RequestInfo generateRequestInfo() {
    //为保持隔离性，这里新生成了对象
    RequestInfo requestInfo = new RequestInfo();
    // Fields are copied one at a time, so a field added to RequestInfo reaches requests only once
    // it is copied here too.
    requestInfo.setSid(mRequestInfo.getSid());
    requestInfo.setPlat(mRequestInfo.getPlat());
    requestInfo.setAgcode(mRequestInfo.getAgcode());
    requestInfo.setVersion(mRequestInfo.getVersion());
    requestInfo.setProduct(mRequestInfo.getProduct());
    requestInfo.setPlatVersion(mRequestInfo.getPlatVersion());
    requestInfo.setMobileModel(mRequestInfo.getMobileModel());
    requestInfo.setImei(mRequestInfo.getImei());
    requestInfo.setImsi(mRequestInfo.getImsi());
    requestInfo.setMacAddress(mRequestInfo.getMacAddress());
    requestInfo.setEmulator(mRequestInfo.getEmulator());
    //请求Token的值为加密存储的
    requestInfo.setToken(getToken());

    return requestInfo;
  }

  @Override
  public <T> RequestInfo generateRequestInfo(T t) {
    // The payload is set on the fresh copy, so the template never carries request data.
    RequestInfo requestInfo = generateRequestInfo();
    requestInfo.setData(t);
    return requestInfo;
  }

  @Override
  public void savePlat(String platform) {
    // Memory only, like saveSid; a rebuild resets the platform to android.
    this.mRequestInfo.setPlat(platform);
  }

  private void initializeRequestInfo() {
    // All steps share one try, so an exception at any step leaves every later field unset; for
    // example a throw from the token decryption skips IMEI, IMSI, MAC address and emulator.
    try {
      this.mRequestInfo = new RequestInfo();
      this.mRequestInfo.setVersion(
          AppUtils.getAppVersionName(mContext, mContext.getPackageName()));
      this.mRequestInfo.setPlat("android");
      this.mRequestInfo.setProduct("ul");

      ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(mContext);
      // Falls back to official when no channel info exists or its channel is empty.
      String channel = "official";
      if (channelInfo != null) {
        if (!TextUtils.isEmpty(channelInfo.getChannel())) {
          channel = channelInfo.getChannel();
        }
      }
      this.mRequestInfo.setAgcode(channel);
      this.mRequestInfo.setMobileModel(DeviceUtils.getModel());
      this.mRequestInfo.setPlatVersion(DeviceUtils.getBuildVersionRelease());
      this.mRequestInfo.setSid(generateSid());
      //请求Token的值为加密存储的
      this.mRequestInfo.setToken(AESUtil.decrypt(this.mSp.getString(TOKEN_KEY, null),
          AES_SECRET_KEY, AES_IV));
      this.mRequestInfo.setImei(DeviceUtils.getIMEI(mContext));
      this.mRequestInfo.setImsi(DeviceUtils.getIMSI(mContext));
      this.mRequestInfo.setMacAddress(DeviceUtils.getWifiMacAddr(mContext));
      this.mRequestInfo.setEmulator(EmulatorCheckUtil.check(mContext));
    } catch (Exception e) {
      GLogger.e("ReqArgs", e.getMessage());
    }
  }

  private String generateSid() {
    // Lookup order: the preferences store, then the external storage file, then a new random UUID.
    String sid = this.mSp.getString(SID_KEY);

    //sid存在
    if (!StringUtils.isEmpty(sid)) {
      //解密sid
      try {
        // On failure the encrypted text itself is returned as the sid.
        sid = AESUtil.decrypt(sid, AES_SECRET_KEY, AES_IV);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      //sid不存在

      //1.尝试去SDCard读取
      byte[] byteSid = SDCardUtils.readFileFromSDCard(SID_SDCARD_DIR, SID_SDCARD_FILE_NAME);
      // A non-empty file value is decrypted and returned at once, raw if decryption fails, without
      // being copied into the store, so a rebuilt instance reads the file again.
      if (byteSid != null) {
        sid = new String(byteSid);
        if (!StringUtils.isEmpty(sid)) {
          //解密sid
          try {
            sid = AESUtil.decrypt(sid, AES_SECRET_KEY, AES_IV);
          } catch (Exception e) {
            e.printStackTrace();
          }
          return sid;
        }
      }

      // Reached when the file is missing or empty.
      if (StringUtils.isEmpty(sid)) {
        //生成sid，并保存
        sid = UUID.randomUUID().toString();
      }
      //加密
      String encryptSid = null;
      // If encryption throws, encryptSid stays null and null is what gets saved below, while the
      // plain sid is still returned.
      try {
        encryptSid = AESUtil.encrypt(sid, AES_SECRET_KEY, AES_IV);
      } catch (Exception e) {
        e.printStackTrace();
      }
      //保存
      this.mSp.putString(SID_KEY, encryptSid);
      //保存到SDCard
      try {
        // An existing file is deleted before writing, and only when the card is reported
        // available; any error here is swallowed so the sid is still returned.
        if (SDCardUtils.isFileExistsInSDCard(SID_SDCARD_DIR, SID_SDCARD_FILE_NAME)) {
          if (SDCardUtils.checkSDCardAvailable()) {
            FileUtils.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + SID_SDCARD_DIR
                + File.separator
                + SID_SDCARD_FILE_NAME);
          }
        }
        SDCardUtils.saveFileToSDCard(SID_SDCARD_DIR, SID_SDCARD_FILE_NAME, encryptSid);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return sid;
  }
}
