package com.weldetec.gold.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.ui.login.LoginActivity;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.AsyncExecutors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformStandIn;

/** The host's part: drives the app under Robolectric as a person would, and reads its screens. */
public final class Host {

    private Host() {
    }

    /**
     * Runs the main looper for the given real time, and on (ten seconds at most) until the request pool has no
     * task left, so that replies that start further requests are all in.
     */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(20);
        } while (System.currentTimeMillis() < end || requestsInFlight() && System.currentTimeMillis() < end + 10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app's request pool has a task running or waiting. */
    static boolean requestsInFlight() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncExecutors.threadPool;
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /** Runs the main looper until the condition holds or ten seconds of real time pass. */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            pause(20);
        }
        return condition.getAsBoolean();
    }

    /** Clicks as a person would: a second after the last touch (the screens ignore quicker clicks), then runs the looper. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field as a person would. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Signs a user in through the app's login screen, registering it on the platform stand-in first if it
     * isn't there yet (password: the login password as the person types it).
     */
    public static void signIn(String phone, String password) {
        PlatformStandIn platform = PlatformStandIn.start();
        if (platform.userInfo(phone) == null) {
            platform.addUser(phone, AppUtil.getMD5(password));
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pwd, password);
        click(login.findViewById(R.id.btn_login));
        if (!until(() -> signedIn(phone))) {
            throw new IllegalStateException("login failed for " + phone);
        }
        while (nextStarted() != null) {
            // the screens the login asked for (gesture setting, main) are not opened here
        }
    }

    /** Whether the app is signed in as the user of this phone or e-mail (an earlier user may still be signed in). */
    public static boolean signedIn(String account) {
        if (!GoldApplication.getInstance().isLogined()) {
            return false;
        }
        UserLoginInfo.CurrUser user = GoldApplication.getInstance().getUserLoginInfo().getCurrUser();
        return account.equals(user.getPhone()) || account.equals(user.getEmail());
    }

    /** The activity that the app asked to start last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity of the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of one view of the activity's screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog, or null when none was shown. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.custom_dialog_message_id)).getText().toString();
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
