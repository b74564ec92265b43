/*
 * Loads a driver's profile from the launching intent into nine text fields and five pictures, lets
 * the user swap any picture through a gallery or camera dialog, and sends everything as one
 * multipart update. A picture button stores its request code in request before the dialog opens.
 * onActivityResult then hands the result to setPicture, which fills one path field and one image
 * view. The toolbar's save text runs validate, which either flags the first empty field or calls
 * callUpdate. callUpdate turns the path fields into parts, enqueues the request, and hides the
 * waiting dialog on every outcome.
 */
package panorama.bqala.delivery.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import panorama.bqala.delivery.Classes.ParentActivity;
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
 * Edits the profile passed in "data". Pictures are optional; only the ones picked here are sent.
 * On success the new data goes to HomeActivity.setUserData, which shows the profile again.
 */
public class EditProfileActivity extends ParentActivity {

    /**
     * Clicking this view starts picking the profile picture; the chosen picture is shown in
     * UserImage, not here.
     */
    @BindView(R.id.edtUserImage)
    ImageView edtUserImage;
    @BindView(R.id.UserImage)
    CircleImageView UserImage;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edtTypeOfCar)
    EditText edtTypeOfCar;
    @BindView(R.id.edtCarNumber)
    EditText edtCarNumber;
    @BindView(R.id.edtCarModel)
    EditText edtCarModel;
    @BindView(R.id.edtLicenseNumber)
    EditText edtLicenseNumber;
    @BindView(R.id.edtIdResidence)
    EditText edtIdResidence;
    @BindView(R.id.imgIdResidence)
    ImageView imgIdResidence;
    /**
     * Each editImg view is the button for the ImageView just above it; a click goes through
     * onViewClicked to selectPhoto with that picture's code.
     */
    @BindView(R.id.editImgIdResidence)
    CircleImageView editImgIdResidence;
    @BindView(R.id.imgLicense)
    ImageView imgLicense;
    @BindView(R.id.editImgLicense)
    CircleImageView editImgLicense;
    @BindView(R.id.imgCarContract)
    ImageView imgCarContract;
    @BindView(R.id.editImgCarContract)
    CircleImageView editImgCarContract;
    @BindView(R.id.imgCar)
    ImageView imgCar;
    @BindView(R.id.editImgCar)
    CircleImageView editImgCar;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Gallery request codes, one a picture. A camera result always comes back as CAMERA, so
     * request remembers which picture the open dialog was for.
     */
    private int CAMERA = 2, USER_IMAGE = 3, ID_IMAGE = 4, LICENSE_IMAGE = 5, CAR_CONTRACT_IMAGE = 6, CAR_IMAGE = 7;
    private int request;
    /**
     * Files of the pictures picked here; null while a picture is unchanged.
     */
    private String userImagePath, idImagePath, licenseImagePath, carContractImagePath, carImagePath;
    private UserService userService;
    /**
     * Profile from the intent extra; its token authorizes the update and is copied onto the user
     * returned by the server.
     */
    private UserData userData;
    private TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding has to follow setContentView, because the @BindView ids are looked up in that
        // layout.
        ButterKnife.bind(this);

        userService = ApiUtlis.getUserService();
        // Clears the static SharedClass.isHome flag while this screen is being created.
        SharedClass.isHome = false;
        // getData comes after binding, since setProfileData writes into the bound views.
        getData();
        setToolbar();
    }

    /**
     * With no extras at all, setProfileData is skipped, the fields keep their layout contents and
     * userData stays null.
     */
    private void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // extras.get returns an Object, so the "data" extra has to hold a UserData for this
            // cast to succeed.
            userData = (UserData) extras.get("data");
            setProfileData();
        }
    }

    /**
     * Picasso shows each placeholder while a picture loads or when it can't load; only the four
     * document pictures use fit(), which scales the image to its view.
     */
    private void setProfileData() {
        Picasso.with(this).load(userData.getImage()).placeholder(R.drawable.avatar).into(UserImage);
        Picasso.with(this).load(userData.getIdentityImage()).fit().placeholder(R.drawable.ic_building).into(imgIdResidence);
        Picasso.with(this).load(userData.getCarFormImage()).fit().placeholder(R.drawable.ic_car_contract).into(imgCarContract);
        Picasso.with(this).load(userData.getLicenseImage()).fit().placeholder(R.drawable.ic_car_contract).into(imgLicense);
        Picasso.with(this).load(userData.getCarImage()).fit().placeholder(R.drawable.ic_car).into(imgCar);
        edtUserName.setText(userData.getName());
        edtEmail.setText(userData.getEmail());
        edtPhoneNumber.setText(userData.getPhone());
        edtAddress.setText(userData.getAddress());
        edtTypeOfCar.setText(userData.getCarBrand());
        edtCarNumber.setText(userData.getCarNumber());
        edtCarModel.setText(userData.getCarModel());
        edtLicenseNumber.setText(userData.getLicenseNumber());
        edtIdResidence.setText(userData.getIdentityNumber());
    }

    /**
     * The bar's back arrow finishes without saving; its save text checks and sends the form.
     */
    private void setToolbar() {
        setSupportActionBar(toolbar);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // edit_bar is inflated with no parent and then added to the toolbar, so its own back and
        // save views receive the clicks.
        View view = inflater.inflate(R.layout.edit_bar, null);
        ImageView backBtn = view.findViewById(R.id.back);
        TextView save = view.findViewById(R.id.save);
        txtTitle = view.findViewById(R.id.title);
        txtTitle.setText(getString(R.string.edit_profile));
        toolbar.addView(view);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditProfileActivity.this.finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });
    }

    /**
     * Maps each picture button to its request code; that code later decides which path field and
     * image view setPicture fills.
     */
    @OnClick({R.id.edtUserImage, R.id.edtAddress, R.id.editImgIdResidence, R.id.editImgLicense, R.id.editImgCarContract, R.id.editImgCar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edtUserImage:
                selectPhoto(USER_IMAGE);
                break;
            case R.id.editImgIdResidence:
                selectPhoto(ID_IMAGE);
                break;
            case R.id.editImgLicense:
                selectPhoto(LICENSE_IMAGE);
                break;
            case R.id.editImgCarContract:
                selectPhoto(CAR_CONTRACT_IMAGE);
                break;
            case R.id.editImgCar:
                selectPhoto(CAR_IMAGE);
                break;
            case R.id.edtAddress:
                // Typed like any other field.
                break;
        }
    }

    /**
     * request has to be stored before the dialog opens, because a camera result returns CAMERA
     * instead of this code; SelectPhotoDialog is inherited from ParentActivity.
     */
    private void selectPhoto(int REQUEST) {
        request = REQUEST;
        SelectPhotoDialog("panorama.bqala.delivery.fileprovider", REQUEST);
    }

    /**
     * Example: editImgLicense sets request to 5. A camera shot comes back as requestCode 2, so
     * setPicture(5, mCurrentPhotoPath) fills licenseImagePath and imgLicense. A gallery pick comes
     * back as 5 itself, and its Uri is turned into a path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early, so the earlier path and preview stay as they were.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == CAMERA) {
            // The camera wrote into the file SelectPhotoDialog kept.
            setPicture(request, mCurrentPhotoPath);
        } else if (data != null) {
            // A gallery result with no data intent is ignored.
            setPicture(requestCode, getImagePathFromInputStreamUri(data.getData()));
        }
    }

    /**
     * The stored path is what callUpdate uploads, and setImage (from ParentActivity) shows it as a
     * preview. A code that matches no picture changes nothing.
     */
    private void setPicture(int REQUEST, String path) {
        if (REQUEST == USER_IMAGE) {
            userImagePath = path;
            setImage(UserImage, path);
        } else if (REQUEST == ID_IMAGE) {
            idImagePath = path;
            setImage(imgIdResidence, path);
        } else if (REQUEST == LICENSE_IMAGE) {
            licenseImagePath = path;
            setImage(imgLicense, path);
        } else if (REQUEST == CAR_CONTRACT_IMAGE) {
            carContractImagePath = path;
            setImage(imgCarContract, path);
        } else if (REQUEST == CAR_IMAGE) {
            carImagePath = path;
            setImage(imgCar, path);
        }
    }

    private void validate() {
        // Every value except none is trimmed, so a field holding only spaces counts as empty, and
        // the trimmed text is what gets sent.
        String name = edtUserName.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String phone = edtPhoneNumber.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();
        String carType = edtTypeOfCar.getText().toString().trim();
        String carNumber = edtCarNumber.getText().toString().trim();
        String carModel = edtCarModel.getText().toString().trim();
        String licenseNumber = edtLicenseNumber.getText().toString().trim();
        String identityNumber = edtIdResidence.getText().toString().trim();

        // Checked top to bottom; only the first empty field gets the error and the shake.
        if (TextUtils.isEmpty(name)) {
            setRequired(edtUserName);
        } else if (TextUtils.isEmpty(email)) {
            setRequired(edtEmail);
        } else if (TextUtils.isEmpty(phone)) {
            setRequired(edtPhoneNumber);
        } else if (TextUtils.isEmpty(address)) {
            setRequired(edtAddress);
        } else if (TextUtils.isEmpty(carType)) {
            setRequired(edtTypeOfCar);
        } else if (TextUtils.isEmpty(carNumber)) {
            setRequired(edtCarNumber);
        } else if (TextUtils.isEmpty(carModel)) {
            setRequired(edtCarModel);
        } else if (TextUtils.isEmpty(licenseNumber)) {
            setRequired(edtLicenseNumber);
        } else if (TextUtils.isEmpty(identityNumber)) {
            setRequired(edtIdResidence);
        } else {
            // The arguments follow callUpdate's parameter order, which is not the order of the
            // checks above.
            callUpdate(name, email, phone, address, identityNumber, carNumber, licenseNumber, carModel, carType);
        }
    }

    /**
     * Puts the required_field error on the field and then shakes it.
     */
    private void setRequired(EditText editText) {
        editText.setError(getString(R.string.required_field));
        setAnimation(editText);
    }

    /**
     * One shake lasting 1000 ms; repeat(0) plays it a single time.
     */
    private void setAnimation(EditText editText) {
        YoYo.with(Techniques.Shake)
                .duration(1000)
                .repeat(0)
                .playOn(editText);
    }

    /**
     * A part for the picture at path under the given name, or null when none was picked.
     */
    private MultipartBody.Part getPart(String name, String path) {
        if (path == null)
            return null;
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }

    private void callUpdate(String name, String email, String phone, String address, String identityNumber,
                            String carNumber, String licenseNumber, String carModel, String carType) {
        // The form names are the server's field names. Retrofit leaves out a null part, so only
        // pictures picked on this screen are uploaded.
        MultipartBody.Part image = getPart("image", userImagePath);
        MultipartBody.Part identityImage = getPart("identity_image", idImagePath);
        MultipartBody.Part carFormImage = getPart("car_form_image", carContractImagePath);
        MultipartBody.Part licenseImage = getPart("license_image", licenseImagePath);
        MultipartBody.Part carImage = getPart("car_image", carImagePath);
        if (image == null && identityImage == null && carFormImage == null && licenseImage == null && carImage == null) {
            // Retrofit refuses a multipart request with no part at all, so with no picture an
            // empty fcm_token_android field goes instead.
            image = MultipartBody.Part.createFormData("fcm_token_android", "");
        }

        // The waiting dialog is shown before enqueueing; each callback path below hides it first.
        SharedClass.ShowWaiting(this);
        // The Bearer value is built from the token in userData; the two nulls fill parameters of
        // updateProfile that this screen does not edit.
        userService.updateProfile("Bearer " + userData.getToken(), name, email, phone, null, null, address,
                identityNumber, carNumber, licenseNumber, carModel, carType,
                image, identityImage, carFormImage, licenseImage, carImage).enqueue(new Callback<ResponseUserData>() {
            @Override
            public void onResponse(Call<ResponseUserData> call, Response<ResponseUserData> response) {
                SharedClass.hideWaiting();
                if (response.isSuccessful()) {
                    // getValue is the server's own success flag inside an HTTP success. When it is
                    // false, the server's comment is shown and the screen stays open for another
                    // try.
                    if (response.body().getValue()) {
                        // The token is kept from the data this screen was given.
                        UserData user = response.body().getData();
                        user.setToken(userData.getToken());
                        HomeActivity.setUserData(user);
                        finish();
                    } else {
                        Toast.makeText(EditProfileActivity.this, response.body().getComment(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // HTTP error status: the response message is shown and the form is kept.
                    Toast.makeText(EditProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseUserData> call, Throwable t) {
                SharedClass.hideWaiting();
                // The network or conversion error message is shown, and nothing on screen changes.
                Toast.makeText(EditProfileActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
