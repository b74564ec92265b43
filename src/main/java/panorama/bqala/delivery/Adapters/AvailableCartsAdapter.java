/*
 * Shows the carts a courier can take as a list of rows, each with decline, accept and details
 * buttons. Decline sends a refuse request and removes the row once the server agrees. Accept opens
 * a dialog whose spinner is filled with charge fees loaded from the server; the fee the user picks
 * is kept in the shared value field, and the make offer button sends it and removes the row on
 * success. The spinner and value fields belong to whichever dialog was opened last, because each
 * openDialog call replaces them. Details opens CartDetailsActivity with the token, row position
 * and cart id.
 */
package panorama.bqala.delivery.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import hari.bounceview.BounceView;

import java.util.List;

import panorama.bqala.delivery.Activity.CartDetailsActivity;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseChargeFees.Datum;
import panorama.bqala.delivery.Models.ResponseChargeFees.ResponseChargeFees;
import panorama.bqala.delivery.Models.ResponseGetAvailableCarts.Cart;
import panorama.bqala.delivery.Models.ResponseRefuseCart.ResponseRefuseCart;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvailableCartsAdapter extends RecyclerView.Adapter<AvailableCartsAdapter.ViewHolder> {
    /**
     * The list object the caller passed in. Rows are removed from it in place, so the caller's
     * list shrinks too.
     */
    List<Cart> cartList;
    Context context;
    UserData userData;
    UserService userService;
    /**
     * Set by openDialog and filled later by setSpinner when the fee request returns.
     */
    Spinner spinner;
    /**
     * The fee chosen in the current dialog. It is null until the spinner reports a selection.
     */
    String value;

    public AvailableCartsAdapter(List<Cart> cartList, Context context, UserData userData) {
        this.cartList = cartList;
        this.context = context;
        this.userData = userData;
        // Every request in this adapter goes through this one service instance.
        userService = ApiUtlis.getUserService();
    }

    @NonNull
    @Override
    public AvailableCartsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableCartsAdapter.ViewHolder holder, final int position) {
        holder.orderDate.setText(cartList.get(position).getCreatedAt());
        // Appending "" turns the numeric id into text, so setText does not treat the number as a
        // string resource id.
        holder.orderNumber.setText(cartList.get(position).getCartId() + "");
        holder.orderLoc.setText(cartList.get(position).getLocation());
        holder.Decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only decline calls acceptAndRefuseCart, and it always passes "refuse".
                acceptAndRefuseCart(cartList.get(position).getCartId(), "refuse", position);
            }
        });
        holder.Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               openDialog(position);
            }
        });
        holder.More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CartDetailsActivity.class);
                // CartDetailsActivity receives the raw token, without the "Bearer " prefix that
                // the requests here add.
                intent.putExtra("token",userData.getToken());
                intent.putExtra("pos", position);
                intent.putExtra("id", cartList.get(position).getCartId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderDate, orderNumber, orderLoc;
        ImageView Accept, Decline;
        RelativeLayout More;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderDate = itemView.findViewById(R.id.orderDate);
            orderNumber = itemView.findViewById(R.id.orderNum);
            orderLoc = itemView.findViewById(R.id.orderLoc);
            Accept = itemView.findViewById(R.id.acceptOrder);
            Decline = itemView.findViewById(R.id.declineOrder);
            More = itemView.findViewById(R.id.more);
        }
    }

    /**
     * Sends the cart id and the action type with a "Bearer " authorization header and then picks
     * one of four outcomes. If the HTTP call succeeds and the body's value is true, a refuse
     * removes the row and any other type only shows the accepted toast. If the body's value is
     * false, the server's comment is shown. On an HTTP error the status message is shown, and on a
     * network failure the throwable's message is shown.
     */
    private void acceptAndRefuseCart(int id, final String type, final int position) {
        userService.acceptAndRefuseCart("Bearer " + userData.getToken(), id, type).enqueue(new Callback<ResponseRefuseCart>() {
            @Override
            public void onResponse(Call<ResponseRefuseCart> call, Response<ResponseRefuseCart> response) {
                if (response.isSuccessful())
                    if (response.body().getValue()) {
                        if (type.equals("refuse")) {
                            Toast.makeText(context, context.getString(R.string.request_has_been_rejected), Toast.LENGTH_SHORT).show();
                            // The cart is removed as an object, taken from the position first. For
                            // example, with 5 rows and position 2 removed, the size drops to 4,
                            // and notifyItemRangeChanged(2, 4) rebinds from position 2 onward, so
                            // the former rows 3 and 4 now capture positions 2 and 3 in their click
                            // listeners.
                            Cart cart = cartList.get(position);
                            cartList.remove(cart);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, cartList.size());
                        } else
                            Toast.makeText(context, context.getString(R.string.order_accepted), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseRefuseCart> call, Throwable t) {
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a cancelable make offer dialog and starts the fee request before showing it. The
     * spinner can therefore be empty for a moment, and makeOffer refuses to send until a fee has
     * been picked.
     */
    private void openDialog(final int pos){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_make_offer, null);
        spinner = view.findViewById(R.id.spinner);
        // No fee is chosen in this dialog yet; the one chosen for another cart does not count.
        value = null;
        Button makeOffer = view.findViewById(R.id.makeOffer);

        builder.setCancelable(true);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // fills the spinner with the shipping fees once they are loaded
        callFees();
        makeOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty is true for both null and "", so this catches a dialog where
                // no fee has been picked yet.
                if(TextUtils.isEmpty(value)){
                    Toast.makeText(context, context.getString(R.string.choose_the_shipping_value), Toast.LENGTH_SHORT).show();
                }else{
                    makeOffer(cartList.get(pos).getCartId(), value, pos, dialog);
                }
            }
        });
        BounceView.addAnimTo(dialog);
        dialog.show();
    }

    private void callFees(){
        // The result only reaches the spinner if the body's value is true. In every other case the
        // server's comment, the HTTP status message or the failure message is shown as a toast,
        // and the spinner stays empty.
        userService.getChargeFees("bearer " + userData.getToken()).enqueue(new Callback<ResponseChargeFees>() {
            @Override
            public void onResponse(Call<ResponseChargeFees> call, Response<ResponseChargeFees> response) {
                if(response.isSuccessful()){
                    if (response.body().getValue())
                        setSpinner(response.body().getData());
                    else Toast.makeText(context, response.body().getComment(), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseChargeFees> call, Throwable t) {
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The listener is set before the adapter, so the Spinner's own selection of item 0 after
     * layout, when the list is not empty, already stores the first fee in value. An empty list
     * selects nothing and leaves value null.
     */
    private void setSpinner(final List<Datum> datumList){
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                value = datumList.get(i).getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // ArrayAdapter shows each Datum through its toString in the simple spinner item layout,
        // while value stores the Datum's getValue.
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, datumList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }

    /**
     * Shows the waiting indicator and then hides it in every branch, including a network failure.
     * The dialog is dismissed and the row removed only when the server's value is true. Otherwise
     * the dialog stays open so another fee can be tried.
     */
    private void makeOffer(int cartId, final String value, final int pos, final AlertDialog dialog){
        SharedClass.ShowWaiting(context);
        userService.makeOffer("Bearer " + userData.getToken(), cartId, value).enqueue(new Callback<ResponseRefuseCart>() {
            @Override
            public void onResponse(Call<ResponseRefuseCart> call, Response<ResponseRefuseCart> response) {
                if(response.isSuccessful()){
                    if (response.body().getValue()){
                        SharedClass.hideWaiting();
                        dialog.dismiss();
                        // The removal works the same way as in acceptAndRefuseCart, so the
                        // listeners of later rows are rebound with their shifted positions.
                        Cart cart = cartList.get(pos);
                        cartList.remove(cart);
                        notifyItemRemoved(pos);
                        notifyItemRangeChanged(pos, cartList.size());
                    }
                    else {
                        SharedClass.hideWaiting();
                        Toast.makeText(context, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    SharedClass.hideWaiting();
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseRefuseCart> call, Throwable t) {
                SharedClass.hideWaiting();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
