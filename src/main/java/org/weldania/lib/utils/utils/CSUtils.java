/*
 * Static helpers for an Android app. They read package data and manifest meta-data through
 * PackageManager, returning null or "" when a lookup fails. They play the new-message sound and
 * vibration only when the current user's switches in CSSettingsManager allow it, build an
 * omrecorder audio source from the recorder model enums, and produce a lowercase hex MD5 digest.
 */
package org.weldania.lib.utils.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import omrecorder.AudioSource;

import org.weldania.lib.R;
import org.weldania.lib.utils.recorder.model.AudioChannel;
import org.weldania.lib.utils.recorder.model.AudioSampleRate;

/**
 * 工具类
 * 
 */
public class CSUtils {

    /**
     * The result is the package name followed by "://appkefu_url". If the lookup fails,
     * getPackageName returns "" and the result starts with "://".
     */
    public static String getUrlScheme(Context context){
    	String url_scheme = "://appkefu_url";
    	return getPackageName(context) + url_scheme;
    }   
    
    public static String getAppKey(Context context)
    {
    	// Returns null when the manifest has no meta-data entry under this key.
    	return getMetaValue(context, "com.appkefu.lib.appkey");
    }
    
    /**
     * 获取应用 meta-data 中给定键对应的配置信息
     * @param context
     * @param metaKey
     * @return
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        // Gives null for a null context or key, a missing meta-data bundle, a missing key, or a
        // package that can't be found, because NameNotFoundException is swallowed.
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return apiKey;
    }
    
    /**
     * 获取程序的包名
     * @param context
     * @return
     */
	public static final String getPackageName(Context context) {
		// Stays "" if PackageManager cannot find this package.
		String s = "";
		try {
			s = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).packageName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return s;
	}
    
    /**
     * 获取程序版本号
     * @param context
     * @return
     */
	public static final String getVersionName(Context context) {
		String s = "";
		try {
			s = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return s;
	}
    
    /**
     * 获取程序版本code
     * @param context
     * @return
     */
	public static final String getVersionCode(Context context) {
		String s = "";
		try {
			// The int versionCode is turned into a String by concatenation with ""; on lookup
			// failure the result is "".
			s = ""
					+ context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return s;
	}

	/**
	 * Get the screen width on the device
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context)
	{
		DisplayMetrics dm = new DisplayMetrics(); 
		WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	/**
	 * make device vibrate.
	 * @param context
	 */
	public static void doVibrate(Context context)
	{
		// Gated by the current user's vibrate-on-receive flag, which defaults to true. The pattern
		// waits 100 ms and then vibrates 400 ms, and a repeat index of -1 plays it once.
		if (CSSettingsManager.getInstance(context).getVibrateReceiveMsg())
		{
			Vibrator vibrator =(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
			long[] pattern = {100, 400};
			vibrator.vibrate(pattern, -1);
		}
	}
	
	/**
	 * One shared listener releases each player when its playback completes, so every one-shot
	 * player created below frees its resources after a single play.
	 */
	private static final MediaPlayer.OnCompletionListener RELEASE_ON_COMPLETION = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};
	
	/**
	 * play wav
	 * @param context
	 */
	public static void playReceiveMsgWav(Context context)
	{
		if (CSSettingsManager.getInstance(context).getPlayReceiveVoice())
		{
	    	MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.appkefu_newmsg);		
	    	mediaPlayer.setOnCompletionListener(RELEASE_ON_COMPLETION);
	    	mediaPlayer.start();
		}
	}
	
	public static void playSendMsgWav(Context context)
	{
		// Unlike the receive sound, the send sound's per-user flag defaults to false, so it stays
		// silent until enabled.
		if (CSSettingsManager.getInstance(context).getPlaySendVoice())
		{
	    	MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.appkefu_alarm);		
	    	mediaPlayer.setOnCompletionListener(RELEASE_ON_COMPLETION);
	    	mediaPlayer.start();
		}	
	}
	
	public static final String PARAM_UID = "appkefu_uid";
	
	/** 
	 * 判断是否有外存卡 
	 * @return 
	 */ 
	public static boolean hasSDCard(){ 
		String status = Environment.getExternalStorageState(); 
		// Only MEDIA_MOUNTED counts; a read-only mount reports a different state and returns
		// false.
		if(status.equals(Environment.MEDIA_MOUNTED)){ 
			return true; 
		}else{ 
			return false; 
		} 
	}
	
	//检测是否模拟器环境
	public static boolean isEmulator(Context context) 
	{
		TelephonyManager telmgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceID = telmgr.getDeviceId();
		if("000000000000000".equalsIgnoreCase(deviceID)) 
			return true;
		else 
			return false;
	} 
	
	
	// omrecorder
    public static AudioSource getMic(org.weldania.lib.utils.recorder.model.AudioSource audioSource,
    		AudioChannel audioChannel, AudioSampleRate sampleRate) {
        //Smart Recording with applying Noise Suppressor and Automatic Gain Control on pull
        return new AudioSource.Smart(audioSource.getSource(), AudioFormat.ENCODING_PCM_16BIT, audioChannel.getChannel(),
        		sampleRate.getSampleRate());
    }
    
    
    public static String stringToMD5(String str) {

        try {
            // getBytes("UTF-8") fixes the byte input regardless of the platform default charset.
            byte[] hash = MessageDigest.getInstance("MD5").digest(
                    str.getBytes("UTF-8"));

            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {               
            	// Masking with 0xFF reads each byte as unsigned, and values under 0x10 get a
            	// leading zero so each byte is two characters. For example, -1 becomes "ff" and 10
            	// becomes "0a", giving 32 characters in all.
            	if ((b & 0xFF) < 0x10)
                    hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when MD5 or UTF-8 is unavailable; the stack trace is printed and null is
        // returned.
        return null;
    }       
}
