/*
 * Connects ChatActivity's annotated view fields to the views in a layout and routes taps on the
 * send button to onViewClicked. The constructor fills every field; unbind clears them and the
 * click listener, and it can run only once.
 */
package panorama.bqala.delivery.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import panorama.bqala.delivery.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View viewSend;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Binding against the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws with the field name
    // in the message, so the screen fails at once rather than on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chatListV = Utils.findRequiredViewAsType(source, R.id.chatListV, "field 'chatListV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", ImageView.class);
    viewSend = view;
    // The debouncing listener drops a second tap that arrives before the first has finished, which
    // limits duplicate sends from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
    target.r = Utils.findRequiredViewAsType(source, R.id.r, "field 'r'", LinearLayout.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.chatListV = null;
    target.send = null;
    target.edtMsg = null;
    target.r = null;
    target.bar = null;
    target.empty = null;

    // Removing the listener drops its hold on the activity, because the anonymous listener
    // references target.
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
