package com.norsalia.users.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.norsalia.jy.base.common.Common;
import com.norsalia.users.ui.SharePopupWindow;

/**
 * The screens' base: it hands the intent's extras to initParms and sets the content view in
 * onCreate; initView and doBusiness run once onCreate has returned, so the views a subclass binds
 * after super.onCreate are there. A click on a view whose listener is the screen goes to widgetClick.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected Context mContext;
    private View mView;
    private Dialog mLoading;

    public abstract void initParms(Bundle parms);

    public abstract int getLayout();

    public abstract void initView(View view);

    public abstract void doBusiness(Context mContext);

    public abstract void widgetClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        initParms(extras != null ? extras : new Bundle());
        mView = getLayoutInflater().inflate(getLayout(), null);
        setContentView(mView);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView(mView);
        doBusiness(this);
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int textRes) {
        toast(getString(textRes));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    /** A white status bar with dark icons, over a screen's white title bar. */
    public void setSheetStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void showLoading() {
        if (mLoading == null) {
            mLoading = Common.LoadingDialog(this);
        }
        mLoading.show();
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /** The share sheet at the bottom of the screen; the chosen option's id goes to the listener. */
    public void showShareActionSheet(Activity activity, SharePopupWindow.OnShareClickListener listener) {
        new SharePopupWindow(activity, listener).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
