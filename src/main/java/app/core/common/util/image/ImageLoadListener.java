package app.core.common.util.image;

import app.image.cache.ImageLoader;

/** The image loader's listener under the name the ad image preload uses. */
public interface ImageLoadListener extends ImageLoader.LoadListener {
}
