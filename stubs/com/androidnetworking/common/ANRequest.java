// Stands in for com.androidnetworking.common.ANRequest (Fast Android Networking) and its three
// builders: GET, POST with form parameters, and multipart upload (parameters and files). The request
// is sent with OkHttp on a background thread, waiting ones higher priority first; the listener is
// called on the main thread. As in the library, body parameters travel as a url-encoded form (the
// content type set on the builder applies to raw bodies only, which the app never sends), and an
// answer with status 400 or more is an error carrying the answer's body.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final AtomicLong sequence = new AtomicLong();
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "ANRequest");
                thread.setDaemon(true);
                return thread;
            });

    private final OkHttpClient client;
    private final Request request;
    private final Priority priority;

    private ANRequest(OkHttpClient client, Request request, Priority priority) {
        this.client = client;
        this.request = request;
        this.priority = priority;
    }

    public void getAsString(final StringRequestListener listener) {
        run(() -> {
            try {
                final String body = fetch();
                deliver(() -> listener.onResponse(body));
            } catch (final ANError error) {
                deliver(() -> listener.onError(error));
            }
        });
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        run(() -> {
            try {
                String body = fetch();
                final JSONArray array;
                try {
                    array = new JSONArray(body);
                } catch (JSONException e) {
                    throw new ANError("parseError", e);
                }
                deliver(() -> listener.onResponse(array));
            } catch (final ANError error) {
                deliver(() -> listener.onError(error));
            }
        });
    }

    private String fetch() throws ANError {
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            if (response.code() >= 400) {
                throw new ANError(response.code(), body);
            }
            return body;
        } catch (IOException e) {
            throw new ANError("connectionError", e);
        }
    }

    private void run(Runnable work) {
        executor.execute(new Queued(work, priority, sequence.getAndIncrement()));
    }

    private static void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    // a waiting request: higher priority first, then in the order they were made
    private static class Queued implements Runnable, Comparable<Queued> {
        private final Runnable work;
        private final Priority priority;
        private final long order;

        Queued(Runnable work, Priority priority, long order) {
            this.work = work;
            this.priority = priority;
            this.order = order;
        }

        @Override
        public void run() {
            work.run();
        }

        @Override
        public int compareTo(Queued other) {
            if (priority != other.priority) {
                return other.priority.compareTo(priority);
            }
            return Long.compare(order, other.order);
        }
    }

    public static class GetRequestBuilder {
        private final OkHttpClient client;
        private final String url;

        public GetRequestBuilder(String url, OkHttpClient client) {
            this.url = url;
            this.client = client;
        }

        public ANRequest build() {
            return new ANRequest(client, new Request.Builder().url(url).get().build(), Priority.MEDIUM);
        }
    }

    public static class PostRequestBuilder {
        private final OkHttpClient client;
        private final String url;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private Priority priority = Priority.MEDIUM;
        private Object tag;

        public PostRequestBuilder(String url, OkHttpClient client) {
            this.url = url;
            this.client = client;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder setContentType(String contentType) {
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
            return new ANRequest(client, request, priority);
        }
    }

    public static class MultiPartBuilder {
        private final OkHttpClient client;
        private final String url;
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private Priority priority = Priority.MEDIUM;

        public MultiPartBuilder(String url, OkHttpClient client) {
            this.url = url;
            this.client = client;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            files.put(key, file);
            return this;
        }

        public MultiPartBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            return new ANRequest(client, new Request.Builder().url(url).post(body.build()).build(), priority);
        }
    }
}
