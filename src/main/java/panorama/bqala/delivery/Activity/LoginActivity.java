/*
 * Opens Home directly from a token saved in shared preferences, or shows an email and password
 * form. onCreate checks the package-named preference file; getUser checks the saved token with the
 * server and falls back to initForm on any failure, so the layout is inflated only when the form
 * is needed. A successful login saves the token before openHome hands the user to HomeActivity and
 * finishes this screen. The two links start the password-recovery and registration screens on top
 * of this one.
 */
package panorama.bqala.delivery.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseUserData.ResponseUserData;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. With a stored login (prefs "isLogin"/"Token") the user is fetched by token and Home
 * opens without the form; otherwise the login form is shown.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * These fields are bound only in initForm; until then, including while getUser is running,
     * they are null.
     */
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.txtForgotPassword)
    TextView txtForgotPassword;
    @BindView(R.id.txtRegister)
    TextView txtRegister;

    private UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any setContentView, including the late one in initForm.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        userService = ApiUtlis.getUserService();

        // Using the package name as the file name with MODE_PRIVATE keeps the login state in one
        // file that only this app can read.
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // A missing key reads as false, so a first launch shows the form.
        if (preferences.getBoolean("isLogin", false)) {
            getUser(preferences.getString("Token", ""));
        } else {
            initForm();
        }
    }

    /**
     * Reached either directly from onCreate or after getUser fails; it inflates the layout and
     * binds the views.
     */
    private void initForm() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnLogin, R.id.txtForgotPassword, R.id.txtRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                validate();
                break;
            case R.id.txtForgotPassword:
                startActivity(new Intent(LoginActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.txtRegister:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
        }
    }

    private void validate() {
        String email = edtEmail.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are part of it; only the
        // email is trimmed.
        String password = edtPassword.getText().toString();

        // Only the first empty field gets the error and the shake.
        if (TextUtils.isEmpty(email)) {
            edtEmail.setError(getString(R.string.required_field));
            setAnimation(edtEmail);
        } else if (TextUtils.isEmpty(password)) {
            edtPassword.setError(getString(R.string.required_field));
            setAnimation(edtPassword);
        } else {
            callLogin(email, password);
        }
    }

    private void setAnimation(EditText editText) {
        YoYo.with(Techniques.Shake)
                .duration(1000)
                .repeat(0)
                .playOn(editText);
    }

    private void callLogin(String email, String password) {
        SharedClass.ShowWaiting(this);
        // The localization value from SharedClass goes first; the trailing null fills a parameter
        // this screen does not send.
        userService.Login(SharedClass.getLocalization(this), email, password, null).enqueue(new Callback<ResponseUserData>() {
            @Override
            public void onResponse(Call<ResponseUserData> call, Response<ResponseUserData> response) {
                SharedClass.hideWaiting();
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        UserData userData = response.body().getData();
                        // The token is saved before Home opens, so the next launch takes the
                        // getUser path instead of the form.
                        inputRefrencesData(userData.getToken());
                        openHome(userData);
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseUserData> call, Throwable t) {
                SharedClass.hideWaiting();
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The stored token is sent as a Bearer value. Any failure shows its message and then the form.
     */
    private void getUser(final String token) {
        SharedClass.ShowWaiting(this);
        userService.getData("Bearer " + token).enqueue(new Callback<ResponseUserData>() {
            @Override
            public void onResponse(Call<ResponseUserData> call, Response<ResponseUserData> response) {
                SharedClass.hideWaiting();
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        // The stored token goes on the user, as HomeActivity's getUser does.
                        UserData userData = response.body().getData();
                        userData.setToken(token);
                        openHome(userData);
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();
                        // Falling back to the form leaves the saved preferences untouched, so the
                        // next launch tries the same token again.
                        initForm();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    initForm();
                }
            }

            @Override
            public void onFailure(Call<ResponseUserData> call, Throwable t) {
                SharedClass.hideWaiting();
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                initForm();
            }
        });
    }

    /**
     * finish removes this screen from the stack, so pressing Back in Home does not return to the
     * login form.
     */
    private void openHome(UserData userData) {
        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        intent.putExtra("data", userData);
        startActivity(intent);
        finish();
    }

    private void inputRefrencesData(String token) {
        // Same file and keys that HomeActivity's logout clears.
        SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
        editor.putBoolean("isLogin", true);
        editor.putString("Token", token);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
