package com.norsalia.users.activitys;

import com.norsalia.users.R;
import com.norsalia.users.base.TitleActivity;

/** The group-buying set-meal screen, which this part of the app only opens. */
public class TGoodDetailAct extends TitleActivity {
    public TGoodDetailAct() {
        super(R.string.tgood_title);
    }
}
