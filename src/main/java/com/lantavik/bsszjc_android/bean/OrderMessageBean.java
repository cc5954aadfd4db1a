package com.lantavik.bsszjc_android.bean;

import java.util.Map;

/**
 * An Alipay answer for one order, handed from the paying thread to the main screen.
 */
public class OrderMessageBean {

    private final String orderId;

    private final Map<String, String> result;

    public OrderMessageBean(String orderId, Map<String, String> result) {
        this.orderId = orderId;
        this.result = result;
    }

    public String getOrderId() {
        return orderId;
    }

    public Map<String, String> getResult() {
        return result;
    }
}
