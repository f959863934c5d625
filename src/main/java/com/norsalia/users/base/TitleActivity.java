/*
 * Gives a screen nothing to do but show a fixed title bar: the title comes from the subclass
 * constructor, and the back button closes the screen.
 */
package com.norsalia.users.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norsalia.users.R;

/** A screen the app only opens: its title bar with the title and the back button. */
public abstract class TitleActivity extends BaseActivity {
    /**
     * A string resource id, set through setText(int) in initView.
     */
    private final int mTitle;

    protected TitleActivity(int title) {
        mTitle = title;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.title_bar_users;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.title_tv)).setText(mTitle);
        // The screen is this view's listener, so a tap goes through BaseActivity.onClick to
        // widgetClick, which calls finish.
        view.findViewById(R.id.back_iv).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
        finish();
    }
}
