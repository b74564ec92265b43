/*
 * Sign-up screen that reads eleven text fields, checks them in a fixed order for emptiness, and
 * sends them in one multipart Register call along with the localization value. On success it hands
 * the phone and the returned token to ActivationActivity and finishes, so Back does not return to
 * the filled form. A server refusal or a network failure shows a toast and keeps every field as
 * typed.
 */
package panorama.bqala.delivery.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import okhttp3.MultipartBody;

import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseUserData.ResponseUserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up form for a driver. Only text fields are sent; the pictures are left out. On success it
 * opens ActivationActivity with "phone" and "token" and finishes.
 */
public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edtIdResidence)
    EditText edtIdResidence;
    @BindView(R.id.edtCarNumber)
    EditText edtCarNumber;
    @BindView(R.id.edtLicenseNumber)
    EditText edtLicenseNumber;
    @BindView(R.id.edtCarModel)
    EditText edtCarModel;
    @BindView(R.id.edtTypeOfCar)
    EditText edtTypeOfCar;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    private UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        userService = ApiUtlis.getUserService();
    }

    @OnClick(R.id.btnRegister)
    public void onViewClicked() {
        validate();
    }

    private void validate() {
        String name = edtUserName.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String phone = edtPhoneNumber.getText().toString().trim();
        // The two passwords are not trimmed, so spaces are part of them; all other fields are
        // trimmed.
        String password = edtPassword.getText().toString();
        String confirm = edtConfirmPassword.getText().toString();
        String address = edtAddress.getText().toString().trim();
        String identityNumber = edtIdResidence.getText().toString().trim();
        String carNumber = edtCarNumber.getText().toString().trim();
        String licenseNumber = edtLicenseNumber.getText().toString().trim();
        String carModel = edtCarModel.getText().toString().trim();
        String carType = edtTypeOfCar.getText().toString().trim();

        // Checked top to bottom; only the first empty field gets the error and the shake. A
        // confirmation that differs is left to the server, which refuses it with a comment.
        if (TextUtils.isEmpty(name)) {
            setRequired(edtUserName);
        } else if (TextUtils.isEmpty(email)) {
            setRequired(edtEmail);
        } else if (TextUtils.isEmpty(phone)) {
            setRequired(edtPhoneNumber);
        } else if (TextUtils.isEmpty(password)) {
            setRequired(edtPassword);
        } else if (TextUtils.isEmpty(confirm)) {
            setRequired(edtConfirmPassword);
        } else if (TextUtils.isEmpty(address)) {
            setRequired(edtAddress);
        } else if (TextUtils.isEmpty(identityNumber)) {
            setRequired(edtIdResidence);
        } else if (TextUtils.isEmpty(carNumber)) {
            setRequired(edtCarNumber);
        } else if (TextUtils.isEmpty(licenseNumber)) {
            setRequired(edtLicenseNumber);
        } else if (TextUtils.isEmpty(carModel)) {
            setRequired(edtCarModel);
        } else if (TextUtils.isEmpty(carType)) {
            setRequired(edtTypeOfCar);
        } else {
            // The arguments follow callRegister's parameter order, which differs from the order of
            // the checks.
            callRegister(name, email, phone, password, confirm, address, identityNumber, carNumber,
                    licenseNumber, carModel, carType);
        }
    }

    private void setRequired(EditText editText) {
        editText.setError(getString(R.string.required_field));
        setAnimation(editText);
    }

    private void setAnimation(EditText editText) {
        YoYo.with(Techniques.Shake)
                .duration(1000)
                .repeat(0)
                .playOn(editText);
    }

    /**
     * phone is final because the response callback puts it into the activation intent.
     */
    private void callRegister(final String name, final String email, final String phone, String password,
                              String confirm, String address, String identityNumber, String carNumber,
                              String licenseNumber, String carModel, String carType) {
        // Each callback path hides this waiting dialog before doing anything else.
        SharedClass.ShowWaiting(this);
        // Retrofit refuses a multipart request with no part at all, so an empty
        // fcm_token_android field (null in the query too) stands in for the pictures left out.
        MultipartBody.Part noPicture = MultipartBody.Part.createFormData("fcm_token_android", "");
        // The nulls fill parameters this form does not collect; noPicture is the only part sent
        // with the text.
        userService.Register(SharedClass.getLocalization(this), name, email, phone, password, confirm,
                null, null, null, address, identityNumber, carNumber, licenseNumber, carModel, carType,
                noPicture, null, null, null, null).enqueue(new Callback<ResponseUserData>() {
            @Override
            public void onResponse(Call<ResponseUserData> call, Response<ResponseUserData> response) {
                SharedClass.hideWaiting();
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        Intent intent = new Intent(RegisterActivity.this, ActivationActivity.class);
                        intent.putExtra("phone", phone);
                        // The token is passed on to the next screen rather than saved, so no login
                        // state is stored here.
                        intent.putExtra("token", response.body().getData().getToken());
                        startActivity(intent);
                        finish();
                    } else {
                        // The server's comment explains the refusal, and the form stays filled for
                        // a correction.
                        Toast.makeText(RegisterActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseUserData> call, Throwable t) {
                SharedClass.hideWaiting();
                // Network or conversion failures show their message and leave the form unchanged.
                Toast.makeText(RegisterActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
