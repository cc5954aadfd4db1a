/*
 * Implementations return true when they applied the settings, letting StatusBarUtils keep the
 * first success.
 */
package com.lantavik.bsszjc_android.statusbar;

import android.app.Activity;

// 各个ROM (如小米, 魅族) 设置状态栏模式的接口
public interface DarkModeStrategy {
    boolean applyDarkMode(Activity activity, boolean fullScreen, boolean isDarkMode);
}
