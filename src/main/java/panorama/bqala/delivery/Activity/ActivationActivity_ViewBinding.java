/*
 * Connects ActivationActivity's annotated fields to views in its layout, and sends clicks on
 * Resend and Confirm to its onViewClicked method. Each view is looked up by id under a root view
 * and cast to the field's type. The required lookups throw when a view is missing, so a layout
 * that lacks one of these ids fails at bind time. unbind reverses the work and may run only once.
 */
package panorama.bqala.delivery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import panorama.bqala.delivery.R;

public class ActivationActivity_ViewBinding implements Unbinder {
  private ActivationActivity target;

  /**
   * Kept so unbind can remove the click listener it set; the target's field is nulled separately.
   */
  private View viewResend;

  private View viewConfirm;

  @UiThread
  public ActivationActivity_ViewBinding(ActivationActivity target) {
    // The window's decor view is the root that every id below is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationActivity_ViewBinding(final ActivationActivity target, View source) {
    this.target = target;

    View view;
    target.L = Utils.findRequiredViewAsType(source, R.id.L, "field 'L'", LinearLayout.class);
    target.Phone = Utils.findRequiredViewAsType(source, R.id.Phone, "field 'Phone'", TextView.class);
    target.Code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'Code1'", EditText.class);
    target.Code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'Code2'", EditText.class);
    target.Code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'Code3'", EditText.class);
    target.Code4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'Code4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Resend, "field 'Resend' and method 'onViewClicked'");
    target.Resend = Utils.castView(view, R.id.Resend, "field 'Resend'", TextView.class);
    viewResend = view;
    // The debouncing listener ignores a click that comes right after another one, so a double tap
    // cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Confirm, "field 'Confirm' and method 'onViewClicked'");
    target.Confirm = Utils.castView(view, R.id.Confirm, "field 'Confirm'", Button.class);
    viewConfirm = view;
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
    ActivationActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.L = null;
    target.Phone = null;
    target.Code1 = null;
    target.Code2 = null;
    target.Code3 = null;
    target.Code4 = null;
    target.Resend = null;
    target.Confirm = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
