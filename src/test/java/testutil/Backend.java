package testutil;

import backend.BackendServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The backend stand-in for tests: one server in this JVM, which norsalia.server points at. */
public final class Backend {
    private static BackendServer server;

    /** Starts the stand-in if it is not running, and resets its data and kept state. */
    public static BackendServer reset() throws IOException {
        if (server == null) {
            server = BackendServer.start(0, null);
        }
        System.setProperty("norsalia.server", server.url());
        server.reset();
        return server;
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
}
