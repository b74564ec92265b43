/*
 * Lists conversations, one row per Inbox entry, showing the other user's avatar, name, last
 * message, and its time and date. Tapping a row opens ChatActivity with the user data, cart id,
 * the other user's id, name and image, and an inbox flag set to true.
 */
package panorama.bqala.delivery.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import panorama.bqala.delivery.Activity.ChatActivity;
import panorama.bqala.delivery.Models.ChatMessage.Inbox;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {
    List<Inbox> inboxList;
    Context context;
    UserData userData;

    public InboxAdapter(List<Inbox> inboxList, Context context, UserData userData) {
        this.inboxList = inboxList;
        this.context = context;
        this.userData = userData;
    }

    @NonNull
    @Override
    public InboxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_conversation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InboxAdapter.ViewHolder holder, final int position) {
        // Picasso loads the avatar asynchronously into the circle view. A new request for the same
        // view replaces any pending one from an earlier binding.
        Picasso.with(context).load(inboxList.get(position).getUserImage()).into(holder.circleImageView);
        holder.UserName.setText(inboxList.get(position).getUsername());
        holder.LastMessage.setText(inboxList.get(position).getLastMessageText());
        // The same last message timestamp is formatted twice: "d MMM" gives an unpadded day and a
        // short month name, and "hh:mm a" gives a zero-padded 12-hour time with an AM or PM
        // marker.
        DateFormat date = new SimpleDateFormat("d MMM");
        DateFormat time = new SimpleDateFormat("hh:mm a");
        holder.Time.setText(time.format(inboxList.get(position).getLastMessageTime()));
        holder.Date.setText(date.format(inboxList.get(position).getLastMessageTime()));
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatActivity.class);
                // Passing the whole UserData object as an extra requires it to be Serializable or
                // Parcelable.
                intent.putExtra("data",userData);
                intent.putExtra("cartId", inboxList.get(position).getCartID());
                intent.putExtra("userId", inboxList.get(position).getUID());
                intent.putExtra("userName", inboxList.get(position).getUsername());
                intent.putExtra("userImage", inboxList.get(position).getUserImage());
                // The flag tells ChatActivity that it was opened from the inbox list.
                intent.putExtra("inbox",true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return inboxList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView UserName, LastMessage, Time, Date;
        RelativeLayout parent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            circleImageView = itemView.findViewById(R.id.image);
            UserName = itemView.findViewById(R.id.txtUserName);
            LastMessage = itemView.findViewById(R.id.txtLatestMsg);
            Time = itemView.findViewById(R.id.txtLastMsgTime);
            Date = itemView.findViewById(R.id.txtLastMsgDate);
            parent = itemView.findViewById(R.id.rel);
        }
    }
}
