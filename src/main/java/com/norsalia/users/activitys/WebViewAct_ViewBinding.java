/*
 * Ties WebViewAct's four views to its fields by id: the constructor looks each one up under the
 * given source view and stores it on the target, and unbind later sets those fields and the kept
 * target back to null. The constructor must run after the layout is set, because every lookup is
 * required.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;
import com.norsalia.users.ui.X5WebView;

public class WebViewAct_ViewBinding<T extends WebViewAct> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tencetTbsWebview = Utils.findRequiredViewAsType(source, R.id.tencet_tbs_webview, "field 'tencetTbsWebview'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.rightIv = null;
    target.backIv = null;
    target.tencetTbsWebview = null;

    this.target = null;
  }
}
