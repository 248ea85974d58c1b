/*
 * Blocking HTTP GET that reads the whole body as UTF-8 text and parses it as a single JSON array;
 * Android rejects network calls on the main thread, so callers run it elsewhere and must handle a
 * null result.
 */
package com.dorvivio.android.font.pal.round.utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a JSON array from a URL.
 */
public class JsonFetcher {

    /**
     * Returns the array, or null when the URL can't be read or doesn't hold a JSON array.
     */
    public static JSONArray getJsonArray(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both connecting and reading give up after 15 seconds; a timeout is an IOException,
            // so it ends in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                StringBuilder text = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Line ends are put back as newlines; JSON treats them as whitespace, so
                    // parsing is unaffected.
                    text.append(line).append('\n');
                }
                return new JSONArray(text.toString());
            } finally {
                reader.close();
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
