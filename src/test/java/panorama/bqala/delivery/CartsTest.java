/*
 * Exercises the driver's cart screens against the per-test server. Each test logs in, waits for
 * Home's list of open carts, and then covers paging, refusing, offering a delivery fee, the
 * details screen, a cart taken by another path, and the notifications list. The seed holds carts
 * 101 to 113, served ten to a page. Rows are read through row() and text(), which lay out a list
 * whose holder is not yet bound, and each network step is awaited with waitFor so callbacks posted
 * to the main looper run before the checks.
 */
package panorama.bqala.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import panorama.bqala.delivery.Activity.CartDetailsActivity;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Fragment.CurrentOrderFragment;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.Remote.ApiUtlis;

public class CartsTest extends AppTest {

    @Test
    public void homeListsOpenCartsPageByPage() {
        HomeActivity home = login(EMAIL, PASSWORD);
        RecyclerView list = carts(home);
        // The first page holds ten carts, 101 to 110.
        assertEquals(10, list.getAdapter().getItemCount());
        // Newest first: cart 101 of the seed.
        assertEquals("101", text(list, 0, R.id.orderNum));
        assertEquals("12 King Street, North District", text(list, 0, R.id.orderLoc));
        // Dates are shown as a four-digit year, month and day, then a 12-hour time with AM or PM.
        assertTrue(text(list, 0, R.id.orderDate).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d [AP]M"));

        // Scrolling to the last loaded row asks for the next page, which adds the remaining three
        // carts, for thirteen in all.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        waitFor(() -> list.findViewHolderForAdapterPosition(12) != null);
        assertEquals("113", text(list, 12, R.id.orderNum));

        // The next page is empty: the rows shown stay and the empty state stays hidden.
        View bar = home.findViewById(R.id.bar);
        // The bar hides once the request for a further page has returned, and the count remains 13
        // after it.
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void noOpenCartShowsTheEmptyState() throws Exception {
        HomeActivity home = login(EMAIL, PASSWORD);
        carts(home);
        // Refuses all thirteen seeded carts through the API on the test thread with execute(),
        // which bypasses the UI. Each reply's value must be true.
        for (int id = 101; id <= 113; id++) {
            assertTrue(ApiUtlis.getUserService().acceptAndRefuseCart("Bearer " + token(home), id, "refuse")
                    .execute().body().getValue());
        }
        // Home loads its carts again only when it is re-entered, so it is reopened to see the
        // empty list.
        reopenHome(home);
        View empty = home.findViewById(R.id.empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.availableCarts)).getAdapter().getItemCount());
    }

    @Test
    public void refuseFromTheListRemovesTheCartForGood() {
        HomeActivity home = login(EMAIL, PASSWORD);
        RecyclerView list = carts(home);
        // Declining the first row (cart 101) removes it at once, leaving nine rows with 102 on
        // top.
        row(list, 0).findViewById(R.id.declineOrder).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals(home.getString(R.string.request_has_been_rejected), ShadowToast.getTextOfLatestToast());
        assertEquals("102", text(list, 0, R.id.orderNum));

        // After a reload 102 is still first, which shows the refusal was stored on the server and
        // not only in the list.
        reopenHome(home);
        RecyclerView again = carts(home);
        assertEquals("102", text(again, 0, R.id.orderNum));
    }

    @Test
    public void offerFromTheListNeedsAFeeAndGoesToPending() throws Exception {
        HomeActivity home = login(EMAIL, PASSWORD);
        RecyclerView list = carts(home);
        // Row 1 is cart 102.
        row(list, 1).findViewById(R.id.acceptOrder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);

        // Sent before the fees have loaded, so before any fee is selected: nothing goes out.
        dialog.findViewById(R.id.makeOffer).performClick();
        assertEquals(home.getString(R.string.choose_the_shipping_value), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        waitFor(() -> spinner.getAdapter() != null);
        // Four entries in the fee spinner, the third of which reads "20".
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals("20", spinner.getAdapter().getItem(2).toString());
        spinner.setSelection(2);
        waitFor(() -> spinner.getSelectedItemPosition() == 2);
        // Choosing a fee alone does not remove the row; only sending does.
        assertEquals(10, list.getAdapter().getItemCount());
        dialog.findViewById(R.id.makeOffer).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("101", text(list, 0, R.id.orderNum));
        // The server stored exactly 20.0 for cart 102; a delta of 0 requires an exact match.
        assertEquals(20.0, ApiUtlis.getUserService().getCartDetails("Bearer " + token(home), 102)
                .execute().body().getData().getCurrentChargeFees(), 0);

        // The fee chosen for that cart is not offered for the next one before its fees load.
        row(list, 0).findViewById(R.id.acceptOrder).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        next.findViewById(R.id.makeOffer).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(home.getString(R.string.choose_the_shipping_value), ShadowToast.getTextOfLatestToast());
        assertTrue(next.isShowing());

        // The orders-log section lists pending offers in canceledOrders; after the offer it holds
        // only 102.
        home.findViewById(R.id.txtOrdersLog).performClick();
        waitFor(() -> home.findViewById(R.id.canceledOrders) != null);
        RecyclerView pending = home.findViewById(R.id.canceledOrders);
        waitFor(() -> pending.getAdapter().getItemCount() > 0);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("102", text(pending, 0, R.id.orderNum));
    }

    @Test
    public void cartDetailsShowTheCartAndItsItemsThenRefuseOrOffer() {
        HomeActivity home = login(EMAIL, PASSWORD);
        RecyclerView list = carts(home);
        // The list's date text is captured so the details screen can be checked to show the same
        // formatted value.
        String date = text(list, 0, R.id.orderDate);
        row(list, 0).findViewById(R.id.more).performClick();
        CartDetailsActivity details = next(home, CartDetailsActivity.class);
        RecyclerView items = details.findViewById(R.id.recOrder);
        // Waits until all three items exist and the third row is bound before reading it.
        waitFor(() -> items.getAdapter().getItemCount() == 3 && items.findViewHolderForAdapterPosition(2) != null);
        assertEquals(date, ((TextView) details.findViewById(R.id.txtOrderDate)).getText().toString());
        assertEquals("Sarah Miller", ((TextView) details.findViewById(R.id.txtCustomerName)).getText().toString());
        assertEquals("12 King Street, North District", ((TextView) details.findViewById(R.id.txtLocation)).getText().toString());
        assertEquals("101", ((TextView) details.findViewById(R.id.txtOrderNumber)).getText().toString());
        assertEquals("Whole milk", text(items, 0, R.id.name));
        assertEquals("1 L", text(items, 0, R.id.txtSize));
        assertEquals("2", text(items, 0, R.id.txtQuantity));
        // A product row shows its quantity block; the third row, a free-text note, hides both size
        // and quantity.
        assertEquals(View.VISIBLE, row(items, 0).findViewById(R.id.relQuantity).getVisibility());
        assertEquals("Please also bring a box of plasters from the pharmacy.", text(items, 2, R.id.name));
        assertEquals(View.GONE, row(items, 2).findViewById(R.id.linSize).getVisibility());
        assertEquals(View.GONE, row(items, 2).findViewById(R.id.relQuantity).getVisibility());

        // Refusing from details closes the screen and removes 101 from Home's list, leaving nine
        // rows.
        details.findViewById(R.id.btnRefuse).performClick();
        waitFor(details::isFinishing);
        assertEquals(home.getString(R.string.request_has_been_rejected), ShadowToast.getTextOfLatestToast());
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("102", text(list, 0, R.id.orderNum));

        // Opens details for 102 and offers the fee that is selected first once the fees load. The
        // screen closes, eight rows remain and 103 is on top.
        row(list, 0).findViewById(R.id.more).performClick();
        CartDetailsActivity second = next(home, CartDetailsActivity.class);
        second.findViewById(R.id.btnAccept).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        waitFor(() -> spinner.getSelectedItem() != null);
        dialog.findViewById(R.id.makeOffer).performClick();
        waitFor(second::isFinishing);
        assertFalse(dialog.isShowing());
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("103", text(list, 0, R.id.orderNum));
    }

    @Test
    public void detailsOfACartTakenMeanwhileKeepTheScreenAndTheRows() {
        HomeActivity home = login(EMAIL, PASSWORD);
        RecyclerView list = carts(home);
        row(list, 0).findViewById(R.id.more).performClick();
        CartDetailsActivity details = next(home, CartDetailsActivity.class);
        // Offers on 101 from the list while its details are open, then has the server accept that
        // offer for this driver, so 101 is taken.
        offerFromList(list, 0);
        server.acceptOffer(101, server.driverId(EMAIL));

        int shown = ShadowToast.shownToastCount();
        // Refusing a taken cart returns the server's message; the screen stays open and the list,
        // already down to nine, is unchanged.
        details.findViewById(R.id.btnRefuse).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("This cart was already taken", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        assertEquals(9, list.getAdapter().getItemCount());

        // An offer on the taken cart fails the same way, and the dialog stays open so the driver
        // can go back.
        details.findViewById(R.id.btnAccept).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        waitFor(() -> spinner.getSelectedItem() != null);
        int before = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.makeOffer).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        assertEquals("This cart was already taken", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(details.isFinishing());
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void notificationsOpenTheOpenCartTheTakenToastOrTheCurrentOrder() {
        HomeActivity home = login(EMAIL, PASSWORD);
        // Offering on 101 and having the server accept it produces the accepted-offer notification
        // that tops the list.
        offerFromList(carts(home), 0);
        server.acceptOffer(101, server.driverId(EMAIL));

        home.findViewById(R.id.txtNotifications).performClick();
        waitFor(() -> home.findViewById(R.id.notificationsList) != null);
        RecyclerView list = home.findViewById(R.id.notificationsList);
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(2) != null);
        // Newest first: his accepted offer on 101, then the new carts 101 (now taken) and 102.
        assertEquals(home.getString(R.string.order_accepted), text(list, 0, R.id.txtTitle));
        assertEquals(home.getString(R.string.new_order), text(list, 1, R.id.txtTitle));

        // A new-cart entry for a cart that has since been taken shows the order_taken toast
        // instead of opening details.
        row(list, 1).performClick();
        assertEquals(home.getString(R.string.order_taken), ShadowToast.getTextOfLatestToast());

        // An entry for a still-open cart opens details with the extras is=true and id=102; the
        // number then loads asynchronously.
        row(list, 2).performClick();
        CartDetailsActivity details = next(home, CartDetailsActivity.class);
        Intent intent = details.getIntent();
        assertTrue(intent.getBooleanExtra("is", false));
        assertEquals(102, intent.getIntExtra("id", 0));
        TextView number = details.findViewById(R.id.txtOrderNumber);
        waitFor(() -> "102".contentEquals(number.getText()));

        // The accepted-offer entry switches Home to the current-order section and sets the shared
        // title text.
        row(list, 0).performClick();
        waitFor(() -> content(home) instanceof CurrentOrderFragment);
        assertEquals(home.getString(R.string.current_order), HomeActivity.txtTitle.getText().toString());
    }

    /** Waits for Home's first page of carts and returns its list. */
    private static RecyclerView carts(HomeActivity home) {
        // Waits both for items and for the first holder to be bound, so text() can read row 0 at
        // once.
        RecyclerView list = home.findViewById(R.id.availableCarts);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** Leaves Home through the drawer and comes back, so Home asks for its carts again. */
    private static void reopenHome(HomeActivity home) {
        // Waits for the notifications to load before going back, so that request has finished
        // before Home asks for carts again.
        home.findViewById(R.id.txtNotifications).performClick();
        waitFor(() -> home.findViewById(R.id.notificationsList) != null);
        RecyclerView notifications = home.findViewById(R.id.notificationsList);
        waitFor(() -> notifications.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.txtHome).performClick();
        waitFor(() -> home.findViewById(R.id.availableCarts) != null);
    }

    /** Offers the first fee on a row of Home's list and waits until the row has gone. */
    private static void offerFromList(RecyclerView list, int position) {
        // The count is taken before the click so the wait can tell that exactly one row has gone.
        int count = list.getAdapter().getItemCount();
        row(list, position).findViewById(R.id.acceptOrder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        waitFor(() -> spinner.getSelectedItem() != null);
        dialog.findViewById(R.id.makeOffer).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == count - 1);
    }

    private static String token(HomeActivity home) {
        // The signed-in driver's UserData is held in the shown fragment's arguments under data.
        return ((UserData) content(home)
                .getArguments().getSerializable("data")).getToken();
    }

    /**
     * Reads a TextView in the row at that position, laying the list out first if the row is not
     * bound yet.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
