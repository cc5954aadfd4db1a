package com.lantavik.bsszjc_android.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.js_interation.MainJsInteration;
import com.lantavik.bsszjc_android.main.view.MainActivity;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import com.tencent.tauth.Tencent;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as sign-in opens it (MainActivity.start) for account p-1001, and its page's
 * calls made on the bridge as the page would make them.
 */
public abstract class MainScreens extends BackendTest {

    final Context app = RuntimeEnvironment.getApplication();

    MainActivity main;

    WebView web;

    MainActivity start(Intent intent) {
        SharedPrefsHelper.putString2(app, "cookie", backend.login.sessionFor("p-1001"));
        SharedPrefsHelper.putString2(app, "passport_id", "p-1001");
        // As the splash set it up before sign-in.
        App.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", app);
        main = host.launch(intent);
        web = main.findViewById(R.id.webview);
        return main;
    }

    MainActivity start() {
        return start(new Intent(app, MainActivity.class));
    }

    MainJsInteration page() {
        return (MainJsInteration) shadowOf(web).getJavascriptInterface("javaInterface");
    }

    /** The last script or page that the app gave the web view. */
    String js() {
        return shadowOf(web).getLastLoadedUrl();
    }

    void awaitJs(String script) {
        await(() -> script.equals(js()));
    }

    /** The wheels of the picker that the screen shows. */
    List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(host.topActivity().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Turns a wheel to a position, as a user's swipe does. */
    static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        try {
            java.lang.reflect.Method notify = NumberPicker.class.getDeclaredMethod("notifyChange", int.class, int.class);
            notify.setAccessible(true);
            notify.invoke(wheel, old, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent that the screen started last, taken before the host opens it. */
    Intent started() {
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }
}
