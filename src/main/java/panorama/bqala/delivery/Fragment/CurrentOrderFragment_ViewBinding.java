package panorama.bqala.delivery.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import panorama.bqala.delivery.R;

/**
 * Binds CurrentOrderFragment's fields and routes btnFinish, btnDone and Chat to onViewClicked.
 */
public class CurrentOrderFragment_ViewBinding implements Unbinder {
    private CurrentOrderFragment target;

    private View viewBtnFinish;
    private View viewBtnDone;
    private View viewChat;

    @UiThread
    public CurrentOrderFragment_ViewBinding(final CurrentOrderFragment target, View source) {
        this.target = target;

        View view;
        target.recOrder = Utils.findRequiredViewAsType(source, R.id.recOrder, "field 'recOrder'", RecyclerView.class);
        target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
        target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txtCustomerName, "field 'txtCustomerName'", TextView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
        target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
        target.txtDeliveryCost = Utils.findRequiredViewAsType(source, R.id.txtDeliveryCost, "field 'txtDeliveryCost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
        viewBtnFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.lo = Utils.findRequiredViewAsType(source, R.id.lo, "field 'lo'", RelativeLayout.class);
        target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", RelativeLayout.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Chat, "field 'Chat' and method 'onViewClicked'");
        target.Chat = Utils.castView(view, R.id.Chat, "field 'Chat'", CardView.class);
        viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.LinAR = Utils.findRequiredViewAsType(source, R.id.LinAR, "field 'LinAR'", LinearLayout.class);
        target.O = Utils.findRequiredViewAsType(source, R.id.O, "field 'O'", TextView.class);
        target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
        target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btnRefuse, "field 'btnRefuse'", Button.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recOrder = null;
        target.txtOrderNumber = null;
        target.txtCustomerName = null;
        target.txtLocation = null;
        target.txtOrderDate = null;
        target.txtDeliveryCost = null;
        target.btnFinish = null;
        target.userImage = null;
        target.rel = null;
        target.lo = null;
        target.del = null;
        target.lin = null;
        target.ll = null;
        target.btnDone = null;
        target.Chat = null;
        target.LinAR = null;
        target.O = null;
        target.btnAccept = null;
        target.btnRefuse = null;
        target.bar = null;

        viewBtnFinish.setOnClickListener(null);
        viewBtnFinish = null;
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
    }
}
