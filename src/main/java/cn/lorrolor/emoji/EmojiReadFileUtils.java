/*
 * Loads the emoji asset into a list of trimmed lines. It returns an empty or partial list instead
 * of throwing.
 */
package cn.lorrolor.emoji;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 * Reads the emoji table ("resourceName,tag" a line) from the app's assets; none when it is not
 * shipped.
 */
public class EmojiReadFileUtils {

    public static List<String> getEmojiFile() {
        List<String> list = new ArrayList<>();
        // Before the app context is set nothing can be read, so the empty list is returned at
        // once.
        if (GlobalUtilFactory.appContext == null) {
            return list;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                GlobalUtilFactory.appContext.getAssets().open("emoji"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without a comma are dropped. The comma test runs on the raw line, before
                // trimming.
                if (line.contains(",")) {
                    list.add(line.trim());
                }
            }
        } catch (Exception e) {
            // no emoji table
        }
        return list;
    }
}
