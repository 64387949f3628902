package com.galneza.remote.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.galneza.utils.Logger;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 网络图片加载：后台线程下载，主线程显示，内存缓存
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final LinkedBlockingDeque<Runnable> tasks = new LinkedBlockingDeque<>();
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadMode mode;

    private ImageLoader(int threadCount, LoadMode mode) {
        this.mode = mode;
        for (int i = 0; i < threadCount; i++) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            (ImageLoader.this.mode == LoadMode.LIFO ? tasks.takeLast() : tasks.takeFirst()).run();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            });
            worker.setDaemon(true);
            worker.start();
        }
    }

    public static ImageLoader getInstance() {
        return getInstance(3, LoadMode.LIFO);
    }

    public static synchronized ImageLoader getInstance(int threadCount, LoadMode mode) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, mode);
        }
        return instance;
    }

    public void loadImage(final String url, final ImageView imageView, final boolean useCache) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        imageView.setTag(url);
        Bitmap cached = useCache ? cache.get(url) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        tasks.add(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) {
                        return;
                    }
                    cache.put(url, bitmap);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.printException(e);
                }
            }
        });
    }
}
