/*
 * Chooses and reapplies a status-bar mode for an activity. applyDarkMode tries the MIUI, Meizu and
 * Android M strategies in that order, stops at the first that succeeds and returns its mode
 * constant. Callers keep that value and pass it to applyMode or applyModeTemporarily, which rerun
 * just that one strategy.
 */
package com.lantavik.bsszjc_android.statusbar;

import android.app.Activity;
import android.os.Build;

import com.lantavik.bsszjc_android.statusbar.strategy.AndroidMStrategy;
import com.lantavik.bsszjc_android.statusbar.strategy.MeizuStrategy;
import com.lantavik.bsszjc_android.statusbar.strategy.MiuiStrategy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusBarUtils {
    /**
     * The three positive modes are what applyDarkMode can return and what applyModeInternal
     * dispatches on; any other value, including 0 and MODE_UNKNOWN, makes it do nothing.
     */
    public static final int MODE_UNKNOWN = -1;
    public static final int MODE_MIUI = 1;
    public static final int MODE_MEIZU = 2;
    public static final int MODE_ANDROID_M = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusBarMode {

    }

    /**
     * 设置亮色状态栏.
     * note: 依序尝试 MIUI、魅族的方式, 最后才是 Android M 的方式.
     * @param activity 执行此方法的 Activity
     * @param fullScreen 是否让布局延伸到状态栏下方
     * @param isDarkMode 是否使用深色状态栏图标
     * @return 若设置成功返回对应的 "表示模式的常量值", 失败则返回 0.
     */
    @StatusBarMode
    public static int applyDarkMode(Activity activity, boolean fullScreen, boolean isDarkMode) {
        // Below KitKat no strategy is tried and 0 is returned. With isDarkMode false the MIUI and
        // Meizu strategies return false at once, so on API 23 AndroidMStrategy runs and
        // MODE_ANDROID_M is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (new MiuiStrategy().applyDarkMode(activity, fullScreen, isDarkMode)) {
                return MODE_MIUI;
            } else if (new MeizuStrategy().applyDarkMode(activity, fullScreen, isDarkMode)) {
                return MODE_MEIZU;
            } else if (new AndroidMStrategy().applyDarkMode(activity, fullScreen, isDarkMode)) {
                return MODE_ANDROID_M;
            }
        }

        return 0;
    }


    /**
     * 设置状态栏的模式.
     * @param mode 若不是上面的常量值, 则不进行任何操作.
     */
    public static void applyMode(Activity activity, @StatusBarMode int mode, boolean fullScreen) {
        applyModeInternal(activity, mode, fullScreen, true);
    }

    /**
     * 设置状态栏的模式.
     * 与方法 applyMode 的区别在于这个方法以 isDarkMode 为 false 调用对应的策略.
     */
    public static void applyModeTemporarily(Activity activity, @StatusBarMode int mode, boolean fullScreen) {
        // With isDarkMode false the MIUI and Meizu modes change nothing, as those strategies act
        // only for dark mode.
        applyModeInternal(activity, mode, fullScreen, false);
    }

    private static void applyModeInternal(Activity activity, @StatusBarMode int mode, boolean fullScreen, boolean isDarkMode) {
        if (mode == MODE_MIUI) {
            new MiuiStrategy().applyDarkMode(activity, fullScreen, isDarkMode);
        } else if (mode == MODE_MEIZU) {
            new MeizuStrategy().applyDarkMode(activity, fullScreen, isDarkMode);
        } else if (mode == MODE_ANDROID_M) {
            new AndroidMStrategy().applyDarkMode(activity, fullScreen, isDarkMode);
        }
    }
}
