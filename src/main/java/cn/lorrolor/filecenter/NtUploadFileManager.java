/*
 * Streams one local file as the raw request body to the file_server address that SDKCoreManager
 * returns. The URL carries the site id, the lowercased FileType name and the encoded file name.
 * The server's answer is returned as a UTF-8 string. The whole upload blocks the calling thread.
 */
package cn.lorrolor.filecenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 * Uploads a picture, voice or video file to the file server; returns the server's JSON answer
 * (data.srcFile.url, data.thumbnailImage.url/fileName/fileSize) or "" on failure.
 */
public class NtUploadFileManager {
    private static final NtUploadFileManager INSTANCE = new NtUploadFileManager();

    public enum FileType {
        PICTURE, VOICE, VEDIO, FILE
    }

    /**
     * A single shared instance; the manager keeps no per-upload state, so every call is
     * independent.
     */
    public static NtUploadFileManager getInstance() {
        return INSTANCE;
    }

    public String upLoadFile(String filePath, FileType type) {
        // A null path or a file that does not exist ends the call with "" before any network work.
        if (filePath == null || !new File(filePath).exists()) {
            return "";
        }
        Map<String, String> servers = SDKCoreManager.getInstance().getServer("上传文件");
        // Both a missing server map and a map without file_server give "".
        String server = servers == null ? null : servers.get("file_server");
        if (server == null) {
            return "";
        }
        HttpURLConnection conn = null;
        try {
            File file = new File(filePath);
            // For example, VOICE with file a b.amr yields the path
            // /upload/<siteId>?type=voice&filename=a+b.amr, since URLEncoder turns spaces into +.
            String url = server + "/upload/" + GlobalUtilFactory.siteId + "?type=" + type.name().toLowerCase()
                    + "&filename=" + URLEncoder.encode(file.getName(), "UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            // The read timeout is longer than the connect timeout to leave time for the server to
            // answer after a large body.
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // The try-with-resources closes the output stream before getResponseCode, which
            // completes the request body.
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // Any status other than 200, including other 2xx codes, is treated as failure and
            // gives "".
            if (conn.getResponseCode() != 200) {
                return "";
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            return "";
        } finally {
            // The connection is released on every path, including the early returns inside the
            // try.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
