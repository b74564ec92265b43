/*
 * Wires NewPasswordActivity's views for ButterKnife: the constructor fills its three view fields
 * from a source view and keeps btnSave so unbind can remove the debouncing listener. unbind clears
 * everything once and throws on a second call.
 */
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
 * Binds the two password fields and btnSave. A click on btnSave calls onViewClicked with no
 * argument.
 */
public class NewPasswordActivity_ViewBinding implements Unbinder {
  private NewPasswordActivity target;

  private View viewBtnSave;

  @UiThread
  public NewPasswordActivity_ViewBinding(NewPasswordActivity target) {
    // Uses the decor view as the lookup root, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPasswordActivity_ViewBinding(final NewPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edtNewPassword, "field 'edtNewPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
    // The view is found once and used both for the btnSave field and for the listener.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNewPassword = null;
    target.edtConfirmPassword = null;
    target.btnSave = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
