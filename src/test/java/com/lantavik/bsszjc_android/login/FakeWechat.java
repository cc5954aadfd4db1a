/*
 * Puts a dynamic proxy of IWXAPI into App.wxApi so the app sees WeChat as installed without the
 * real SDK behind it. Requests passed to sendReq are kept in sent, a CopyOnWriteArrayList, so a
 * test can read it while the app adds to it. answer builds the Intent an entry activity is opened
 * with. When that activity calls handleIntent, the proxy rebuilds the response from the extras and
 * hands it to the handler's onResp.
 */
package com.lantavik.bsszjc_android.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lantavik.bsszjc_android.application.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * WeChat installed on the test's phone: it keeps the requests the app sends it, and its answers
 * reach the app's entry activities as WeChat's would.
 */
public class FakeWechat {

    public final List<BaseReq> sent = new CopyOnWriteArrayList<>();

    public static FakeWechat install() {
        FakeWechat wechat = new FakeWechat();
        // The handler matches methods only by name, so overloads of one name all get the same
        // answer.
        App.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isWXAppInstalled":
                    return true;
                case "sendReq":
                    wechat.sent.add((BaseReq) args[0]);
                    return true;
                case "handleIntent":
                    Bundle extras = ((Intent) args[0]).getExtras();
                    // The command type that toBundle wrote picks the response class: 1 builds
                    // SendAuth.Resp, 5 builds PayResp, and any other value builds
                    // SendMessageToWX.Resp.
                    int type = extras.getInt("_wxapi_command_type");
                    BaseResp resp = type == 1 ? new SendAuth.Resp(extras) : type == 5 ? new PayResp(extras) : new SendMessageToWX.Resp(extras);
                    ((IWXAPIEventHandler) args[1]).onResp(resp);
                    return true;
                default:
                    // Methods that return boolean or int get false or 0, because a proxy that
                    // returns null for a primitive return type throws NullPointerException.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
            }
        });
        return wechat;
    }

    /** WeChat's answer, as it opens the app's entry activity with it. */
    public static Intent answer(Context context, Class<?> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields as extras, and handleIntent reads them back, the
        // command type included.
        resp.toBundle(bundle);
        return new Intent(context, entry).putExtras(bundle);
    }
}
