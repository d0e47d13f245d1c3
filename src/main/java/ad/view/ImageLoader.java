/*
 * Downloads an image from a URL and decodes it, either on the calling thread or on a new thread
 * per request, then hands the result to a callback.
 */
package ad.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

    public interface BitmapCallback {
        public void onLoaded(Bitmap bitmap);
    }

    public static void loadBitmap(String url, BitmapCallback callback) {
        downloadBitmap(url, callback);
    }

    /**
     * The callback runs on the new thread, not on the caller's thread.
     */
    public static void loadBitmapAsync(final String url, final BitmapCallback callback) {
        new Thread() {
            @Override
            public void run() {
                loadBitmap(url, callback);
            }
        }.start();
    }

    public static void downloadBitmap(String url, BitmapCallback callback) {
        HttpURLConnection conn = null;
        try {
            URL downUrl = new URL(url);
            conn = (HttpURLConnection) downUrl.openConnection();
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // decodeStream returns null for data it cannot decode, so a completed download can
            // still pass null.
            callback.onLoaded(bitmap);
        } catch (Exception e) {
            // Any failure reports null, including an HTTP error status that makes getInputStream
            // throw.
            callback.onLoaded(null);
            e.printStackTrace();
        } finally {
            // Releases the connection, and its stream on an error path too.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
