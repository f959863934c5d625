/*
 * Binds the views of RecommendAct's layout to its fields and releases them again. The constructor
 * looks up each id in the source view and assigns the result to the matching field on target. A
 * missing view stops binding with an error that names the field. unbind clears every field and the
 * stored target, so a binding object can be cleared only once.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

/**
 * Generic over T so that a subclass of RecommendAct can reuse these bindings.
 */
public class RecommendAct_ViewBinding<T extends RecommendAct> implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, after source holds the inflated layout.
   */
  @UiThread
  public RecommendAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type. The
    // quoted field name appears in the error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is declared as a plain View, so the lookup is not narrowed to a subtype.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.wechatFriend = Utils.findRequiredViewAsType(source, R.id.wechat_friend, "field 'wechatFriend'", TextView.class);
    target.wechatCircle = Utils.findRequiredViewAsType(source, R.id.wechat_circle, "field 'wechatCircle'", TextView.class);
    target.qqFriend = Utils.findRequiredViewAsType(source, R.id.qq_friend, "field 'qqFriend'", TextView.class);
    target.qqCircle = Utils.findRequiredViewAsType(source, R.id.qq_circle, "field 'qqCircle'", TextView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
    target.jifenTv1 = Utils.findRequiredViewAsType(source, R.id.jifen_tv1, "field 'jifenTv1'", TextView.class);
    target.jifenDesc1 = Utils.findRequiredViewAsType(source, R.id.jifen_desc1, "field 'jifenDesc1'", TextView.class);
    target.shareLl1 = Utils.findRequiredViewAsType(source, R.id.share_ll1, "field 'shareLl1'", LinearLayout.class);
    target.jifenTv2 = Utils.findRequiredViewAsType(source, R.id.jifen_tv2, "field 'jifenTv2'", TextView.class);
    target.jifenDesc2 = Utils.findRequiredViewAsType(source, R.id.jifen_desc2, "field 'jifenDesc2'", TextView.class);
    target.shareLl2 = Utils.findRequiredViewAsType(source, R.id.share_ll2, "field 'shareLl2'", LinearLayout.class);
    target.jifenTv3 = Utils.findRequiredViewAsType(source, R.id.jifen_tv3, "field 'jifenTv3'", TextView.class);
    target.jifenDesc3 = Utils.findRequiredViewAsType(source, R.id.jifen_desc3, "field 'jifenDesc3'", TextView.class);
    target.shareLl3 = Utils.findRequiredViewAsType(source, R.id.share_ll3, "field 'shareLl3'", LinearLayout.class);
    target.jifenTv4 = Utils.findRequiredViewAsType(source, R.id.jifen_tv4, "field 'jifenTv4'", TextView.class);
    target.jifenDesc4 = Utils.findRequiredViewAsType(source, R.id.jifen_desc4, "field 'jifenDesc4'", TextView.class);
    target.shareLl4 = Utils.findRequiredViewAsType(source, R.id.share_ll4, "field 'shareLl4'", LinearLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.bbs = Utils.findRequiredViewAsType(source, R.id.bbs, "field 'bbs'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree after unbinding.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.wechatFriend = null;
    target.wechatCircle = null;
    target.qqFriend = null;
    target.qqCircle = null;
    target.bannerIv = null;
    target.jifenTv1 = null;
    target.jifenDesc1 = null;
    target.shareLl1 = null;
    target.jifenTv2 = null;
    target.jifenDesc2 = null;
    target.shareLl2 = null;
    target.jifenTv3 = null;
    target.jifenDesc3 = null;
    target.shareLl3 = null;
    target.jifenTv4 = null;
    target.jifenDesc4 = null;
    target.shareLl4 = null;
    target.emptyLl = null;
    target.bbs = null;

    // Clearing target arms the check above for any later call.
    this.target = null;
  }
}
