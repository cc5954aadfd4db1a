/*
 * Sets dark status-bar icons on Meizu builds by reflection on WindowManager.LayoutParams, and does
 * nothing when dark mode is off. On other builds the fields are missing, the exception is caught
 * and false is returned, so StatusBarUtils moves on to the next strategy.
 */
package com.lantavik.bsszjc_android.statusbar.strategy;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lantavik.bsszjc_android.statusbar.DarkModeStrategy;

import java.lang.reflect.Field;

public class MeizuStrategy implements DarkModeStrategy {
    @Override
    public boolean applyDarkMode(Activity activity, boolean fullScreen, boolean isDarkMode) {
        if (isDarkMode) {
            try {
                Window window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                Class<WindowManager.LayoutParams> clazz_lp = WindowManager.LayoutParams.class;
                Field field_flagDarkStatusBarIcon = clazz_lp
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field field_meizuFlags = clazz_lp.getDeclaredField("meizuFlags");

                field_flagDarkStatusBarIcon.setAccessible(true);
                field_meizuFlags.setAccessible(true);
                // The flag constant is static, so getInt takes null; the window's own flag word is
                // read from its current attributes.
                int darkFlag = field_flagDarkStatusBarIcon.getInt(null);
                int oldFlags = field_meizuFlags.getInt(lp);

                int newFlags = isDarkMode ? (oldFlags | darkFlag) : (oldFlags & ~darkFlag);
                if (fullScreen) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }

                field_meizuFlags.setInt(lp, newFlags);
                // Changing the attributes object alone has no effect until it is handed back with
                // setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
