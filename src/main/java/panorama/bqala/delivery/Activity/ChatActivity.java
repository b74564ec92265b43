/*
 * Runs a chat screen for one cart, backed by the Firebase node Messages/<cartId>. onCreate reads
 * the intent extras, builds the toolbar and list, then attaches a live listener that rebuilds the
 * message list on every change. Sending writes a new child under that node, then, only after the
 * write succeeds, marks it "Send", overwrites the cart's last-message summary and asks the backend
 * to push a notification. While the screen is resumed, SharedClass.inChat holds the cart id; pause
 * or stop resets it to -1.
 */
package panorama.bqala.delivery.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import panorama.bqala.delivery.Adapters.ChatAdapter;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ChatMessage.ChatMessage;
import panorama.bqala.delivery.Models.ChatMessage.Inbox;
import panorama.bqala.delivery.Models.ResponseGetCartDetails.Data;
import panorama.bqala.delivery.Models.ResponseRefuseCart.ResponseRefuseCart;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chatListV)
    RecyclerView chatListV;
    @BindView(R.id.send)
    ImageView send;
    @BindView(R.id.edtMsg)
    EditText edtMsg;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.r)
    LinearLayout r;
    @BindView(R.id.empty)
    TextView empty;
    private LinearLayoutManager layoutManager;
    private ChatAdapter mChatAdapter;
    /**
     * Cart id that names this chat's Firebase node; it stays 0 when the intent has no extras.
     */
    private int CartId;
    private Data cartDetails;
    /**
     * The signed-in side of the chat: its id tags sent messages and its token authorises the
     * notification call.
     */
    private UserData userData;
    private String userImage;
    private String userName;
    /**
     * The other party in the chat; userID, userName and userImage come from either the inbox
     * extras or the cart details.
     */
    private int userID;
    UserService userService;
    private List<ChatMessage> chatMessages;
    private DatabaseReference mDatabase;
    /**
     * Follows this chat's messages while the screen exists; removed in onDestroy.
     */
    private ValueEventListener messagesListener;
    /**
     * Key of the most recent send; each completion callback uses its own captured copy instead.
     */
    String messageKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        // The order matters: initView creates the list and service first, getData must fill
        // userName before setToolbar shows it, and setRecycle sets the layout manager before
        // getMessages attaches an adapter.
        initView();
        getData();
        setToolbar();
        setRecycle();
        getMessages();
    }


    private void initView() {
        chatMessages = new ArrayList<>();
        userService = ApiUtlis.getUserService();
    }

    private void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userData = (UserData) extras.get("data");
            CartId = extras.getInt("cartId");

            // With "inbox" true, the other party is read from separate extras; otherwise it comes
            // from the "cart" Data object.
            if (extras.getBoolean("inbox", false)) {
                userID = extras.getInt("userId");
                userName = extras.getString("userName");
                userImage = extras.getString("userImage");
            } else {
                cartDetails = (Data) extras.get("cart");
                userID = cartDetails.getUserId();
                userName = cartDetails.getUserName();
                userImage = cartDetails.getUserImage();

            }

        }

    }


    private void setRecycle() {
        layoutManager = new LinearLayoutManager(this);

        chatListV.setLayoutManager(layoutManager);
        chatListV.setHasFixedSize(true);
    }

    private void setRef() {
        mDatabase = FirebaseDatabase.getInstance().getReference("Messages").child("" + CartId);
    }

    private void sendMessage() {
        // Only non-blank text after trimming is sent. push() creates a unique, time-ordered key on
        // the client, so the key exists before any network write.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Messages")
                .child("" + CartId);

        String message = edtMsg.getText().toString().trim();
        if (!message.equals("")) {
            messageKey = databaseReference.push().getKey();
            // Each write's callback marks its own message, even when another send has begun.
            final String key = messageKey;
            // The message starts with an empty state; it becomes "Send" only once the write is
            // confirmed.
            ChatMessage chatMessage = new ChatMessage(message, userData.getId().toString(), "Text", "");

            databaseReference.child(key).setValue(chatMessage).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        // These three steps run only after a successful write, so a failed write
                        // leaves no state change, summary or notification.
                        SetMessageSend(key);
                        saveLastMessage(new Inbox(message, chatMessage.getMessageTime(), userID, CartId, userData.getId(),
                                userData.getImage(), userImage,
                                userName, userData.getName()));
                        Log.d("NOO", "" + (CartId + userID));
                        pushNotification(CartId,userID,message);

                    }
                }
            });

            // Clearing the input does not wait for the write; the text is already captured in the
            // message.
            edtMsg.setText("");
            chatListV.scrollToPosition(chatMessages.size() - 1);

        }
    }

    private void getMessages() {
        Query mGetUserRef = FirebaseDatabase.getInstance().getReference("Messages")
                .child("" + CartId);
        // keepSynced keeps this node cached locally, so the listener can fire from the cache
        // without waiting for the network.
        mGetUserRef.keepSynced(true);

        messagesListener = mGetUserRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each callback carries the whole node, so the list is cleared and rebuilt in full
                // rather than patched.
                chatMessages.clear();

                if (dataSnapshot.exists()) {
                    try {
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            // Concatenating with "" turns a missing field into the text "null"
                            // instead of a null reference.
                            ChatMessage chatMessage = new ChatMessage(
                                    "" + snapshot.child("messageText").getValue(),
                                    "" + snapshot.child("messageOwner").getValue(),
                                    "" + snapshot.child("type").getValue(),
                                    "" + snapshot.child("messageState").getValue()

                            );
                            // The time the message was written, not the time it was read.
                            chatMessage.setMessageTime((Long) snapshot.child("messageTime").getValue());
                            chatMessages.add(chatMessage);

                        }
                        // A read failure inside the loop, such as a bad cast on messageTime, is
                        // shown as a toast; the adapter is still rebuilt from the messages read
                        // before the failure.
                        if (chatMessages.size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);

                        }
                        bar.setVisibility(View.GONE);

                    } catch (Exception e) {
                        bar.setVisibility(View.GONE);
                        Toast.makeText(ChatActivity.this, e.getMessage(),
                                Toast.LENGTH_SHORT).show();

                    }
                } else {
                    bar.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    Toast.makeText(ChatActivity.this, "لا يوجد رسايل قديمة",
                            Toast.LENGTH_LONG).show();
                }
                // The adapter is recreated on every change and the list jumps to the last message.
                mChatAdapter = new ChatAdapter(chatMessages, ChatActivity.this, userData);
                chatListV.setAdapter(mChatAdapter);
                chatListV.scrollToPosition(chatMessages.size() - 1);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                bar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Sets only the messageState field of Messages/<cartId>/<key>, leaving the other fields of the
     * message as written.
     */
    private void SetMessageSend(String key) {

        mDatabase = FirebaseDatabase.getInstance().getReference();
        mDatabase.child("Messages").child("" + CartId).child(key)
                .child("messageState").setValue("Send");


    }

    private void saveLastMessage(Inbox inbox) {
        // setValue replaces the whole entry, so each cart keeps one summary that always holds its
        // latest sent message.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mDatabase.child("MessagesBetweenDoctorPatient").child("" + CartId)
                .setValue(inbox);


    }

    @OnClick(R.id.send)
    public void onViewClicked() {
        sendMessage();
    }


    private void setToolbar() {
        setSupportActionBar(toolbar);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The custom bar is inflated without a parent and then added to the toolbar; its back
        // arrow closes the screen.
        View customView = inflater.inflate(R.layout.details_bar,
                null);
        ImageView back = customView.findViewById(R.id.back);

        TextView title = customView.findViewById(R.id.title);
        title.setText(userName);
        toolbar.addView(customView);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }



    //region Delivery APIs

    private void pushNotification(int cartId, int userId ,String message) {
        // The token goes in as a Bearer authorisation value. A 2xx reply whose value is false
        // shows the server's comment, a non-2xx reply shows the HTTP message, and a network
        // failure shows the exception text.
        userService.pushNotification("Bearer "
                + userData.getToken(), cartId ,userId,message).enqueue(new Callback<ResponseRefuseCart>() {
            @Override
            public void onResponse(Call<ResponseRefuseCart> call,
                                   Response<ResponseRefuseCart> response) {
                if (response.isSuccessful() ) {
                    if (!response.body().getValue()) {
                        Toast.makeText(ChatActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toast.makeText(ChatActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseRefuseCart> call, Throwable t) {
                Toast.makeText(ChatActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }


    //endregion

    @Override
    protected void onResume() {
        super.onResume();
        // inChat holds the open cart's id only while this screen is in the foreground.
        SharedClass.inChat = CartId;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both onPause and onStop reset it, so it reads -1 as soon as the screen stops being in
        // the foreground.
        SharedClass.inChat = -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedClass.inChat = -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed from the same Messages/<cartId> path it was added to, so CartId
        // must not change while the screen exists.
        FirebaseDatabase.getInstance().getReference("Messages").child("" + CartId)
                .removeEventListener(messagesListener);
    }
}
