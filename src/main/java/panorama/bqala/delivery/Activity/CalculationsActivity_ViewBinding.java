/*
 * Connects CalculationsActivity's ten annotated fields to views under a root view, casting each
 * one to its declared type. No click handlers are attached; the back button is wired in the
 * activity itself. The required lookups throw when an id is missing from the layout. unbind nulls
 * each field and may run only once.
 */
package panorama.bqala.delivery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import panorama.bqala.delivery.R;

public class CalculationsActivity_ViewBinding implements Unbinder {
  private CalculationsActivity target;

  @UiThread
  public CalculationsActivity_ViewBinding(CalculationsActivity target) {
    // When no root is given, the window's decor view is searched for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculationsActivity_ViewBinding(CalculationsActivity target, View source) {
    this.target = target;

    // Each lookup is done straight away, so a missing id fails at bind time and not later when the
    // field is used.
    target.currentBalance = Utils.findRequiredViewAsType(source, R.id.currentBalance, "field 'currentBalance'", TextView.class);
    target.weeklyEarnings = Utils.findRequiredViewAsType(source, R.id.weeklyEarnings, "field 'weeklyEarnings'", TextView.class);
    target.rateCancellation = Utils.findRequiredViewAsType(source, R.id.rateCancellation, "field 'rateCancellation'", TextView.class);
    target.admissionRate = Utils.findRequiredViewAsType(source, R.id.admissionRate, "field 'admissionRate'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.previousSettlement = Utils.findRequiredViewAsType(source, R.id.previousSettlement, "field 'previousSettlement'", TextView.class);
    target.cashReceipt = Utils.findRequiredViewAsType(source, R.id.cashReceipt, "field 'cashReceipt'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.previousOrders = Utils.findRequiredViewAsType(source, R.id.previousOrders, "field 'previousOrders'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculationsActivity target = this.target;
    // Clearing target first makes any second call fail here, before the fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbind.
    target.currentBalance = null;
    target.weeklyEarnings = null;
    target.rateCancellation = null;
    target.admissionRate = null;
    target.income = null;
    target.previousSettlement = null;
    target.cashReceipt = null;
    target.total = null;
    target.previousOrders = null;
    target.toolbar = null;
  }
}
