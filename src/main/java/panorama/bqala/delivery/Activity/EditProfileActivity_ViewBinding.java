/*
 * Looks up the edit-profile views by id in a root view, stores them in the activity's fields, and
 * routes clicks on six of them to the activity's single onViewClicked(View) handler. The
 * constructor must run once the activity's layout is in place, because each lookup is required: a
 * missing id or a wrong view type ends in an exception whose message quotes the field's
 * description. unbind undoes all of this (fields, listeners and its own references) and may be
 * called only once.
 */
package panorama.bqala.delivery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import panorama.bqala.delivery.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private EditProfileActivity target;

  /**
   * The clickable views are kept here as well as in the target because unbind detaches their
   * listeners after it has already nulled the target's fields.
   */
  private View viewEdtUserImage;

  private View viewEdtAddress;

  private View viewEditImgIdResidence;

  private View viewEditImgLicense;

  private View viewEditImgCarContract;

  private View viewEditImgCar;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window,
    // toolbar included; this only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // untyped view is needed again for the listener and for viewEdtUserImage.
    view = Utils.findRequiredView(source, R.id.edtUserImage, "field 'edtUserImage' and method 'onViewClicked'");
    target.edtUserImage = Utils.castView(view, R.id.edtUserImage, "field 'edtUserImage'", ImageView.class);
    viewEdtUserImage = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; all six listeners call the same handler, so p0 is the only thing
        // that tells it which view was tapped.
        target.onViewClicked(p0);
      }
    });
    target.UserImage = Utils.findRequiredViewAsType(source, R.id.UserImage, "field 'UserImage'", CircleImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    // Address is an EditText that also takes clicks, so tapping it reaches onViewClicked just as
    // the image buttons do.
    view = Utils.findRequiredView(source, R.id.edtAddress, "field 'edtAddress' and method 'onViewClicked'");
    target.edtAddress = Utils.castView(view, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    viewEdtAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtTypeOfCar = Utils.findRequiredViewAsType(source, R.id.edtTypeOfCar, "field 'edtTypeOfCar'", EditText.class);
    target.edtCarNumber = Utils.findRequiredViewAsType(source, R.id.edtCarNumber, "field 'edtCarNumber'", EditText.class);
    target.edtCarModel = Utils.findRequiredViewAsType(source, R.id.edtCarModel, "field 'edtCarModel'", EditText.class);
    target.edtLicenseNumber = Utils.findRequiredViewAsType(source, R.id.edtLicenseNumber, "field 'edtLicenseNumber'", EditText.class);
    target.edtIdResidence = Utils.findRequiredViewAsType(source, R.id.edtIdResidence, "field 'edtIdResidence'", EditText.class);
    target.imgIdResidence = Utils.findRequiredViewAsType(source, R.id.imgIdResidence, "field 'imgIdResidence'", ImageView.class);
    // Each document image (residence id, license, car contract, car) has a plain display ImageView
    // and a separate CircleImageView that takes the click.
    view = Utils.findRequiredView(source, R.id.editImgIdResidence, "field 'editImgIdResidence' and method 'onViewClicked'");
    target.editImgIdResidence = Utils.castView(view, R.id.editImgIdResidence, "field 'editImgIdResidence'", CircleImageView.class);
    viewEditImgIdResidence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLicense = Utils.findRequiredViewAsType(source, R.id.imgLicense, "field 'imgLicense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.editImgLicense, "field 'editImgLicense' and method 'onViewClicked'");
    target.editImgLicense = Utils.castView(view, R.id.editImgLicense, "field 'editImgLicense'", CircleImageView.class);
    viewEditImgLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCarContract = Utils.findRequiredViewAsType(source, R.id.imgCarContract, "field 'imgCarContract'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.editImgCarContract, "field 'editImgCarContract' and method 'onViewClicked'");
    target.editImgCarContract = Utils.castView(view, R.id.editImgCarContract, "field 'editImgCarContract'", CircleImageView.class);
    viewEditImgCarContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.imgCar, "field 'imgCar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.editImgCar, "field 'editImgCar' and method 'onViewClicked'");
    target.editImgCar = Utils.castView(view, R.id.editImgCar, "field 'editImgCar'", CircleImageView.class);
    viewEditImgCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the layout id differ here: scrollView is read from R.id.scroll.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call finds target null and throws; clearing this.target before the fields keeps
    // that check valid even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUserImage = null;
    target.UserImage = null;
    target.rel = null;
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
    target.editImgIdResidence = null;
    target.imgLicense = null;
    target.editImgLicense = null;
    target.imgCarContract = null;
    target.editImgCarContract = null;
    target.imgCar = null;
    target.editImgCar = null;
    target.scrollView = null;
    target.toolbar = null;

    // Listeners are removed through the kept references because the target's fields were cleared
    // above; this also drops each anonymous listener's reference to the activity.
    viewEdtUserImage.setOnClickListener(null);
    viewEdtUserImage = null;
    viewEdtAddress.setOnClickListener(null);
    viewEdtAddress = null;
    viewEditImgIdResidence.setOnClickListener(null);
    viewEditImgIdResidence = null;
    viewEditImgLicense.setOnClickListener(null);
    viewEditImgLicense = null;
    viewEditImgCarContract.setOnClickListener(null);
    viewEditImgCarContract = null;
    viewEditImgCar.setOnClickListener(null);
    viewEditImgCar = null;
  }
}
