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
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for a phone number and requests a password change for it. On success it opens
 * ActivationActivity with "phone" and "isChange" true, then finishes so back does not return here.
 */
public class ChangePasswordActivity extends AppCompatActivity {


    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;
    @BindView(R.id.Next)
    Button Next;
    UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_reset_password);


        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        userService = ApiUtlis.getUserService();
    }


    @OnClick(R.id.Next)
    public void onViewClicked() {
        validate();
    }


    private void validate() {

        // Trimmed first, so input of only spaces counts as empty and is rejected.
        final String phone = edtPhoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            edtPhoneNumber.setError(getString(R.string.required_field));
            setAnimation(edtPhoneNumber);
        } else {
            callChange(phone);
        }


    }


    private void setAnimation(EditText editText) {
        // One shake of 1000 ms; repeat(0) plays it a single time.
        YoYo.with(Techniques.Shake)
                .duration(1000)
                .repeat(0)
                .playOn(editText);
    }


    private void callChange(final String phone) {
        SharedClass.ShowWaiting(this);
        userService.changePass(phone).enqueue(new Callback<ResponseChange>() {
            @Override
            public void onResponse(Call<ResponseChange> call, Response<ResponseChange> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        Intent intent = new Intent(ChangePasswordActivity.this, ActivationActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("isChange", true);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChangePasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Runs after every response branch, including after ActivationActivity has been
                // started.
                SharedClass.hideWaiting();
            }

            @Override
            public void onFailure(Call<ResponseChange> call, Throwable t) {
                SharedClass.hideWaiting();
                Toast.makeText(ChangePasswordActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
