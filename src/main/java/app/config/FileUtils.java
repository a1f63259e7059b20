/*
 * Copies input streams to files on device storage and builds date and timestamp strings used for
 * file names. installLib, saveImage and saveImageNamed create StoragePaths' root directory and
 * then their target directory before writing; saveJsonFile does the same under the app's internal
 * files directory. Each of these four writers copies in 8192-byte chunks, truncates any existing
 * file at the target path, and closes the caller's input stream in its finally block, so the
 * stream cannot be reused afterwards. They print errors rather than throw, so callers learn of
 * failure only through installLib's return value.
 */
package app.config;

import android.content.Context;

import app.media.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    /**
     * Returns 1 after the whole stream has been written and flushed, or 0 if any step threw; a
     * partial file may remain after a failure.
     */
    public static int installLib(Context context, InputStream input, String version) {
        String path = StoragePaths.Companion.getApkDir() + "/" + AppConfig2.INSTANCE.getDataVersion();
        File file = new File(path);
        String message = "try to load the lib path file:" + path;
        FileOutputStream fos = null;
        try {
            File baseFile = new File(StoragePaths.Companion.getRootDir());
            message = "try to load the lib baseFile exists:" + baseFile.exists();
            //if directrory not exisits, then we create it
            if (!baseFile.exists()){
                // mkdirs also creates any missing parents; a directory that could not be made
                // surfaces as an exception when the file is created or opened, giving the 0
                // result.
                baseFile.mkdirs();
            }
            message = "try to load the lib baseFile exists==:" + baseFile.exists();


            File prePathFile = new File(StoragePaths.Companion.getApkDir());
            message = "try to load the lib prePathFile exists:" + prePathFile.exists();
            //if directrory not exisits, then we create it
            if (!prePathFile.exists()){
                prePathFile.mkdirs();
            }
            message = "try to load the lib prePathFile exists==:" + prePathFile.exists();


            message = "try to load the lib file exists:" + file.exists();
            //if not exists, then create a file
            if (!file.exists()) {
                file.createNewFile();
            }
            message = "try to load the lib file exists==:" + file.exists();


            // Opening without append truncates an existing file, so a repeated install overwrites
            // the previous copy rather than adding to it.
            fos = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len = 0;
            // read returns -1 only at end of stream; each pass writes just the len bytes actually
            // read, since the last chunk is usually shorter than 8192.
            while ((len = input.read(buf)) != -1) {//判断输入流是否读取完毕
                fos.write(buf, 0, len);
            }


            fos.flush();
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed here even though the caller opened it, on success and
            // failure alike.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static void saveJsonFile(Context context, InputStream is, String version) {
            String path = context.getApplicationContext().getFilesDir().getAbsolutePath();
            // The JSON is stored at filesDir/<version>/playArea.json, so each version argument
            // gets its own copy; an existing file for the same version is overwritten.
            String pathVersion = path + "/" + version;
            File file = new File(pathVersion + "/" + "playArea.json");
            FileOutputStream fos = null;
            try {
                File pathFile = new File(path);
                //if directrectory not exists, then create a file directory
                if (!pathFile.exists()){
                    pathFile.mkdirs();
                }

                File pathVersionFile = new File(pathVersion);

                //if directrectory not exists, then create a file directory
                if (!pathVersionFile.exists()){
                    pathVersionFile.mkdirs();
                }

                //if file not exists, then create a file
                if (!file.exists()){
                    file.createNewFile();
                }

                fos = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int len = 0;
                while ((len = is.read(buf)) != -1) {//判断输入流是否读取完毕
                    fos.write(buf, 0, len);
                }


                fos.flush();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

    }

    public static String getDateString() {
        Date date = new Date();
        // Eight digits, year then month then day, in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateStr = dateFormat.format(date);
        return dateStr;
    }

    public static String getTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Returns the current epoch milliseconds as a decimal string, not a formatted date.
        long timestamp = DateUtils.toMillis(new Date());
        String str = String.valueOf(timestamp);
        return str;
    }

    /**
     * Reads until end of stream in 1024-byte chunks and returns everything at once, so the whole
     * content must fit in memory.
     */
    public static byte[] readAllBytes(InputStream is) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int bytesRead;
        while ((bytesRead = is.read(buf)) != -1) {
            buffer.write(buf, 0, bytesRead);
        }
        // The stream is closed only after a successful read; if read throws, the exception
        // propagates and the stream is left open.
        is.close();
        return buffer.toByteArray();
    }

    public static String saveImage(InputStream is) {
        // The timestamp is appended directly to getPictureDir() with no separator added; two calls
        // within the same millisecond produce the same name and the second overwrites the first.
        String pathFile = StoragePaths.Companion.getPictureDir() + getTimestamp() + ".png";
        File file = new File(pathFile);

        String message = "try to load the lib path file:" + pathFile;
        FileOutputStream fos = null;

        try {
            File baseFile = new File(StoragePaths.Companion.getRootDir());
            message = "try to load the lib baseFile exists:" + baseFile.exists();
            //if directrectory not exisits, then we create it
            if (!baseFile.exists()){
                baseFile.mkdirs();
            }
            message = "try to load the lib baseFile exists==:" + baseFile.exists();


            File prePathFile = new File(StoragePaths.Companion.getPictureDir());
            message = "try to load the lib prePathFile exists:" + prePathFile.exists();
            //if directrectory not exisits, then we create it
            if (!prePathFile.exists()){
                prePathFile.mkdirs();
            }
            message = "try to load the lib prePathFile exists==:" + prePathFile.exists();


            message = "try to load the lib file exists:" + file.exists();
            //if not exists, then create a file
            if (!file.exists()) {
                file.createNewFile();
            }
            message = "try to load the lib file exists==:" + file.exists();

            fos = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len = 0;
            while ((len = is.read(buf)) != -1) {//判断输入流是否读取完毕
                fos.write(buf, 0, len);
            }


            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The path is returned even when writing failed, so it may point to a missing or partial
        // file.
        return pathFile;
    }

    public static String saveImageNamed(InputStream is, String name) {
        // name is used as given plus ".png", so saving twice under one name replaces the earlier
        // image.
        String pathFile = StoragePaths.Companion.getPictureDir() + name + ".png";
        File file = new File(pathFile);

        String message = "try to load the lib path file:" + pathFile;
        FileOutputStream fos = null;

        try {
            File baseFile = new File(StoragePaths.Companion.getRootDir());
            message = "try to load the lib baseFile exists:" + baseFile.exists();
            //if directrectory not exisits, then we create it
            if (!baseFile.exists()){
                baseFile.mkdirs();
            }
            message = "try to load the lib baseFile exists==:" + baseFile.exists();


            File prePathFile = new File(StoragePaths.Companion.getPictureDir());
            message = "try to load the lib prePathFile exists:" + prePathFile.exists();
            //if directrectory not exisits, then we create it
            if (!prePathFile.exists()){
                prePathFile.mkdirs();
            }
            message = "try to load the lib prePathFile exists==:" + prePathFile.exists();


            message = "try to load the lib file exists:" + file.exists();
            //if not exists, then create a file
            if (!file.exists()) {
                file.createNewFile();
            }
            message = "try to load the lib file exists==:" + file.exists();

            fos = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len = 0;
            while ((len = is.read(buf)) != -1) {//判断输入流是否读取完毕
                fos.write(buf, 0, len);
            }


            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // As in saveImage, the path comes back regardless of whether the copy succeeded.
        return pathFile;
    }
}
