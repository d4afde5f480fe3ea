package app.core.lifecycle.ui;

import app.countdown.dialog.time.TimeFormatter;
import app.internal.util.asset.StringDecoder;

public class CountdownController$1$1 implements Runnable{
    public final CountdownController$1 this$1;
    public CountdownController$1$1(final CountdownController$1 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void run() {
        CountdownController.whiteList(this.this$1.this$0, this.this$1.val$context, StringDecoder.decode(new byte[]{}, 151) + TimeFormatter.formatTime(120) + StringDecoder.decode(new byte[]{}, 91), this.this$1.val$packageId, 120);
    }
}
