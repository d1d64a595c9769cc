/*
 * Static logging wrappers over SLF4J that log under the name of whichever class called them, plus
 * helpers that build log file names and paths. Each debug or error call first finds the caller's
 * class from a fresh stack trace and stores that logger in a shared static field. Only then does
 * it write the message.
 */
package cn.dalmevia.android.common.utils;

import android.os.Environment;

import com.draremex.android.draremex.utils.TimeUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All logging methods are synchronized on the class, because they share one static logger field.
 */
public class MyLog {

    /**
     * Overwritten on every call; the lock keeps one call's logger from being swapped out by
     * another thread before it is used.
     */
    private static Logger logger;

    /**
     * Each overload runs initLog first, so logger is never null when used.
     */
    public static synchronized void d(String msg){
        initLog();
        logger.debug(msg);
    }

    /**
     * Must be called directly from a public logging method: the fixed stack depth assumes exactly
     * one frame between it and the caller.
     */
    private static void initLog() {
        StackTraceElement stack[] = (new Exception()).getStackTrace();
        // Index 0 is initLog, 1 is the d or e method, and 2 is the code that called MyLog, so the
        // logger is named after that class.
        logger = LoggerFactory.getLogger(stack[2].getClassName());
    }

    public static synchronized void d(String msg, Throwable t){
        initLog();
        logger.debug(msg,t);
    }

    /**
     * Single-argument form; a lone boxed value such as a long binds here rather than to the
     * varargs overload.
     */
    public static synchronized void d(String msg, Object arg){
        initLog();
        logger.debug(msg,arg);
    }

    /**
     * Several arguments for several "{}" placeholders are passed on as an array.
     */
    public static synchronized void d(String msg, Object... args){
        initLog();
        logger.debug(msg,args);
    }
    public static synchronized void e(String msg){
        initLog();
        logger.error(msg);
    }

    public static synchronized void e(String msg, Throwable t){
        initLog();
        logger.error(msg,t);
    }

    public static synchronized void e(String msg, Object arg){
        initLog();
        logger.error(msg,arg);
    }

    public static synchronized void e(String msg, Object... args){
        initLog();
        logger.error(msg,args);
    }

    /**
     * Fixed log location under external storage, in the "draremex3" folder.
     */
    public static String getLogFile(){
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/draremex3/log.dat";
    }

    /**
     * Joins the given date, the current date from TimeUtils and the name with hyphens, then adds
     * ".zip"; date "d" and name "n" give "d-<formatted now>-n.zip".
     */
    public static String getRemoteFilename(String date,String name){
        return date + "-" + TimeUtils.getFormatDate1()+"-"+name+".zip";
    }

    /**
     * Relative folder per name, ending in a slash so a file name can be appended; name "n" gives
     * "draremexLog/n/".
     */
    public static String getRemotePath(String name){
        return  "draremexLog/"+name+"/";
    }
}
