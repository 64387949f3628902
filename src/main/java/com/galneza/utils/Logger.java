/*
 * Static wrappers over android.util.Log that write under the shared tag or a caller's tag. The
 * Object overloads prefix the message with its runtime class name. The DEBUG switch gates only the
 * error and verbose methods; info and debug always log.
 */
package com.galneza.utils;

import android.util.Log;

public final class Logger {  
    public static final String TAG = "kk";  
    /**
     * Compile-time constant; when false, logError and logVerbose do nothing while the other levels
     * still write.
     */
    private static final boolean DEBUG = true;  
  
    private Logger() {  
        throw new UnsupportedOperationException("cannot be instantiated");  
    }  
    
    /**
     * A null exception logs nothing. Otherwise the message is logged, with a null message turned
     * into the text null by String.valueOf, then the full stack trace, both at error level.
     */
    public static void printException(Exception e){
    	if(e!=null){
    		logError(String.valueOf(e.getMessage()));
    		logError(Log.getStackTraceString(e));
    	}
    }
    
    /**
     * msg must be non-null because its class name is read; e.g. an Integer 5 logs as
     * java.lang.Integer:5.
     */
    public static void logInfo(Object msg)
    {
    	Log.i(TAG, msg.getClass().getName()+":"+msg.toString());
    }
    public static void logInfo(String msg)
    {
        Log.i(TAG, msg);
    }
    public static void logInfoWithTag(String tag,String msg)
    {
        Log.i(tag, msg);
    }


    public static void logDebug(Object msg)
    {

        Log.d(TAG, msg.getClass().getName()+":"+msg.toString());

    }
    public static void logDebug(String msg)
    {

        Log.d(TAG, msg);


    }
    public static void logInfoWithTag2(String tag, String msg) {
        Log.i(tag, msg);

    }

    public static void logError(Object msg)
    {
        if (DEBUG) {
            Log.e(TAG, msg.getClass().getName()+":"+msg.toString());
        }
    }
    public static void logError(String msg)
    {
        if (DEBUG) {
            Log.e(TAG, msg );
        }
    }
    public static void logInfoWithTag3(String tag, String msg) {
        Log.i(tag, msg);
    }


    public static void logVerbose(Object msg)

    {
        if (DEBUG) {
            Log.v(TAG, msg.getClass().getName()+":"+msg.toString());
        }
    }
    public static void logVerbose(String msg)

    {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }
    public static void logInfoWithTag4(String tag, String msg) {
        Log.i(tag, msg);
    }
}
