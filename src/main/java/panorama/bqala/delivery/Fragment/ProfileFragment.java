/*
 * Shows the user's profile from a UserData passed in the fragment arguments under "data". Five
 * images load through Picasso with placeholders, and the text fields take the name, contact,
 * address, car, license and identity values. onResume sets the home screen's title to the account
 * string, records that title in preFragmentName and shows the change-password view. Tapping
 * editRel opens EditProfileActivity with the same UserData.
 */
package panorama.bqala.delivery.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import panorama.bqala.delivery.Activity.EditProfileActivity;
import panorama.bqala.delivery.Activity.HomeActivity;
import panorama.bqala.delivery.Classes.SharedClass;
import panorama.bqala.delivery.Models.ResponseUserData.UserData;
import panorama.bqala.delivery.R;

public class ProfileFragment extends Fragment {
    @BindView(R.id.UserImage)
    CircleImageView UserImage;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.editRel)
    LinearLayout editRel;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;
    @BindView(R.id.imgIdResidence)
    ImageView imgIdResidence;
    @BindView(R.id.imgCarContract)
    ImageView imgCarContract;
    @BindView(R.id.imgLicense)
    ImageView imgLicense;
    @BindView(R.id.imgCar)
    ImageView imgCar;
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
    Unbinder unbinder;
    private UserData userData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        getBundleData();
        return view;
    }

    private void initView() {
        SharedClass.isHome = false;
    }

    private void getBundleData() {
        Bundle bundle = this.getArguments();
        // Without arguments nothing is filled and userData stays null.
        if (bundle != null) {
            // bundle.get returns Object, so this cast throws if anything other than a UserData is
            // stored under "data".
            userData = (UserData) bundle.get("data");
            setProfileData();
        }
    }

    private void setProfileData() {
        // The placeholder shows until the image loads or if it fails; the profile picture is
        // loaded at full size, while the four document images below use fit() to scale to their
        // views' measured bounds.
        Picasso.with(getActivity()).load(userData.getImage()).placeholder(R.drawable.avatar).into(UserImage);
        Picasso.with(getActivity()).load(userData.getIdentityImage()).fit().placeholder(R.drawable.ic_building).into(imgIdResidence);
        Picasso.with(getActivity()).load(userData.getCarFormImage()).fit().placeholder(R.drawable.ic_car_contract).into(imgCarContract);
        Picasso.with(getActivity()).load(userData.getLicenseImage()).fit().placeholder(R.drawable.ic_car_contract).into(imgLicense);
        Picasso.with(getActivity()).load(userData.getCarImage()).fit().placeholder(R.drawable.ic_car).into(imgCar);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // txtTitle, preFragmentName and ChangePass are static fields of HomeActivity, so they must
        // already be set whenever this fragment resumes.
        HomeActivity.txtTitle.setText(getResources().getString(R.string.my_account));
        HomeActivity.preFragmentName=getResources().getString(R.string.my_account);
        HomeActivity.ChangePass.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.editRel, R.id.imgIdResidence, R.id.UserImage, R.id.imgLicense, R.id.imgCar, R.id.imgCarContract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editRel:
                Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                // Empties the name that onResume stored, before the edit screen opens.
                HomeActivity.preFragmentName="";
                // Passed under the same "data" key that getBundleData reads.
                intent.putExtra("data", userData);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
