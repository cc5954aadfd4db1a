/*
 * Runs one Alipay payment for an order. PayTask.payV2 takes the orderInfo string, and its result
 * map is paired with orderId and posted to the fragment's handler as message 1.
 */
package com.lantavik.bsszjc_android.main.view;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lantavik.bsszjc_android.bean.OrderMessageBean;

import java.util.Map;

class AlipayRunnable implements Runnable{

    final MainFragment fragment;
    final String orderInfo;
    final String orderId;

    AlipayRunnable(MainFragment fragment, String orderInfo, String orderId) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        //参数为orderInfo的类型（String）、是否显示支付进度（boolean）
        PayTask task = new PayTask(fragment.getActivity());
        //调用payV2的结果是Map类型，内含结果信息
        Map<String,String> result = task.payV2(orderInfo,true);
        Log.i("MainFragment",result.toString());

        Message message = new Message();
        message.what=1;
        //将结果封装好交给Handler处理
        message.obj = new OrderMessageBean(orderId,result);
        // payV2 blocks until the payment screen returns, so the result goes back through the
        // handler rather than being applied to views here.
        fragment.handler.sendMessage(message);
    }
}
