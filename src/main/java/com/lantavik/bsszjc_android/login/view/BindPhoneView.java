/*
 * Contract between the bind-phone presenter and its screen: field access, cookie state, code-send
 * results and navigation. The requesting-code flag pair lets callers check and set whether a code
 * request is pending.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface BindPhoneView extends ToastService {
    // 手机号码
    void setPhone(String s);

    String getPhone();

    // 验证码
    void setVcode(String s);

    String getVcode();

    String getCode();
    // cookie
    void setCookie(String s);

    String getCookie();

    // 重试计时
    void onVcodeSent(String msg);

    void onVcodeSendFailed(String message);

    // 显示消息后进入主页
    void showMessageAndGoToMain(String msg);

    // 提示信息
    void showMessage(String msg);

    // 跳转到下一界面
    void navigateToNext();

    boolean isRequestingVcode();

    void setRequestingVcode(boolean requestingVcode);
}
