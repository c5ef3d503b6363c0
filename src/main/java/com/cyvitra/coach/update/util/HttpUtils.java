/*
 * Sends a PUT with 10-second connect and read timeouts and returns the full response body; any
 * exception is logged and yields null.
 */
package com.cyvitra.coach.update.util;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpUtils {

    public static String sendPutRequest(String url, Context context) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("PUT");
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            // The "\A" delimiter makes Scanner return the whole stream as one token; an empty body
            // makes next() throw, which also ends in null.
            return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            LogUtils.logError("HttpUtils", "PUT请求失败:" + e.getMessage());
            return null;
        }
    }
}
