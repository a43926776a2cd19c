/*
 * On construction, when external storage is mounted, makes sure the SreachCar folder exists under
 * its root with app and images subfolders. It also checks that map_three.png is present in images
 * and creates an AssetCopier for it if it is missing. When storage is not mounted it only shows a
 * toast. deleteMapImage removes that image using the same path, built separately.
 */
package com.selbezo.pathfind;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.selbezo.image.util.AssetCopier;

import java.io.File;

public final class StorageManager {
    Context context;
    
    Resources resources;
    private String separator = "/";
    /**
     * Fields initialize in declaration order, so separator must stay declared above this one, and
     * the result ends with "/".
     */
    private String rootPath = Environment.getExternalStorageDirectory().getPath() + separator;
    private String folderName;
    /**
     * This starts with "/" so it can be appended directly to folderPath.
     */
    private String appDirName = "/app";
    private String imageDirName = "/images";
    private String folderPath;

    public StorageManager(Context context, Resources resources) {
        this.context = context;
        this.resources = resources;
        // Runs only when the storage is mounted. Otherwise it only shows a toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageDirectory().getPath() == null) {
                folderName = "SreachCar";
                Log.i("父目录1", folderName);
            } else {
                folderName = "SreachCar";
                Log.i("父目录2", folderName);
            }
            folderPath = rootPath + folderName;
            File file = new File(folderPath);
            File file1 = new File(folderPath + appDirName);
            File file2 = new File(folderPath + imageDirName);
            // mkdir creates only the last level, so the base folder is made before app and images.
            if (!file.exists()) {
                createDirectory(folderName);
                Log.i("创建name", "===");
            }
            if (!file1.exists()) {
                createDirectory(folderName + appDirName);
                Log.i("创建name", "===");
            }
            if (!file2.exists()) {
                createDirectory(folderName + imageDirName);
                Log.i("创建name", "===");
            }
            Log.i("image目录", rootPath);
            Log.i("image目录是否存在", String.valueOf(file.exists()));
            Log.i("image目录", String.valueOf(file2));
            // The image is added only when the base folder exists, and the AssetCopier instance is
            // not kept because the constructor call is the whole step.
            if (file.exists()) {
                File file3 = new File(file2 + "/map_three.png");
                if (!file3.exists()) {
                    new AssetCopier(resources, "map_three.png");
                }
            }
        } else {
            Toast.makeText(context, "请放入外部存储设备SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    private File createDirectory(String string) {
        File file = new File(rootPath + string);
        // The mkdir result is ignored, so callers learn of a failure only through later exists()
        // checks.
        file.mkdir();
        return file;
    }

    public static void deleteMapImage() {
        // Repeats the path the constructor builds from rootPath, folderName and imageDirName, so
        // both must change together.
        String string = Environment.getExternalStorageDirectory().getPath() + "/SreachCar/images/map_three.png";
        File file = new File(string);
        Log.i("删除文件夹1", "dir  : " + file.exists());
        if (file.exists()) {
            file.delete();
            Log.i("删除文件夹2", "dir  : " + file.exists() + "      dir:" + file);
        }
    }
}
