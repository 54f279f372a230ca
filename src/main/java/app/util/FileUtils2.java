/*
 * File helpers: a byte-for-byte file copy that reports success as a boolean, and a formatter that
 * turns a byte count into a short size string with two decimals.
 */
package app.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

public class FileUtils2 {

    static {
        String videoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/bridatix";
        String cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
    }

    public static boolean copyFile(File src, File dst) {
        // Copying a file onto itself would truncate it when the output stream opens, so identical
        // absolute paths are refused.
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
            return false;
        }
        // try-with-resources closes both streams even on failure; any IOException is printed and
        // the method returns false.
        try (InputStream is = new FileInputStream(src);
             FileOutputStream os = new FileOutputStream(dst)) {
            byte[] buffer = new byte[1024 * 500];
            int length;
            while ((length = is.read(buffer)) >= 0) {
                os.write(buffer, 0, length);
            }
            is.close();
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each step divides by 1024 and stops at the first unit whose next step would be below 1; e.g.
     * 1,572,864 bytes is 1536 K, then 1.5 M, giving "1.50M". Values are rounded half up to two
     * places from the decimal string of the double.
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {

            return "0M";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
