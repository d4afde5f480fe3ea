/* Stand-in for the game-center SDK's notice dialog listener. */
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public interface NoticeDialogListener {
    void onNoticeShow(NoticeConfig config);

    void onFirstAction(NoticeConfig config, boolean preAppToolsNotice);

    void onExtraAction(NoticeConfig config);

    void onSecondAction(NoticeConfig config, boolean isActive);

    void onFirstPageClick(NoticeConfig config);

    void onSecondPageClick(NoticeConfig config);

    void onThirdPageClick(NoticeConfig config);
}
