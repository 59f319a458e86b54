package com.velsatra.smartvillage.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the part of Android that Robolectric only records: it starts the app from its launch
 * intent, keeps the main looper running in step with real time, builds every activity and service
 * that the app starts, delivers activity results, tears down finished screens and the services
 * that stop themselves, and reports each screen, dialog and toast as it comes up.
 */
public class Host {
    private final Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> starters = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private final List<Intent> systemIntents = new ArrayList<>();
    private final boolean print;
    private Activity shown;
    private Dialog shownDialog;
    private CharSequence shownToast;

    public Host(Application app, boolean print) {
        this.app = app;
        this.print = print;
        // What a device has: a Dalvik VM name (Retrofit then answers on the main looper) and an
        // ANDROID_ID.
        System.setProperty("java.vm.name", "Dalvik");
        Settings.System.putString(app.getContentResolver(), Settings.System.ANDROID_ID, "robolectric-host");
        // Frames come at the display's pace as the clock moves, not at once on every request.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** Starts the app as Android does: the application is created already, then the launcher. */
    public Host launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent, null);
        settle();
        return this;
    }

    /** Runs the main looper for the given real time, doing the host's part all along. */
    public void run(long millis) {
        long last = System.currentTimeMillis();
        long end = last + millis;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            settle();
        } while (last < end);
    }

    /** The screen on top, or null when every screen is gone. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public List<Service> services() {
        return services;
    }

    /** Intents that no screen of the app handles, in the order the app sent them. */
    public List<Intent> systemIntents() {
        return systemIntents;
    }

    private void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                open(next, top());
                changed = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
            }
            for (int i = services.size() - 1; i >= 0; i--) {
                if (shadowOf(services.get(i)).isStoppedBySelf()) {
                    services.remove(i).onDestroy();
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    close(i);
                    changed = true;
                }
            }
        }
        report();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity starter) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        ResolveInfo resolved = name == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        if (resolved != null) {
            name = resolved.activityInfo.name;
        }
        if (name == null) {
            // Not the app's own screen: the system's part (permissions, installer, share targets).
            systemIntents.add(intent);
            say("system: " + intent);
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Activity below = top();
            if (below != null && !below.isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            starters.add(starter);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        Activity starter = starters.remove(index);
        Activity activity = controller.get();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (starter != null && !starter.isDestroyed() && shadowOf(activity).getResultCode() != Activity.RESULT_CANCELED) {
            shadowOf(starter).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        if (index == stack.size() && !stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).restart().start().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            for (Service running : services) {
                if (running.getClass() == cls) {
                    running.onStartCommand(intent, 0, 1);
                    return;
                }
            }
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report() {
        Activity activity = top();
        if (activity != null && activity != shown) {
            shown = activity;
            say("screen " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            say("dialog " + dialog.getClass().getSimpleName() + ": " + texts(dialog.getWindow().getDecorView()));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && ShadowToast.getLatestToast() != null && !toast.equals(shownToast)) {
            shownToast = toast;
            say("toast: " + toast);
        }
    }

    private void say(String line) {
        if (print) {
            System.out.println(line);
        }
    }

    /** The texts a screen shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
