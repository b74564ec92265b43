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

import java.util.List;

import panorama.bqala.delivery.Activity.CartDetailsActivity;
import panorama.bqala.delivery.Models.ResponseGetAvailableCarts.Cart;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;

/**
 * Rows of the orders log. isPending picks the status label; a tap opens the cart's details with
 * isOrder set, so the accept/refuse row stays hidden.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {
    List<Cart> cartList;
    Context context;
    UserData userData;
    boolean isPending;

    public OrdersAdapter(List<Cart> cartList, Context context, UserData userData, boolean isPending) {
        this.cartList = cartList;
        this.context = context;
        this.userData = userData;
        this.isPending = isPending;
    }

    @NonNull
    @Override
    public OrdersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_log, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrdersAdapter.ViewHolder holder, final int position) {
        holder.orderDate.setText(cartList.get(position).getCreatedAt());
        holder.orderNumber.setText(cartList.get(position).getCartId() + "");
        holder.orderLoc.setText(cartList.get(position).getLocation());
        if (isPending) {
            holder.orderStatus.setText(context.getString(R.string.order_pending));
        } else {
            holder.orderStatus.setText(context.getString(R.string.order_finished));
        }
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CartDetailsActivity.class);
                intent.putExtra("token", userData.getToken());
                intent.putExtra("pos", position);
                intent.putExtra("id", cartList.get(position).getCartId());
                intent.putExtra("isOrder", true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderDate, orderNumber, orderLoc, orderStatus;
        RelativeLayout parent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderDate = itemView.findViewById(R.id.orderDate);
            orderNumber = itemView.findViewById(R.id.orderNum);
            orderLoc = itemView.findViewById(R.id.orderLoc);
            orderStatus = itemView.findViewById(R.id.orderStatus);
            parent = itemView.findViewById(R.id.rel);
        }
    }
}
