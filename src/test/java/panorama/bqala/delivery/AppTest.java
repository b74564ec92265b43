package panorama.bqala.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import butterknife.internal.DebouncingOnClickListener;
import com.google.firebase.database.FirebaseDatabase;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Activity.LoginActivity;
import panorama.bqala.delivery.Fragment.HomeFragment;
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
        // Each test starts as a new process would, with no user kept from an earlier Home.
        Field user = HomeActivity.class.getDeclaredField("userData");
        user.setAccessible(true);
        user.set(null, null);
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

    /** Waits until `from` starts an activity, checks its class and creates it as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity shadow = shadowOf(from);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the login screen and returns the home screen it opens, its carts loaded. */
    protected static HomeActivity login(String email, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        HomeActivity home = next(activity, HomeActivity.class);
        // As a driver does, wait for the first page of carts before going anywhere else.
        waitFor(() -> content(home) instanceof HomeFragment
                && content(home).getView().findViewById(R.id.bar).getVisibility() == View.GONE);
        return home;
    }

    /** The section HomeActivity shows. */
    protected static Fragment content(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The row at position, laying the list out first if it has not been. */
    protected static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
