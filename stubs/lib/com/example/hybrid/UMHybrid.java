/*
 * Stand-in for Umeng's H5 analytics helper (UMHybrid), which hands a page's analytics calls to
 * Umeng's SDK. A page asks by navigating to "umeng:" followed by a JSON call such as
 * {"functionName":"onEvent","arguments":["id","label"]}; the call goes to the MobclickAgent
 * stand-in, which sends nothing anywhere. Other addresses are left alone.
 */
package com.example.hybrid;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UMHybrid {

    private static final String TAG = "UMHybrid";

    private static final String SCHEME = "umeng:";

    private static UMHybrid instance;

    private final Context context;

    private UMHybrid(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMHybrid getInstance(Context context) {
        if (instance == null) {
            instance = new UMHybrid(context);
        }
        return instance;
    }

    public void execute(String url, WebView webView) throws JSONException {
        if (url == null || !url.startsWith(SCHEME)) {
            return;
        }
        JSONObject call = new JSONObject(url.substring(SCHEME.length()));
        String function = call.getString("functionName");
        JSONArray args = call.optJSONArray("arguments");
        String first = args == null ? null : args.optString(0, null);
        switch (function) {
            case "onEvent":
                if (args.length() > 1) {
                    MobclickAgent.onEvent(context, first, args.getString(1));
                } else {
                    MobclickAgent.onEvent(context, first);
                }
                break;
            case "onEventValue":
                MobclickAgent.onEventValue(context, first, null, args.getInt(args.length() - 1));
                break;
            case "onPageBegin":
            case "onPageStart":
                MobclickAgent.onPageStart(first);
                break;
            case "onPageEnd":
                MobclickAgent.onPageEnd(first);
                break;
            default:
                Log.d(TAG, "not an analytics call: " + function);
        }
    }
}
