/*
 * Accepts an Intent only when its explicit target class name exactly equals a line of the assets
 * file intentclass.config. filterIntent reloads that file on every call and appends to the same
 * list without clearing it, so entries repeat across calls. Intents with no component never match.
 */
package cn.lorrolor.security.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

public class IntentWhitelistFilter {

    private LinkedList<String> intentWhiteList;

    public IntentWhitelistFilter() {
        intentWhiteList = new LinkedList<String>();
    }

    /*校验意图*/
    public boolean filterIntent(Context context, Intent intent) {
        boolean res = false;
        // Each call appends every line again, so the list grows by the file's line count per call.
        readIntentTargetClassConfig(context);
        ComponentName componentName = intent.getComponent();
        String intentTargetClassName = null;
        if (componentName != null) {
            // With no component the name stays null, and equals(null) is false for every entry.
            intentTargetClassName = componentName.getClassName();
        }

        for (String whiteListItem : intentWhiteList) {
            if (whiteListItem.equals(intentTargetClassName)) {
                res = true;
                break;
            }
        }

        return res;
    }

    /*解析配置文件*/
    public void readIntentTargetClassConfig(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("intentclass.config");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are stored untrimmed, so stray spaces must match exactly, and a blank line
                // becomes an empty entry.
                intentWhiteList.add(line);
            }

            bufferedReader.close();
            inputStream.close();

        } catch (IOException e) {
            // A missing file leaves the list unchanged; on a first call that means every intent is
            // rejected.
            e.printStackTrace();
        }
    }
}
