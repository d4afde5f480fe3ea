package app.core.lifecycle.ui;

import android.content.Context;
import android.view.View;

import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.UiHandler;
import app.internal.util.asset.StringDecoder;

public class CountdownController$1 implements View.OnClickListener{
    public final CountdownController this$0;
    public final Context val$context;
    public final String val$packageId;
    public CountdownController$1(final CountdownController this$0, final Context val$context, final String val$packageId) {
        this.this$0 = this$0;
        this.val$context = val$context;
        this.val$packageId = val$packageId;
    }
    
    @Override
    public void onClick(final View view) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 254));
        if (CountdownController.minVersion(this.this$0) != null) {
            CountdownController.minVersion(this.this$0).dismiss();
        }
        if (CountdownController.progressLayout(this.this$0) != null) {
            CountdownController.progressLayout(this.this$0).cancel();
        }
        UiHandler.postDelayed(new CountdownController$1$1(this), 1000L);
    }
}
