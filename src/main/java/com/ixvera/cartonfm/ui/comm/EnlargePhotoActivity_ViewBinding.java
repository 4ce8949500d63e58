/*
 * Implements ButterKnife's Unbinder for EnlargePhotoActivity. It finds the pager and the done
 * button by id, assigns them to the activity's fields, and nulls them again on unbind.
 */
package com.ixvera.cartonfm.ui.comm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;
import com.luck.picture.lib.widget.PreviewViewPager;

public class EnlargePhotoActivity_ViewBinding implements Unbinder {
    private EnlargePhotoActivity target;

    public EnlargePhotoActivity_ViewBinding(EnlargePhotoActivity activity) {
        // The search starts from the window's decor view, so the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    public EnlargePhotoActivity_ViewBinding(EnlargePhotoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name goes into that message.
        target.previewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'previewPager'", PreviewViewPager.class);
        target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    }

    @Override
    public void unbind() {
        EnlargePhotoActivity target = this.target;
        // Clearing target here makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewPager = null;
        target.tv_done = null;
    }
}
