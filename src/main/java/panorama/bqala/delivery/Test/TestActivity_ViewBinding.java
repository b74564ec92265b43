/*
 * Binds TestActivity's image field to R.id.imageee and forwards taps on that view to
 * onViewClicked. unbind reverses both steps and may only be called once.
 */
package panorama.bqala.delivery.Test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import panorama.bqala.delivery.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View viewImageee;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no R.id.imageee. The description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.imageee, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.imageee, "field 'image'", ImageView.class);
    viewImageee = view;
    // DebouncingOnClickListener drops further clicks until the pending one has run, so rapid taps
    // open at most one dialog.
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
    TestActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    // Removing the listener frees the view from holding the activity through the anonymous class.
    viewImageee.setOnClickListener(null);
    viewImageee = null;
  }
}
