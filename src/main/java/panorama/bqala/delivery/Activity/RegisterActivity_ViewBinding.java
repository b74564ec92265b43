package panorama.bqala.delivery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import panorama.bqala.delivery.R;

/**
 * Binds RegisterActivity's form. A click on btnRegister calls onViewClicked with no argument.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewBtnRegister;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.edtIdResidence = Utils.findRequiredViewAsType(source, R.id.edtIdResidence, "field 'edtIdResidence'", EditText.class);
    target.edtCarNumber = Utils.findRequiredViewAsType(source, R.id.edtCarNumber, "field 'edtCarNumber'", EditText.class);
    target.edtLicenseNumber = Utils.findRequiredViewAsType(source, R.id.edtLicenseNumber, "field 'edtLicenseNumber'", EditText.class);
    target.edtCarModel = Utils.findRequiredViewAsType(source, R.id.edtCarModel, "field 'edtCarModel'", EditText.class);
    target.edtTypeOfCar = Utils.findRequiredViewAsType(source, R.id.edtTypeOfCar, "field 'edtTypeOfCar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUserName = null;
    target.edtEmail = null;
    target.edtPhoneNumber = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.edtAddress = null;
    target.edtIdResidence = null;
    target.edtCarNumber = null;
    target.edtLicenseNumber = null;
    target.edtCarModel = null;
    target.edtTypeOfCar = null;
    target.btnRegister = null;

    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
