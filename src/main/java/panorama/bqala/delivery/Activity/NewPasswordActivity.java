/*
 * Password form that runs in one of two modes, chosen once from the launching intent. getData
 * stores either the phone and verification code or the UserData. validate requires both fields to
 * be filled and equal, then builds the matching resetPass call. callReset enqueues that call and
 * uses isCode to decide where to go on success.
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

import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseChange.ResponseChange;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password. With "isCode" (from ActivationActivity) it sends "phone" and "code" and
 * goes back to login; with "data" (from HomeActivity) it sends the user's phone and Bearer token
 * and just finishes.
 */
public class NewPasswordActivity extends AppCompatActivity {

    @BindView(R.id.edtNewPassword)
    EditText edtNewPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.btnSave)
    Button btnSave;

    private UserService userService;
    /**
     * False when the intent has no extras or no isCode key, and then the token mode is used.
     */
    private boolean isCode;
    private String phone, code;
    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_new_password);
        ButterKnife.bind(this);

        userService = ApiUtlis.getUserService();
        getData();
    }

    private void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isCode = extras.getBoolean("isCode", false);
            if (isCode) {
                phone = extras.getString("phone");
                code = extras.getString("code");
            } else {
                userData = (UserData) extras.get("data");
            }
        }
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        validate();
    }

    private void validate() {
        // Neither password is trimmed, so spaces count and have to match exactly.
        String password = edtNewPassword.getText().toString();
        String confirm = edtConfirmPassword.getText().toString();

        if (TextUtils.isEmpty(password)) {
            edtNewPassword.setError(getString(R.string.required_field));
            setAnimation(edtNewPassword);
        } else if (TextUtils.isEmpty(confirm)) {
            edtConfirmPassword.setError(getString(R.string.required_field));
            setAnimation(edtConfirmPassword);
        } else if (!password.equals(confirm)) {
            edtConfirmPassword.setError(getString(R.string.passwords_not_match));
            setAnimation(edtConfirmPassword);
        } else if (isCode) {
            // resetPass has two overloads: four arguments for the code mode, and five for the
            // logged-in mode, with a null code and the Bearer value; the second one needs userData
            // to be set.
            callReset(userService.resetPass(phone, code, password, confirm));
        } else {
            callReset(userService.resetPass(userData.getPhone(), null, password, confirm, "Bearer " + userData.getToken()));
        }
    }

    private void setAnimation(EditText editText) {
        YoYo.with(Techniques.Shake)
                .duration(1000)
                .repeat(0)
                .playOn(editText);
    }

    /**
     * Takes a call that has not been enqueued, so both modes share a single response handler.
     */
    private void callReset(Call<ResponseChange> resetCall) {
        SharedClass.ShowWaiting(this);
        resetCall.enqueue(new Callback<ResponseChange>() {
            @Override
            public void onResponse(Call<ResponseChange> call, Response<ResponseChange> response) {
                SharedClass.hideWaiting();
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        Toast.makeText(NewPasswordActivity.this, getString(R.string.password_changed), Toast.LENGTH_SHORT).show();
                        if (isCode) {
                            // Brings the login screen already in the task back to the top.
                            Intent intent = new Intent(NewPasswordActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // finish runs in both modes; in token mode it simply returns to the screen
                        // that opened this one.
                        finish();
                    } else {
                        // A refusal from the server shows its comment and keeps both fields for
                        // another try.
                        Toast.makeText(NewPasswordActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NewPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseChange> call, Throwable t) {
                SharedClass.hideWaiting();
                Toast.makeText(NewPasswordActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
