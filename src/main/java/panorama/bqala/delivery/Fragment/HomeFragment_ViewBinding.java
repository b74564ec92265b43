/*
 * Connects a HomeFragment to three views of its inflated layout and later lets go of them. The
 * constructor looks each view up by id in the source view, fails with the quoted field name if one
 * is missing or of the wrong type, and stores it in the target's field. unbind nulls those fields
 * and forgets the target.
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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.availableCarts = Utils.findRequiredViewAsType(source, R.id.availableCarts, "field 'availableCarts'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Because target is nulled just below, unbind works once; a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableCarts = null;
    target.empty = null;
    target.bar = null;
  }
}
