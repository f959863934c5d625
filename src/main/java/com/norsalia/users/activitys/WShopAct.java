package com.norsalia.users.activitys;

import com.norsalia.users.R;
import com.norsalia.users.base.TitleActivity;

/** The take-out shop screen, which this part of the app only opens. */
public class WShopAct extends TitleActivity {
    public WShopAct() {
        super(R.string.wshop_title);
    }
}
