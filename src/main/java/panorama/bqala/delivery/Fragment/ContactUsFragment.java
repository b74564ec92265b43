/*
 * Shows the same company details and social links as the about-us screen and adds a form that
 * sends a message to the server. onCreateView binds the views, gets the UserService, reads the
 * "data" argument and starts the about-us request. That request's callback fills the text views
 * and keeps the Data for link taps. The send button runs validate, which checks the four form
 * fields in order, marks the first bad one, and posts them through callContactUs only when all
 * pass. Success clears the form and shows a snackbar at the top of the card. onDestroyView cancels
 * the about-us request before unbinding.
 */
package panorama.bqala.delivery.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseAboutUs.Data;
import panorama.bqala.delivery.Models.ResponseAboutUs.ResponseAboutUs;
import panorama.bqala.delivery.Models.ResponseRefuseCart.ResponseRefuseCart;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsFragment extends Fragment {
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
    @BindView(R.id.userPhoneOrEmail)
    EditText userPhoneOrEmail;
    @BindView(R.id.fullName)
    EditText fullName;
    @BindView(R.id.messageAddress)
    EditText messageAddress;
    @BindView(R.id.messageDetails)
    EditText messageDetails;
    @BindView(R.id.sendMessage)
    Button sendMessage;
    @BindView(R.id.parentLayout)
    CardView parentLayout;
    private UserService userService;
    private UserData userData;
    /**
     * Null until the about-us request succeeds; the four link branches of onViewClicked read it.
     */
    private Data aboutUs;
    /**
     * The about-us request; cancelled with the view, whose fields its callback fills.
     */
    private Call<ResponseAboutUs> aboutUsCall;

    public ContactUsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Binding comes first because setData, validate and snackBar all use the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Must run before callAboutUs, which reads userService.
        initView();
        getBundleData();
        // Only the about-us data loads with the view; the contact request starts only from the
        // send button.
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
        // Cancelling before unbind sends any late about-us reply to onFailure as cancelled, which
        // returns quietly, so setData never writes to views that unbind clears.
        aboutUsCall.cancel();
        unbinder.unbind();
    }

    /**
     * aboutUs is set only after a successful about-us response whose value is true. The four link
     * branches read it, so until then a link does nothing; sendMessage does not.
     */
    @OnClick({R.id.website, R.id.insta, R.id.facebook, R.id.snap, R.id.sendMessage})
    public void onViewClicked(View view) {
        // sendMessage gets past this check even with no about-us data, because validate reads only
        // the form fields.
        if (aboutUs == null && view.getId() != R.id.sendMessage)
            return;
        switch (view.getId()) {
            case R.id.website:
                // An empty deep link is tried first; the browser intent with the website URL runs
                // only if no activity handles it.
                goToSocialMedia("", aboutUs.getWebsite());
                break;
            case R.id.insta:
                goToSocialMedia(aboutUs.getInsta(), aboutUs.getInsta());
                break;
            case R.id.facebook:
                goToSocialMedia("fb://facewebmodal/f?href=" + aboutUs.getFacebook(), aboutUs.getFacebook());
                break;
            case R.id.snap:
                // Snap gets no link; its user name goes to the clipboard instead.
                copy(aboutUs.getSnap(), getResources().getString(R.string.user_name_copied));
                break;
            case R.id.sendMessage:
                validate();
                break;
        }
    }

    // validate
    private void validate() {
        // All four values are trimmed, so a field of only spaces counts as empty, and the server
        // receives the trimmed text.
        String userPhoneOrEmailStr = userPhoneOrEmail.getText().toString().trim();
        String fullNameStr = fullName.getText().toString().trim();
        String messageAddressStr = messageAddress.getText().toString().trim();
        String messageDetailsStr = messageDetails.getText().toString().trim();
        // Checks run in form order and stop at the first failure, so only one field at a time gets
        // the error and shake. For example, a valid email with an empty name marks only fullName,
        // even if the later fields are empty too.
        if (!checkValidation(userPhoneOrEmailStr)) {
            userPhoneOrEmail.setError(getString(R.string.required_field));
            setAnimation(userPhoneOrEmail);
        } else if (TextUtils.isEmpty(fullNameStr)) {
            fullName.setError(getString(R.string.required_field));
            setAnimation(fullName);
        } else if (TextUtils.isEmpty(messageAddressStr)) {
            messageAddress.setError(getString(R.string.required_field));
            setAnimation(messageAddress);
        } else if (TextUtils.isEmpty(messageDetailsStr)) {
            messageDetails.setError(getString(R.string.required_field));
            setAnimation(messageDetails);
        } else {
            // Reached only when all four fields pass.
            callContactUs(userPhoneOrEmailStr, fullNameStr, messageAddressStr, messageDetailsStr);
        }

    }

    // call contact us
    private void callContactUs(String userPhoneOrEmailStr, String fullNameStr, String messageAddressStr, String messageDetailsStr) {
        SharedClass.ShowWaiting(getActivity());
        // The reply is read as ResponseRefuseCart for its value flag and comment.
        userService.contactUs(userPhoneOrEmailStr, fullNameStr, messageAddressStr, messageDetailsStr)
                .enqueue(new Callback<ResponseRefuseCart>() {
                    @Override
                    public void onResponse(Call<ResponseRefuseCart> call, Response<ResponseRefuseCart> response) {
                        // Each branch below hides the waiting dialog opened above.
                        if (response.isSuccessful()) {
                            if (response.body().getValue() == true) {
                                SharedClass.hideWaiting();
                                // The form is cleared only on a true value; on any other outcome
                                // the typed text stays for another try.
                                userPhoneOrEmail.setText("");
                                fullName.setText("");
                                messageAddress.setText("");
                                messageDetails.setText("");
                                snackBar(getString(R.string.communication_successfully_completed));
                            } else {
                                SharedClass.hideWaiting();
                                Toast.makeText(getActivity(), response.body().getComment(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            SharedClass.hideWaiting();
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseRefuseCart> call, Throwable t) {
                        SharedClass.hideWaiting();
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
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

    // show snackBar
    private void snackBar(String msg) {
        // Anchored to parentLayout, the card that holds the form, and shown for
        // Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar
                .make(parentLayout, msg, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        // Setting gravity to TOP on the FrameLayout params shows the bar at the top of its
        // container instead of the usual bottom.
        params.gravity = Gravity.TOP;
        snackBarView.setLayoutParams(params);
        snackBarView.setBackgroundColor(Color.parseColor("#FF85EF77"));
        snackbar.show();
    }


    // set animation on edit text
    private void setAnimation(EditText editText) {
        // Shakes the field for 1000 ms; repeat(0) plays the animation only once.
        YoYo.with(Techniques.Shake)
                .duration(1000)
                .repeat(0)
                .playOn(editText);
    }

    // go to social media
    private void goToSocialMedia(String deepLink, String url) {
        try {
            // Only ActivityNotFoundException leads to the URL fallback. This intent adds NEW_TASK
            // and the fallback does not.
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
        HomeActivity.txtTitle.setText(getResources().getString(R.string.contact_us));
        HomeActivity.preFragmentName = getResources().getString(R.string.contact_us);
        HomeActivity.ChangePass.setVisibility(View.GONE);
    }

    private boolean checkValidation(String data) {

        boolean valid = false;
        if (data.contains("@")) {
            valid = Patterns.EMAIL_ADDRESS.matcher(data).matches();
        } else {
            valid = Patterns.PHONE.matcher(data).matches();
        }

        return valid;
    }
}
