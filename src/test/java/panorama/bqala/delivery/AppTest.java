package panorama.bqala.delivery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import butterknife.internal.DebouncingOnClickListener;
import com.google.firebase.database.FirebaseDatabase;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Remote.ApiUtlis;
import stub.server.DeliveryServer;

/**
 * Base of the app's tests: a fresh server stand-in per test, the app pointed at it, and a way to
 * idle the main looper until a network callback has run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String EMAIL = "driver@example.com";
    protected static final String PASSWORD = "secret123";
    protected DeliveryServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks through a posted Runnable; a test that ended before it ran
        // would swallow the next test's first click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        HomeActivity.preFragmentName = "";
        FirebaseDatabase.clear();
        server = DeliveryServer.start(0);
        ApiUtlis.BASE_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until cond holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
