package ma.ocp.athmar.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ma.ocp.athmar.R;
import server.AppServer;

/**
 * The README's start command: starts the replacement server from stubs/, then launches the
 * manifest's launcher activity in Robolectric (the app's host here, the Application first), follows
 * the screens that hand on by themselves, prints the visible texts of the screen the app reaches
 * and writes a PNG of it under target/.
 */
public class AppHost {

    private static AppServer server;

    public static void main(String[] args) {
        // The host is an Android VM: Retrofit then hands its callbacks to the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        server = AppServer.start(Integer.getInteger("athmar.server.port", 8089));
        Result result = JUnitCore.runClasses(Launch.class);
        server.stop();
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws IOException {
            Context app = RuntimeEnvironment.getApplication();
            Activity activity = follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            System.out.println("Screen reached: " + activity.getClass().getName());
            for (String text : visibleTexts(activity)) System.out.println("  " + text);
            File png = new File("target/screen.png");
            writePng(activity, png);
            System.out.println("PNG: " + png.getAbsolutePath());
        }
    }

    /** Starts the replacement server once, on the port of the app's setting R.string.base_url. */
    public static synchronized AppServer startServer() {
        if (server == null) {
            Context app = RuntimeEnvironment.getApplication();
            server = AppServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        }
        return server;
    }

    /** Runs the main thread until the condition holds (replies from the server come back on it). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }

    /** Starts the activity an intent names, through its whole start (create, start, resume). */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // ButterKnife blocks clicks until the main thread runs after one; a test that ended
            // right after a click leaves that block for the next test of the same sandbox.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass on the main thread (the splash waits about 4 s). */
    public static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Follows the screens that start the next one by themselves; returns the one that rests. */
    public static Activity follow(Activity activity) {
        while (true) {
            idle(5);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) return activity;
            activity = start(next);
        }
    }

    /** A finger's tap at the middle of the view, sent to its window: it reaches what is drawn there. */
    public static void tap(View view) {
        idle(1);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** The first shown TextView under view whose text is exactly text, else null. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
