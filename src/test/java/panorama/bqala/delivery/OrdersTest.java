/*
 * Robolectric tests that log the seeded driver into the delivery app and drive its screens against
 * the server object inherited from AppTest: invoicing and finishing the current order, opening it
 * from a notification-style intent, paging the orders log, the trips and calculations figures, and
 * editing the profile. Each test first sets up server state, mostly through the app's own
 * UserService calls with the driver's bearer token and through server.acceptOffer. It then clicks
 * real views and waits on the shown fragment's type, the latest toast's text or a list's item
 * count. The private helpers turn common steps into one call each: waiting for a page, picking or
 * capturing a picture, and joining several TextViews' texts.
 */
package panorama.bqala.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import panorama.bqala.delivery.Activity.CalculationsActivity;
import panorama.bqala.delivery.Activity.CartDetailsActivity;
import panorama.bqala.delivery.Activity.EditProfileActivity;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Fragment.CurrentOrderFragment;
import panorama.bqala.delivery.Fragment.HomeFragment;
import panorama.bqala.delivery.Fragment.OrdersFragment;
import panorama.bqala.delivery.Fragment.ProfileFragment;
import panorama.bqala.delivery.Fragment.TripsFragment;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

public class OrdersTest extends AppTest {

    @Test
    public void currentOrderIsInvoicedAndFinished() throws Exception {
        HomeActivity home = home();
        // With nothing accepted yet, the current-order entry opens no order and only toasts
        // you_have_no_pending_order.
        home.findViewById(R.id.txtCurrentOrder).performClick();
        waitFor(() -> toasted(R.string.you_have_no_pending_order));

        // Cart 102 becomes this driver's current order only after both steps: the driver's offer
        // at price "20" and the server's acceptance of it for this driver's id.
        offer(home, 102);
        server.acceptOffer(102, server.driverId(EMAIL));
        home.findViewById(R.id.txtCurrentOrder).performClick();
        waitFor(() -> content(home) instanceof CurrentOrderFragment);
        View order = content(home).getView();
        assertEquals("102", text(order, R.id.txtOrderNumber));
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.recOrder)).getAdapter().getItemCount());
        // btnDone is visible before invoicing; btnFinish only becomes visible once the invoice is
        // sent, as checked below.
        assertEquals(View.VISIBLE, order.findViewById(R.id.btnDone).getVisibility());

        click(order.findViewById(R.id.btnDone));
        AlertDialog invoice = ShadowAlertDialog.getLatestAlertDialog();
        // The invoice dialog checks the photo before the total: sending with neither toasts the
        // photo message, and only once a picture is picked does it ask for the total.
        click(invoice.findViewById(R.id.sendComment));
        assertTrue(toasted(R.string.please_attach_invoice_photo));
        // imgInvoice opens the photo-source dialog; gallery() then picks item 1 and returns a PNG
        // as the activity result.
        click(invoice.findViewById(R.id.imgInvoice));
        gallery(home);
        click(invoice.findViewById(R.id.sendComment));
        assertTrue(toasted(R.string.enter_total_fees));
        ((EditText) invoice.findViewById(R.id.edtTotal)).setText("140");
        click(invoice.findViewById(R.id.sendComment));
        // The success toast comes only after the send request completes, so it is waited for
        // rather than asserted at once.
        waitFor(() -> toasted(R.string.the_invoice_has_been_invoiced_to_the_customer));
        assertEquals(View.VISIBLE, order.findViewById(R.id.btnFinish).getVisibility());
        // The server serves back the invoice picture it got.
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(server.url() + "files/driver-"
                + server.driverId(EMAIL) + "-order-image-1.jpg").build()).execute().isSuccessful());

        click(order.findViewById(R.id.btnFinish));
        AlertDialog payment = ShadowAlertDialog.getLatestAlertDialog();
        // The delivery fee shown is the "20" sent by offer(), displayed as 20.0 followed by SAR.
        assertEquals("20.0 SAR", text(payment.getWindow().getDecorView(), R.id.txtDelivery));
        // The received amount is checked like the invoice total: empty and "." both give
        // enter_received_amount, and for "." the dialog must still be open, so a lone dot is
        // refused rather than parsed.
        click(payment.findViewById(R.id.sendComment));
        assertTrue(toasted(R.string.enter_received_amount));
        ((EditText) payment.findViewById(R.id.edtTotal)).setText(".");
        click(payment.findViewById(R.id.sendComment));
        assertTrue(toasted(R.string.enter_received_amount));
        assertTrue(payment.isShowing());
        ((EditText) payment.findViewById(R.id.edtTotal)).setText("160");
        // 160 finishes the order: the home list replaces the order screen and order_finished is
        // toasted.
        click(payment.findViewById(R.id.sendComment));
        waitFor(() -> content(home) instanceof HomeFragment);
        assertTrue(toasted(R.string.order_finished));
    }

    @Test
    public void notificationOpensCurrentOrderAndCameraInvoiceIsSent() throws Exception {
        HomeActivity home = home();
        offer(home, 101);
        server.acceptOffer(101, server.driverId(EMAIL));
        // A second HomeActivity is built as a notification would open it: is=true plus the raw
        // token, which is the bearer string without its 7-character "Bearer " prefix.
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, new Intent()
                .putExtra("is", true).putExtra("token", bearer(home).substring(7))).setup().get();
        // No click is made: with these extras the activity itself shows CurrentOrderFragment for
        // cart 101.
        waitFor(() -> content(opened) instanceof CurrentOrderFragment);
        View order = content(opened).getView();
        assertEquals("101", text(order, R.id.txtOrderNumber));

        click(order.findViewById(R.id.btnDone));
        AlertDialog invoice = ShadowAlertDialog.getLatestAlertDialog();
        click(invoice.findViewById(R.id.imgInvoice));
        // Item 0 of the photo-source dialog is the camera (gallery() uses item 1), which starts a
        // capture activity for result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = shadowOf(opened).getNextStartedActivityForResult().intent;
        // The picture is written to the fragment's mCurrentPhotoPath before the result is
        // delivered, so the file exists when RESULT_OK is handled; the result carries null data,
        // so the fragment must take the photo from that path rather than from the intent.
        picture(new File(((CurrentOrderFragment) content(opened)).mCurrentPhotoPath));
        shadowOf(opened).receiveResult(capture, Activity.RESULT_OK, null);
        ((EditText) invoice.findViewById(R.id.edtTotal)).setText("90.5");
        click(invoice.findViewById(R.id.sendComment));
        waitFor(() -> toasted(R.string.the_invoice_has_been_invoiced_to_the_customer));
        assertEquals(View.VISIBLE, order.findViewById(R.id.btnFinish).getVisibility());
    }

    @Test
    public void homeOpenedWithATokenGivesTheDrawerItsUser() throws Exception {
        // A token the server refuses leaves no user: the current order then asks for nothing.
        HomeActivity refused = Robolectric.buildActivity(HomeActivity.class, new Intent()
                .putExtra("is", true).putExtra("token", "stale")).setup().get();
        waitFor(() -> "Unauthenticated".equals(ShadowToast.getTextOfLatestToast()));
        click(refused.findViewById(R.id.txtCurrentOrder));
        // getLatestDialog is the last dialog shown at any point, so this passes only if that
        // dialog was closed and the click opened no new one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A valid token comes from a direct Login call (language en, last argument null); getToken
        // gives it without the Bearer prefix, the form the token extra is given in above.
        String token = service().Login("en", EMAIL, PASSWORD, null).execute().body().getData().getToken();
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, new Intent()
                .putExtra("is", true).putExtra("token", token)).setup().get();
        // This toast appears without any click, so the activity looked up the current order with
        // the new token on its own.
        waitFor(() -> toasted(R.string.you_have_no_pending_order));
        opened.findViewById(R.id.txtMyAccount).performClick();
        waitFor(() -> content(opened) instanceof ProfileFragment);
        assertEquals("Adam Brooks", text(content(opened).getView(), R.id.edtUserName));
    }

    @Test
    public void ordersLogPagesPendingAndPreviousAndOpensDetails() throws Exception {
        HomeActivity home = home();
        // The list with id canceledOrders is the one these tests call pending; with no offers yet
        // its page shows its empty view.
        home.findViewById(R.id.txtOrdersLog).performClick();
        assertTrue(page(home, R.id.canceledOrders).findViewById(R.id.empty).isShown());
        // Waits for the previousOrders page too, so both pages have finished loading before the
        // test moves on.
        page(home, R.id.previousOrders);

        // Eleven offers, carts 101 to 111, are one more than the list's first page holds.
        for (int id = 101; id <= 111; id++) {
            offer(home, id);
        }
        // Leaves and comes back, so the orders log asks for its pages again.
        openTrips(home);
        home.findViewById(R.id.txtOrdersLog).performClick();
        // The first page holds 10 of the 11 pending orders; scrolling to position 9, the last row,
        // fetches the next page and the count becomes 11.
        RecyclerView pending = page(home, R.id.canceledOrders).findViewById(R.id.canceledOrders);
        assertEquals(10, pending.getAdapter().getItemCount());
        pending.scrollToPosition(9);
        waitFor(() -> pending.getAdapter().getItemCount() == 11);

        RecyclerView previous = page(home, R.id.previousOrders).findViewById(R.id.previousOrders);
        assertEquals(2, previous.getAdapter().getItemCount());
        View row = row(previous, 0);
        assertEquals(home.getString(R.string.order_finished), text(row, R.id.orderStatus));
        // Tapping the first previous order opens CartDetailsActivity, which loads cart 90 and
        // hides LinAR.
        row.findViewById(R.id.rel).performClick();
        CartDetailsActivity details = next(home, CartDetailsActivity.class);
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.txtOrderNumber).equals("90"));
        assertEquals(View.GONE, details.findViewById(R.id.LinAR).getVisibility());

        // Shown again after another section, the pending list starts from its first page.
        openTrips(home);
        // Back from the trips log returns to the orders log, and the pending list holds 10 again,
        // not the 11 loaded earlier.
        home.onBackPressed();
        RecyclerView again = page(home, R.id.canceledOrders).findViewById(R.id.canceledOrders);
        assertEquals(10, again.getAdapter().getItemCount());
        // A page that failed is asked for again at the next scroll.
        server.stop();
        // With the server stopped, each scroll to the end fails and toasts; two rounds show the
        // failed page was not marked as fetched. Scrolling to 0 first, with a wait between, makes
        // the second scroll to 9 an actual move.
        for (int attempt = 0; attempt < 2; attempt++) {
            // The count is read before scrolling, so only a toast from this attempt ends the wait.
            int toasts = ShadowToast.shownToastCount();
            again.scrollToPosition(0);
            waitFor(() -> true);
            again.scrollToPosition(9);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        }
    }

    @Test
    public void tripsLogShowsFiguresAndOpensOrdersLogTabs() throws Exception {
        HomeActivity home = home();
        // Offers on carts 101 to 103, a refusal of 104 and acceptance of 101 give the trips log
        // one current order.
        for (int id = 101; id <= 103; id++) {
            offer(home, id);
        }
        assertTrue(service().acceptAndRefuseCart(bearer(home), 104, "refuse").execute().body().getValue());
        server.acceptOffer(101, server.driverId(EMAIL));

        View trips = openTrips(home);
        // text() joins the figures with spaces: rating 5, counts 1, 2 and 2, then percentages
        // matching a base of 6, where 1 of 6 rounds to 17% and 2 of 6 to 33%.
        assertEquals("5 1 2 2 17% 33% 33%", text(trips, R.id.rating, R.id.txtCurrentOrdersCount,
                R.id.txtPreviousOrdersCount, R.id.txtCanceledOrdersCount, R.id.currentOrdersPercentage,
                R.id.previousOrdersPercentage, R.id.canceledOrdersPercentage));

        // cartPrevious opens the orders log on tab 1 and cartCanceled on tab 0, the tab whose list
        // is canceledOrders.
        click(trips.findViewById(R.id.cartPrevious));
        assertEquals(1, ordersTab(home));
        click(openTrips(home).findViewById(R.id.cartCanceled));
        assertEquals(0, ordersTab(home));
    }

    @Test
    public void calculationsShowBalanceMonthAndCashWithoutCommas() throws Exception {
        HomeActivity home = home();
        // Cart 101 is offered at 20, accepted and finished with 1025.0 received; cart 102 is
        // refused.
        offer(home, 101);
        server.acceptOffer(101, server.driverId(EMAIL));
        assertTrue(service().confirmFinishCart(bearer(home), 101, 1025.0).execute().body().getValue());
        assertTrue(service().acceptAndRefuseCart(bearer(home), 102, "refuse").execute().body().getValue());

        // The trips log's title opens the calculations.
        click(openTrips(home).findViewById(R.id.txtTripsLog));
        CalculationsActivity calc = next(home, CalculationsActivity.class);
        View screen = calc.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.admissionRate).equals("3"));
        // The server sends "1,060.00"; the seeded cart 90 was finished 47 hours before it started.
        boolean seedInMonth = LocalDateTime.now().minusHours(47).getMonth() == LocalDateTime.now().getMonth();
        // Without the seed the last two figures match cart 101 alone, its offer of 20 and its
        // 1025.0 received; the seed adds 20.00 and 165.50, giving 40.00 and 1190.50.
        // currentBalance keeps its SAR suffix but loses the server's comma.
        assertEquals("1 1060.00 SAR 1005.00 2415.50 " + (seedInMonth ? "40.00 1190.50" : "20.00 1025.00"),
                text(screen, R.id.rateCancellation, R.id.currentBalance, R.id.previousSettlement,
                        R.id.cashReceipt, R.id.weeklyEarnings, R.id.income));
    }

    @Test
    public void profileIsEditedAndEmptiedFieldRefused() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.txtMyAccount).performClick();
        waitFor(() -> content(home) instanceof ProfileFragment);
        // The shown fragment is kept so the wait below can tell the refreshed ProfileFragment from
        // this one.
        Fragment shown = content(home);
        assertEquals("Adam Brooks", text(shown.getView(), R.id.edtUserName));

        click(shown.getView().findViewById(R.id.editRel));
        EditProfileActivity edit = next(home, EditProfileActivity.class);
        EditText name = edit.findViewById(R.id.edtUserName);
        EditText model = edit.findViewById(R.id.edtCarModel);
        assertEquals("Adam Brooks", name.getText().toString());
        // A model of only a space counts as empty: save sets required_field on the field, and the
        // latest dialog is still the one from before, so save opened no dialog.
        model.setText(" ");
        Dialog waiting = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.save));
        assertEquals(edit.getString(R.string.required_field), model.getError().toString());
        assertSame(waiting, ShadowDialog.getLatestDialog());

        model.setText("2021");
        name.setText("Adam B. Brooks");
        // gallery() is given the edit activity because that activity started the pick and must
        // receive its result.
        click(edit.findViewById(R.id.edtUserImage));
        gallery(edit);
        click(edit.findViewById(R.id.save));
        // Save finishes EditProfileActivity and the home activity shows a new ProfileFragment
        // built from the updated user.
        waitFor(() -> edit.isFinishing() && content(home) instanceof ProfileFragment && content(home) != shown);
        View profile = content(home).getView();
        assertEquals("Adam B. Brooks", text(profile, R.id.edtUserName));
        assertEquals("2021", text(profile, R.id.edtCarModel));
        // The image name in the fragment's data argument includes driver-<id>-image-, so the
        // picked picture was uploaded and stored under the driver's id.
        assertTrue(((UserData) content(home).getArguments().get("data")).getImage()
                .contains("driver-" + server.driverId(EMAIL) + "-image-"));
        // The drawer's sections get the new profile too.
        assertEquals("Adam B. Brooks", text(openTrips(home), R.id.txtUserName));
    }

    /** Logs in and waits for the home list. */
    private static HomeActivity home() {
        HomeActivity home = login(EMAIL, PASSWORD);
        waitFor(() -> content(home) instanceof HomeFragment && loaded(home.findViewById(R.id.availableCarts)));
        return home;
    }

    /** No page is on its way to the list (its bar is hidden). */
    private static boolean loaded(View list) {
        // The list's parent must also contain R.id.bar; a list not yet inflated comes in as null
        // and counts as not loaded.
        return list != null && ((View) list.getParent()).findViewById(R.id.bar).getVisibility() == View.GONE;
    }

    /** The orders log's page that holds the list listId, once loaded. */
    private static View page(HomeActivity home, int listId) {
        waitFor(() -> content(home) instanceof OrdersFragment && loaded(content(home).getView().findViewById(listId)));
        return (View) content(home).getView().findViewById(listId).getParent();
    }

    /** Opens the trips log from the drawer and waits for its figures. */
    private static View openTrips(HomeActivity home) {
        // Keeping the previous fragment makes a call made while trips is already shown wait for a
        // new TripsFragment instead of returning the old one.
        Fragment before = content(home);
        home.findViewById(R.id.txtTripsLog).performClick();
        waitFor(() -> content(home) instanceof TripsFragment && content(home) != before
                && !ShadowDialog.getLatestDialog().isShowing());
        return content(home).getView();
    }

    private static int ordersTab(HomeActivity home) {
        // Both pages must have loaded before the pager's current item is read; 0 is the page with
        // canceledOrders and 1 the one with previousOrders.
        page(home, R.id.canceledOrders);
        page(home, R.id.previousOrders);
        return ((ViewPager) content(home).getView().findViewById(R.id.viewPager)).getCurrentItem();
    }

    /** Picks Gallery in the photo dialog and hands back a picture as Android would. */
    private static void gallery(Activity host) throws Exception {
        // Item 1 of the photo-source dialog is the gallery. The picture is a temp PNG in the app's
        // cache dir, returned as a file Uri in the result's data, so host must be the activity
        // that started the pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(file))));
    }

    private static File picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x3 bitmap is enough for a valid image; PNG is lossless, so quality 100 changes
            // nothing. The file is returned so calls can be chained.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void offer(HomeActivity home, int cartId) throws Exception {
        assertTrue(service().makeOffer(bearer(home), cartId, "20").execute().body().getValue());
    }

    private static UserService service() {
        return ApiUtlis.getUserService();
    }

    private static String bearer(HomeActivity home) {
        // The token comes from the UserData in the activity's data extra; the prefix added here is
        // 7 characters, the count the notification test strips with substring(7).
        return "Bearer " + ((UserData) home.getIntent().getSerializableExtra("data")).getToken();
    }

    private static String text(View root, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // The space goes in only once something has been written, so texts are joined one
            // space apart, and a text holding a space itself, such as 1060.00 SAR, stays whole.
            // Each id must name a TextView under root.
            text.append(text.length() == 0 ? "" : " ").append(((TextView) root.findViewById(id)).getText());
        }
        return text.toString();
    }

    private static void click(View view) {
        // Each click is followed by a waitFor whose condition is already true, so every click gets
        // the same wait step before the next read.
        view.performClick();
        waitFor(() -> true);
    }

    private static boolean toasted(int text) {
        // Only the latest toast is compared, so this holds only while the wanted toast is the most
        // recent one.
        return RuntimeEnvironment.getApplication().getString(text).equals(ShadowToast.getTextOfLatestToast());
    }
}
