package testutil;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import backend.BackendServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The backend stand-in for tests: one server in this JVM, which norsalia.server points at. */
public final class Backend {
    private static BackendServer server;
    private static BackendServer other;

    /** Starts the stand-in if it is not running, and resets its data and kept state. */
    public static BackendServer reset() throws IOException {
        if (server == null) {
            server = BackendServer.start(0, null);
        }
        if (other != null) {
            other.stop();
            other = null;
        }
        System.setProperty("norsalia.server", server.url());
        server.reset();
        return server;
    }

    /** Points norsalia.server, until the next reset, at a stand-in on another data file with this text. */
    public static BackendServer with(String data) throws IOException {
        File file = File.createTempFile("data", ".xml");
        file.deleteOnExit();
        Files.writeString(file.toPath(), data);
        other = BackendServer.start(0, file);
        System.setProperty("norsalia.server", other.url());
        return other;
    }

    /** Runs the main looper until the condition holds: the answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the view shows the stand-in's picture of that size (backend/pictures: each its own size). */
    public static void waitForPicture(ImageView view, int width, int height) {
        try {
            waitFor(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // Volley's ImageLoader hands on answers 100 ms late
                Bitmap bitmap = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
                return bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + width + "x" + height + " picture but " + view.getDrawable(), e);
        }
    }
}
