package com.lantavik.bsszjc_android.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as a phone would: it binds the manifest's
 * services, launches the activities that the app starts, hands results back to the activity that
 * asked, and runs the main looper while the app's own threads work.
 */
public class Host {

    private final Application app;

    /** The live activities, the top one last. */
    private final List<Screen> stack = new ArrayList<>();

    private int toastsSeen;

    private Activity lastShown;

    /** The intents that the app started for other apps (an installer, WeChat), in order. */
    public final List<Intent> left = new ArrayList<>();

    /** Where each new screen and toast is printed, or null for silence. */
    public java.io.PrintStream out;

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public Host(Application app) {
        this.app = app;
        bindServices();
        // The host's MediaPlayer plays any audio file, each AUDIO_MS long.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(AUDIO_MS, 0));
    }

    /** How long each audio file that the app plays lasts. */
    public static final int AUDIO_MS = 1000;

    /** Bound services answer with the binder of the real service, created as Android would. */
    private void bindServices() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo serviceInfo : info.services) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(serviceInfo.name);
                Service service = Robolectric.buildService(cls).create().get();
                IBinder binder = service.onBind(new Intent(app, cls));
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls), new ComponentName(app, cls), binder);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The manifest's launcher activity, or null. */
    public Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : intent.setClassName(app, info.activityInfo.name);
    }

    /** Launches the activity that the intent names, on top of the others. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) {
        return (T) launch(intent, -1).get();
    }

    private ActivityController<? extends Activity> launch(Intent intent, int requestCode) {
        Screen top = top();
        if (top != null) {
            top.controller.pause();
        }
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.add(new Screen(controller, intent, requestCode));
        controller.setup();
        if (top != null) {
            top.controller.stop();
        }
        return controller;
    }

    public Activity topActivity() {
        Screen top = top();
        return top == null ? null : top.controller.get();
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Runs the app until done says so or timeoutMillis of real time have passed: the main looper,
     * the activities started meanwhile, the finished ones with their results.
     */
    public boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the looper, then launches and finishes what the app asked for. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        Screen top = top();
        if (top != null) {
            ShadowActivity.IntentForResult started = shadowOf(top.controller.get()).getNextStartedActivityForResult();
            if (started != null) {
                Intent intent = started.intent;
                if (intent.getComponent() == null) {
                    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                    if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                        intent.setClassName(app, info.activityInfo.name);
                    }
                }
                if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                    launch(intent, started.requestCode);
                } else {
                    left.add(intent);
                    print("-- leaves the app: " + intent);
                }
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (activity.isFinishing()) {
                finish(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        report();
    }

    /**
     * As Android does: the finishing screen pauses, the one below comes back (with the result it
     * asked for) before the finishing one stops, so the app never seems to leave the foreground.
     */
    private void finish(int index) {
        Screen screen = stack.remove(index);
        Activity activity = screen.controller.get();
        boolean wasTop = index == stack.size();
        screen.controller.pause();
        if (wasTop && !stack.isEmpty()) {
            Screen parent = top();
            parent.controller.restart();
            if (screen.requestCode >= 0) {
                ShadowActivity child = shadowOf(activity);
                shadowOf(parent.controller.get()).receiveResult(screen.intent, child.getResultCode(), child.getResultIntent());
            }
            parent.controller.resume();
        }
        screen.controller.stop().destroy();
    }

    private void report() {
        Activity top = topActivity();
        if (top != null && top != lastShown) {
            lastShown = top;
            print("== screen: " + top.getClass().getName());
            print("   texts: " + texts(top.getWindow().getDecorView()));
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            print("   toast: " + (toast.getView() != null ? texts(toast.getView())
                    : toast == ShadowToast.getLatestToast() ? ShadowToast.getTextOfLatestToast() : "(text toast)"));
        }
    }

    private void print(String line) {
        if (out != null) {
            out.println(line);
        }
    }

    /**
     * Taps the first shown view of the top screen whose text is the given one, as a user would;
     * false when the screen shows no such view.
     */
    public boolean tap(String text) {
        Activity top = topActivity();
        View view = top == null ? null : find(top.getWindow().getDecorView(), text);
        if (view == null) {
            return false;
        }
        view.performClick();
        step();
        return true;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that the view shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
