/*
 * Fills NotificationsFragment's notificationsList, empty and bar fields from the given view, and
 * clears them on unbind. ButterKnife.bind in the fragment's onCreateView returns an instance of
 * this class. The fragment's onDestroyView cancels its page request before calling unbind, so a
 * cancelled callback stops before using the fields cleared here.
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

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.notificationsList = Utils.findRequiredViewAsType(source, R.id.notificationsList, "field 'notificationsList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    // A null target here means unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsList = null;
    target.empty = null;
    target.bar = null;
  }
}
