package com.lantavik.bsszjc_android.bean;

/**
 * 仅仅是为了作为分割线的类型而存在
 */

public class DividerBean extends LevelBean {
}
