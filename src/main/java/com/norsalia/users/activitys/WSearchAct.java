package com.norsalia.users.activitys;

import com.norsalia.users.R;
import com.norsalia.users.base.TitleActivity;

/** The take-out search screen, which this part of the app only opens. */
public class WSearchAct extends TitleActivity {
    public WSearchAct() {
        super(R.string.wsearch_title);
    }
}
