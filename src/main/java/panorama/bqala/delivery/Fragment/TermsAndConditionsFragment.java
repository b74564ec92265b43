/*
 * Shows the terms and conditions text fetched from the user service. onCreateView binds the views,
 * gets the service, reads any user passed as the "data" argument and starts the request. The
 * request's callback hides the waiting dialog and then either fills the terms view or shows a
 * toast. The request is cancelled in onDestroyView before the views are unbound, and onResume
 * points HomeActivity's shared title at this screen each time it returns.
 */
package panorama.bqala.delivery.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseTerms.ResponseTerms;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsAndConditionsFragment extends Fragment {
    @BindView(R.id.terms)
    TextView terms;
    Unbinder unbinder;
    private UserData userData;
    private UserService userService;
    /**
     * The terms request; cancelled with the view, whose text its callback sets.
     */
    private Call<ResponseTerms> termsCall;
    public TermsAndConditionsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
        // Binding comes first so that terms is set before any reply can write into it.
        unbinder = ButterKnife.bind(this,view);

        initView();
        getBundleData();
        callTerms();
        return view;
    }

    private void initView() {
        userService= ApiUtlis.getUserService();
        // Records in SharedClass that the screen now showing is not the home screen.
        SharedClass.isHome = false;
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            // A bundle without "data" leaves userData null, and the terms request takes no user
            // data.
            userData= (UserData) bundle.get("data");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind turns a late reply into a cancelled failure, which onFailure
        // ignores, instead of letting it reach the nulled terms view.
        termsCall.cancel();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are static fields of HomeActivity shared by its fragments, so each resume sets
        // this screen's title again and hides ChangePass.
        HomeActivity.txtTitle.setText(getResources().getString(R.string.terms_conditions));
        HomeActivity.preFragmentName=getResources().getString(R.string.terms_conditions);
        HomeActivity.ChangePass.setVisibility(View.GONE);
    }


    private void callTerms() {
        SharedClass.ShowWaiting(getActivity());
        termsCall = userService.getTerms();
        termsCall.enqueue(new Callback<ResponseTerms>() {
            @Override
            public void onResponse(Call<ResponseTerms> call, Response<ResponseTerms> response) {
                // Hidden first on every outcome, so the waiting dialog from callTerms never stays
                // up.
                SharedClass.hideWaiting();
                if (response.isSuccessful()) {
                    // A 2xx reply can still carry value false, and its comment is then shown as
                    // the error.
                    if (response.body().getValue()) {
                        terms.setText(response.body().getData().getContent());

                    } else {
                        Toast.makeText(getActivity(), response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a non-2xx reply the HTTP status message is shown instead.
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseTerms> call, Throwable t) {
                SharedClass.hideWaiting();
                // Cancelled with the view: no screen is left to tell.
                if (call.isCanceled())
                    return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
