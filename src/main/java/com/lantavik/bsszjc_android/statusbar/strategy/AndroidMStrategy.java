/*
 * Sets the status bar through system UI flags on Android M and later; on older versions it handles
 * only the full-screen dark case, by painting the bar black.
 */
package com.lantavik.bsszjc_android.statusbar.strategy;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.statusbar.DarkModeStrategy;

public class AndroidMStrategy implements DarkModeStrategy {
    @Override
    public boolean applyDarkMode(Activity activity, boolean fullScreen, boolean isDarkMode) {
        Window window = activity.getWindow();
        // setSystemUiVisibility replaces every flag, so each branch sets the whole combination;
        // SYSTEM_UI_FLAG_VISIBLE clears them all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDarkMode && fullScreen) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (isDarkMode) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (fullScreen) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } else {
          // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from M on, so here dark icons are not set
          // and every other combination returns false.
          if (fullScreen && isDarkMode) {
              window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
              // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
              window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
              window.setStatusBarColor(activity.getResources().getColor(R.color.black));
          } else {
              return false;
          }
        }
        return true;
    }
}
