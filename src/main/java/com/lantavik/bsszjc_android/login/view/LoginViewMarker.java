package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * 登录界面标记接口
 */
public interface LoginViewMarker extends ToastService {}
