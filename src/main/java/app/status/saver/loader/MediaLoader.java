/*
 * Each public getter only picks a suffix list and hands it to list(), which reads one folder
 * without going into subfolders. Matching is a case-sensitive endsWith, so a name like A.JPG is
 * not taken as an image here.
 */
package app.status.saver.loader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import ads.model.TextPair;

/**
 * Lists a folder's files as TextPair items: key is the file name, value its absolute path. A
 * folder that doesn't exist gives an empty list.
 */
public class MediaLoader {

    public ArrayList<TextPair> getImageFiles(File dir) {
        return list(dir, ".jpg", ".png", ".gif");
    }

    public ArrayList<TextPair> getVideoFiles(File dir) {
        return list(dir, ".mp4");
    }

    public ArrayList<TextPair> getMediaFiles(File dir) {
        // Every name ends with the empty string, so every regular file is returned.
        return list(dir, "");
    }

    private ArrayList<TextPair> list(File dir, String... endings) {
        ArrayList<TextPair> items = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return items;
        }
        // File.compareTo compares paths, so the files of one folder come out in name order.
        Arrays.sort(files);
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            for (String ending : endings) {
                if (file.getName().endsWith(ending)) {
                    TextPair item = new TextPair();
                    item.key = file.getName();
                    item.value = file.getAbsolutePath();
                    items.add(item);
                    // Stops at the first matching ending, so each file is added once.
                    break;
                }
            }
        }
        return items;
    }
}
