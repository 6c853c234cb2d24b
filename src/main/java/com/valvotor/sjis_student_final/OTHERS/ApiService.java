package com.valvotor.sjis_student_final.OTHERS;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client once and hands out the same instance afterwards. Its base URL is
 * All_Api.MY_Message_Download up to and including the last '/', so ApiInterface's
 * "MymessageDownload.aspx" resolves to that same page.
 */
public class ApiService {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            // Cutting after the last '/' turns "a/b/MymessageDownload.aspx" into "a/b/". Retrofit
            // rejects a base URL that does not end in '/'.
            String BASE_URL = All_Api.MY_Message_Download.substring(0, All_Api.MY_Message_Download.lastIndexOf('/') + 1);
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // The base URL is read only on the first call. Later calls return the client built then.
        return retrofit;
    }
}
