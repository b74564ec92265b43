/*
 * Runs the screen where a four-digit code is entered, one character per field, and sends it to the
 * server to either activate a new account or confirm a password-change request. The four fields'
 * text watchers share one single-character buffer to move focus forward as digits are typed, and
 * Code4's watcher keeps its field to one character. Pressing Confirm checks that every field is
 * filled, joins them and picks a request from the "isChange" extra. On success the screen opens
 * either the login screen or the new-password screen and closes itself.
 */
package panorama.bqala.delivery.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseCheck.ResponseCheck;
import panorama.bqala.delivery.Models.ResponseUserData.ResponseUserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationActivity extends AppCompatActivity {

    @BindView(R.id.L)
    LinearLayout L;
    @BindView(R.id.Phone)
    TextView Phone;
    @BindView(R.id.code1)
    EditText Code1;
    @BindView(R.id.code2)
    EditText Code2;
    @BindView(R.id.code3)
    EditText Code3;
    @BindView(R.id.code4)
    EditText Code4;
    @BindView(R.id.Resend)
    TextView Resend;
    @BindView(R.id.Confirm)
    Button Confirm;

    /**
     * Retrofit service created in onCreate; both requests go through it.
     */
    private UserService userService;
    /**
     * Both come from the launching intent; token is read only when isChange is false, which is the
     * only case where callActivate uses it.
     */
    String phone, token;
    /**
     * Chooses the request Confirm sends: false means account activation with the bearer token,
     * true means a code check for a password change. It defaults to false when the extra is
     * absent.
     */
    private boolean isChange;
    /**
     * Joined text of the four fields, rebuilt by Code4's watcher and again when Confirm is pressed.
     */
    String code;
    /**
     * One-slot buffer shared by the watchers of Code1 to Code3: it holds at most one character,
     * the last digit that moved focus on.
     */
    private StringBuilder sb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both window changes have to come before setContentView, because a window feature can no
        // longer be requested once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_activation);
        // Binding has to happen before getData, because getData writes to the Phone view.
        ButterKnife.bind(this);
        userService = ApiUtlis.getUserService();

        getData();
        Code1.requestFocus();
        // Watchers are attached after getData so that filling the Phone view cannot fire them.
        setFocusText();
    }

    private void getData() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            phone = extras.getString("phone");
            isChange = extras.getBoolean("isChange", false);

            if (!isChange) {
                token = extras.getString("token");
            }


            Phone.setText(phone);
        }
    }

    @OnClick({R.id.Confirm, R.id.Resend})
    public void onViewClicked(View view) {
        // Resend is bound to this method too, but only the Confirm id has a branch here.
        switch (view.getId()) {
            case R.id.Confirm:

                validate();
                break;
        }
    }

    // Moves focus to the next code field once a digit has been typed
    private void setFocusText() {

        sb = new StringBuilder();

        Code1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the digit left by the previous field, so this field's onTextChanged sees
                // an empty buffer and can advance. Example: after typing 5 in Code1 the buffer
                // holds "5", and the first key in Code2 empties it here.
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Advances only when the buffer is empty and the field now holds exactly one
                // character. A deletion leaves the length at 0, so focus stays put.
                if (sb.length() == 0 & Code1.length() == 1) {
                    sb.append(s);
                    Code1.clearFocus();
                    Code2.requestFocus();
                    Code2.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After a deletion nothing was appended, so the buffer is still empty and focus is
                // kept on this field.
                if (sb.length() == 0) {
                    Code1.requestFocus();
                }
            }
        });

        Code2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (sb.length() == 0 & Code2.length() == 1) {
                    sb.append(s);
                    Code2.clearFocus();
                    Code3.requestFocus();
                    Code3.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (sb.length() == 0) {
                    Code2.requestFocus();
                }
            }
        });

        Code3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (sb.length() == 0 & Code3.length() == 1) {
                    sb.append(s);
                    Code3.clearFocus();
                    Code4.requestFocus();
                    Code4.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (sb.length() == 0) {
                    Code3.requestFocus();
                }
            }
        });

        Code4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (Code4.length() == 0) {
                    Code4.requestFocus();
                }
                // Cuts a second character back to the first. setText fires this watcher again, and
                // that nested call stops here because the length is then 1.
                if (editable.toString().length() > 1) {
                    Code4.setText(editable.toString().substring(0, 1));
                }

                // Refreshed when Code4 changes; validate joins the fields again before sending.
                code = Code1.getText().toString().trim() +
                        Code2.getText().toString().trim() +
                        Code3.getText().toString().trim() +
                        Code4.getText().toString().trim();
            }
        });

    }

    /**
     * Requires all four fields to be non-empty, then sends the code they hold now, so a digit
     * corrected after Code4 was typed counts.
     */
    private void validate() {

        if (!TextUtils.isEmpty(Code1.getText().toString()) && !TextUtils.isEmpty(Code2.getText().toString()) &&
                !TextUtils.isEmpty(Code3.getText().toString()) && !TextUtils.isEmpty(Code4.getText().toString())) {
            code = Code1.getText().toString().trim() +
                    Code2.getText().toString().trim() +
                    Code3.getText().toString().trim() +
                    Code4.getText().toString().trim();

            // Activation needs the token saved in getData; the password-change check sends the
            // phone number in its place.
            if (!isChange) {
                callActivate(code);
            } else {
                checkCodeToChangePass(code, phone);
            }
        } else {
            Toast.makeText(this, getString(R.string.validate_code), Toast.LENGTH_SHORT).show();

        }
    }

    private void callActivate(String code) {

        SharedClass.ShowWaiting(this);
        // The token is sent as a bearer authorization value along with the joined code.
        userService.activateAccount("Bearer " + token, code).enqueue(new Callback<ResponseUserData>() {
            @Override
            public void onResponse(Call<ResponseUserData> call, Response<ResponseUserData> response) {

                SharedClass.hideWaiting();

                // getValue on the body is the server's own success flag, separate from the HTTP
                // status checked here.
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        Toast.makeText(ActivationActivity.this, getString(R.string.y_a_i_a), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ActivationActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from the
                        // login screen does not come back here.
                        finish();
                    } else {
                        // When the server rejects the code, its comment text is shown as it
                        // arrives.
                        Toast.makeText(ActivationActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(ActivationActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseUserData> call, Throwable t) {
                SharedClass.hideWaiting();

                Toast.makeText(ActivationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkCodeToChangePass(final String code, final String phone) {

        SharedClass.ShowWaiting(this);
        // The waiting dialog is hidden in each branch below, so every outcome closes it.
        userService.check(phone, code).enqueue(new Callback<ResponseCheck>() {
            @Override
            public void onResponse(Call<ResponseCheck> call, Response<ResponseCheck> response) {

                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        SharedClass.hideWaiting();
                        Toast.makeText(ActivationActivity.this, getString(R.string.valid_code), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ActivationActivity.this, NewPasswordActivity.class);
                        // The next screen gets the phone number and the checked code, plus an
                        // isCode flag set to true.
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", code);
                        intent.putExtra("isCode", true);
                        startActivity(intent);
                        finish();
                    } else {
                        SharedClass.hideWaiting();

                        Toast.makeText(ActivationActivity.this, getString(R.string.invalid_code), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SharedClass.hideWaiting();

                    Toast.makeText(ActivationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCheck> call, Throwable t) {

                SharedClass.hideWaiting();

                Toast.makeText(ActivationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
