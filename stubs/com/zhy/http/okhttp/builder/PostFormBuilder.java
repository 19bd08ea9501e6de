// Stand-in for okhttputils (com.zhy:okhttputils, not served here).
// POST request: params as a url-encoded form, or as a multipart form together with files.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    public List<FileInput> files = new ArrayList<>();

    @Override
    protected Request buildRequest() {
        RequestBody body;
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A param whose key or value is null is silently left out of the form in this
                    // stub, whereas okhttputils hands every param to OkHttp's form builders, where
                    // a null fails.
                    if (e.getKey() != null && e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        multi.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
            }
            for (FileInput input : files) {
                String type = URLConnection.guessContentTypeFromName(input.filename);
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multi.addFormDataPart(input.key, input.filename, RequestBody.create(mediaType, input.file));
            }
            body = multi.build();
        }
        return newRequest(url).post(body).build();
    }

    /** One file part of a multipart form: form field name, file name sent, file to upload. */
    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
