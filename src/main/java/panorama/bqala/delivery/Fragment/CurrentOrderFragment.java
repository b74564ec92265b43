/*
 * Shows one delivery order and takes it to completion in two steps. The order comes in the
 * arguments; setData fills the header and picks a button from the order's status, and its items
 * feed OrderDetailsAdapter. While the status is on_deliver, btnDone opens an invoice dialog: an
 * image is picked, then validate, persistImageLicense and finishCart upload it with the total fees
 * and switch to btnFinish. btnFinish opens a payment dialog whose amount goes to
 * confirmFinishCart, which clears the isCurrent preference and goes home. The Chat card opens
 * ChatActivity for this order.
 */
package panorama.bqala.delivery.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import panorama.bqala.delivery.Activity.ChatActivity;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Adapters.OrderDetailsAdapter;
import panorama.bqala.delivery.Classes.ParentFragment;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseFinishCart.ResponseFinishCart;
import panorama.bqala.delivery.Models.ResponseGetCartDetails.Data;
import panorama.bqala.delivery.Models.ResponseGetCartDetails.Item;
import panorama.bqala.delivery.Models.ResponseGetCartDetails.ResponseGetCartDetails;
import panorama.bqala.delivery.Models.ResponseRefuseCart.ResponseRefuseCart;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;
import panorama.bqala.delivery.Remote.ApiUtlis;
import panorama.bqala.delivery.Remote.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ParentFragment supplies SelectCameraDialog, getImagePathFromInputStreamUri, getBitmap and
 * mCurrentPhotoPath, which are used below.
 */
public class CurrentOrderFragment extends ParentFragment {
    @BindView(R.id.recOrder)
    RecyclerView recOrder;
    @BindView(R.id.txtOrderNumber)
    TextView txtOrderNumber;
    @BindView(R.id.txtCustomerName)
    TextView txtCustomerName;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.txtOrderDate)
    TextView txtOrderDate;
    @BindView(R.id.txtDeliveryCost)
    TextView txtDeliveryCost;
    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.userImage)
    CircleImageView userImage;
    /**
     * Backing list of OrderDetailsAdapter; items are appended to it and the adapter is notified,
     * and the list object is never replaced.
     */
    private List<Item> itemList;
    private OrderDetailsAdapter mOrderDetailsAdapter;
    private LinearLayoutManager layoutManager;
    private UserData userData;
    /**
     * The current order; openFinishDialog reads its fees from it and the chat intent passes it on.
     */
    private Data cartDetails;
    private UserService userService;
    private boolean isNotifi;
    /**
     * Filled by setData and sent by finishCart, confirmFinishCart and the chat intent.
     */
    private int cartId;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.lo)
    RelativeLayout lo;
    @BindView(R.id.del)
    RelativeLayout del;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.Chat)
    CardView Chat;
    @BindView(R.id.LinAR)
    LinearLayout LinAR;
    @BindView(R.id.O)
    TextView O;
    AlertDialog.Builder dialogBuilder;
    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.btnRefuse)
    Button btnRefuse;
    /**
     * Inflated invoice dialog layout. It is kept in a field together with imageView so
     * onActivityResult can show the chosen picture in the open dialog.
     */
    View view;
    @BindView(R.id.bar)
    ProgressBar bar;
    /**
     * Path of the picked invoice image. onActivityResult sets it and validate checks it, and it
     * keeps its value across dialogs until it is replaced.
     */
    private String mCurrentPath;
    private ImageView imageView;
    private Spinner spinner;
    /**
     * Request codes: GALLERY is passed to SelectCameraDialog from the invoice image, and
     * onActivityResult branches on both codes.
     */
    private int GALLERY = 3, CAMERA = 2;
    private String Token;
    private String value;
    private TextView txtTitle;
    private int position;
    /**
     * Last multipart part built by persistImageLicense, together with the file it wraps.
     */
    private MultipartBody.Part body1;
    private File file;
    Unbinder unbinder;

    public CurrentOrderFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_current_order, container, false);
        // Views must be bound before initView sets the adapter on recOrder.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Runs after initView because it adds to itemList and notifies the adapter created there.
        getBundleData();
        setRecycle();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        userService = ApiUtlis.getUserService();
        SharedClass.isHome = false;
        itemList = new ArrayList<>();
        // The adapter wraps itemList itself, so later addAll calls followed by
        // notifyDataSetChanged show the new items.
        mOrderDetailsAdapter = new OrderDetailsAdapter(itemList, getActivity());
        recOrder.setAdapter(mOrderDetailsAdapter);
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userData = (UserData) bundle.get("data");
            // Key "current" holds the order; whenever a bundle is present it must carry this
            // entry, because setData and the item copy read it at once.
            cartDetails = (Data) bundle.get("current");
            setData(cartDetails);
            itemList.addAll(cartDetails.getItems());
            mOrderDetailsAdapter.notifyDataSetChanged();
        }
    }

    private void setRecycle() {
        layoutManager = new LinearLayoutManager(getActivity());
        recOrder.setLayoutManager(layoutManager);
        recOrder.setHasFixedSize(true);
    }

    /**
     * Fetches the current order with the user's bearer token. On success it shows the order the
     * same way getBundleData does, appending its items after any already in itemList.
     */
    private void callCurrentOrder() {
        bar.setVisibility(View.VISIBLE);
        userService.getCurrentOrder("Bearer " + userData.getToken()).enqueue(new Callback<ResponseGetCartDetails>() {
            @Override
            public void onResponse(Call<ResponseGetCartDetails> call, Response<ResponseGetCartDetails> response) {
                if (response.isSuccessful()) {
                    // A successful HTTP response can still carry value false, in which case its
                    // comment is shown instead.
                    if (response.body().getValue()) {
                        bar.setVisibility(View.GONE);
                        cartDetails = response.body().getData();
                        setData(response.body().getData());

                        itemList.addAll(response.body().getData().getItems());
                        mOrderDetailsAdapter.notifyDataSetChanged();
                    } else {
                        bar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    bar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseGetCartDetails> call, Throwable t) {
                bar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(Data cartDetails) {
        // cartId is only set here, so every request that uses it relies on setData having run
        // first.
        cartId = cartDetails.getCartId();
        txtOrderDate.setText(cartDetails.getCreatedAt());
        txtCustomerName.setText(cartDetails.getUserName());
        txtLocation.setText(cartDetails.getLocation());
        // Adding "" turns the numeric id into text; passing an int to setText would be read as a
        // string resource id.
        txtOrderNumber.setText(cartDetails.getCartId() + "");
        // Picasso shows ic_man while loading and fits the image to the view's size.
        Picasso.with(getActivity()).load(cartDetails.getUserImage()).fit().
                placeholder(R.drawable.ic_man).into(userImage);
        // Only the exact status on_deliver shows btnDone, which leads to the invoice upload; any
        // other status shows btnFinish, which leads to the payment dialog.
        if (cartDetails.getCartStatus().equals("on_deliver")) {

            btnDone.setVisibility(View.VISIBLE);
            btnFinish.setVisibility(View.GONE);
        } else {
            btnDone.setVisibility(View.GONE);
            btnFinish.setVisibility(View.VISIBLE);
        }
    }

    private void openDialog() {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        // The inflated view and imageView are stored in fields rather than locals so
        // onActivityResult can reach the image view of this dialog.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invoice_image, null);
        Button sendComment = view.findViewById(R.id.sendComment);

        imageView = view.findViewById(R.id.imgInvoice);
        TextView close = view.findViewById(R.id.closeComment);
        EditText edtTotal=view.findViewById(R.id.edtTotal);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(view);
        final AlertDialog b = dialogBuilder.create();

        // Window settings are applied after create so they act on the dialog's own window.
        b.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        b.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        b.setCancelable(true);
        // Touching outside does not close the dialog, while back still closes it because of
        // setCancelable(true).
        b.setCanceledOnTouchOutside(false);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image starts the pick through the inherited SelectCameraDialog, with
                // this file-provider authority and the GALLERY code.
                SelectCameraDialog("panorama.bqala.delivery.fileprovider", GALLERY);
            }
        });

        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total is trimmed and passed on as text; the dialog goes along so it is
                // dismissed only after a successful upload.
                validate(edtTotal.getText().toString().trim(),b);
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                b.dismiss();

            }
        });
        hari.bounceview.BounceView.addAnimTo(b);
        b.show();

    }
    /**
     * Sends cartId, the total fees as entered text and the invoice part behind the bearer token.
     * The waiting indicator is hidden on every outcome.
     */
    private void finishCart(MultipartBody.Part file, String totalFees, AlertDialog alertDialog) {
        SharedClass.ShowWaiting(getActivity());
        userService.makeCartReady("Bearer " + userData.getToken(),
                cartId,
                totalFees,
                file).enqueue(new Callback<ResponseFinishCart>() {
            @Override
            public void onResponse(Call<ResponseFinishCart> call, Response<ResponseFinishCart> response) {
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        SharedClass.hideWaiting();
                        // The dialog closes only on success, so after a failure the user can retry
                        // from the same dialog.
                        alertDialog.dismiss();
                        Toast.makeText(getActivity(), getString(R.string.the_invoice_has_been_invoiced_to_the_customer), Toast.LENGTH_SHORT).show();
                        // Swapping the buttons here moves the screen to the payment step without
                        // reloading the order.
                        btnDone.setVisibility(View.GONE);
                        btnFinish.setVisibility(View.VISIBLE);
                    }else {
                        SharedClass.hideWaiting();
                        Log.d("OPOP","msg: "+response.body().getComment());
                        Toast.makeText(getActivity(), response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    SharedClass.hideWaiting();
                    Log.d("OPOP","isSucc: "+response.message());
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseFinishCart> call, Throwable t) {
                SharedClass.hideWaiting();
                Log.d("OPOP","failed: "+t.getMessage());
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Sends the amount the user entered, as cartRate, for the current cart.
     */
    private void confirmFinishCart(Double cartRate,AlertDialog alertDialog) {
        SharedClass.ShowWaiting(getActivity());
        userService.confirmFinishCart("Bearer " + userData.getToken(), cartId,cartRate).enqueue(new Callback<ResponseRefuseCart>() {
            @Override
            public void onResponse(Call<ResponseRefuseCart> call, Response<ResponseRefuseCart> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        // On success the dialog closes, isCurrent is cleared, and HomeActivity
                        // switches back to its home screen.
                        alertDialog.dismiss();
                        inputShared();
                        SharedClass.hideWaiting();
                        Toast.makeText(getActivity(), getString(R.string.order_finished), Toast.LENGTH_SHORT).show();
                        HomeActivity.setHome();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early and leaves any earlier mCurrentPath in place.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                // The picked content URI is turned into a local file path by the inherited helper;
                // that path is shown now and compressed later.
                mCurrentPath = getImagePathFromInputStreamUri(data.getData());
                Log.d("PO", mCurrentPath);
                setImage(imageView, mCurrentPath);
            } else {
                Toast.makeText(getActivity(), "out", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CAMERA) {
            // Copies the inherited mCurrentPhotoPath into mCurrentPath so that validate sees the
            // captured picture.
            mCurrentPath = mCurrentPhotoPath;
            setImage(imageView, mCurrentPhotoPath);
        }

    }
    /**
     * The photo is checked before the total, so with neither given only the photo prompt appears.
     * With both present, the image is reloaded from mCurrentPath and saved under the name
     * order_image; a null part means writing failed and nothing is sent.
     */
    private void validate(String totalFees, AlertDialog alertDialog) {
        if (TextUtils.isEmpty(mCurrentPath)) {
            Toast.makeText(getActivity(), getString(R.string.please_attach_invoice_photo), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(totalFees)) {
            Toast.makeText(getActivity(), getString(R.string.enter_total_fees), Toast.LENGTH_SHORT).show();
        }
        else {
            MultipartBody.Part invoice = persistImageLicense(getBitmap(mCurrentPath), "order_image");
            if (invoice != null)
                finishCart(invoice, totalFees, alertDialog);
        }
    }

    /**
     * Writes the bitmap to the app's files directory as name + ".jpg" at JPEG quality 30 of 100,
     * overwriting any earlier file with that name. If writing fails, a toast is shown and null is
     * returned, so no earlier or partial file is sent.
     */
    private MultipartBody.Part persistImageLicense(Bitmap bitmap, String name) {
        File filesDir = getActivity().getApplicationContext().getFilesDir();
        file = new File(filesDir, name + ".jpg");

        // try-with-resources closes the stream on both success and failure before the method
        // returns.
        try (OutputStream os = new FileOutputStream(file)) {
            Log.i("sadsad", bitmap.getByteCount() + "");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, os);
            os.flush();
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(),
                    "select photo",
                    Toast.LENGTH_SHORT).show();
            Log.e("Error writing bitmap", e.getMessage());
            return null;
        }

        // The form field is named after name and the file part after the written file, so
        // order_image gives field order_image and file order_image.jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        body1 = MultipartBody.Part.createFormData(name, file.getName(), requestFile);
        return body1;
    }
    private void inputShared() {
        // Uses the preferences file named after the package; apply saves isCurrent false in the
        // background without blocking.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isCurrent", false);
        editor.apply();
    }


    /**
     * One ButterKnife handler serves all three views and switches on the clicked id.
     */
    @OnClick({R.id.btnFinish, R.id.btnDone, R.id.Chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFinish:
                openFinishDialog();
                break;
            case R.id.btnDone:
                openDialog();
                break;
            case R.id.Chat:
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // ChatActivity receives the user under data, the id under cartId and the whole
                // order under cart.
                intent.putExtra("data", userData);
                intent.putExtra("cartId", cartId);
                intent.putExtra("cart",cartDetails);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // HomeActivity's static title, previous-fragment name and ChangePass button are reset
        // whenever this screen comes to the front.
        HomeActivity.txtTitle.setText(getResources().getString(R.string.current_order));
        HomeActivity.preFragmentName=getResources().getString(R.string.current_order);
        HomeActivity.ChangePass.setVisibility(View.GONE);

    }

    private void openFinishDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_payment, null);
        Button sendComment = view.findViewById(R.id.sendComment);
        TextView close = view.findViewById(R.id.closeComment);
        TextView txtDelivery = view.findViewById(R.id.txtDelivery);
        TextView txtLastDelivery = view.findViewById(R.id.txtLastDelivery);
        LinearLayout linearLayout = view.findViewById(R.id.LastLin);
        EditText edtTotal=view.findViewById(R.id.edtTotal);


        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(view);
        final AlertDialog b = dialogBuilder.create();

        b.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        b.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        b.setCancelable(true);
        b.setCanceledOnTouchOutside(false);

        // Each fee is shown as its value, a space and the sar string, so a fee of 15 shows as 15
        // followed by that text.
        txtDelivery.setText(String.format("%s %s", cartDetails.getCurrentChargeFees(),getString(R.string.sar)));

        // A last charge of exactly 0 hides the whole LastLin row; any other value shows it in the
        // same format.
        if (cartDetails.getLastChargeFees() == 0){
            linearLayout.setVisibility(View.GONE);
        }else {
            linearLayout.setVisibility(View.VISIBLE);
            txtLastDelivery.setText(String.format("%s %s", cartDetails.getLastChargeFees(),getString(R.string.sar)));
        }

        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is empty or not a number, such as a lone ".", asks for the amount again.
                if (TextUtils.isEmpty(edtTotal.getText().toString().trim())){
                    Toast.makeText(getActivity(), getString(R.string.enter_received_amount), Toast.LENGTH_SHORT).show();
                }else {
                    try {
                        // Double.valueOf accepts forms such as 12.5 or 1e2; the dialog is passed
                        // along so it stays open if the server rejects the amount.
                        confirmFinishCart(Double.valueOf(edtTotal.getText().toString().trim()),b);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), getString(R.string.enter_received_amount), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                b.dismiss();

            }
        });
        // BounceView adds its animation to the dialog before it is shown.
        hari.bounceview.BounceView.addAnimTo(b);
        b.show();
    }

}
