package panorama.bqala.delivery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import panorama.bqala.delivery.R;

/**
 * Binds CartDetailsActivity's annotated fields to its views. Clicks on Chat, btnAccept, btnRefuse
 * and btnFinish all go to onViewClicked, which switches on the view id. unbind undoes all of this.
 */
public class CartDetailsActivity_ViewBinding implements Unbinder {
  private CartDetailsActivity target;

  private View viewChat;

  private View viewBtnAccept;

  private View viewBtnRefuse;

  private View viewBtnFinish;

  @UiThread
  public CartDetailsActivity_ViewBinding(CartDetailsActivity target) {
    // Looks views up from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartDetailsActivity_ViewBinding(final CartDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txtCustomerName, "field 'txtCustomerName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Chat, "field 'Chat' and method 'onViewClicked'");
    target.Chat = Utils.castView(view, R.id.Chat, "field 'Chat'", CardView.class);
    // The clicked views are kept in these fields only so unbind can detach their listeners.
    viewChat = view;
    // The debouncing listener drops further clicks until the main thread has run again, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDeliveryCost = Utils.findRequiredViewAsType(source, R.id.txtDeliveryCost, "field 'txtDeliveryCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onViewClicked'");
    target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", Button.class);
    viewBtnAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btnRefuse, "field 'btnRefuse'", Button.class);
    viewBtnRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recOrder = Utils.findRequiredViewAsType(source, R.id.recOrder, "field 'recOrder'", RecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.LinAR = Utils.findRequiredViewAsType(source, R.id.LinAR, "field 'LinAR'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Valid only once; a second call throws. Clearing the fields and listeners leaves no view
   * holding the activity afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtOrderDate = null;
    target.txtCustomerName = null;
    target.txtLocation = null;
    target.userImage = null;
    target.txtOrderNumber = null;
    target.Chat = null;
    target.txtDeliveryCost = null;
    target.btnAccept = null;
    target.btnRefuse = null;
    target.recOrder = null;
    target.bar = null;
    target.LinAR = null;
    target.btnFinish = null;

    viewChat.setOnClickListener(null);
    viewChat = null;
    viewBtnAccept.setOnClickListener(null);
    viewBtnAccept = null;
    viewBtnRefuse.setOnClickListener(null);
    viewBtnRefuse = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
