/*
 * Downloads images over HTTP with OkHttp, saves each result as a file in a private app directory,
 * and keeps an in-memory LRU map from request url to saved file path so that later requests for
 * the same url decode from disk. loadImage is the entry point. A cached url is read on a
 * background task. A url already being fetched only gains another listener. Any other url gets its
 * listener set registered in pendingCallbacks before a request is enqueued. The response handler
 * either downsamples and recompresses large images or saves small ones unchanged, then passes the
 * bitmap to deliver or reports the failure through notifyError. Both of these post to the main
 * thread, call every listener registered for the url and then remove its entry.
 */
package app.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.ad.promo.util.file.FileHelperBase;
import app.ad.promo.util.net.FileNameHasher;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.UiHandler;
import app.ad.promo.util.task.BackgroundTask;
import app.ad.promo.util.task.TaskExecutor;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ImageLoader extends FileHelperBase {

    /**
     * A single client is used for every download, so all requests share its connection pool and
     * dispatcher threads.
     */
    public OkHttpClient client = new OkHttpClient();
    /**
     * Maps the url exactly as the caller passed it, before any tail encoding, to the absolute path
     * of its saved file. An LruCache built this way counts entries, so it holds up to 500 urls;
     * evicting a mapping leaves its file on disk.
     */
    public LruCache<String, String> memoryCache = new LruCache<>(500);
    /**
     * A key's presence means a download for that url is in flight. Its set holds every listener
     * waiting on it until notifyError or deliver removes the key.
     */
    public ConcurrentHashMap<String, CopyOnWriteArraySet<LoadListener>> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Casts whatever the base class's getInstance returns for this class.
     */
    public static ImageLoader sharedInstance() {
        return (ImageLoader) getInstance(ImageLoader.class);
    }

    @Deprecated
    public ImageLoader() {
        new LruCache<>(500);
    }

    /**
     * A mapping alone is not enough: the file at the mapped path must still decode, so each check
     * performs a full bitmap decode. decodeFile returns null for a missing or unreadable file.
     */
    public final boolean isCached(String aurl) {
        return memoryCache.get(aurl) != null && BitmapFactory.decodeFile(memoryCache.get(aurl)) != null;
    }

    /**
     * Listeners for a download are called on the main thread. On the cache path, readFromCache may
     * call onError on the calling thread or on a background thread.
     */
    public void loadImage(final Context context, final String u, LoadListener lis) {
        String url = u;
        if(isCached(url)) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 235), StringDecoder2.decode(new byte[]{}, 249) + url);
            readFromCache(url, lis);
        } else if(pendingCallbacks.containsKey(url)) {
            // a download for this url is already running: only register the listener
            Logger2.log(StringDecoder2.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 97) + url);
            CopyOnWriteArraySet<LoadListener> lisset = pendingCallbacks.get(url);
            if(lisset == null) {
                lisset = new CopyOnWriteArraySet<>();
            }
            // This set belongs to the running download, so the new listener receives that
            // download's result.
            lisset.add(lis);
        } else {
            try {
                CopyOnWriteArraySet<LoadListener> lisset = new CopyOnWriteArraySet<>();
                lisset.add(lis);
                // The set is registered before the request is enqueued, so concurrent calls for
                // the same url join this download. It is keyed by u, the unmodified url, which all
                // later lookups use.
                pendingCallbacks.put(u, lisset);

                // lastIndexOf returns -1 when the separator is absent, so adding 1 gives 0 and the
                // tail rewrite is skipped. Only the part after the last separator is checked and
                // URL-encoded.
                int extindex = url.lastIndexOf(StringDecoder2.decode(new byte[]{}, 35)) + 1;
                if(extindex > 0) {
                    String tail = url.substring(extindex);
                    if(needsEncoding(tail)) {
                        tail = URLEncoder.encode(tail, StringDecoder2.decode(new byte[]{}, 18));
                    }
                    url = url.substring(0, extindex) + tail;
                }
                // The request goes to the rewritten url, while caching, logging of the key and
                // callbacks keep using u.
                Request request = new Request.Builder()
                        .get()
                        .url(url)
                        .build();

                Logger2.log(StringDecoder.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 32) + u);
                Logger2.log(StringDecoder.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 31) + url);

                // enqueue runs these callbacks on OkHttp's worker threads, so decoding, disk
                // writes and the blocking Glide wait below stay off the caller's thread.
                client.newCall(request)
                        .enqueue(new Callback() {

                            @Override
                            public void onFailure(Call call, IOException e) {
                                notifyError(u, StringDecoder.decode(new byte[]{}, 37) + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, final Response response) {
                                try {
                                    // The whole body is read into memory once, and both decode
                                    // passes and the save reuse this array.
                                    final byte[] toBytes = response.body().bytes();
                                    final BitmapFactory.Options opts = new BitmapFactory.Options();
                                    // With inJustDecodeBounds set, the first pass only fills
                                    // outWidth and outHeight and allocates no pixels.
                                    opts.inJustDecodeBounds = true;

                                    // first pass only reads the image bounds
                                    InputStream ins = new ByteArrayInputStream(toBytes);
                                    BitmapFactory.decodeStream(ins, null, opts);
                                    ins.close();

                                    // Counts whole 80 KB blocks minus one. For example, 204800
                                    // bytes gives 204800 / 81920 = 2, minus 1 = 1, and anything
                                    // under 81920 bytes gives -1.
                                    int realMemoryNeed = toBytes.length / (80 * 1024) - 1;
                                    // Aims for about 262144 pixels. A 2048x1536 image gives
                                    // ceil(sqrt(3145728 / 262144)) = ceil(3.46) = 4, which stays 4
                                    // after rounding. A 400x300 image gives ceil(0.68) = 1.
                                    int scale = roundedSampleSize(opts, -1, 512 * 512);
                                    opts.inSampleSize = scale;

                                    if(scale > 1) {
                                        // The byte estimate is divided by scale squared. For
                                        // example, 1048576 bytes at scale 4 gives 65536 / 81920 =
                                        // 0, minus 1 = -1.
                                        realMemoryNeed = toBytes.length / (scale * scale) / (80 * 1024) - 1;
                                    }
                                    Logger2.log(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 187) + formatLength(toBytes.length));
                                    if(realMemoryNeed > 1) {
                                        Logger2.log(StringDecoder2.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 129) + opts.inSampleSize);
                                    }
                                    opts.inJustDecodeBounds = false;
                                    // At scale 1, realMemoryNeed is at least 0 only when the body
                                    // is 81920 bytes or more. The raw-save branch is therefore
                                    // taken only for images that need no downsampling and are
                                    // under 80 KB.
                                    if(scale >= 2 || realMemoryNeed >= 0) {
                                        // large image: decode downsampled, then store a compressed copy
                                        ins = new ByteArrayInputStream(toBytes);
                                        Bitmap inimage = BitmapFactory.decodeStream(ins, null, opts);
                                        ins.close();

                                        if(inimage != null) {
                                            Logger2.log(StringDecoder2.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 41));

                                            // compressImage saves the recompressed bytes under u
                                            // and updates memoryCache. The bitmap handed to
                                            // listeners is this downsampled decode, not the
                                            // recompressed file.
                                            compressImage(context, 90, u, inimage);

                                            if(inimage != null) {
                                                deliver(u, inimage);
                                                return;
                                            }
                                        }
                                    } else {
                                        // small image: store the downloaded bytes as they are
                                        Logger2.log(StringDecoder.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 152));
                                        // saveToDisk records the path in memoryCache only when the
                                        // write succeeds, so a failed write leaves
                                        // memoryCache.get(u) null for the logging below.
                                        saveToDisk(context, u, toBytes);
                                        Logger2.log(StringDecoder.decode(new byte[]{}, 95), StringDecoder2.decode(new byte[]{}, 188) + memoryCache.get(u));

                                        // An empty path stands in when there is no mapping, so
                                        // File is never built from null; these lines only log.
                                        File file = new File(memoryCache.get(u) != null ? memoryCache.get(u) : "");
                                        Logger2.log(StringDecoder2.decode(new byte[]{}, 125),
                                                file.exists() + StringDecoder2.decode(new byte[]{}, 243) + memoryCache.get(u)
                                                        + StringDecoder.decode(new byte[]{}, 195) + file.getTotalSpace()
                                        );
                                        Bitmap image = BitmapFactory.decodeFile(memoryCache.get(u));
                                        if(image == null) {
                                            Logger2.log(StringDecoder2.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 43));
                                            decodeBytes(toBytes);
                                        }
                                        // The bitmap that is delivered is decoded from the
                                        // in-memory bytes, whatever the decode of the saved file
                                        // returned.
                                        ins = new ByteArrayInputStream(toBytes);
                                        image = BitmapFactory.decodeStream(ins);
                                        ins.close();
                                        if(image != null) {
                                            deliver(u, image);
                                            return;
                                        }
                                        // last resort: let Glide load the url
                                        Future<Bitmap> future = Glide.with(context)
                                                .asBitmap()
                                                .load(u)
                                                .submit();
                                        Bitmap image2 = null;
                                        try {
                                            image2 = future.get();
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        if(image2 != null) {
                                            deliver(u, image2);
                                            return;
                                        }
                                    }

                                    // Reached when no decode produced a bitmap.
                                    notifyError(u, StringDecoder2.decode(new byte[]{}, 100));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    // Any exception thrown while handling the response, including
                                    // from body reading or saving, is reported to all waiting
                                    // listeners.
                                    notifyError(u, StringDecoder2.decode(new byte[]{}, 105) + e.getMessage());
                                }
                            }
                        });
            } catch (Throwable e) {
                // Request.Builder.url throws IllegalArgumentException for a url it cannot parse.
                // The listener set was already registered, so notifyError finds it.
                notifyError(u, StringDecoder2.decode(new byte[]{}, 203) + e.getMessage());
            }
        }
    }

    /**
     * Removing the key makes the next loadImage for this url start a new download. Listeners still
     * in the removed set are not called.
     */
    public final void removeCallbacks(String url) {
        pendingCallbacks.remove(url);
    }

    /**
     * Decodes at full size with inSampleSize 1 and returns null when the bytes are not a decodable
     * image. The reference is read back at once, so the returned bitmap is held strongly by the
     * caller.
     */
    public static Bitmap decodeBytes(byte[] toBytes) {
        SoftReference<Bitmap> tmpimage = null;
        Bitmap inimage;
        BitmapFactory.Options opts2 = new BitmapFactory.Options();
        opts2.inSampleSize = 1;
        InputStream ins = new ByteArrayInputStream(toBytes);
        tmpimage = new SoftReference<Bitmap>(BitmapFactory.decodeStream(ins, null, opts2));
        inimage = tmpimage.get();

        try {
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inimage;
    }

    /**
     * Uses JPEG for opaque bitmaps and PNG for bitmaps with alpha, saves the result under u and
     * returns the bitmap that was last compressed. An IOException from closing the stream is only
     * printed.
     */
    public final Bitmap compressImage(Context context, int quality, String u, Bitmap inimage) {
        try {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            if(!inimage.hasAlpha()) {
                Logger2.log(StringDecoder2.decode(new byte[]{}, 7), StringDecoder2.decode(new byte[]{}, 57));
                Bitmap.CompressFormat jpegattr = Bitmap.CompressFormat.JPEG;
                // lower the JPEG quality in steps of 5 until it fits in 80 KB
                for(; bs.toByteArray().length > 80 * 1024 && quality > 5 || quality == 90; quality -= 5) {
                    bs.reset();
                    inimage.compress(jpegattr, quality, bs);
                }
            } else {
                Logger2.log(StringDecoder.decode(new byte[]{}, 48), StringDecoder2.decode(new byte[]{}, 210));
                //we need PNG because of the transparency image
                Bitmap.CompressFormat pngattr = Bitmap.CompressFormat.PNG;
                inimage.compress(pngattr, quality, bs);
                //as PNG is lossless so quality is ignored by api; a too large image is downsampled once instead
                if(bs.toByteArray().length > 80 * 1024) {
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 224) + formatSize(bs.toByteArray().length));

                    BitmapFactory.Options outoptions = new BitmapFactory.Options();
                    outoptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(bs.toByteArray()), null, outoptions);

                    outoptions.inSampleSize = roundedSampleSize(outoptions, -1, 8 * 8 * 1024);
                    outoptions.inJustDecodeBounds = false;
                    outoptions.inPreferredConfig = Bitmap.Config.RGB_565;
                    // From here the method returns this downsampled bitmap instead of the one
                    // passed in.
                    inimage = BitmapFactory.decodeStream(new ByteArrayInputStream(bs.toByteArray()), null, outoptions);

                    bs.reset();

                    inimage.compress(pngattr, quality, bs);
                }
            }
            saveToDisk(context, u, bs.toByteArray());
            bs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inimage;
    }

    // rounds the sample size up to a power of two, above 8 up to a multiple of 8
    public static int roundedSampleSize(BitmapFactory.Options options, int reqWidth, int reqHigh) {
        // For example, 3 becomes 4, 5 becomes 8, 8 stays 8, 9 becomes 16 and 12 becomes 16. Values
        // of 1 or less, including 0 from a failed bounds decode, return 1 because the doubling
        // loop never runs.
        int calculateSampleSize = calculateSampleSize(options, reqWidth, reqHigh);
        int calculateSampleSize2round = calculateSampleSize;
        if(calculateSampleSize2round <= 8) {
            int rounedto = 1;
            while(rounedto < calculateSampleSize2round) {
                rounedto *= 2;
            }
            return rounedto;
        }
        while((calculateSampleSize2round % 8) != 0) {
            calculateSampleSize2round++;
        }
        return calculateSampleSize2round;
    }

    /**
     * reqHigh is a pixel budget and reqWidth a target side length, where -1 means unused. With
     * reqWidth at -1, both remaining returns give maxNumOfPixels. With reqHigh at -1 on an 800x600
     * image and reqWidth 100, minSideLength is min(8, 6) = 6, and that is returned.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHigh) {
        // Raw height and width of image
        final double height = options.outHeight;
        final double width = options.outWidth;

        // When the bounds decode failed, outWidth and outHeight are 0, so this gives ceil(0) = 0.
        final int maxNumOfPixels = reqHigh == -1 ? 1 : (int) Math.ceil(Math.sqrt(height * width / reqHigh));
        final int minSideLength = reqWidth == -1 ? 128 : (int) Math.min(Math.floor(width / reqWidth), Math.floor(height / reqWidth));
        if(minSideLength < maxNumOfPixels) {
            // ok, let's pick the bigger one for optimal memory
            return maxNumOfPixels;
        }
        if(reqWidth == -1 && reqHigh == -1) {
            return 1;
        }
        return reqWidth == -1 ? maxNumOfPixels : minSideLength;
    }

    /**
     * Runs before every save. Whenever memoryCache is empty, as it is for the first save in a
     * process, the directory's existing files are deleted, so files from earlier runs are cleared
     * once no url maps to them.
     */
    public final void prepareDir(File outputDir) {
        if(!outputDir.exists()) {
            outputDir.mkdirs();
        } else if(memoryCache.size() == 0) {
            // nothing cached yet: clear files left from earlier runs
            File[] files = outputDir.listFiles();
            if(files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * The file name comes from FileNameHasher.hash(u). The mapping is put only after write, flush
     * and close succeed, and an IOException is logged with memoryCache left unchanged. The close
     * in finally covers the case where write throws, and closing an already-closed
     * FileOutputStream has no effect.
     */
    public final void saveToDisk(Context context, String u, byte[] inimage) {
        File outputDir = context.getDir(StringDecoder2.decode(new byte[]{}, 34), 0); // Context.MODE_PRIVATE
        prepareDir(outputDir);
        FileOutputStream fout = null;
        try {
            String filename = FileNameHasher.hash(u);
            File outputFile = new File(outputDir.getAbsolutePath(), filename);
            Logger2.log(StringDecoder.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 131) + outputFile.getAbsolutePath());
            fout = new FileOutputStream(outputFile);
            fout.write(inimage);
            Logger2.log(StringDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 16) + formatSize(outputFile.length()));
            fout.flush();
            fout.close();
            memoryCache.put(u, outputFile.getAbsolutePath());
        } catch (IOException e) {
            String logmsg = StringDecoder.decode(new byte[]{}, 172) + e.getMessage();
            Logger2.log(StringDecoder.decode(new byte[]{}, 114), logmsg);
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Compiles the pattern on every call, and find returns true if any part of s matches.
     */
    public boolean needsEncoding(String s) {
        Pattern pattern = Pattern.compile(StringDecoder2.decode(new byte[]{}, 187));
        Matcher matcher = pattern.matcher(s);

        return matcher.find();
    }

    /**
     * The key is checked on the calling thread and read again on the main thread. If another post
     * removed it in between, nothing is called. Each waiting listener gets onError, then the set
     * is cleared and the key removed.
     */
    public final void notifyError(final String u, final String e) {
        if(pendingCallbacks.containsKey(u)) {
            UiHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<LoadListener> lisset = pendingCallbacks.get(u);
                    if(lisset != null && lisset.size() > 0) {
                        for (LoadListener s : lisset) {
                            s.onError(u, e);
                        }
                        lisset.clear();
                    }
                    removeCallbacks(u);
                }
            });
        }
    }

    /**
     * Each listener gets its own mutable ARGB_8888 copy, and a copy that returns null or throws
     * becomes an error for that listener alone. The original is recycled only after the whole set
     * has been served, so no listener ever holds it.
     */
    public final void deliver(final String u, final Bitmap image) {
        if(pendingCallbacks.containsKey(u)) {
            UiHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<LoadListener> lisset = pendingCallbacks.get(u);
                    if(lisset != null && lisset.size() > 0) {
                        // every listener gets its own copy, the original is recycled afterwards
                        for (LoadListener s : lisset) {
                            try {
                                Bitmap out = image.copy(Bitmap.Config.ARGB_8888, true);
                                if(out != null) {
                                    s.onLoaded(u, out);
                                } else {
                                    s.onError(u, StringDecoder.decode(new byte[]{}, 53));
                                }
                            } catch (Exception e) {
                                s.onError(u, StringDecoder2.decode(new byte[]{}, 205));
                            }
                        }
                        lisset.clear();
                        if(image != null && !image.isRecycled()) {
                            image.recycle();
                        }
                    }
                    removeCallbacks(u);
                }
            });
        }
    }

    /**
     * Serves only the given listener and never touches pendingCallbacks. A missing mapping calls
     * onError on the calling thread. Decoding runs on TaskExecutor, success is posted to the main
     * thread, and failures call onError on the background thread. Unlike deliver, the decoded
     * bitmap is passed directly without a copy.
     */
    public final void readFromCache(final String u, final LoadListener lis) {
        if(memoryCache == null || memoryCache.get(u) == null) {
            lis.onError(u, StringDecoder.decode(new byte[]{}, 237));
            return;
        }
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            public void doInBackground() {
                File file = new File(memoryCache.get(u));
                if(file.exists()) {
                    try {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 120), StringDecoder2.decode(new byte[]{}, 102) + memoryCache.get(u));
                        final Bitmap image = BitmapFactory.decodeFile(memoryCache.get(u));

                        Logger2.log(StringDecoder2.decode(new byte[]{}, 80), StringDecoder2.decode(new byte[]{}, 46) + (image == null));
                        // Using 0 for a null bitmap keeps the log line from throwing.
                        int bytecount = image == null ? 0 : image.getByteCount();
                        String leninfo = StringDecoder2.decode(new byte[]{}, 37) + bytecount
                                + StringDecoder.decode(new byte[]{}, 177) + formatLength(bytecount);
                        Logger2.log(StringDecoder.decode(new byte[]{}, 81), leninfo);

                        if(image != null) {
                            UiHandler.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        lis.onLoaded(u, image);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // An existing file that decodes to null falls through to the final
                            // onError.
                            return;
                        }
                    } catch (Throwable e) {
                        lis.onError(u, StringDecoder.decode(new byte[]{}, 90));
                        e.printStackTrace();
                        return;
                    }
                }
                lis.onError(u, StringDecoder.decode(new byte[]{}, 64));
            }
        });
    }

    public static String formatLength(long length) {
        return formatSize(length);
    }

    /**
     * Thresholds are 1024, 1048576 and 1073741824, which are 1024 to the first, second and third
     * powers. Each value is divided by its threshold and formatted with the pattern; for example,
     * 1536 gives 1536 / 1024.0 = 1.5 in the kilobyte unit. 0 returns a fixed string, and negative
     * values fall into the bytes branch.
     */
    public static String formatSize(long v) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 231));
        String s = StringDecoder.decode(new byte[]{}, 74);
        if(v == 0) {
            return s;
        } else if(v >= 1024) {
            return v < 1048576 ? (df.format(((double) v) / 1024.0) + StringDecoder.decode(new byte[]{}, 24))
                    : (v < 1073741824 ? df.format(((double) v) / 1048576.0) + StringDecoder.decode(new byte[]{}, 143)
                    : df.format(((double) v) / 1073741824.0) + StringDecoder2.decode(new byte[]{}, 157));
        } else {
            return df.format((double) v) + StringDecoder2.decode(new byte[]{}, 228);
        }
    }

    /**
     * For downloads, both methods are called on the main thread. For cache reads, see
     * readFromCache for which thread calls them.
     */
    public interface LoadListener {
        void onLoaded(String url, Bitmap image);

        void onError(String url, String error);
    }
}
