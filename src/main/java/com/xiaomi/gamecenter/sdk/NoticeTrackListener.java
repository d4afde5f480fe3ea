/*
 * Reports user interaction with notice dialogs as analytics events. Each callback builds a click
 * event from a page name, the notice id as page id and, for most callbacks, an event name, and
 * sends it through DataCollectFactory.trackClick. When DialogUtils.getCallbackCode gives a code of
 * 0 or more, most callbacks also send a numeric event through trackNum with the notice id as step.
 * In that number the code picks the tens block (200, 210, 220) and the callback picks the unit (+0
 * shown, +1 first action, +2 second action). The page-click callbacks send only the click event.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class NoticeTrackListener implements NoticeDialogListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public NoticeTrackListener(MiCommplatform sdk) {
        this.platform = sdk;
    }

    @Override
    public void onNoticeShow(NoticeConfig config) {
        // Returns early when a hot patch handles this call.
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 205, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback code selects both the event name and the number below. A code other than 0,
        // 1 or 2 leaves them at null and -1.
        int callbackCode = DialogUtils.getCallbackCode(config);
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 13) + config);
        // Only onNoticeShow calls startEvent, and it does so before either event is built.
        ReportData.startEvent();
        String curpageEventName = null;
        int num = -1;
        // Example: code 1 gives num 210 here, while onFirstAction and onSecondAction give 211 and
        // 212 for the same code.
        switch (callbackCode) {
            case 0:
                curpageEventName = StringDecoder.decode(new byte[]{}, 1);
                num = 200;
                break;
            case 1:
                curpageEventName = StringDecoder2.decode(new byte[]{}, 47);
                num = 210;
                break;
            case 2:
                curpageEventName = StringDecoder2.decode(new byte[]{}, 129);
                num = 220;
                break;
        }
        // The click event is sent for every code, even when curpageEventName is still null because
        // the code was not 0, 1 or 2.
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(StringDecoder.decode(new byte[]{}, 149))
                .curpageId(config.getId())
                .curpageEventName(curpageEventName)
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);
        // A code above 2 passes this check but matches no case, so num is sent as -1.
        if (callbackCode > -1) {
            OneTrackNumBean eventNumBean = new OneTrackNumBean.Builder().num(num)
                    .step(config.getId()).build();
            DataCollectFactory.getInstance().trackNum(eventNumBean);
        }
    }

    @Override
    public void onFirstAction(NoticeConfig config, boolean preAppToolsNotice) {
        // The boolean is passed to the patch hook as a Byte of 1 or 0, matching the Boolean.TYPE
        // entry in the parameter types.
        if (PatchProxy.proxy(new Object[]{config, new Byte(preAppToolsNotice ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 204, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean oneTrackEventBean;
        // preAppToolsNotice only changes the page and event names of the click event. The numeric
        // event below depends only on the callback code.
        if (preAppToolsNotice) {
            oneTrackEventBean = new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder.decode(new byte[]{}, 145))
                    .curpageId(config.getId())
                    .curpageEventName(StringDecoder2.decode(new byte[]{}, 200))
                    .build();
        } else {
            oneTrackEventBean = new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder2.decode(new byte[]{}, 53))
                    .curpageId(config.getId())
                    .curpageEventName(StringDecoder2.decode(new byte[]{}, 191))
                    .build();
        }
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);
        int callbackCode = DialogUtils.getCallbackCode(config);
        if (callbackCode > -1) {
            int eventNum = -1;
            // First actions map to 201, 211 and 221 for codes 0, 1 and 2. Example: code 2 sends
            // 221, and any code above 2 sends -1.
            switch (callbackCode) {
                case 0:
                    eventNum = 201;
                    break;
                case 1:
                    eventNum = 211;
                    break;
                case 2:
                    eventNum = 221;
                    break;
            }
            OneTrackNumBean eventNumBean = new OneTrackNumBean.Builder().num(eventNum)
                    .step(config.getId()).build();
            DataCollectFactory.getInstance().trackNum(eventNumBean);
        }
    }

    @Override
    public void onExtraAction(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 206, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // An extra action has a single fixed page and event name, whatever the notice.
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(StringDecoder2.decode(new byte[]{}, 110))
                .curpageId(config.getId())
                .curpageEventName(StringDecoder2.decode(new byte[]{}, 25))
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);
        int callbackCode = DialogUtils.getCallbackCode(config);
        // Here the number is always 2020, so the code only decides whether it is sent at all.
        if (callbackCode > -1) {
            OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(2020)
                    .step(config.getId()).build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }

    @Override
    public void onSecondAction(NoticeConfig config, boolean isActive) {
        if (PatchProxy.proxy(new Object[]{config, new Byte(isActive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 207, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean oneTrackEventBean;
        // isActive picks one of two page and event name pairs for the click event. The numeric
        // event does not depend on it.
        if (isActive) {
            oneTrackEventBean = new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder2.decode(new byte[]{}, 254))
                    .curpageId(config.getId())
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 111))
                    .build();
        } else {
            oneTrackEventBean = new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder2.decode(new byte[]{}, 163))
                    .curpageId(config.getId())
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 83))
                    .build();
        }
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);
        int callbackCode = DialogUtils.getCallbackCode(config);
        if (callbackCode > -1) {
            int eventNum = -1;
            // Second actions map to 202, 212 and 222. Example: code 0 sends 202, one above the
            // first action's 201.
            switch (callbackCode) {
                case 0:
                    eventNum = 202;
                    break;
                case 1:
                    eventNum = 212;
                    break;
                case 2:
                    eventNum = 222;
                    break;
            }
            OneTrackNumBean eventNumBean = new OneTrackNumBean.Builder().num(eventNum)
                    .step(config.getId()).build();
            DataCollectFactory.getInstance().trackNum(eventNumBean);
        }
    }

    /**
     * The three page-click callbacks differ only in the page name. They send no event name and no
     * numeric event, whatever the callback code.
     */
    @Override
    public void onFirstPageClick(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 208, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(StringDecoder2.decode(new byte[]{}, 201))
                .curpageId(config.getId())
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);
    }

    @Override
    public void onSecondPageClick(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 209, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(StringDecoder.decode(new byte[]{}, 31))
                .curpageId(config.getId())
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);
    }

    /**
     * config must be non-null here and in every other callback, because getId is called on it
     * without a check, unless the patch hook takes the call.
     */
    @Override
    public void onThirdPageClick(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 210, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(StringDecoder.decode(new byte[]{}, 103))
                .curpageId(config.getId())
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);
    }
}
