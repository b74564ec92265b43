/*
 * Connects TripsFragment's fields to its inflated layout and routes clicks to it. The constructor
 * finds each view by id under source, casts it to the field's type and stores it. For the
 * trips-log text and the three order cards it also attaches a listener that calls
 * onViewClicked(View). The Unbinder that ButterKnife.bind returns in TripsFragment is this object,
 * which the fragment calls in onDestroyView. unbind() nulls every bound field and detaches the
 * listeners, and a second call throws.
 */
package panorama.bqala.delivery.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import panorama.bqala.delivery.R;

public class TripsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which relies on that to refuse a repeat.
   */
  private TripsFragment target;

  /**
   * Kept apart from the fragment's fields so their listeners can still be removed after those
   * fields are nulled.
   */
  private View viewTxtTripsLog;

  private View viewCartCurrent;

  private View viewCartPrevious;

  private View viewCartCanceled;

  @UiThread
  public TripsFragment_ViewBinding(final TripsFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no txtTripsLog, so a missing view fails at
    // bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.txtTripsLog, "field 'txtTripsLog' and method 'onViewClicked'");
    target.txtTripsLog = Utils.castView(view, R.id.txtTripsLog, "field 'txtTripsLog'", TextView.class);
    viewTxtTripsLog = view;
    // The debouncing listener drops clicks that arrive before a re-enable step, posted by the last
    // accepted click, has run on the main thread, so a quick double tap starts
    // CalculationsActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views the fragment only writes to need no listener and are found and cast in one call, which
    // throws on a missing id or a wrong type.
    target.UserImage = Utils.findRequiredViewAsType(source, R.id.UserImage, "field 'UserImage'", CircleImageView.class);
    target.UserImageCard = Utils.findRequiredViewAsType(source, R.id.UserImageCard, "field 'UserImageCard'", CardView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    target.txtCurrentOrdersCount = Utils.findRequiredViewAsType(source, R.id.txtCurrentOrdersCount, "field 'txtCurrentOrdersCount'", TextView.class);
    target.imgToCurrentOrders = Utils.findRequiredViewAsType(source, R.id.imgToCurrentOrders, "field 'imgToCurrentOrders'", ImageView.class);
    target.txtPreviousOrdersCount = Utils.findRequiredViewAsType(source, R.id.txtPreviousOrdersCount, "field 'txtPreviousOrdersCount'", TextView.class);
    target.imgToPreviousOrders = Utils.findRequiredViewAsType(source, R.id.imgToPreviousOrders, "field 'imgToPreviousOrders'", ImageView.class);
    target.txtCanceledOrdersCount = Utils.findRequiredViewAsType(source, R.id.txtCanceledOrdersCount, "field 'txtCanceledOrdersCount'", TextView.class);
    target.imgToCanceledOrders = Utils.findRequiredViewAsType(source, R.id.imgToCanceledOrders, "field 'imgToCanceledOrders'", ImageView.class);
    target.currentOrdersPercentage = Utils.findRequiredViewAsType(source, R.id.currentOrdersPercentage, "field 'currentOrdersPercentage'", TextView.class);
    target.previousOrdersPercentage = Utils.findRequiredViewAsType(source, R.id.previousOrdersPercentage, "field 'previousOrdersPercentage'", TextView.class);
    target.canceledOrdersPercentage = Utils.findRequiredViewAsType(source, R.id.canceledOrdersPercentage, "field 'canceledOrdersPercentage'", TextView.class);
    // The three cards share onViewClicked, where the fragment's switch on the view id picks the
    // action.
    view = Utils.findRequiredView(source, R.id.cartCurrent, "field 'cartCurrent' and method 'onViewClicked'");
    target.cartCurrent = Utils.castView(view, R.id.cartCurrent, "field 'cartCurrent'", CardView.class);
    viewCartCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartPrevious, "field 'cartPrevious' and method 'onViewClicked'");
    target.cartPrevious = Utils.castView(view, R.id.cartPrevious, "field 'cartPrevious'", CardView.class);
    viewCartPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartCanceled, "field 'cartCanceled' and method 'onViewClicked'");
    target.cartCanceled = Utils.castView(view, R.id.cartCanceled, "field 'cartCanceled'", CardView.class);
    viewCartCanceled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsFragment target = this.target;
    // target is read and cleared before any field work, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be freed while the fragment instance
    // outlives its view.
    target.txtTripsLog = null;
    target.UserImage = null;
    target.UserImageCard = null;
    target.txtUserName = null;
    target.rating = null;
    target.txtCurrentOrdersCount = null;
    target.imgToCurrentOrders = null;
    target.txtPreviousOrdersCount = null;
    target.imgToPreviousOrders = null;
    target.txtCanceledOrdersCount = null;
    target.imgToCanceledOrders = null;
    target.currentOrdersPercentage = null;
    target.previousOrdersPercentage = null;
    target.canceledOrdersPercentage = null;
    target.cartCurrent = null;
    target.cartPrevious = null;
    target.cartCanceled = null;
    target.parent = null;

    // Each removed listener captured target, so leaving it would keep the fragment reachable from
    // a view that outlives the binding and let a late click call into it.
    viewTxtTripsLog.setOnClickListener(null);
    viewTxtTripsLog = null;
    viewCartCurrent.setOnClickListener(null);
    viewCartCurrent = null;
    viewCartPrevious.setOnClickListener(null);
    viewCartPrevious = null;
    viewCartCanceled.setOnClickListener(null);
    viewCartCanceled = null;
  }
}
