/*
 * Robolectric tests that log in and then drive the chat screen, the conversations list and the
 * terms, about-us and contact-us pages against the test server and the Firebase database. Each
 * test opens a section by clicking its drawer item and waits for content(home) to become the
 * expected fragment. It then waits for the asynchronous load and checks the views, the intents
 * that were started, the clipboard and toasts, or what the server and database recorded. The
 * helpers at the end read view text, click a link and take the intent it started, write a
 * conversation summary, or read one database node once through a value listener.
 */
package panorama.bqala.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import panorama.bqala.delivery.Activity.ChatActivity;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Fragment.AboutUsFragment;
import panorama.bqala.delivery.Fragment.ContactUsFragment;
import panorama.bqala.delivery.Fragment.ConversationsFragment;
import panorama.bqala.delivery.Fragment.CurrentOrderFragment;
import panorama.bqala.delivery.Fragment.TermsAndConditionsFragment;
import panorama.bqala.delivery.Models.ChatMessage.Inbox;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.Remote.ApiUtlis;

public class ChatAndPagesTest extends AppTest {

    /**
     * Pattern hh:mm a is a 12-hour clock with an AM/PM marker, so the expected row times assume
     * the chat screen formats with the same pattern, locale and time zone.
     */
    private static final SimpleDateFormat CLOCK = new SimpleDateFormat("hh:mm a");

    @Test
    public void chatOfTheCurrentOrderShowsAndSendsMessages() throws Exception {
        HomeActivity home = login(EMAIL, PASSWORD);
        UserData me = (UserData) home.getIntent().getSerializableExtra("data");
        // The offer is made through the real service with the driver's bearer token and must be
        // answered true; acceptOffer then hands cart 101 to this driver, so it becomes the current
        // order opened below.
        assertTrue(ApiUtlis.getUserService().makeOffer("Bearer " + me.getToken(), 101, "15").execute().body().getValue());
        server.acceptOffer(101, me.getId());
        // The customer (id 1) wrote earlier, from his own app.
        long then = System.currentTimeMillis() - (3 * 60 + 7) * 60_000L;
        // The fields of one message node; the owner is the customer's id stored as a string, and
        // the state "Send" matches what the driver's own message gets later.
        Map<String, Object> hers = new HashMap<>();
        hers.put("messageText", "Is it on the way?");
        hers.put("messageOwner", "1");
        hers.put("type", "Text");
        hers.put("messageState", "Send");
        hers.put("messageTime", then);
        // push() gives the message a generated key, so it sorts before any message pushed after
        // it.
        FirebaseDatabase.getInstance().getReference("Messages/101").push().setValue(hers);

        home.findViewById(R.id.txtCurrentOrder).performClick();
        waitFor(() -> content(home) instanceof CurrentOrderFragment);
        content(home).getView().findViewById(R.id.Chat).performClick();
        ChatActivity chat = next(home, ChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.chatListV);
        // Exactly one row means the screen loaded only the customer's earlier message.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Sarah Miller", text(chat.findViewById(R.id.toolbar), R.id.title));
        View row = row(list, 0);
        // Incoming messages use the lin1 block with title1 and time1; the driver's own messages
        // use lin with title and time, as checked further down.
        assertEquals(View.VISIBLE, row.findViewById(R.id.lin1).getVisibility());
        assertEquals("Is it on the way?", text(row, R.id.title1));
        assertEquals(CLOCK.format(then), text(row, R.id.time1));

        EditText input = chat.findViewById(R.id.edtMsg);
        input.setText("Yes, ten minutes");
        chat.findViewById(R.id.send).performClick();
        // Sending also asks the server to notify the customer: cart 101 and user 1, the owner of
        // the earlier message.
        waitFor(() -> server.pushes().size() == 1);
        Map<String, Object> push = server.pushes().get(0);
        assertEquals(101, push.get("cart_id"));
        assertEquals(1, push.get("user_id"));
        assertEquals("Yes, ten minutes", push.get("message"));
        // The input is cleared once a message is sent.
        assertEquals("", input.getText().toString());
        // The loop keeps the last child; push keys sort by creation, so that is the driver's new
        // message.
        DataSnapshot mine = null;
        for (DataSnapshot message : read("Messages/101").getChildren()) {
            mine = message;
        }
        assertEquals(me.getId().toString(), mine.child("messageOwner").getValue());
        assertEquals("Send", mine.child("messageState").getValue());
        // The per-cart summary keeps the last text and both ids; Firebase returns whole numbers as
        // Long, which is why the expected values are longs.
        DataSnapshot summary = read("MessagesBetweenDoctorPatient/101");
        assertEquals("Yes, ten minutes", summary.child("lastMessageText").getValue());
        assertEquals((long) me.getId(), summary.child("did").getValue());
        assertEquals(1L, summary.child("uid").getValue());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View sent = row(list, 1);
        assertEquals(View.VISIBLE, sent.findViewById(R.id.lin).getVisibility());
        assertEquals("Yes, ten minutes", text(sent, R.id.title));
        // The row time is formatted from the stored messageTime, not from the moment of the click.
        assertEquals(CLOCK.format(mine.child("messageTime").getValue()), text(sent, R.id.time));

        // A blank message sends nothing.
        input.setText("   ");
        chat.findViewById(R.id.send).performClick();
        // A wait whose condition already holds, used before checking that nothing changed.
        waitFor(() -> true);
        assertEquals(1, server.pushes().size());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("   ", input.getText().toString());

        // A chat screen that was closed no longer follows the messages.
        ActivityController<ChatActivity> closed = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup();
        RecyclerView closedList = closed.get().findViewById(R.id.chatListV);
        waitFor(() -> closedList.getAdapter() != null);
        RecyclerView.Adapter<?> shown = closedList.getAdapter();
        closed.pause().stop().destroy();
        input.setText("At the door");
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertSame(shown, closedList.getAdapter());
    }

    @Test
    public void conversationsListHisChatsNewestFirstAndOpenOne() {
        HomeActivity home = login(EMAIL, PASSWORD);
        UserData me = (UserData) home.getIntent().getSerializableExtra("data");
        home.findViewById(R.id.txtConversations).performClick();
        waitFor(() -> content(home) instanceof ConversationsFragment);
        View page = content(home).getView();
        RecyclerView list = page.findViewById(R.id.conversations);
        waitFor(() -> list.getAdapter() != null);
        // Before any summary exists, the list is empty and the empty view is shown.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());

        long now = System.currentTimeMillis();
        // Carts 102 and 103 name this driver; cart 104 names driver id me.getId() + 1, so it must
        // stay hidden even though it is the newest.
        summary(102, new Inbox("See you soon", now - 60_000, 2, 102, me.getId(), null, "u2.png", "Omar Haddad", "Adam"));
        summary(103, new Inbox("Thanks", now, 3, 103, me.getId(), null, "u3.png", "Lina Park", "Adam"));
        summary(104, new Inbox("Not his", now + 5, 1, 104, me.getId() + 1, null, "u1.png", "Sarah Miller", "Other"));
        // Two rows: 103 at now sorts above 102 at now - 60,000, newest first.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.empty).getVisibility());
        assertEquals("Lina Park", text(row(list, 0), R.id.txtUserName));
        assertEquals("Thanks", text(row(list, 0), R.id.txtLatestMsg));
        assertEquals("Omar Haddad", text(row(list, 1), R.id.txtUserName));

        // Row 1 is Omar's cart 102; its chat has no messages yet, so the empty view shows.
        row(list, 1).performClick();
        ChatActivity chat = next(home, ChatActivity.class);
        assertEquals("Omar Haddad", text(chat.findViewById(R.id.toolbar), R.id.title));
        RecyclerView messages = chat.findViewById(R.id.chatListV);
        waitFor(() -> messages.getAdapter() != null);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.empty).getVisibility());
        ((EditText) chat.findViewById(R.id.edtMsg)).setText("Coming");
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> server.pushes().size() == 1);
        assertEquals(102, server.pushes().get(0).get("cart_id"));
        // The notification goes to customer 2, the id given in the summary for cart 102.
        assertEquals(2, server.pushes().get(0).get("user_id"));
        // Messages/102 was empty, so its first child is the message just sent.
        assertEquals("Coming", read("Messages/102").getChildren().iterator().next().child("messageText").getValue());
    }

    @Test
    public void termsShowTheServersText() {
        HomeActivity home = login(EMAIL, PASSWORD);
        home.findViewById(R.id.txtTerms).performClick();
        waitFor(() -> content(home) instanceof TermsAndConditionsFragment);
        TextView terms = content(home).getView().findViewById(R.id.terms);
        waitFor(() -> terms.getText().length() > 0);
        // The text must come from the server's reply, checked by its opening words and one later
        // section.
        assertTrue(terms.getText().toString().startsWith("Terms and conditions for drivers"));
        assertTrue(terms.getText().toString().contains("5. Settle the amounts"));
    }

    @Test
    public void aboutUsShowsDetailsOpensLinksAndCopiesSnap() {
        HomeActivity home = login(EMAIL, PASSWORD);
        home.findViewById(R.id.txtAboutUs).performClick();
        waitFor(() -> content(home) instanceof AboutUsFragment);
        View page = content(home).getView();
        waitFor(() -> text(page, R.id.phones).length() > 0);
        assertEquals("0111234567 - 0559876543", text(page, R.id.phones));
        assertEquals("45 Market Road, Riverside", text(page, R.id.address));
        assertEquals("support@example.com", text(page, R.id.emails));

        // A device with a browser and no Facebook app: a link nothing opens falls back to its site.
        shadowOf(home.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        // Each link must start a view of its site's https address; facebook reaches its site
        // through the fallback.
        assertEquals("https://example.com", click(home, page, R.id.website).getDataString());
        assertEquals("https://example.com/instagram", click(home, page, R.id.insta).getDataString());
        assertEquals("https://example.com/facebook", click(home, page, R.id.facebook).getDataString());
        // The snap link copies a user name to the clipboard and confirms it with a toast instead
        // of starting an activity.
        page.findViewById(R.id.snap).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example.delivery", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(home.getString(R.string.user_name_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksDoNothingUntilTheDetailsHaveLoaded() {
        HomeActivity home = login(EMAIL, PASSWORD);
        // With the server stopped the details never load, so each section shows a toast for the
        // failed request.
        server.stop();
        for (int section : new int[]{R.id.txtAboutUs, R.id.txtContactUs}) {
            // The count is taken per section so that the wait sees that section's own toast.
            int toasts = ShadowToast.shownToastCount();
            home.findViewById(section).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            View page = content(home).getView();
            for (int link : new int[]{R.id.website, R.id.insta, R.id.facebook, R.id.snap}) {
                page.findViewById(link).performClick();
                waitFor(() -> true);
            }
            // After tapping every link on both pages, no activity was started.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void contactUsChecksTheFirstFailingFieldThenSends() {
        HomeActivity home = login(EMAIL, PASSWORD);
        home.findViewById(R.id.txtContactUs).performClick();
        waitFor(() -> content(home) instanceof ContactUsFragment);
        View page = content(home).getView();
        waitFor(() -> text(page, R.id.phones).length() > 0);
        // Fields in validation order: phone or email, full name, message title, details.
        EditText[] fields = {page.findViewById(R.id.userPhoneOrEmail), page.findViewById(R.id.fullName),
                page.findViewById(R.id.messageAddress), page.findViewById(R.id.messageDetails)};
        String required = home.getString(R.string.required_field);

        // Each case and the index of its first failing field.
        String[][] bad = {{"adam@mail", "", "", "", "0"}, {"05x12", "A", "T", "B", "0"},
                {"a@mail.com", " ", "T", "B", "1"}, {"0500000001", "A", "", "", "2"}, {"0500000001", "A", "T", " ", "3"}};
        for (int i = 0; i < bad.length; i++) {
            for (int f = 0; f < 4; f++) {
                fields[f].setText(bad[i][f]);
                // Errors are cleared before each case so that only this click's error is checked.
                fields[f].setError(null);
            }
            page.findViewById(R.id.sendMessage).performClick();
            waitFor(() -> true);
            for (int f = 0; f < 4; f++) {
                assertEquals("case " + i + " field " + f, f == Integer.parseInt(bad[i][4]) ? required : null,
                        fields[f].getError() == null ? null : fields[f].getError().toString());
            }
        }
        // No invalid case reached the server.
        assertTrue(server.contactMessages().isEmpty());

        String[] good = {"adam@mail.com", "Adam Brooks", "Late order", "My order 101 was late."};
        for (int f = 0; f < 4; f++) {
            // Each value is padded with spaces; the server must receive the trimmed values in
            // good.
            fields[f].setText(" " + good[f] + " ");
        }
        page.findViewById(R.id.sendMessage).performClick();
        waitFor(() -> server.contactMessages().size() == 1);
        assertEquals(Map.of("email_or_phone", good[0], "name", good[1], "title", good[2], "body", good[3]),
                server.contactMessages().get(0));
        // After the send a snackbar confirms it and every field is emptied.
        waitFor(() -> page.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals(home.getString(R.string.communication_successfully_completed),
                text(page, android.support.design.R.id.snackbar_text));
        for (EditText field : fields) {
            assertEquals("", field.getText().toString());
        }
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks a link and returns the intent it started. */
    private static Intent click(HomeActivity home, View page, int id) {
        page.findViewById(id).performClick();
        waitFor(() -> true);
        // getNextStartedActivity takes the intent off the shadow's queue, so each click is checked
        // against its own intent; if none was started, intent is null and the next line fails the
        // test.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    private static void summary(int cartId, Inbox inbox) {
        // The summary is keyed by the cart id as a string under the node the conversations list
        // reads.
        FirebaseDatabase.getInstance().getReference("MessagesBetweenDoctorPatient").child("" + cartId).setValue(inbox);
    }

    /** The node's current value, as a listener gets it. */
    private static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener store the snapshot in a local.
        DataSnapshot[] result = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The listener stays attached; the null check keeps the first snapshot, so later
                // changes don't replace the one returned.
                if (result[0] == null) {
                    result[0] = snapshot;
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }
}
