/*
 * Sends a blocking HTTP request through Apache HttpClient and returns the response body as one
 * string. A POST sends the parameters as a form-encoded body and reads the reply in 512-byte
 * chunks. A GET appends them to the URL as a query string and reads the reply line by line. It
 * returns null when the request cannot be sent or when the method is neither "POST" nor "GET". The
 * response stream and the result sit in static fields, so every instance shares them.
 */
package com.valvotor.sjis_student_final.OTHERS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressWarnings("deprecation")
public class JSONParser {

    /**
     * Being static, these fields hold the latest request's stream and body for all instances, and
     * each call to makeHttpRequest overwrites both.
     */
    static InputStream ip_strm = null;
    static String jsn_return = "";

    public JSONParser() {

    }

    /**
     * The method string is compared with equals, so it must be exactly "POST" or "GET" with that
     * case.
     */
    public String makeHttpRequest(String url, String method, List<NameValuePair> params) {
        // A request that fails returns null, not an earlier request's response
        jsn_return = null;
        // Making HTTP request
        try {
            // check for request method
            if ("POST".equals(method)) {
                // request method is POST
                // defaultHttpClient
                final DefaultHttpClient httpClient = new DefaultHttpClient();
                final HttpPost httpPost = new HttpPost(url);
                // This constructor can throw UnsupportedEncodingException, which the catch below
                // handles, leaving the result null.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                StringBuffer result = new StringBuffer();
                ip_strm = httpResponse.getEntity().getContent();
                // The body is read whether or not its length is known (-1 when chunked)
                {
                    // If a read fails partway through, the loop stops but the text gathered so far
                    // is still closed out and returned.
                    byte[] buffer = new byte[512];
                    try {
                        while (true) {
                            int len = ip_strm.read(buffer);
                            if (-1 == len) {
                                break;
                            }
                            // Only the len bytes actually read are decoded, so a short final chunk
                            // adds no leftover bytes from the previous read.
                            result.append(new String(buffer, 0, len));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        ip_strm.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    jsn_return = result.toString();
                }
            } else if ("GET".equals(method)) {
                // request method is GET
                final DefaultHttpClient httpClient = new DefaultHttpClient();
                // For example, params [(type, A), (id, 7)] become "type=A&id=7" and the URL
                // becomes url?type=A&id=7. An empty list leaves a bare "?" on the URL.
                String paramString = URLEncodedUtils.format(params, "utf-8");
                url += "?" + paramString;
                final HttpGet httpGet = new HttpGet(url);
                final HttpResponse httpResponse = httpClient.execute(httpGet);
                ip_strm = httpResponse.getEntity().getContent();

                try {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(ip_strm, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        // readLine strips line endings, so "\n" is added back to each line. For
                        // example, the body "a\r\nb" becomes "a\nb\n".
                        sb.append(line + "\n");
                    }
                    ip_strm.close();
                    jsn_return = sb.toString();
                } catch (Exception e) {
                    // A failure while reading skips the assignment below, so jsn_return keeps the
                    // null it was reset to.
                    e.getMessage();
                }

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsn_return;

    }
}
