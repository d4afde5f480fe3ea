package app.core.net.config;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

import app.core.common.util.image.ImageLoadListener;
import app.image.cache.ImageLoader;
import app.ad.promo.util.net.Logger2;
import app.core.net.ads.AdManagerHolder;
import app.core.net.ads.AnalyticsManager;
import ads.manager.AdSlot;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class BitmapLoadDispatcher {
    public static void dispatchRequest(AnalyticsManager preferenceKey) {
        if (preferenceKey != null) {
            AdSlot packageTag = AdManagerHolder.getDefault().getAdSlot(preferenceKey);
            if (packageTag == null) {
                preferenceKey.reportError(StringDecoder.packageTag(new byte[]{}, 164), StringDecoder.packageTag(new byte[]{}, 187), "", "");
            } else if (packageTag.getImageUrls() != null && packageTag.getImageUrls().size() > 0) {
                // Load the first image and record its size once it arrives
                final String url = (String) packageTag.getImageUrls().get(0);
                ImageLoader.sharedInstance().loadImage(AdManagerHolder.getDefault().getApplication(), url, new ImageLoadListener() {
                    @Override
                    public void onLoaded(String imageUrl, Bitmap bitmap) {
                        if (bitmap != null && packageTag.getBitmap() == null) {
                            packageTag.setBitmap(bitmap);
                            AnalyticsManager analyticsInfo = packageTag.getAnalytics();
                            if (analyticsInfo != null) {
                                HashMap<String, String> params = analyticsInfo.getParams();
                                if (params != null) {
                                    String str = String.valueOf(bitmap.getWidth());
                                    params.put(StringDecoder2.packageTag(new byte[]{}, 103), str);
                                    String str2 = String.valueOf(bitmap.getHeight());
                                    params.put(StringDecoder.packageTag(new byte[]{}, 130), str2);
                                    Logger2.log(StringDecoder.packageTag(new byte[]{}, 40), StringDecoder2.packageTag(new byte[]{}, 45) + preferenceKey.getLabel() + StringDecoder2.packageTag(new byte[]{}, 195) + preferenceKey.getSummary());
                                    Logger2.log(StringDecoder2.packageTag(new byte[]{}, 159), StringDecoder.packageTag(new byte[]{}, 208) + bitmap.getWidth() + StringDecoder.packageTag(new byte[]{}, 127) + bitmap.getHeight());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String imageUrl, String message) {
                        AnalyticsManager analyticsInfo = preferenceKey;
                        String message2 = StringDecoder2.packageTag(new byte[]{}, 249) + imageUrl + StringDecoder.packageTag(new byte[]{}, 229) + message;
                        analyticsInfo.reportEvent(StringDecoder.packageTag(new byte[]{}, 194), message2, "", "");
                    }
                });
            } else if (packageTag.getBitmap() != null) {
                AnalyticsManager analyticsInfo = packageTag.getAnalytics();
                if (analyticsInfo != null) {
                    HashMap<String, String> params2 = analyticsInfo.getParams();
                    if (params2 != null) {
                        String str3 = String.valueOf(packageTag.getBitmap().getWidth());
                        params2.put(StringDecoder2.packageTag(new byte[]{}, 121), str3);
                        String str4 = String.valueOf(packageTag.getBitmap().getHeight());
                        params2.put(StringDecoder2.packageTag(new byte[]{}, 38), str4);
                    }
                }
            } else if (TextUtils.isEmpty(packageTag.getTitle()) && packageTag.getImageUrl() == null && !TextUtils.equals(packageTag.getAdType(), StringDecoder2.packageTag(new byte[]{}, 126))) {
                preferenceKey.reportEvent(StringDecoder2.packageTag(new byte[]{}, 155), StringDecoder2.packageTag(new byte[]{}, 48), "", "");
            }
        }
    }
}
