/*
 * Lists the user's finished carts, loading one page after another as the list is scrolled to the
 * bottom. onCreateView binds the views, builds the adapter on cartList with false as its flag,
 * sets the layout manager, requests page 1 and then adds the scroll listener. The listener and the
 * callback share page and mLoading: a new page is asked for only while no load is running and the
 * first page has already arrived. The latest request is cancelled in onDestroyView before the
 * views are unbound.
 */
package panorama.bqala.delivery.Fragment;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;

import panorama.bqala.delivery.Adapters.OrdersAdapter;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseGetAvailableCarts.Cart;
import panorama.bqala.delivery.Models.ResponseGetAvailableCarts.ResponseGetAvailableCarts;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class PreviousOrdersFragment extends Fragment {
    @BindView(R.id.previousOrders)
    RecyclerView previousOrders;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.bar)
    ProgressBar bar;
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private UserService userService;
    /**
     * Filled in place by the callback, then announced with notifyDataSetChanged; a new list is
     * made only for a new view.
     */
    private List<Cart> cartList;
    private OrdersAdapter mOrdersAdapter;
    private UserData userData;
    /**
     * Set when a scroll starts a page request, and cleared when its reply or failure comes.
     */
    private boolean mLoading = false;
    private int breDy = 0;
    /**
     * The next page number to request: 1 until the first good reply, then one higher after each.
     */
    private int page = 1;
    /**
     * The latest page request; cancelled with the view, whose fields its callback fills.
     */
    private Call<ResponseGetAvailableCarts> pageCall;

    @SuppressLint("ValidFragment")
    public PreviousOrdersFragment(UserData userData) {
        this.userData = userData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_previous_orders, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        setRecycle();
        callFinished();
        listViewScroll();
        return view;
    }

    private void initView() {
        userService = ApiUtlis.getUserService();
        cartList = new ArrayList<Cart>();
        // A new view starts its list again from the first page.
        page = 1;
        // The adapter gets cartList while it is still empty.
        mOrdersAdapter = new OrdersAdapter(cartList, getActivity(), userData, false);
        previousOrders.setAdapter(mOrdersAdapter);
    }

    private void setRecycle() {
        layoutManager = new LinearLayoutManager(getActivity());
        previousOrders.setLayoutManager(layoutManager);
        previousOrders.setHasFixedSize(true);
    }

    private void callFinished() {
        bar.setVisibility(View.VISIBLE);
        // Sends the locale, the token as a Bearer value and the page number; the fourth request of
        // one view asks for page 4.
        pageCall = userService.getFinishedCarts(SharedClass.getLocalization(getActivity()), "Bearer " + userData.getToken(), page);
        // The reply comes back through these callbacks on the main thread, after onCreateView has
        // returned.
        pageCall.enqueue(new Callback<ResponseGetAvailableCarts>() {
            @Override
            public void onResponse(Call<ResponseGetAvailableCarts> call, Response<ResponseGetAvailableCarts> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        // A first page replaces whatever the list held, and every later page is
                        // added at the end.
                        if (page == 1)
                            cartList.clear();
                        // Because the increment comes first, page == 2 below marks the first page:
                        // page goes from 1 to 2 and the list scrolls back to the top.
                        page++;
                        mLoading = false;
                        cartList.addAll(response.body().getData().getCarts());
                        mOrdersAdapter.notifyDataSetChanged();
                        if (page == 2)
                            previousOrders.smoothScrollToPosition(0);
                        // Checks the whole list, so the empty message shows only when the first
                        // page brings no carts.
                        if (cartList.size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        bar.setVisibility(View.GONE);
                    } else {
                        // value false from the server: page stays as it was, so the same page is
                        // asked for on a later scroll to the end, provided page is above 1.
                        mLoading = false;
                        bar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mLoading = false;
                    bar.setVisibility(View.GONE);
                    // Non-success HTTP status; its message is shown in a toast.
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseGetAvailableCarts> call, Throwable t) {
                // Reset before the cancel check so that no failure leaves loading stuck on.
                mLoading = false;
                // Cancelled with the view: no list is left to show.
                if (call.isCanceled())
                    return;
                bar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void listViewScroll() {
        previousOrders.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list the last visible position equals the item count minus
                // one, for example 19 with 20 items; an empty list gives -1 against -1, which also
                // passes.
                int totalItem = layoutManager.getItemCount();
                int ItemLastVisble = layoutManager.findLastVisibleItemPosition();
                // Load the next page once the last item is visible
                if (!mLoading) {
                    if (ItemLastVisble >= totalItem - 1) {
                        // page above 1 means the first page, which onCreateView requests, has
                        // already arrived.
                        if (page > 1) {
                            {
                                // Marked before the request is sent, so that scroll events during
                                // the load do not send it again.
                                mLoading = true;
                                if (dy >= breDy) {
                                    breDy = dy;

                                } else {
                                    breDy = dy;

                                }
                                callFinished();
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Always set by the time the view is destroyed, since onCreateView calls callFinished.
        pageCall.cancel();
        // Unbinding nulls the view fields, which is why the request is cancelled first.
        unbinder.unbind();
    }
}
