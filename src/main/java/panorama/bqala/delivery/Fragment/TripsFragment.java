/*
 * Shows the delivery user's trip statistics and links to the order lists. onCreateView binds the
 * views and gets the service, then getBundleData reads the user from the "data" argument, shows
 * its picture and name and starts the trips-log request with the user's token. The request's
 * callback hides the waiting dialog and either hands the data to setData or shows the error. Taps
 * on the three order cards and the trips-log text go to HomeActivity, or to CalculationsActivity
 * with the same user. The request is cancelled in onDestroyView, and onResume sets HomeActivity's
 * shared title for this screen.
 */
package panorama.bqala.delivery.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ethanhua.skeleton.SkeletonScreen;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import panorama.bqala.delivery.Activity.CalculationsActivity;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseGetFlightLog.Data;
import panorama.bqala.delivery.Models.ResponseGetFlightLog.ResponseGetFlightLog;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripsFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.txtTripsLog)
    TextView txtTripsLog;
    @BindView(R.id.UserImage)
    CircleImageView UserImage;
    @BindView(R.id.UserImageCard)
    CardView UserImageCard;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.rating)
    TextView rating;
    @BindView(R.id.txtCurrentOrdersCount)
    TextView txtCurrentOrdersCount;
    @BindView(R.id.imgToCurrentOrders)
    ImageView imgToCurrentOrders;
    @BindView(R.id.txtPreviousOrdersCount)
    TextView txtPreviousOrdersCount;
    @BindView(R.id.imgToPreviousOrders)
    ImageView imgToPreviousOrders;
    @BindView(R.id.txtCanceledOrdersCount)
    TextView txtCanceledOrdersCount;
    @BindView(R.id.imgToCanceledOrders)
    ImageView imgToCanceledOrders;
    @BindView(R.id.currentOrdersPercentage)
    TextView currentOrdersPercentage;
    @BindView(R.id.previousOrdersPercentage)
    TextView previousOrdersPercentage;
    @BindView(R.id.canceledOrdersPercentage)
    TextView canceledOrdersPercentage;
    @BindView(R.id.cartCurrent)
    CardView cartCurrent;
    @BindView(R.id.cartPrevious)
    CardView cartPrevious;
    @BindView(R.id.cartCanceled)
    CardView cartCanceled;
    @BindView(R.id.parent)
    RelativeLayout parent;

    private SkeletonScreen skeletonScreen;

    private UserData userData;
    private UserService userService;
    /**
     * The trips-log request, if the arguments let it start; cancelled with the view, whose
     * fields its callback fills.
     */
    private Call<ResponseGetFlightLog> tripsLogCall;

    public TripsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trips, container, false);
        // Bound before getBundleData, which writes into UserImage and txtUserName at once and into
        // the count views when the reply comes.
        unbinder = ButterKnife.bind(this,view);
        // initView must run before getBundleData because getTripsLog uses userService.
        initView();
        getBundleData();
        return view;
    }

    private void initView() {
        userService= ApiUtlis.getUserService();

    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            // userData is set only here, so without arguments it stays null and no trips-log
            // request is made.
            userData= (UserData) bundle.get("data");
            // fit() scales the image to UserImage's laid-out size, waiting for layout if needed,
            // and ic_man shows until the load ends.
            Picasso.with(getActivity()).load(userData.getImage())
                    .fit().placeholder(R.drawable.ic_man)
                    .into(UserImage);
            txtUserName.setText(userData.getName());

            getTripsLog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind turns a late reply into a cancelled failure, which onFailure
        // drops, instead of letting setData touch views that unbind is about to null.
        if (tripsLogCall != null)
            tripsLogCall.cancel();
        unbinder.unbind();
    }

    /**
     * The int passed to setOrderFrag picks the order list: 1 for cartPrevious, 0 for cartCanceled.
     * cartCurrent opens the current order.
     */
    @OnClick({R.id.cartCurrent, R.id.cartPrevious, R.id.cartCanceled, R.id.txtTripsLog})
    public void onViewClicked(View view) {
        // Only the four ids in @OnClick have a listener that reaches this method.
        switch (view.getId()) {
            case R.id.cartCurrent:
                HomeActivity.callCurrentOrder(true);
                break;
            case R.id.cartPrevious:
                HomeActivity.setOrderFrag(1,userData);
                break;
            case R.id.cartCanceled:
                HomeActivity.setOrderFrag(0,userData);
                break;
            case R.id.txtTripsLog:

                // The same user goes to CalculationsActivity under the "data" extra, the key this
                // fragment reads its own arguments by.
                Intent i =new Intent(getActivity(), CalculationsActivity.class);
                i.putExtra("data",userData);
                startActivity(i);

                break;
        }
    }


    private void getTripsLog(){

        SharedClass.ShowWaiting(getActivity());
        // The token is sent with a "Bearer " prefix, so a token abc is passed as "Bearer abc".
        tripsLogCall = userService.getFlightLog("Bearer " + userData.getToken());
        tripsLogCall.enqueue(new Callback<ResponseGetFlightLog>() {
            @Override
            public void onResponse(Call<ResponseGetFlightLog> call, Response<ResponseGetFlightLog> response) {
                // Hidden first on every path, so the dialog shown in getTripsLog never stays up.
                SharedClass.hideWaiting();
                if (response.isSuccessful()) {
                    // A 2xx reply may still report value false, and its comment is then logged and
                    // shown.
                    if (response.body().getValue()) {
                       setData(response.body().getData());
                    } else {
                        Log.d("OOO",response.body().getComment());
                        Toast.makeText(getActivity(), response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a non-2xx reply the HTTP status message is logged and shown instead.
                    Log.d("OOO",response.message());
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseGetFlightLog> call, Throwable t) {
                SharedClass.hideWaiting();
                // Cancelled with the view: no screen is left to tell.
                if (call.isCanceled())
                    return;
                // A failure may carry no message, which Log refuses.
                Log.d("OOO", String.valueOf(t.getMessage()));
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the rating, the counts and the percentages from one reply. The canceled row's count
     * and percentage are taken from the pending figures.
     */
    private void setData(Data data){



        // Math.round rounds halves up before display, so a rate of 4.5 shows 5; %d takes the whole
        // number it returns.
        rating.setText(String.format("%d", Math.round(data.getDeliveryRates())));
        // Counts go through %s, so each count shows as its getter's value turned into text.
        txtCurrentOrdersCount.setText(String.format("%s", data.getCurrentCartsCount()));
        txtPreviousOrdersCount.setText(String.format("%s", data.getFinishedCartsCount()));
        txtCanceledOrdersCount.setText(String.format("%s", data.getPendingCartsCount()));
        // Percentages are rounded the same way and get a "%" suffix, so 66.6 shows "67%".
        currentOrdersPercentage.setText(Math.round(data.getCurrentCartsPercentage()) + "%");
        previousOrdersPercentage.setText(Math.round(data.getFinishedCartsPercentage()) + "%");
        canceledOrdersPercentage.setText(Math.round(data.getPendingCartsPercentage()) + "%");

    }


    @Override
    public void onResume() {
        super.onResume();
        // HomeActivity's title fields are static and shared by its fragments, so this screen sets
        // them again each time it resumes.
        HomeActivity.txtTitle.setText(getResources().getString(R.string.trips_log));
        HomeActivity.preFragmentName=getResources().getString(R.string.trips_log);
        HomeActivity.ChangePass.setVisibility(View.GONE);

    }
}
