/*
 * Shows the items of a cart, one row each. Supermarket items show the product name, size with
 * unit, quantity and product image. All other items hide the size and quantity views and show the
 * item's message with its main category image.
 */
package panorama.bqala.delivery.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import panorama.bqala.delivery.Models.ResponseGetCartDetails.Item;
import panorama.bqala.delivery.R;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {
    List<Item> items;
    Context context;

    public OrderDetailsAdapter(List<Item> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public OrderDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderDetailsAdapter.ViewHolder holder, int position) {
        // A recycled row shows no earlier item's image while its own loads, or if that load fails.
        holder.imageView.setImageDrawable(null);
        // Both visibilities are set in each branch because a recycled holder may have had the
        // other layout.
        if(items.get(position).getIsSuperMarket()) {
            holder.relQuantity.setVisibility(View.VISIBLE);
            holder.linSize.setVisibility(View.VISIBLE);
            holder.txtName.setText(items.get(position).getProductName());
            // The size and unit are joined with one space. For example, a size of 500 with the
            // unit "g" gives "500 g".
            holder.txtSize.setText(items.get(position).getSize() + " " + items.get(position).getUnit());
            // The number is turned into text so that setText does not read it as a string resource
            // id.
            holder.txtQuantity.setText(items.get(position).getQuantity() + "");
            // displayImage ties the load to the view, so a load this row started for an earlier
            // item is dropped once the row is bound again.
            ImageLoader.getInstance().displayImage(items.get(position).getProductImage(), holder.imageView);
        }else{
            holder.relQuantity.setVisibility(View.GONE);
            holder.linSize.setVisibility(View.GONE);
            // For an item that is not from a supermarket, the message text is shown in the name
            // view in place of a product name.
            holder.txtName.setText(items.get(position).getMessage());
            ImageLoader.getInstance().displayImage(items.get(position).getMainCategoryImage(), holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtSize, txtQuantity;
        ImageView imageView;
        LinearLayout linSize;
        RelativeLayout relQuantity;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.name);
            txtSize = itemView.findViewById(R.id.txtSize);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);
            imageView = itemView.findViewById(R.id.image);

            linSize = itemView.findViewById(R.id.linSize);
            relQuantity = itemView.findViewById(R.id.relQuantity);
        }
    }
}
