/* Stand-in for the game-center SDK's fault-notice screen; not rebuilt. */
package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;

public class ViewFaultNoticeActivity extends Activity {
}
