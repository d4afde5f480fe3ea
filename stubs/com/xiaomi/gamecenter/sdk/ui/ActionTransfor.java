/* Stand-in for the game-center SDK's hand-over to its own screens (sign-in, pay): the data carried and its callback. */
package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

public class ActionTransfor {
    public static class DataAction {
        public Bundle bundle = new Bundle();
        public int resultCode;
    }

    public interface IDataCallBack {
        void complete(DataAction action);
    }
}
