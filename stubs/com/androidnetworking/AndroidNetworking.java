// Stands in for com.androidnetworking.AndroidNetworking (Fast Android Networking): the entry points
// the app calls. Requests go through OkHttp, with the client given to initialize (initialize
// without one sets a plain client, as the library does); each request runs off the main thread
// and its answer comes back on the main thread.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interfaces.Parser;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient client;
    // kept as the library keeps it; getAsString and getAsJSONArray don't use a parser there either
    private static Parser.Factory parserFactory;

    public static void initialize(Context context) {
        client = new OkHttpClient();
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setParserFactory(Parser.Factory factory) {
        parserFactory = factory;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url, client);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url, client);
    }

    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url, client);
    }
}
