package com.lantavik.bsszjc_android.wxapi.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Base of the page views that WeChat pay and share run from (the main page, the recite-word web
 * page); their bridges toast through it.
 */
public interface WechatPayView extends ToastService {
}
