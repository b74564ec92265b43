/*
 * Wires ProfileFragment's inflated layout to the fragment. The constructor looks up each view by
 * id under source, casts it to the field's type and stores it in the fragment. For the six
 * clickable views it also installs a listener that forwards to the fragment's onViewClicked(View).
 * unbind() undoes this by nulling the fragment's view fields and removing those listeners, and it
 * may run only once per binding. Both run on the UI thread, and the constructor needs the finished
 * layout, since a missing or mistyped view fails at once instead of leaving a null field.
 */
package panorama.bqala.delivery.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import panorama.bqala.delivery.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); its being null is how unbind() tells a repeated call from the first.
   */
  private ProfileFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind() can still
   * reach them to drop their listeners after it has nulled those fields.
   */
  private View viewUserImage;

  private View viewEditRel;

  private View viewImgIdResidence;

  private View viewImgLicense;

  private View viewImgCarContract;

  private View viewImgCar;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method so the message says which binding failed.
    view = Utils.findRequiredView(source, R.id.UserImage, "field 'UserImage' and method 'onViewClicked'");
    // castView throws if the view is not a CircleImageView, so a change of type in the layout
    // shows up here at bind time.
    target.UserImage = Utils.castView(view, R.id.UserImage, "field 'UserImage'", CircleImageView.class);
    viewUserImage = view;
    // DebouncingOnClickListener drops clicks that arrive before a re-enable step, posted by the
    // last accepted click, has run on the main thread, so a quick double tap reaches onViewClicked
    // once; the fragment tells the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, which also throws on a missing
    // id or a wrong type.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editRel, "field 'editRel' and method 'onViewClicked'");
    target.editRel = Utils.castView(view, R.id.editRel, "field 'editRel'", LinearLayout.class);
    viewEditRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.edtTypeOfCar = Utils.findRequiredViewAsType(source, R.id.edtTypeOfCar, "field 'edtTypeOfCar'", EditText.class);
    target.edtCarNumber = Utils.findRequiredViewAsType(source, R.id.edtCarNumber, "field 'edtCarNumber'", EditText.class);
    target.edtCarModel = Utils.findRequiredViewAsType(source, R.id.edtCarModel, "field 'edtCarModel'", EditText.class);
    target.edtLicenseNumber = Utils.findRequiredViewAsType(source, R.id.edtLicenseNumber, "field 'edtLicenseNumber'", EditText.class);
    target.edtIdResidence = Utils.findRequiredViewAsType(source, R.id.edtIdResidence, "field 'edtIdResidence'", EditText.class);
    // The four image views share onViewClicked with UserImage and editRel, so only the view id
    // tells them apart there.
    view = Utils.findRequiredView(source, R.id.imgIdResidence, "field 'imgIdResidence' and method 'onViewClicked'");
    target.imgIdResidence = Utils.castView(view, R.id.imgIdResidence, "field 'imgIdResidence'", ImageView.class);
    viewImgIdResidence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLicense, "field 'imgLicense' and method 'onViewClicked'");
    target.imgLicense = Utils.castView(view, R.id.imgLicense, "field 'imgLicense'", ImageView.class);
    viewImgLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCarContract, "field 'imgCarContract' and method 'onViewClicked'");
    target.imgCarContract = Utils.castView(view, R.id.imgCarContract, "field 'imgCarContract'", ImageView.class);
    viewImgCarContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCar, "field 'imgCar' and method 'onViewClicked'");
    target.imgCar = Utils.castView(view, R.id.imgCar, "field 'imgCar'", ImageView.class);
    viewImgCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Clearing target before anything else makes a second unbind() throw here rather than reach
    // the already nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the old view tree be freed while the fragment
    // instance outlives its view.
    target.UserImage = null;
    target.edit = null;
    target.editRel = null;
    target.edtUserName = null;
    target.edtPhoneNumber = null;
    target.edtEmail = null;
    target.edtAddress = null;
    target.edtTypeOfCar = null;
    target.edtCarNumber = null;
    target.edtCarModel = null;
    target.edtLicenseNumber = null;
    target.edtIdResidence = null;
    target.imgIdResidence = null;
    target.imgLicense = null;
    target.imgCarContract = null;
    target.imgCar = null;

    // Each removed listener captured target, so leaving it would keep the fragment reachable from
    // a view that outlives the binding and let a late click call into it.
    viewUserImage.setOnClickListener(null);
    viewUserImage = null;
    viewEditRel.setOnClickListener(null);
    viewEditRel = null;
    viewImgIdResidence.setOnClickListener(null);
    viewImgIdResidence = null;
    viewImgLicense.setOnClickListener(null);
    viewImgLicense = null;
    viewImgCarContract.setOnClickListener(null);
    viewImgCarContract = null;
    viewImgCar.setOnClickListener(null);
    viewImgCar = null;
  }
}
