/*
 * Shows the signed-in user's conversations, read live from the Firebase node
 * MessagesBetweenDoctorPatient. onCreateView binds the views, reads the user from the arguments,
 * sets up the list and registers one value listener. Each change to that node rebuilds inboxList
 * from scratch, keeping only children whose did equals the user's id. It then sorts the list
 * newest first and installs a fresh InboxAdapter. The progress bar and empty label are updated on
 * each pass, and the listener is detached in onDestroyView before the views are unbound.
 */
package panorama.bqala.delivery.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Adapters.InboxAdapter;
import panorama.bqala.delivery.Models.ChatMessage.Inbox;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;

public class ConversationsFragment extends Fragment {
    @BindView(R.id.conversations)
    RecyclerView conversations;
    /**
     * Rebuilt on every data change; each new adapter is handed this same list object.
     */
    List<Inbox>inboxList;
    private InboxAdapter mInboxAdapter;
    private LinearLayoutManager layoutManager;
    private UserData userData;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.empty)
    TextView empty;
    Unbinder unbinder;
    /**
     * Follows the summaries while the view exists; removed in onDestroyView.
     */
    private ValueEventListener summariesListener;

    public ConversationsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_conversations, container, false);
        // Binding must come first because setRecycle and the listener callbacks touch the bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        initView();
        // Arguments are read before getMessages so userData is set before any snapshot is filtered
        // against it.
        getBundleData();
        setRecycle();
        getMessages();
        return view;
    }

    private void initView() {
        inboxList=new ArrayList<>();
    }

    private void getBundleData() {
        Bundle bundle=this.getArguments();
        if (bundle!=null){
            // Key "data" carries the signed-in user; with no arguments userData stays null.
            userData= (UserData) bundle.get("data");
        }

    }
    private void setRecycle() {
        layoutManager = new LinearLayoutManager(getActivity());
        conversations.setLayoutManager(layoutManager);
        conversations.setHasFixedSize(true);
    }
    private void getMessages() {
        final Query databaseReference = FirebaseDatabase.getInstance().getReference("MessagesBetweenDoctorPatient");
        // keepSynced(true) keeps the local copy of this node synchronized, so the listener can
        // also be served from that copy.
        databaseReference.keepSynced(true);
        summariesListener = databaseReference.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot models) {
                // Cleared first so each snapshot replaces the previous list rather than adding to
                // it.
                inboxList.clear();
                if (models.exists()){
                    try {
                        for (DataSnapshot model : models.getChildren()) {
                            // Only summaries whose did field equals the user's id are kept; the
                            // stored number is read as a long before the comparison.
                            if (((long) model.child("did").getValue()) == userData.getId()){
                                Inbox mInbox=model.getValue(Inbox.class);
                                // The child's key is parsed as an int and becomes the cart id, so
                                // key 42 gives cart id 42; a non-numeric key throws and lands in
                                // the catch below.
                                mInbox.setCartID(Integer
                                        .parseInt(model.getKey()));
                                inboxList.add(mInbox);
                            }
                        }
                        if (inboxList.size()==0){
                            empty.setVisibility(View.VISIBLE);
                        }else {
                            empty.setVisibility(View.GONE);
                        }
                        bar.setVisibility(View.GONE);
                    }catch ( Exception e){
                        bar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),e.getMessage() , Toast.LENGTH_SHORT).show();
                    }
                } else {
                    bar.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "لا يوجد رسايل قديمة", Toast.LENGTH_LONG).show();
                }

                // Newest conversations first
                Collections.sort(inboxList, new Comparator<Inbox>() {
                    @Override
                    public int compare(Inbox first, Inbox second) {
                        // A larger lastMessageTime sorts earlier: times 200 and 100 return -1, so
                        // 200 comes first. Equal times return 0 and keep their read order, since
                        // Collections.sort is stable.
                        if (first.getLastMessageTime() > (second.getLastMessageTime())) {
                            return -1;
                        } else if (first.getLastMessageTime() <(second.getLastMessageTime())) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                // A new adapter is built on every change instead of notifying the old one.
                mInboxAdapter = new InboxAdapter(inboxList,getActivity(),userData);
                conversations.setAdapter(mInboxAdapter);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read only hides the progress bar; the list and the empty label keep
                // their last state.
                bar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the stored listener stops callbacks from reaching views that unbind releases
        // next.
        FirebaseDatabase.getInstance().getReference("MessagesBetweenDoctorPatient")
                .removeEventListener(summariesListener);
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        // HomeActivity's static title, previous-fragment name and ChangePass button are reset each
        // time this screen comes to the front.
        HomeActivity.txtTitle.setText(getResources().getString(R.string.conversations));
        HomeActivity.preFragmentName=getResources().getString(R.string.conversations);
        HomeActivity.ChangePass.setVisibility(View.GONE);

    }
}
