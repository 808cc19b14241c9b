/* Stand-in for Google's Cast SDK and a connected receiver: the real framework needs Google Play services and a Cast device. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    private final List<Listener> listeners = new ArrayList<>();
    private MediaStatus mediaStatus;
    private long streamPosition;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData) {
        queueLoad(items, startIndex, repeatMode, 0, customData);
    }

    /** The receiver keeps the queue, plays the item at startIndex from playPosition and reports its status. */
    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, long playPosition, JSONObject customData) {
        try {
            JSONArray queue = new JSONArray();
            for (int i = 0; i < items.length; i++) {
                queue.put(items[i].toJson().put("itemId", i + 1));
            }
            // Status is set at once here; the real client sends a request and gets status from the
            // receiver later.
            mediaStatus = new MediaStatus(new JSONObject()
                    .put("mediaSessionId", 1)
                    .put("playerState", "PLAYING")
                    .put("currentItemId", startIndex + 1)
                    .put("media", queue.getJSONObject(startIndex).get("media"))
                    .put("items", queue));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        streamPosition = playPosition;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
        }
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public MediaInfo getMediaInfo() {
        return mediaStatus == null ? null : mediaStatus.getMediaInfo();
    }

    /**
     * Gives back the position passed to queueLoad, while the real client's estimate moves on as
     * playback runs.
     */
    public long getApproximateStreamPosition() {
        return streamPosition;
    }
}
