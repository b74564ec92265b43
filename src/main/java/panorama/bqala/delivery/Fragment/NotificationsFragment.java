/*
 * Shows the driver's notifications, loaded from the user service one page at a time with the token
 * from the "data" argument. onCreateView binds the views, builds a fresh list, adapter and layout
 * manager, requests the first page and then attaches a scroll listener. Each reply that is
 * successful with a true value appends its rows, advances page and refreshes the adapter. The
 * listener asks for the next page once the last row is visible and no request is pending.
 * onDestroyView cancels the latest request before unbinding the views its callback writes to.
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

import java.util.ArrayList;
import java.util.List;

import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Adapters.NotificationAdapter;
import panorama.bqala.delivery.Models.ResponseAllNotifications.Notification;
import panorama.bqala.delivery.Models.ResponseAllNotifications.ResponseAllNotifications;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the driver's notifications one page at a time.
 */
public class NotificationsFragment extends Fragment {
    @BindView(R.id.notificationsList)
    RecyclerView notificationsList;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.bar)
    ProgressBar bar;
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private UserService userService;
    /**
     * Handed to the adapter once in initView; onResponse clears it for a first page, appends each
     * later page and then calls notifyDataSetChanged.
     */
    private List<Notification> notificationList;
    private NotificationAdapter mNotificationAdapter;
    /**
     * Taken from the "data" argument; its token goes into every page request, and it stays null
     * when no arguments were set.
     */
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
    private Call<ResponseAllNotifications> pageCall;

    public NotificationsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // userData must be read before initView hands it to the adapter.
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        unbinder = ButterKnife.bind(this, view);
        getBundleData();
        initView();
        setRecycle();
        callNotifications();
        listViewScroll();
        return view;
    }

    private void getBundleData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            userData = (UserData) bundle.get("data");
        }
    }

    /**
     * Each new view gets a new list and adapter, so rows from an earlier view of this fragment are
     * not shown again.
     */
    private void initView() {
        userService = ApiUtlis.getUserService();
        notificationList = new ArrayList<Notification>();
        // A new view starts its list again from the first page.
        page = 1;
        mNotificationAdapter = new NotificationAdapter(notificationList, getActivity(), userData);
        notificationsList.setAdapter(mNotificationAdapter);
    }

    private void setRecycle() {
        // Kept in a field because the scroll listener reads the item count and last visible
        // position from it.
        layoutManager = new LinearLayoutManager(getActivity());
        notificationsList.setLayoutManager(layoutManager);
        notificationsList.setHasFixedSize(true);
    }

    /**
     * Shows the bar and enqueues a request for the current page, sending "Bearer " plus the user's
     * token and the page number; on Android, Retrofit runs the callback on the main thread, so it
     * may touch views.
     */
    private void callNotifications() {
        bar.setVisibility(View.VISIBLE);
        // Stored so onDestroyView can cancel it; each request replaces the reference to the one
        // before.
        pageCall = userService.getAllNotification("Bearer " + userData.getToken(), page);
        pageCall.enqueue(new Callback<ResponseAllNotifications>() {
            @Override
            public void onResponse(Call<ResponseAllNotifications> call, Response<ResponseAllNotifications> response) {
                if (response.isSuccessful()) {
                    // A false value leaves page and the list as they are and shows the body's
                    // comment instead.
                    if (response.body().getValue()) {
                        // A first-page result replaces any rows already in the list.
                        if (page == 1)
                            notificationList.clear();
                        // page counts the pages received: after the first page it becomes 2, so
                        // the next scroll asks for page 2.
                        page++;
                        mLoading = false;
                        notificationList.addAll(response.body().getData());
                        mNotificationAdapter.notifyDataSetChanged();
                        // page is 2 only right after a first page was added, so only a refreshed
                        // list jumps back to the top.
                        if (page == 2)
                            notificationsList.smoothScrollToPosition(0);
                        if (notificationList.size() == 0) {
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
                    // An unsuccessful HTTP status shows its message and, as in the false-value
                    // branch, keeps page, so once page is above 1 the next scroll to the end asks
                    // for the same page again.
                    mLoading = false;
                    bar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseAllNotifications> call, Throwable t) {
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
        notificationsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int totalItem = layoutManager.getItemCount();
                int ItemLastVisble = layoutManager.findLastVisibleItemPosition();
                // Load the next page once the last item is visible
                if (!mLoading) {
                    // With 20 rows the last visible index must reach 19 to start a load; an empty
                    // list gives -1 against -1 and also passes this test.
                    if (ItemLastVisble >= totalItem - 1) {
                        // Page 1 is requested by onCreateView, so scrolling waits until it arrived.
                        if (page > 1) {
                            {
                                // Set before enqueueing so that scroll events during the request
                                // do not start another one.
                                mLoading = true;
                                if (dy >= breDy) {
                                    breDy = dy;

                                } else {
                                    breDy = dy;

                                }
                                callNotifications();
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
        HomeActivity.txtTitle.setText(getResources().getString(R.string.notifications));
        HomeActivity.preFragmentName = getResources().getString(R.string.notifications);
        HomeActivity.ChangePass.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every onCreateView sets pageCall, so it is not null here; cancelling before unbind sends
        // the callback to onFailure, which returns on isCanceled before touching the views.
        pageCall.cancel();
        unbinder.unbind();
    }
}
