/*
 * Binds the previous-orders fragment's list, empty message and progress bar from the inflated
 * layout, and nulls them again on unbind. Every lookup throws if its id is absent or its view is
 * of another type.
 */
package panorama.bqala.delivery.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import panorama.bqala.delivery.R;

public class PreviousOrdersFragment_ViewBinding implements Unbinder {
  private PreviousOrdersFragment target;

  @UiThread
  public PreviousOrdersFragment_ViewBinding(PreviousOrdersFragment target, View source) {
    this.target = target;

    target.previousOrders = Utils.findRequiredViewAsType(source, R.id.previousOrders, "field 'previousOrders'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousOrdersFragment target = this.target;
    // Unbinding a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call is caught by the check above.
    this.target = null;

    target.previousOrders = null;
    target.empty = null;
    target.bar = null;
  }
}
