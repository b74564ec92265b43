/*
 * Shows a courier's account figures: a balance, earnings, order counts, income, settlement and
 * cash amounts. It reads the user object from the "data" extra, requests the figures with that
 * user's bearer token, and writes the text into the bound views. A custom toolbar view gets a
 * title and a back button that closes the screen. Errors are shown as a toast and logged under the
 * tag "OOO".
 */
package panorama.bqala.delivery.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseGetCalculations.Data;
import panorama.bqala.delivery.Models.ResponseGetCalculations.ResponseGetCalculations;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalculationsActivity extends AppCompatActivity {

    @BindView(R.id.currentBalance)
    TextView currentBalance;
    @BindView(R.id.weeklyEarnings)
    TextView weeklyEarnings;
    @BindView(R.id.rateCancellation)
    TextView rateCancellation;
    @BindView(R.id.admissionRate)
    TextView admissionRate;
    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.previousSettlement)
    TextView previousSettlement;
    @BindView(R.id.cashReceipt)
    TextView cashReceipt;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.previousOrders)
    RecyclerView previousOrders;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private UserService userService;
    /**
     * Set only when the intent has extras; callCalc reads its token, so the request is made only
     * after this is assigned.
     */
    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculations);
        ButterKnife.bind(this);

        // Must run before getData, because getData may call callCalc, which uses userService.
        initView();
        getData();
        setToolbar();
    }

    private void initView() {
        userService = ApiUtlis.getUserService();
    }

    private void getData() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            userData = (UserData) extras.get("data");
            // With no extras the request is never sent and the views keep their layout text.
            callCalc();
        }
    }

    private void callCalc() {

        SharedClass.ShowWaiting(this);

        userService.getCalculations("Bearer " + userData.getToken()).enqueue(new Callback<ResponseGetCalculations>() {
            @Override
            public void onResponse(Call<ResponseGetCalculations> call, Response<ResponseGetCalculations> response) {

                SharedClass.hideWaiting();
                // Two levels of failure: a non-2xx HTTP status shows response.message(), while a
                // 2xx body whose value flag is false shows the server's comment.
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {

                        setData(response.body().getData());

                    } else {
                        Log.d("OOO", response.body().getComment());
                        Toast.makeText(CalculationsActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Log.d("OOO", response.message());

                    Toast.makeText(CalculationsActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseGetCalculations> call, Throwable t) {

                SharedClass.hideWaiting();
                Log.d("OOO", t.getMessage());

                Toast.makeText(CalculationsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(Data data) {

        // Commas are stripped before display and the currency string is appended; for example
        // "1,250.50" becomes "1250.50" followed by the text of R.string.sar.
        currentBalance.setText(String.format("%s %s", data.getCurrentStoke().replace(",", ""), getString(R.string.sar)));
        weeklyEarnings.setText(data.getEarnedThisMonth().replace(",", ""));
        // Both order counts are shown as received, without removing commas.
        rateCancellation.setText(data.getRefusedOrders());
        admissionRate.setText(data.getAcceptedOrders());
        income.setText(data.getIncomeThisMonth().replace(",", ""));
        previousSettlement.setText(data.getEquation().replace(",", ""));

        // Both branches show the same text; a value without a comma passes through "%s" unchanged.
        if (data.getCached().contains(",")) {
            cashReceipt.setText(data.getCached().replace(",", ""));

        } else {
            cashReceipt.setText(String.format("%s", data.getCached()));

        }

    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then added to the toolbar by hand below.
        View v = inflater.inflate(R.layout.details_bar, null);


        ImageView back = v.findViewById(R.id.back);
        TextView title = v.findViewById(R.id.title);
        RelativeLayout cons = v.findViewById(R.id.tool);

        title.setText(getString(R.string.calculations));
        // Sets this screen's own background on the shared toolbar layout.
        cons.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        toolbar.addView(v);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back only closes this screen; no result is returned to the caller.
                finish();
            }
        });

    }


}
