/*
 * Connects AboutUsFragment's annotated fields and its click method to the inflated layout. The
 * constructor finds each view by id in source and assigns it to the fragment's field. For the four
 * icons it also keeps the view and sets a DebouncingOnClickListener that forwards the tap to
 * onViewClicked. unbind reverses this once: it nulls the fragment's fields, removes the four
 * listeners and drops its own references.
 */
package panorama.bqala.delivery.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import panorama.bqala.delivery.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null here means the bindings are already
     * gone.
     */
    private AboutUsFragment target;

    /**
     * The clickable views are held here so unbind can still remove their listeners after the
     * fragment's own fields are nulled.
     */
    private View viewWebsite;
    private View viewInsta;
    private View viewFacebook;
    private View viewSnap;

    @UiThread
    public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
        this.target = target;

        View view;
        // These lookups throw if the id is missing from the layout or the view has another type;
        // the quoted description names the field in the message.
        target.phones = Utils.findRequiredViewAsType(source, R.id.phones, "field 'phones'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.emails = Utils.findRequiredViewAsType(source, R.id.emails, "field 'emails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.website, "field 'website' and method 'onViewClicked'");
        target.website = Utils.castView(view, R.id.website, "field 'website'", ImageView.class);
        viewWebsite = view;
        // The debouncing listener ignores a tap that follows another before its re-enable runs, so
        // a quick double tap opens one link.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.insta, "field 'insta' and method 'onViewClicked'");
        target.insta = Utils.castView(view, R.id.insta, "field 'insta'", ImageView.class);
        viewInsta = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'onViewClicked'");
        target.facebook = Utils.castView(view, R.id.facebook, "field 'facebook'", ImageView.class);
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.snap, "field 'snap' and method 'onViewClicked'");
        target.snap = Utils.castView(view, R.id.snap, "field 'snap'", ImageView.class);
        viewSnap = view;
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
        AboutUsFragment target = this.target;
        // A second unbind throws instead of passing silently; AboutUsFragment calls it once, from
        // onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the fragment holding no references to the views of the destroyed layout.
        target.phones = null;
        target.address = null;
        target.emails = null;
        target.website = null;
        target.insta = null;
        target.facebook = null;
        target.snap = null;

        // Removing the listener stops the anonymous listener, which captures target, from keeping
        // the fragment reachable through the view.
        viewWebsite.setOnClickListener(null);
        viewWebsite = null;
        viewInsta.setOnClickListener(null);
        viewInsta = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
        viewSnap.setOnClickListener(null);
        viewSnap = null;
    }
}
