/*
 * Looks up the ad slot for a request and makes sure the slot has a bitmap whose width and height
 * are recorded in its analytics parameters. When the slot lists image URLs, the first one is
 * fetched asynchronously through the shared image loader, and the callback stores the bitmap and
 * its dimensions, while load failures are reported back on the request. With no URLs but an
 * existing bitmap, the dimensions are recorded right away. A missing slot is reported as an error,
 * and an empty slot of any but one ad type is reported as an event.
 */
package app.core.net.config;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

import app.core.common.util.image.ImageLoadListener;
import app.image.cache.ImageLoader;
import app.ad.promo.util.net.Logger2;
import app.core.net.ads.AdManagerHolder;
import app.core.net.ads.AdRequest;
import ads.manager.AdSlot;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class BitmapLoadDispatcher {
    /**
     * A null request is ignored and nothing is reported.
     */
    public static void dispatchRequest(AdRequest request) {
        if (request != null) {
            AdSlot slot = AdManagerHolder.getDefault().getAdSlot(request);
            // A null slot means the default holder has no slot for this request, so an error is
            // reported and no image work starts.
            if (slot == null) {
                request.reportError(StringDecoder.packageTag(new byte[]{}, 164), StringDecoder.packageTag(new byte[]{}, 187), "", "");
            } else if (slot.getImageUrls() != null && slot.getImageUrls().size() > 0) {
                // Load the first image and record its size once it arrives
                final String url = slot.getImageUrls().get(0);
                // Only index 0 is loaded even when the list holds several URLs; the listener
                // captures request and slot, so results land on this slot later, after
                // dispatchRequest has returned.
                ImageLoader.sharedInstance().loadImage(AdManagerHolder.getDefault().getApplication(), url, new ImageLoadListener() {
                    @Override
                    public void onLoaded(String imageUrl, Bitmap bitmap) {
                        // The getBitmap() == null check keeps the first bitmap that reached the
                        // slot, so a repeated or later callback neither replaces it nor overwrites
                        // its recorded size.
                        if (bitmap != null && slot.getBitmap() == null) {
                            slot.setBitmap(bitmap);
                            AdRequest analyticsInfo = slot.getAnalytics();
                            if (analyticsInfo != null) {
                                HashMap<String, String> params = analyticsInfo.getParams();
                                if (params != null) {
                                    // Width and height are stored as decimal strings, so a 320x50
                                    // bitmap stores "320" and "50"; if the analytics object or its
                                    // map is null, nothing is recorded or logged.
                                    String str = String.valueOf(bitmap.getWidth());
                                    params.put(StringDecoder2.packageTag(new byte[]{}, 103), str);
                                    String str2 = String.valueOf(bitmap.getHeight());
                                    params.put(StringDecoder.packageTag(new byte[]{}, 130), str2);
                                    Logger2.log(StringDecoder.packageTag(new byte[]{}, 40), StringDecoder2.packageTag(new byte[]{}, 45) + request.getLabel() + StringDecoder2.packageTag(new byte[]{}, 195) + request.getSummary());
                                    Logger2.log(StringDecoder2.packageTag(new byte[]{}, 159), StringDecoder.packageTag(new byte[]{}, 208) + bitmap.getWidth() + StringDecoder.packageTag(new byte[]{}, 127) + bitmap.getHeight());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String imageUrl, String message) {
                        // The event message joins the failed URL and the loader's message, and the
                        // slot keeps whatever bitmap it already had.
                        String message2 = StringDecoder2.packageTag(new byte[]{}, 249) + imageUrl + StringDecoder.packageTag(new byte[]{}, 229) + message;
                        request.reportEvent(StringDecoder.packageTag(new byte[]{}, 194), message2, "", "");
                    }
                });
            } else if (slot.getBitmap() != null) {
                // Reached only when the URL list is null or empty, so the size of the bitmap the
                // slot already holds is recorded synchronously.
                AdRequest analyticsInfo = slot.getAnalytics();
                if (analyticsInfo != null) {
                    HashMap<String, String> params2 = analyticsInfo.getParams();
                    if (params2 != null) {
                        String str3 = String.valueOf(slot.getBitmap().getWidth());
                        params2.put(StringDecoder2.packageTag(new byte[]{}, 121), str3);
                        String str4 = String.valueOf(slot.getBitmap().getHeight());
                        params2.put(StringDecoder2.packageTag(new byte[]{}, 38), str4);
                    }
                }
            } else if (TextUtils.isEmpty(slot.getTitle()) && slot.getImageUrl() == null && !TextUtils.equals(slot.getAdType(), StringDecoder2.packageTag(new byte[]{}, 126))) {
                // Reached when there are no URLs, no bitmap, an empty title and a null single
                // image URL, and the ad type differs from the excluded one.
                request.reportEvent(StringDecoder2.packageTag(new byte[]{}, 155), StringDecoder2.packageTag(new byte[]{}, 48), "", "");
            }
        }
    }
}
