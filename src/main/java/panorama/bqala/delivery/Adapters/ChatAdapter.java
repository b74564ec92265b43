/*
 * Shows chat messages as rows whose layout holds both a right bubble and a left bubble. Messages
 * whose owner matches the current user's id go in the right bubble, and all others go in the left
 * one, each with its text and a 12-hour time.
 */
package panorama.bqala.delivery.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import panorama.bqala.delivery.Models.ChatMessage.ChatMessage;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    List<ChatMessage> chatMessages;
    Context context;
    UserData userData;

    public ChatAdapter(List<ChatMessage> chatMessages, Context context, UserData userData) {
        this.chatMessages = chatMessages;
        this.context = context;
        this.userData = userData;
    }

    @NonNull
    @Override
    public ChatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatAdapter.ViewHolder holder, int position) {
        // A new formatter is made on each bind. It uses the device's default locale and time zone.
        DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        // The owner is a string, so the user id is compared through toString. For example, an id
        // of 42 matches an owner of "42" only.
        if(chatMessages.get(position).getMessageOwner().equals(userData.getId().toString())) {
            holder.rightLin.setVisibility(View.VISIBLE);
            // Both bubbles are set on every bind because a recycled holder may still show the
            // other side from an earlier message.
            holder.LeftLin.setVisibility(View.GONE);
            holder.rightTitle.setText(chatMessages.get(position).getMessageText());
            // The message time is in epoch milliseconds and shown on a 12-hour clock. For example,
            // 0 gives "12:00 AM" in a UTC time zone.
            holder.rightTime.setText(dateFormat.format(chatMessages.get(position).getMessageTime()));
        }else{
            // This mirrors the right-side branch, so whichever bubble the holder showed last is
            // hidden again.
            holder.rightLin.setVisibility(View.GONE);
            holder.LeftLin.setVisibility(View.VISIBLE);
            holder.LeftTitle.setText(chatMessages.get(position).getMessageText());
            holder.LeftTime.setText(dateFormat.format(chatMessages.get(position).getMessageTime()));
        }
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rightLin;
        TextView rightTitle, rightTime;

        LinearLayout LeftLin;
        TextView LeftTitle, LeftTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rightLin = itemView.findViewById(R.id.lin);
            rightTitle = itemView.findViewById(R.id.title);
            rightTime = itemView.findViewById(R.id.time);

            LeftLin = itemView.findViewById(R.id.lin1);
            LeftTitle = itemView.findViewById(R.id.title1);
            LeftTime = itemView.findViewById(R.id.time1);
        }
    }
}
