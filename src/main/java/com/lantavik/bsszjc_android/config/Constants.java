package com.lantavik.bsszjc_android.config;

import android.os.Environment;

import java.io.File;

/**
 * App-wide settings and storage paths. The server addresses are settings: the system properties
 * bsszjc.server and bsszjc.log_server, or this machine when they are not set.
 */
public class Constants {

    /** Base of every server call and WebView page; it ends with "/". */
    public static String serverBaseUrl = System.getProperty("bsszjc.server", "http://127.0.0.1:8360/");

    /** Base of the log upload. */
    public static String logServerUrl = System.getProperty("bsszjc.log_server", serverBaseUrl);

    /** Where recordings are uploaded (Qiniu's upload host); null: the backend's address. */
    public static String uploadUrl = System.getProperty("bsszjc.upload");

    public static boolean debugMode = false;

    public static boolean isDebug = debugMode;

    public static boolean DEBUG_MODE = debugMode;

    public static final String appStorageDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "bsszjc";

    public static final String pdfDir = appStorageDir + File.separator + "pdf";

    public static final String pptDir = appStorageDir + File.separator + "ppt";

    public static final String tempDir = appStorageDir + File.separator + "temp";

    public static final String shareDir = appStorageDir + File.separator + "share";

    public static final String recordDir = appStorageDir + File.separator + "record";

    /** Where the speech evaluator writes the recording it scores. */
    public static final String iseWavFile = appStorageDir + File.separator + "msc" + File.separator + "ise.wav";
}
