package com.norsalia.users.activitys;

import com.norsalia.users.R;
import com.norsalia.users.base.TitleActivity;

/** The forum post screen, which this part of the app only opens. */
public class PublicSayAct extends TitleActivity {
    public PublicSayAct() {
        super(R.string.public_say_title);
    }
}
