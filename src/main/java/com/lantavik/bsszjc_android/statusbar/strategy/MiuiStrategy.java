/*
 * Sets dark status-bar icons on MIUI by reflection, and only when dark mode is requested. It reads
 * the flag from MIUI's LayoutParams class and calls the window's setExtraFlags with it; on other
 * builds the class lookup fails, the exception is caught and false is returned.
 */
package com.lantavik.bsszjc_android.statusbar.strategy;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.lantavik.bsszjc_android.statusbar.DarkModeStrategy;

import java.lang.reflect.Method;

public class MiuiStrategy implements DarkModeStrategy {
    @Override
    public boolean applyDarkMode(Activity activity, boolean fullScreen, boolean isDarkMode) {
        if (isDarkMode) {
            Window window = activity.getWindow();
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isDarkMode) { // 当然这句其实完全没用...
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                if (fullScreen) {
                    // Reached only after the flag call succeeded, so a failed reflection leaves
                    // the layout flags unchanged.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
