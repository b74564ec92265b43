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

import java.util.ArrayList;
import java.util.List;

import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Adapters.AvailableCartsAdapter;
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

/**
 * Lists the carts open to the driver one page at a time. The list and its adapter are static so
 * that CartDetailsActivity can remove a row through removeItem.
 */
public class HomeFragment extends Fragment {
    @BindView(R.id.availableCarts)
    RecyclerView availableCarts;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.bar)
    ProgressBar bar;
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private UserService userService;
    private static List<Cart> cartList;
    private static AvailableCartsAdapter mAvailableCartsAdapter;
    private UserData userData;
    /**
     * Set when a scroll starts a page request, and cleared when its reply or failure comes.
     */
    private boolean mLoading = false;
    private int breDy = 0;
    /**
     * Next page to request; above 1 once the first page has loaded.
     */
    private int page = 1;
    /**
     * The latest page request; cancelled with the view, whose fields its callback fills.
     */
    private Call<ResponseGetAvailableCarts> pageCall;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // userData must be read before initView hands it to the adapter.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        getBundleData();
        initView();
        setRecycle();
        callAvailable();
        listViewScroll();
        return view;
    }

    private void getBundleData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            userData = (UserData) bundle.get("data");
        }
    }

    private void initView() {
        userService = ApiUtlis.getUserService();
        cartList = new ArrayList<Cart>();
        // A new view starts its list again from the first page.
        page = 1;
        mAvailableCartsAdapter = new AvailableCartsAdapter(cartList, getActivity(), userData);
        availableCarts.setAdapter(mAvailableCartsAdapter);
    }

    private void setRecycle() {
        layoutManager = new LinearLayoutManager(getActivity());
        availableCarts.setLayoutManager(layoutManager);
        availableCarts.setHasFixedSize(true);
    }

    /**
     * Removes the row at position from the list shown, as the adapter does after a refuse.
     */
    public static void removeItem(int position) {
        Cart cart = cartList.get(position);
        cartList.remove(cart);
        mAvailableCartsAdapter.notifyItemRemoved(position);
        mAvailableCartsAdapter.notifyItemRangeChanged(position, cartList.size());
    }

    private void callAvailable() {
        bar.setVisibility(View.VISIBLE);
        pageCall = userService.getAvailableCarts(SharedClass.getLocalization(getActivity()), "Bearer " + userData.getToken(), page);
        pageCall.enqueue(new Callback<ResponseGetAvailableCarts>() {
            @Override
            public void onResponse(Call<ResponseGetAvailableCarts> call, Response<ResponseGetAvailableCarts> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        // A first-page result replaces any rows already in the list.
                        if (page == 1)
                            cartList.clear();
                        page++;
                        mLoading = false;
                        cartList.addAll(response.body().getData().getCarts());
                        mAvailableCartsAdapter.notifyDataSetChanged();
                        if (page == 2)
                            availableCarts.smoothScrollToPosition(0);
                        if (cartList.size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        bar.setVisibility(View.GONE);
                    } else {
                        mLoading = false;
                        bar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mLoading = false;
                    bar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseGetAvailableCarts> call, Throwable t) {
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
        availableCarts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int totalItem = layoutManager.getItemCount();
                int ItemLastVisble = layoutManager.findLastVisibleItemPosition();
                // Load the next page once the last item is visible
                if (!mLoading) {
                    if (ItemLastVisble >= totalItem - 1) {
                        // Page 1 is requested by onCreateView, so scrolling waits until it arrived.
                        if (page > 1) {
                            {
                                mLoading = true;
                                if (dy >= breDy) {
                                    breDy = dy;

                                } else {
                                    breDy = dy;

                                }
                                callAvailable();
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.txtTitle.setText(getResources().getString(R.string.home));
        HomeActivity.preFragmentName = getResources().getString(R.string.home);
        HomeActivity.ChangePass.setVisibility(View.GONE);
        SharedClass.isHome = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageCall.cancel();
        unbinder.unbind();
    }
}
