package com.norsalia.users.activitys;

import com.norsalia.users.R;
import com.norsalia.users.base.TitleActivity;

/** The group-buying shop screen, which this part of the app only opens. */
public class TShopDetailAct extends TitleActivity {
    public TShopDetailAct() {
        super(R.string.tshop_title);
    }
}
