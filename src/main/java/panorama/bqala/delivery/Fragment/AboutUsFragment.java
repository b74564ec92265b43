/*
 * Shows the company's phone, address and email, plus social links, on a screen hosted by
 * HomeActivity. onCreateView binds the views, gets the UserService, reads the "data" argument and
 * starts one about-us request. That request's callback fills the three text views and keeps the
 * returned Data, which later icon taps read to open a link or copy a user name. onDestroyView
 * cancels the request before unbinding. onResume writes this screen's title into HomeActivity's
 * static fields.
 */
package panorama.bqala.delivery.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseAboutUs.Data;
import panorama.bqala.delivery.Models.ResponseAboutUs.ResponseAboutUs;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.phones)
    TextView phones;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.emails)
    TextView emails;
    @BindView(R.id.website)
    ImageView website;
    @BindView(R.id.insta)
    ImageView insta;
    @BindView(R.id.facebook)
    ImageView facebook;
    @BindView(R.id.snap)
    ImageView snap;
    private UserService userService;
    private UserData userData;
    /**
     * The same object setData displays, kept so that later icon taps can read the social links
     * from it.
     */
    private Data aboutUs;
    /**
     * The about-us request; cancelled with the view, whose fields its callback fills.
     */
    private Call<ResponseAboutUs> aboutUsCall;

    public AboutUsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Binding comes first because setData writes to the bound TextViews and onDestroyView
        // unbinds through this Unbinder.
        unbinder = ButterKnife.bind(this, view);
        // Must run before callAboutUs, which reads userService.
        initView();
        getBundleData();
        callAboutUs();
        return view;
    }

    private void initView() {
        userService = ApiUtlis.getUserService();
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Takes the UserData stored under the "data" key; with no arguments the field stays
            // null.
            userData = (UserData) bundle.get("data");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind sends any late reply to onFailure as cancelled, which returns
        // quietly. That way setData never writes to views this unbind has just cleared.
        aboutUsCall.cancel();
        unbinder.unbind();
    }

    /**
     * aboutUs is set only after a successful about-us response whose value is true, and every
     * branch here reads it, so until then a tap does nothing.
     */
    @OnClick({R.id.website, R.id.insta, R.id.facebook, R.id.snap})
    public void onViewClicked(View view) {
        if (aboutUs == null)
            return;
        switch (view.getId()) {
            case R.id.website:
                // The website has no app link, so an empty deep link is tried first. The browser
                // intent with the website URL runs only if no activity handles that.
                goToSocialMedia("", aboutUs.getWebsite());
                break;
            case R.id.insta:
                // Instagram passes the same URL for both attempts, so the fallback repeats it
                // without the NEW_TASK flag.
                goToSocialMedia(aboutUs.getInsta(), aboutUs.getInsta());
                break;
            case R.id.facebook:
                goToSocialMedia("fb://facewebmodal/f?href=" + aboutUs.getFacebook(), aboutUs.getFacebook());
                break;
            case R.id.snap:
                // Snap gets no link; its user name goes to the clipboard instead.
                copy(aboutUs.getSnap(), getResources().getString(R.string.user_name_copied));
                break;
        }
    }

    // call about us
    private void callAboutUs() {
        SharedClass.ShowWaiting(getActivity());
        aboutUsCall = userService.aboutUs();
        aboutUsCall.enqueue(new Callback<ResponseAboutUs>() {
            @Override
            public void onResponse(Call<ResponseAboutUs> call, Response<ResponseAboutUs> response) {
                // Hidden before any branch, so every outcome below closes the waiting dialog.
                SharedClass.hideWaiting();
                if (response.isSuccessful()) {
                    // A 2xx reply can still report failure through its value flag; in that case
                    // the server's comment is shown instead of data.
                    if (response.body().getValue() == true) {
                        aboutUs = response.body().getData();
                        setData(response.body().getData());
                    } else {
                        Toast.makeText(getActivity(), response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-2xx replies show the HTTP status message.
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseAboutUs> call, Throwable t) {
                SharedClass.hideWaiting();
                // Cancelled with the view: no screen is left to tell.
                if (call.isCanceled())
                    return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // setdata
    private void setData(Data data) {
        phones.setText(data.getPhonesNumbers());
        address.setText(data.getCompanyAddress());
        emails.setText(data.getCompanyEmail());
    }

    // go to social media
    private void goToSocialMedia(String deepLink, String url) {
        try {
            // Only ActivityNotFoundException leads to the URL fallback; any other exception from
            // startActivity propagates.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(webIntent);
        }
    }


    // copy
    private void copy(String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        // The clip's label is the toast message, and its text is the copied value.
        ClipData clip = ClipData.newPlainText(message, text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // HomeActivity holds the title, the previous-fragment name and the ChangePass view in
        // static fields. Each resume resets them for this screen and hides ChangePass.
        HomeActivity.txtTitle.setText(getResources().getString(R.string.about_us));
        HomeActivity.preFragmentName = getResources().getString(R.string.about_us);
        HomeActivity.ChangePass.setVisibility(View.GONE);
    }

}
