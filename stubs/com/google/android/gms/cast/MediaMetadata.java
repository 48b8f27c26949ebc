package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Google Cast's MediaMetadata: the type, texts and images of a media item. */
public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    /**
     * Here this is "title"; the library's key is namespaced, and its putString rejects keys that
     * don't hold strings.
     */
    public static final String KEY_TITLE = "title";

    private final int mediaType;
    private final Map<String, String> strings = new HashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public void putString(String key, String value) {
        strings.put(key, value);
    }

    public String getString(String key) {
        return strings.get(key);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }

    public List<WebImage> getImages() {
        return images;
    }
}
