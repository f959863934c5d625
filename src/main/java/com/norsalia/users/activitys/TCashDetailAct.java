package com.norsalia.users.activitys;

import com.norsalia.users.R;
import com.norsalia.users.base.TitleActivity;

/** The group-buying coupon screen, which this part of the app only opens. */
public class TCashDetailAct extends TitleActivity {
    public TCashDetailAct() {
        super(R.string.tcash_title);
    }
}
