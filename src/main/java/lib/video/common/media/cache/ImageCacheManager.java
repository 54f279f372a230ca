package lib.video.common.media.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps by key: a memory cache of up to an eighth of the heap, backed by PNG files in the folder
 * given to init. Without init only the memory cache works.
 */
public class ImageCacheManager {
    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private File diskDir;

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String dir) {
        diskDir = new File(dir);
        if (!diskDir.exists()) diskDir.mkdirs();
    }

    /** Empties the memory cache; the files stay for the next init. */
    public synchronized void release() {
        memory.evictAll();
        diskDir = null;
    }

    public Bitmap getBitmap(String key) {
        Bitmap bitmap = memory.get(key);
        if (bitmap != null && !bitmap.isRecycled()) return bitmap;
        File dir;
        synchronized (this) {
            dir = diskDir;
        }
        if (dir == null) return null;
        File file = new File(dir, key + ".png");
        if (!file.isFile()) return null;
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) memory.put(key, bitmap);
        return bitmap;
    }

    public void putBitmap(String key, Bitmap bitmap, boolean toDisk) {
        if (bitmap == null) return;
        memory.put(key, bitmap);
        File dir;
        synchronized (this) {
            dir = diskDir;
        }
        if (!toDisk || dir == null) return;
        try (FileOutputStream out = new FileOutputStream(new File(dir, key + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
