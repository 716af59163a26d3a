/*
 * Connects SelectAllFileActivity's annotated fields and click handlers to views inside a root
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id and
 * casts it into the matching field of the target. For clickable ids it also keeps the view and
 * attaches a DebouncingOnClickListener that calls the matching target method. unbind clears the
 * target's fields, removes every stored listener and then defers to BaseActivity_ViewBinding.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class SelectAllFileActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private SelectAllFileActivity target;
    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View subView;
    private View mobileView;
    private View docView;
    private View picView;
    private View videoView;
    private View appView;
    private View musicView;

    /**
     * Uses the window's decor view as the root for all lookups.
     */
    public SelectAllFileActivity_ViewBinding(SelectAllFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectAllFileActivity_ViewBinding(SelectAllFileActivity target, View source) {
        // The superclass binds its own views first, before this class fills the subclass fields.
        super(target, source);

        this.target = target;

        View view;
        target.tv_pic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tv_pic'", TextView.class);
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.tv_doc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tv_doc'", TextView.class);
        target.tv_app = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tv_app'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
        target.iv_check_pic = Utils.findRequiredViewAsType(source, R.id.iv_check_pic, "field 'iv_check_pic'", ImageView.class);
        target.iv_check_video = Utils.findRequiredViewAsType(source, R.id.iv_check_video, "field 'iv_check_video'", ImageView.class);
        target.iv_check_doc = Utils.findRequiredViewAsType(source, R.id.iv_check_doc, "field 'iv_check_doc'", ImageView.class);
        target.iv_check_app = Utils.findRequiredViewAsType(source, R.id.iv_check_app, "field 'iv_check_app'", ImageView.class);
        target.iv_check_mobile = Utils.findRequiredViewAsType(source, R.id.iv_check_mobile, "field 'iv_check_mobile'", ImageView.class);
        target.iv_check_music = Utils.findRequiredViewAsType(source, R.id.iv_check_music, "field 'iv_check_music'", ImageView.class);
        target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
        target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
        // tv_sub is both a field and a click target, so the view is found once, cast into the
        // field and given a listener. fl_mobile and fl_doc are handled the same way below.
        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
        target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        this.subView = view;
        // Forwards to the activity method. The butterknife base class blocks a second click that
        // arrives before the first one has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sub();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_mobile, "field 'fl_mobile' and method 'mobile'");
        target.fl_mobile = Utils.castView(view, R.id.fl_mobile, "field 'fl_mobile'", FrameLayout.class);
        this.mobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_doc, "field 'fl_doc' and method 'doc'");
        target.fl_doc = Utils.castView(view, R.id.fl_doc, "field 'fl_doc'", FrameLayout.class);
        this.docView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doc();
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
        // The pic, video, app and music rows have no fields, so only a listener is attached, and
        // the view is stored only for unbind.
        view = Utils.findRequiredView(source, R.id.fl_pic, "method 'pic'");
        this.picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pic();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_video, "method 'video'");
        this.videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.video();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_app, "method 'app'");
        this.appView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.app();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_music, "method 'music'");
        this.musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.music();
            }
        });
    }

    @Override
    public void unbind() {
        SelectAllFileActivity target = this.target;
        // A second unbind throws. target is cleared before the fields so that any later call sees
        // the bindings as already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pic = null;
        target.tv_video = null;
        target.tv_doc = null;
        target.tv_app = null;
        target.tv_mobile = null;
        target.tv_music = null;
        target.iv_check_pic = null;
        target.iv_check_video = null;
        target.iv_check_doc = null;
        target.iv_check_app = null;
        target.iv_check_mobile = null;
        target.iv_check_music = null;
        target.tv_all_size = null;
        target.tv_all_time = null;
        target.tv_sub = null;
        target.fl_mobile = null;
        target.fl_doc = null;
        target.progress = null;
        target.mExpressContainer = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        this.subView.setOnClickListener(null);
        this.subView = null;
        this.mobileView.setOnClickListener(null);
        this.mobileView = null;
        this.docView.setOnClickListener(null);
        this.docView = null;
        this.picView.setOnClickListener(null);
        this.picView = null;
        this.videoView.setOnClickListener(null);
        this.videoView = null;
        this.appView.setOnClickListener(null);
        this.appView = null;
        this.musicView.setOnClickListener(null);
        this.musicView = null;

        // Super runs last, so the base class's bindings are cleared after this class's own.
        super.unbind();
    }
}
