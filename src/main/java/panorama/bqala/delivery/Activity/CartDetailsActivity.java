package panorama.bqala.delivery.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import hari.bounceview.BounceView;

import java.util.ArrayList;
import java.util.List;

import panorama.bqala.delivery.Adapters.OrderDetailsAdapter;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Fragment.HomeFragment;
import panorama.bqala.delivery.Models.ResponseChargeFees.Datum;
import panorama.bqala.delivery.Models.ResponseChargeFees.ResponseChargeFees;
import panorama.bqala.delivery.Models.ResponseGetCartDetails.Data;
import panorama.bqala.delivery.Models.ResponseGetCartDetails.Item;
import panorama.bqala.delivery.Models.ResponseGetCartDetails.ResponseGetCartDetails;
import panorama.bqala.delivery.Models.ResponseRefuseCart.ResponseRefuseCart;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one cart's details and items, and lets the user either send a fee offer for it or refuse
 * it. The screen finishes after a successful refuse or offer.
 */
public class CartDetailsActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtOrderDate)
    TextView txtOrderDate;
    @BindView(R.id.txtCustomerName)
    TextView txtCustomerName;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.userImage)
    CircleImageView userImage;
    @BindView(R.id.txtOrderNumber)
    TextView txtOrderNumber;
    @BindView(R.id.Chat)
    CardView Chat;
    @BindView(R.id.txtDeliveryCost)
    TextView txtDeliveryCost;
    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.btnRefuse)
    Button btnRefuse;
    @BindView(R.id.recOrder)
    RecyclerView recOrder;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.LinAR)
    LinearLayout LinAR;
    @BindView(R.id.btnFinish)
    Button btnFinish;
    private TextView txtTitle;
    private LinearLayoutManager layoutManager;
    private OrderDetailsAdapter mOrderDetailsAdapter;
    private List<Item> itemList;
    private UserService userService;
    private int cartId;
    private String Token;
    private boolean isNotifi;
    private int position;
    private Spinner spinner;
    private String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_details);


        // Must run before initView and getData, because both use the bound views (recOrder, LinAR,
        // bar).
        ButterKnife.bind(this);

        initView();
        // Needs userService and the adapter from initView. The request it starts answers later on
        // the main thread, by which point setRecycle has attached the layout manager.
        getData();
        setRecycle();
        setToolbar();
    }

    /**
     * Creates itemList and the adapter up front so the cart-details callback can append rows and
     * notify. The image loader is set to cache on disk but not in memory.
     */
    private void initView() {

        itemList = new ArrayList<>();
        userService = ApiUtlis.getUserService();
        SharedClass.isHome=false;


        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);

        // itemList is never reassigned. Rows change only by adding to this same list and calling
        // notifyDataSetChanged.
        mOrderDetailsAdapter = new OrderDetailsAdapter(itemList, this);
        recOrder.setAdapter(mOrderDetailsAdapter);


    }

    /**
     * Reads the launch extras. When "is" is true, only "token" and "id" are read, so position
     * stays 0 and LinAR keeps its layout visibility. Otherwise "pos" is the row later removed from
     * HomeFragment, and "isOrder" true hides the accept/refuse row. With no extras nothing is
     * loaded and Token stays null.
     */
    private void getData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isNotifi = bundle.getBoolean("is", false);
            if (isNotifi) {
                Token =bundle.getString("token");
                cartId = bundle.getInt("id");
            } else {
                Token =bundle.getString("token");
                cartId = bundle.getInt("id");
                position = bundle.getInt("pos");
                if (bundle.getBoolean("isOrder",false))
                {
                    LinAR.setVisibility(View.GONE);
                }
                else
                {
                    LinAR.setVisibility(View.VISIBLE);
                }
            }
            // Bundle.getInt gives 0 when "id" is absent, so the request then asks for cart 0.
            callCartDetails(cartId);
        }
    }


    private void setRecycle() {
        layoutManager = new LinearLayoutManager(this);
        recOrder.setLayoutManager(layoutManager);
        recOrder.setHasFixedSize(true);
    }


    @OnClick({R.id.Chat, R.id.btnAccept, R.id.btnRefuse, R.id.btnFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Chat:
                break;
            case R.id.btnAccept:
                // Accept does not post straight away. It opens the fee dialog, and the offer is
                // only sent once a fee is chosen.
                openDialog(position);
                break;
            case R.id.btnRefuse:
                acceptAndRefuseCart(this, cartId, position, "refuse");
                break;
        }
    }

    /**
     * The bar is hidden on every outcome. HTTP success alone is not enough: getValue() false means
     * the server refused, and getComment holds the text shown. Items are appended, so calling this
     * twice would list them twice.
     */
    private void callCartDetails(int cartId) {
        bar.setVisibility(View.VISIBLE);
        userService.getCartDetails("Bearer " + Token, cartId).enqueue(new Callback<ResponseGetCartDetails>() {
            @Override
            public void onResponse(Call<ResponseGetCartDetails> call, Response<ResponseGetCartDetails> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        bar.setVisibility(View.GONE);
                        setData(response.body().getData());
                        itemList.addAll(response.body().getData().getItems());
                        mOrderDetailsAdapter.notifyDataSetChanged();

                    } else {
                        bar.setVisibility(View.GONE);
                        Toast.makeText(CartDetailsActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    bar.setVisibility(View.GONE);
                    Toast.makeText(CartDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseGetCartDetails> call, Throwable t) {
                bar.setVisibility(View.GONE);
                Toast.makeText(CartDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });

    }

    /**
     * String.format uses the default locale, so the digits of the order number follow the device
     * language. Picasso shows ic_man until the user image loads, and also when it fails.
     */
    private void setData(Data data) {
        txtOrderDate.setText(data.getCreatedAt());
        txtCustomerName.setText(data.getUserName());
        txtLocation.setText(data.getLocation());
        txtOrderNumber.setText(String.format("%d", data.getCartId()));
        Picasso.with(this).load(data.getUserImage()).fit().placeholder(R.drawable.ic_man).into(userImage);
    }

    /**
     * The custom bar is added inside the toolbar. Its back arrow finishes the activity without
     * setting a result.
     */
    private void setToolbar() {
        setSupportActionBar(toolbar);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.details_bar, null);
        ImageView backBtn = view.findViewById(R.id.back);
        txtTitle = view.findViewById(R.id.title);
        txtTitle.setText(getString(R.string.New_Order_Details));
        toolbar.addView(view);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartDetailsActivity.this.finish();
            }
        });
    }


    /**
     * type picks the outcome. "refuse" finishes the screen, and when not opened from a
     * notification it first removes row position from HomeFragment so that list matches. Any other
     * type keeps the screen open, hides LinAR and shows btnFinish.
     */
    private void acceptAndRefuseCart(final Context context, int cartId, final int position, final String type) {
        userService.acceptAndRefuseCart("Bearer " + Token, cartId, type).enqueue(new Callback<ResponseRefuseCart>() {
            @Override
            public void onResponse(Call<ResponseRefuseCart> call, Response<ResponseRefuseCart> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        if (type.equals("refuse")) {
                            Toast.makeText(context, context.getString(R.string.request_has_been_rejected), Toast.LENGTH_SHORT).show();
                            if (isNotifi) {
                                CartDetailsActivity.this.finish();
                            } else {
                                HomeFragment.removeItem(position);
                                CartDetailsActivity.this.finish();

                            }
                        } else {
                            LinAR.setVisibility(View.GONE);
                            btnFinish.setVisibility(View.VISIBLE);
                            Toast.makeText(context, context.getString(R.string.order_accepted), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseRefuseCart> call, Throwable t) {
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call builds a new dialog and reassigns the spinner field, so callFees fills the spinner
     * of the latest dialog. value keeps the last selection, even one from an earlier dialog.
     */
    private void openDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_make_offer, null);
        spinner = view.findViewById(R.id.spinner);
        Button btnOffer = view.findViewById(R.id.makeOffer);
        builder.setCancelable(true);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Fees load while the dialog is already showing, so the spinner stays empty until the
        // response arrives.
        callFees();
        btnOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // value is null until a spinner entry is selected. This check therefore also
                // blocks sending before the fees have loaded.
                if (TextUtils.isEmpty(value)) {
                    Toast.makeText(CartDetailsActivity.this, getString(R.string.choose_the_shipping_value), Toast.LENGTH_SHORT).show();
                } else {
                    makeOffer(cartId, value, position, dialog);
                }
            }
        });
        BounceView.addAnimTo(dialog);
        dialog.show();
    }

    private void callFees() {
        userService.getChargeFees("bearer " + Token).enqueue(new Callback<ResponseChargeFees>() {
            @Override
            public void onResponse(Call<ResponseChargeFees> call, Response<ResponseChargeFees> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        setSpinner(response.body().getData());
                    } else {
                        Toast.makeText(CartDetailsActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CartDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseChargeFees> call, Throwable t) {
                Toast.makeText(CartDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * ArrayAdapter shows each Datum through its toString(). Only the selected entry's getValue()
     * is kept in value.
     */
    private void setSpinner(final List<Datum> data) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This position is the spinner index and shadows the cart-row field of the same
                // name.
                value = data.get(position).getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<Datum> mSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data);
        mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(mSpinnerAdapter);
    }


    /**
     * The waiting indicator is hidden on every path. On success the dialog is dismissed before
     * finishing, with the same HomeFragment removal rule as refuse. On any failure the dialog
     * stays open, so another fee can be sent.
     */
    private void makeOffer(int cartId, String value, final int position, final AlertDialog dialog) {
        SharedClass.ShowWaiting(this);
        userService.makeOffer("Bearer " + Token, cartId, value).enqueue(new Callback<ResponseRefuseCart>() {
            @Override
            public void onResponse(Call<ResponseRefuseCart> call, Response<ResponseRefuseCart> response) {

                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        SharedClass.hideWaiting();
                        dialog.dismiss();
                        if (isNotifi) {
                            CartDetailsActivity.this.finish();
                        } else {
                            HomeFragment.removeItem(position);
                            CartDetailsActivity.this.finish();

                        }

                    } else {
                        SharedClass.hideWaiting();
                        Toast.makeText(CartDetailsActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SharedClass.hideWaiting();
                    Toast.makeText(CartDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseRefuseCart> call, Throwable t) {
                SharedClass.hideWaiting();
                Toast.makeText(CartDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
