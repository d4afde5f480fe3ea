package com.android.vinterface.imp;

import com.android.vinterface.util.ad.BaseAdapter;
import com.android.vinterface.util.ad.FakeAdapter;

/** The "V" ad plugin the app registers: the plugin calls handed to the default adapter. */
public class Server3Imp extends BaseAdapter {
    public Server3Imp() {
        super(new FakeAdapter());
    }
}
