/*
 * Sets up the process once, when the application starts. It first configures the shared Universal
 * Image Loader singleton and then initialises AppSession with this application. Universal Image
 * Loader requires init before ImageLoader.getInstance() can load images, so this has to run before
 * any screen displays one.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortavan.frogfly.nortavan_android.support.AppSession;

import java.io.File;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        AppSession.getInstance().init(this);
    }

    private void initImageLoader(){
        // These per-request defaults show the placeholder drawable while loading and on failure,
        // and they cache neither in memory nor on disk. RGB_565 uses 2 bytes per pixel instead of
        // the 4 that ARGB_8888 uses.
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(R.drawable.default_sp_item)
                .showImageOnFail(R.drawable.default_sp_item)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(false)
                .build();

        // Only logged. Images are cached under newCacheDir, and nothing else uses this path, which
        // is null while shared storage is unavailable.
        String oldCacheDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
        Log.e("APP", "oldCacheDir=" + oldCacheDir);

        File newCacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getApplicationContext(), "imgCache");
        Log.e("APP", "newCacheDir=" + newCacheDir.getAbsolutePath());
        // Two worker threads take requests in LIFO order, so the newest request loads first.
        // Bitmaps kept in memory are capped at 100x100 and held in a 2 MB LRU cache with one size
        // per image. Disk files in newCacheDir are named by the hash code of the URL. Downloads
        // allow 5 s to connect and 30 s to read.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(100,100)
                .threadPoolSize(2)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2048 * 1024)) // = 2Mb
                .memoryCacheSize(2048 * 1024)
                .diskCacheSize(100 * 1024 * 1024) // 100 Mb
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .diskCacheFileCount(400)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(newCacheDir))//A place to store cached images
                .defaultDisplayImageOptions(options)
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000))
                .build();

        ImageLoader.getInstance().init(config);

    }
}
