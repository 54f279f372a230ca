/*
 * Copies a named file from the app's assets into the directory given by LanSongFileUtil.getPath()
 * and returns the destination path. The directory is created if it is missing. An existing
 * destination file is reused without recopying. On any exception the possibly partial destination
 * is deleted and null is returned, so callers must check for null.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {
    public static String copyAsset(Context context,String infileName){

        // Joins with a slash only when the base path lacks a trailing one; e.g. base "/data/x" and
        // "a.mp4" give "/data/x/a.mp4".
        String  outputFileName;
        File outputDir = null;
        if (!LanSongFileUtil.getPath().endsWith("/")) {
            outputFileName=LanSongFileUtil.getPath() +"/" + infileName;
        }else{
            outputFileName=LanSongFileUtil.getPath() + infileName;
        }

        outputDir = new File(LanSongFileUtil.getPath());	// 创建一个路径

        if (!outputDir.exists()) {
            outputDir.mkdirs();   // 目录不存在则新建
        }
        try {
            File file = new File(outputFileName);
            if(!file.exists())	//不要重复解压.
            {
                InputStream is = context.getAssets().open(infileName);
                try {
                    FileOutputStream fos = new FileOutputStream(outputFileName);
                    try {
                        byte[] buffer = new byte[1024 * 7];
                        int byteCount=0;
                        // Stops at end of stream (-1), and only the bytes actually read are
                        // written.
                        while((byteCount=is.read(buffer))>0){
                            fos.write(buffer, 0, byteCount);
                        }
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
                Log.i("copyFile","CopyFileFromAssets.copyAssets() is  success. file save to:"+outputFileName);
            }else{
                Log.w("copyFile","CopyFileFromAssets.copyAssets() is  not work. file existe:"+outputFileName);
            }

        } catch (Exception e) {
            e.printStackTrace();
            new File(outputFileName).delete();
            return null;
        }
        return outputFileName;
    }
}
