/*
 * Runs a JDK HttpServer on localhost that answers each path from the files map, sending 200 with
 * the bytes or 404 with no body, and records every requested path. config wraps JSON between
 * #HODOR# markers in an HTML page at /config.html. waitFor pumps the main looper until a condition
 * holds, and launch follows activities from the launcher intent.
 */
package com.norvedex.mods.luckyblock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Serves files on the port the app's resources name, and runs the app as a launcher would. */
final class TestSite {
    /**
     * Concurrent collections are used because the server's handler thread reads and writes them
     * while the test thread fills and checks them.
     */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<String> requested = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    TestSite() throws Exception {
        // Because the port is fixed, a second instance cannot bind while one is running, so each
        // site has to be stopped before the next is created.
        server = HttpServer.create(new InetSocketAddress("localhost", 8642), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpServer that no body follows, while a 200 response sends the
            // exact byte count ahead of the body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
    }

    void config(String json) {
        // Replaces any earlier /config.html.
        files.put("/config.html", ("<html><body><p>#HODOR#" + json + "#HODOR#</p></body></html>").getBytes());
    }

    void stop() {
        // A delay of 0 stops the server at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /** Runs the main looper and the app's own threads until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait lasts 20 seconds at most. idle runs posted main-looper work, such as the ad
        // stubs' callbacks, and the sleep lets background threads progress between checks.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Opens the launcher activity, then each activity the app starts, until one of the given class
     * is on screen; returns it.
     */
    static <T extends Activity> T launch(Class<T> until) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Robolectric resolves this from the manifest's MAIN/LAUNCHER activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (true) {
            ComponentName component = intent.getComponent();
            Activity activity;
            try {
                activity = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // The check runs right after setup, so an activity of the target class is returned
            // before anything it starts is followed.
            if (until.isInstance(activity)) return until.cast(activity);
            // A one-element array is used because the lambda can only capture effectively final
            // locals.
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            intent = next[0];
        }
    }
}
