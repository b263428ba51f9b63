/*
 * Wraps the Logger library so that each level method writes to Logger and also sends the same text
 * to Bugtags.log.
 */
package com.welvarix.php.youle.utils;

import com.bugtags.library.Bugtags;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * 日志输出(同时输出到bugtags)
 */

public class GLogger {
    private static final String TAG = "youle";

    public static void init(){
        // LogLevel.NONE turns off Logger output, so after init only the Bugtags copy remains. The
        // tag set here is the default for calls that pass no tag.
        Logger.init(TAG).logLevel(LogLevel.NONE);
    }

    public static void v(String message){
        Logger.v(message);
        bugtagsLog(message);
    }
    /**
     * The tag goes only to Logger; Bugtags gets the bare message without it.
     */
    public static void v(String tag, String message){
        Logger.t(tag).v(message);
        bugtagsLog(message);
    }

    public static void i(String message){
        Logger.i(message);
        bugtagsLog(message);
    }
    public static void i(String tag, String message){
        Logger.t(tag).i(message);
        bugtagsLog(message);
    }

    public static void d(String message){
        Logger.d(message);
        bugtagsLog(message);
    }
    public static void d(String tag, String message){
        Logger.t(tag).d(message);
        bugtagsLog(message);
    }

    public static void w(String message){
        Logger.w(message);
        bugtagsLog(message);
    }
    public static void w(String tag, String message){
        Logger.t(tag).w(message);
        bugtagsLog(message);
    }

    public static void e(String message){
        Logger.e(message);
        bugtagsLog(message);
    }
    public static void e(String tag, String message){
        Logger.t(tag).e(message);
        bugtagsLog(message);
    }

    /**
     * The JSON string goes to Bugtags as received, with no formatting.
     */
    public static void json(String json){
        Logger.json(json);
        bugtagsLog(json);
    }
    public static void json(String tag, String json){
        Logger.t(tag).json(json);
        bugtagsLog(json);
    }

    /**
     * Every public method forwards here, whatever Logger's level is.
     */
    private static void bugtagsLog(String message){
        Bugtags.log(message);
    }
}
