/*
 * Lists notifications as rows with a title chosen by type, the sender's image, and a time and
 * date. A tap routes by type and state. A new cart that is still open leads to its details, a new
 * cart that is already taken shows a toast, and any other type either asks HomeActivity to show
 * the current order or opens the cart details in order mode.
 */
package panorama.bqala.delivery.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.List;

import panorama.bqala.delivery.Activity.CartDetailsActivity;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Models.ResponseAllNotifications.Notification;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    List<Notification> notificationList;
    Context context;
    UserData userData;

    public NotificationAdapter(List<Notification> notificationList, Context context, UserData userData) {
        this.notificationList = notificationList;
        this.context = context;
        this.userData = userData;
    }

    @NonNull
    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notifications, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationAdapter.ViewHolder holder, final int position) {
        // Only the exact type "new_cart" gets the new order title. Every other type, including
        // unknown ones, is labelled as an accepted order, and a null type throws.
        if(notificationList.get(position).getType().equals("new_cart")){
            holder.Type.setText(context.getString(R.string.new_order));
        }else{
            holder.Type.setText(context.getString(R.string.order_accepted));
        }
        // fit() scales the image to the view's bounds, and the avatar drawable shows while the
        // image loads. Context.getDrawable(int) needs API level 21 or higher.
        Picasso.with(context).load(notificationList.get(position).getUserImage()).fit().placeholder(context.getDrawable(R.drawable.avatar)).into(holder.imageView);
        holder.Time.setText(notificationList.get(position).getTime());
        holder.Date.setText(notificationList.get(position).getDate());
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type and status are read again when the tap happens, from the position
                // captured at bind time.
                if(notificationList.get(position).getType().equals("new_cart")){
                    // "empty" here means the cart has not been taken. Any other status shows the
                    // order taken toast instead of opening details.
                    if(notificationList.get(position).getStatus().equals("empty")){
                        Intent intent = new Intent(context, CartDetailsActivity.class);
                        intent.putExtra("id", notificationList.get(position).getCartId());
                        intent.putExtra("token", userData.getToken());
                        // The "is" extra marks that details were opened from a new cart
                        // notification, unlike the isOrder extra below.
                        intent.putExtra("is", true);
                        context.startActivity(intent);
                    }else{
                        Toast.makeText(context, context.getString(R.string.order_taken), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // The current order is shown through a static call on HomeActivity, so no new
                    // screen is started for it.
                    if(notificationList.get(position).getIsCurrent())
                        HomeActivity.callCurrentOrder(true);
                    else {
                        Intent intent = new Intent(context, CartDetailsActivity.class);
                        intent.putExtra("token", userData.getToken());
                        // The position passed here is this notification's row index, not an index
                        // in the cart list.
                        intent.putExtra("pos", position);
                        intent.putExtra("id", notificationList.get(position).getCartId());
                        intent.putExtra("isOrder", true);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView Type, Time, Date;
        RelativeLayout parent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            Type = itemView.findViewById(R.id.txtTitle);
            Time = itemView.findViewById(R.id.txtNotificationTime);
            Date = itemView.findViewById(R.id.txtNotificationDate);
            parent = itemView.findViewById(R.id.rel);
        }
    }
}
