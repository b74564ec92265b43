/*
 * Robolectric tests of logging in and out, of a login stored from an earlier run, and of moving
 * between sections through the drawer and the back button. The login state lives in the shared
 * preferences file named after the package, under the isLogin and Token keys that the tests read
 * and write. The helpers idle the main looper as if between taps, step the drawer's slide until it
 * settles, and wait for Home's list of open carts. The last test switches through many sections
 * without letting replies arrive, then checks that only the last section shows its data and no
 * toast appears.
 */
package panorama.bqala.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Activity.LoginActivity;
import panorama.bqala.delivery.Fragment.AboutUsFragment;
import panorama.bqala.delivery.Fragment.ContactUsFragment;
import panorama.bqala.delivery.Fragment.ConversationsFragment;
import panorama.bqala.delivery.Fragment.HomeFragment;
import panorama.bqala.delivery.Fragment.NotificationsFragment;
import panorama.bqala.delivery.Fragment.OrdersFragment;
import panorama.bqala.delivery.Fragment.ProfileFragment;
import panorama.bqala.delivery.Fragment.TermsAndConditionsFragment;
import panorama.bqala.delivery.Fragment.TripsFragment;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.Remote.ApiUtlis;

public class LoginTest extends AppTest {

    /**
     * The preferences file named after the package, where isLogin and Token are kept.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /** Lets a second pass on the main looper, as between a driver's taps. */
    private static void pause() {
        // idleFor moves the main looper's clock one second ahead and runs every task due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(View view) {
        view.performClick();
        pause();
    }

    /** Waits until the drawer is open or closed; Robolectric never draws, so its slide is stepped here. */
    private static void waitDrawer(DrawerLayout drawer, boolean open) {
        waitFor(() -> {
            // Each poll steps the slide once; without it, the open state would never change.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START) == open;
        });
    }

    /** Opens the drawer with the menu icon. */
    private static DrawerLayout openDrawer(HomeActivity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        tap(home.findViewById(R.id.menuPhoto));
        waitDrawer(drawer, true);
        return drawer;
    }

    /** Waits for Home's list of open carts and returns it. */
    private static RecyclerView carts(HomeActivity home) {
        waitFor(() -> content(home) instanceof HomeFragment);
        RecyclerView list = content(home).getView().findViewById(R.id.availableCarts);
        // Assumes the adapter is already set; it waits only for the first rows to arrive.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void logInOpensHomeWithOpenCartsAndStoresLogin() {
        HomeActivity home = login(EMAIL, PASSWORD);
        UserData user = (UserData) home.getIntent().getSerializableExtra("data");
        assertEquals(EMAIL, user.getEmail());
        assertEquals(home.getString(R.string.home), HomeActivity.txtTitle.getText().toString());
        // First page of the seed's 13 open carts.
        assertEquals(10, carts(home).getAdapter().getItemCount());
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals(user.getToken(), prefs().getString("Token", null));
        // The password travels in the request's body, not in its URL.
        assertNull(ApiUtlis.getUserService().Login("en", EMAIL, PASSWORD, null).request().url()
                .queryParameter("password"));
    }

    @Test
    public void refusedOrEmptyLoginStaysOnTheForm() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        EditText email = activity.findViewById(R.id.edtEmail);
        EditText password = activity.findViewById(R.id.edtPassword);
        String required = activity.getString(R.string.required_field);

        password.setText(PASSWORD);
        tap(activity.findViewById(R.id.btnLogin));
        // With the email empty, the required-field error goes on the email field.
        assertEquals(required, String.valueOf(email.getError()));

        email.setText(EMAIL);
        password.setText("");
        tap(activity.findViewById(R.id.btnLogin));
        assertEquals(required, String.valueOf(password.getError()));
        // No dialog was ever created, so an invalid form never started a request.
        assertNull(ShadowDialog.getLatestDialog());

        password.setText("wrong");
        tap(activity.findViewById(R.id.btnLogin));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The email or password is incorrect", ShadowToast.getTextOfLatestToast());
        // The progress dialog shown for the refused request has been dismissed, and the server's
        // message is shown as a toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(prefs().getBoolean("isLogin", false));
    }

    @Test
    public void storedLoginOpensHomeWithoutTheForm() {
        // An earlier run logged in; its Home is gone.
        LoginActivity earlier = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) earlier.findViewById(R.id.edtEmail)).setText(EMAIL);
        ((EditText) earlier.findViewById(R.id.edtPassword)).setText(PASSWORD);
        tap(earlier.findViewById(R.id.btnLogin));
        waitFor(() -> prefs().getBoolean("isLogin", false));
        // With isLogin stored, no form is inflated: the activity opens Home and finishes.
        LoginActivity start = Robolectric.setupActivity(LoginActivity.class);
        assertNull(start.findViewById(R.id.edtEmail));
        HomeActivity home = next(start, HomeActivity.class);
        assertTrue(start.isFinishing());
        assertEquals(10, carts(home).getAdapter().getItemCount());
    }

    @Test
    public void staleStoredLoginShowsTheForm() {
        // The flag claims a login but the token is refused, so the form appears after the server's
        // "Unauthenticated" reply and Home is not started.
        prefs().edit().putBoolean("isLogin", true).putString("Token", "stale").commit();
        LoginActivity start = Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> start.findViewById(R.id.edtEmail) != null);
        assertEquals("Unauthenticated", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void logOutReturnsToTheFormAndForgetsTheLogin() {
        HomeActivity home = login(EMAIL, PASSWORD);
        // Logging out finishes Home at once and starts the form; isLogin is cleared, so a fresh
        // start also shows the form.
        home.findViewById(R.id.btnLogout).performClick();
        assertTrue(home.isFinishing());
        LoginActivity start = next(home, LoginActivity.class);
        assertNotNull(start.findViewById(R.id.edtEmail));
        assertFalse(prefs().getBoolean("isLogin", false));
        // The next start too.
        assertNotNull(Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.edtEmail));
    }

    @Test
    public void drawerOpensEachSectionWithItsTitle() {
        HomeActivity home = login(EMAIL, PASSWORD);
        carts(home);
        // Each row holds a drawer item, the fragment it must show and the title string it must
        // set.
        Object[][] items = {
                {R.id.txtMyAccount, ProfileFragment.class, R.string.my_account},
                {R.id.txtNotifications, NotificationsFragment.class, R.string.notifications},
                {R.id.txtConversations, ConversationsFragment.class, R.string.conversations},
                {R.id.txtTripsLog, TripsFragment.class, R.string.trips_log},
                {R.id.txtOrdersLog, OrdersFragment.class, R.string.orders_log},
                {R.id.txtAboutUs, AboutUsFragment.class, R.string.about_us},
                {R.id.txtContactUs, ContactUsFragment.class, R.string.contact_us},
                {R.id.txtTerms, TermsAndConditionsFragment.class, R.string.terms_conditions},
                {R.id.txtHome, HomeFragment.class, R.string.home},
        };
        for (Object[] item : items) {
            DrawerLayout drawer = openDrawer(home);
            tap(home.findViewById((Integer) item[0]));
            waitFor(() -> ((Class<?>) item[1]).isInstance(content(home)));
            assertEquals(home.getString((Integer) item[2]), HomeActivity.txtTitle.getText().toString());
            // Picking an item also closes the drawer.
            waitDrawer(drawer, false);
        }

        // The open section again only closes the drawer.
        Fragment shown = content(home);
        // Picking the section already shown adds no back-stack entry and keeps the same fragment.
        int depth = home.getSupportFragmentManager().getBackStackEntryCount();
        DrawerLayout drawer = openDrawer(home);
        tap(home.findViewById(R.id.txtHome));
        waitDrawer(drawer, false);
        assertSame(shown, content(home));
        assertEquals(depth, home.getSupportFragmentManager().getBackStackEntryCount());

        // Back closes an open drawer first, then goes back to the previous section.
        openDrawer(home);
        // The first back only closes the drawer; the second pops to Terms, the section picked just
        // before Home, and restores its title.
        home.onBackPressed();
        pause();
        waitDrawer(drawer, false);
        assertSame(shown, content(home));
        home.onBackPressed();
        pause();
        waitFor(() -> content(home) instanceof TermsAndConditionsFragment);
        assertEquals(home.getString(R.string.terms_conditions), HomeActivity.txtTitle.getText().toString());
    }

    @Test
    public void backShowsHomeFromItsFirstPageAndAPoppedHomeOpensAgain() {
        HomeActivity home = login(EMAIL, PASSWORD);
        RecyclerView list = carts(home);
        // Scrolling to the last row of the first page loads the next one: 10 + 3 = 13 rows.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        tap(home.findViewById(R.id.txtAboutUs));
        waitFor(() -> content(home) instanceof AboutUsFragment);
        home.onBackPressed();
        pause();
        RecyclerView again = carts(home);
        // The Home shown after back starts again at the first page, with cart 101 first.
        assertEquals(10, again.getAdapter().getItemCount());
        assertEquals("101", ((TextView) row(again, 0).findViewById(R.id.orderNum)).getText().toString());

        // Back on the first section leaves none shown; the drawer opens it again.
        home.onBackPressed();
        pause();
        // Popping the first section leaves no fragment shown, and the drawer's Home adds it again.
        assertNull(content(home));
        openDrawer(home);
        tap(home.findViewById(R.id.txtHome));
        assertEquals(10, carts(home).getAdapter().getItemCount());
    }

    @Test
    public void sectionsLeftBeforeTheirRepliesLetTheNextOneShow() {
        HomeActivity home = login(EMAIL, PASSWORD);
        int toasts = ShadowToast.shownToastCount();
        int[] items = {R.id.txtAboutUs, R.id.txtHome, R.id.txtContactUs, R.id.txtTerms, R.id.txtTripsLog,
                R.id.txtOrdersLog, R.id.txtConversations, R.id.txtNotifications, R.id.txtHome};
        for (int item : items) {
            // Each section is shown and sends its request; the looper, which delivers the
            // replies, runs only once the last one is shown.
            home.findViewById(item).performClick();
            // Commits the section's transaction now, so content(home) is already the new fragment.
            home.getSupportFragmentManager().executePendingTransactions();
            View page = content(home).getView();
            // Measuring and laying out at 1080 × 1920 makes each page lay out as it would on a
            // screen.
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
        }
        // The last section, Home, still gets its first page of 10 carts.
        assertEquals(10, carts(home).getAdapter().getItemCount());
        pause();
        // The replies to the sections that were left show no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
