/*
 * Wraps the Google Cast framework in one shared instance that turns the app's list of menu items
 * into a queue for the remote player. initializeCast caches the shared CastContext and the current
 * CastSession. loadRemoteMedia then keeps only video and live entries from the chosen index
 * onward, builds queue items with getSelectedMedia and loads them on the session's remote client.
 * getSelectedMedia reads isFake and the filter sets currentItem, so loadRemoteMedia sets both
 * before it builds the queue. When AppConstants.isAmazon is set, casting is reported as
 * unavailable and no context or session is obtained.
 */
package core2.maz.com.core2.features.casting;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;

import java.util.ArrayList;

public class CastingManager {

    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CastingManager mInstance;                   // Singleton Pattern...
    private CastContext mCastContext;                          // To Access whole Casting  GLOBAL
    private CastSession mCastSession;                          // To Access casting session of currently running GLOBAL
    private int currentItem;                                   // To set current item selected to run on remote player
    private MediaQueueItem[] mediaQueue;                       // Last media queue built for the remote player
    private boolean isFake;                                    // When set, queue items carry no metadata and no start position


    //  SINGLETON PATTERN CODE BLOCK ............... 1
    private CastingManager() {
        // Stops a second object from being built once the shared instance exists.
        if (mInstance != null) {
            throw new IllegalStateException("Already instantiated");
        }
    }

   //  SINGLETON PATTERN CODE BLOCK ............... 2
    public static CastingManager getInstance() {
        if (mInstance == null) {
            mInstance = new CastingManager();
        }
        return mInstance;
    }



    /**
     * Every cast accessor below checks this first, and returns null or does nothing when it is
     * false.
     */
    public boolean hasCasting(){
        if(AppConstants.isAmazon){
            return false;
        } else {
            return  true;
        }
    }

    public void initializeCast(Context context) {
        try {
            if (hasCasting()) {
                // Any exception from getSharedInstance is printed and swallowed, so both fields
                // keep their previous values.
                mCastContext = CastContext.getSharedInstance(context);
                mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when casting is unavailable or getSharedInstance throws, and that exception is
     * dropped without any trace.
     */
    public CastContext getmCastContext(Context context) {
        try {
            if (hasCasting()) {
                if (mCastContext == null) {
                    mCastContext = CastContext.getSharedInstance(context);
                }
                return mCastContext;
            }
        }catch (Exception e){

        }
        return null;
    }

    public CastSession getmCastSession() {
        try {
            if (hasCasting()) {
                if (mCastSession == null) {
                    // If initializeCast never set mCastContext, this throws a
                    // NullPointerException, which is caught, and the method returns null.
                    mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
                }
                return mCastSession;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * loadRemoteMedia reads only this field, so storing null here makes later loads do nothing.
     */
    public void setmCastSession(CastSession mCastSession) {
        this.mCastSession = mCastSession;
    }


    //  To set mediaInfo on remote player...
    public MediaQueueItem[] getSelectedMedia(ArrayList<Menu> listSong) {
        // Builds one queue item per entry, so an empty list gives an empty array.
        MediaQueueItem mediaQueueItems[] = new MediaQueueItem[listSong.size()];

        for (int i = 0; i < listSong.size(); i++) {
            Menu song = listSong.get(i);
            int streamType = MediaInfo.STREAM_TYPE_BUFFERED;
            String contentType = "video/mp4";
            MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            // isFake comes from the most recent loadRemoteMedia call; when it is true, the
            // metadata stays an empty movie entry with no title or image.
            if (!isFake) {
                if (song.getTitle() != null) {
                    movieMetadata.putString(MediaMetadata.KEY_TITLE, song.getTitle());
                }
                if (song.getImage() != null) {
                    movieMetadata.addImage(new WebImage(Uri.parse(song.getImage())));
                }
            }

            // Any URL containing ".m3u8" is sent as an HLS live stream; all others are sent as
            // buffered "video/mp4".
            if (song.getContentUrl().contains(".m3u8")) {
                // The match is a plain substring test, so ".m3u8" anywhere in the URL, including a
                // query string, selects HLS.
                contentType = "application/x-mpegurl";
                streamType = MediaInfo.STREAM_TYPE_LIVE;
            }

            MediaInfo mediaInfo = new MediaInfo.Builder(song.getContentUrl())
                    .setStreamType(streamType)
                    .setContentType(contentType)
                    .setMetadata(movieMetadata)
                    .build();

            mediaQueueItems[i] = new MediaQueueItem.Builder(mediaInfo).build();
        }
        mediaQueue = mediaQueueItems;    // To set MediaQueue
        return mediaQueueItems;
    }


    //  To load media on remote player...
    public void loadRemoteMedia(int position, ArrayList<ItemNAd> listSong, int index, boolean isFake) {

        // Stored before the session checks, so the flag changes even when nothing is loaded.
        this.isFake = isFake;

        if (mCastSession == null) {
            return;
        }

        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();

        if (remoteMediaClient == null) {
            return;
        }

        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {
                // The listener removes itself on the first status update, so it never sees a later
                // update.
                remoteMediaClient.removeListener(this);
            }

            @Override
            public void onMetadataUpdated() {

            }

            @Override
            public void onQueueStatusUpdated() {

            }

            @Override
            public void onPreloadStatusUpdated() {

            }

            @Override
            public void onSendingRemoteMediaRequest() {

            }

            @Override
            public void onAdBreakStatusUpdated() {

            }

        });

        // This must run before getSelectedMedia, because it sets currentItem, which queueLoad uses
        // as the start index.
        ArrayList<Menu> menus = getOnlyVideoList(listSong, index);   // To get only video type list from the given list
        // Fake mode leaves out the start position; otherwise position becomes the play position,
        // which the Cast API takes in milliseconds.
        if (isFake)
            remoteMediaClient.queueLoad(getSelectedMedia(menus), currentItem, MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
        else
            remoteMediaClient.queueLoad(getSelectedMedia(menus), currentItem, MediaStatus.REPEAT_MODE_REPEAT_OFF, position, null);


    }

    private ArrayList<Menu> getOnlyVideoList(ArrayList<ItemNAd> newlist, int i) {
        // The item at i must be a Menu and not an ad; otherwise the cast throws a
        // ClassCastException.
        Menu mdata = (Menu) newlist.get(i);
        ArrayList<Menu> menusList = new ArrayList<>();

        // Only items from i onward are kept. For example, with [vid A, ad, article B, live C] and
        // i = 0, the result is [A, C].
        for (int index = i; index < newlist.size(); index++) {
            if (!newlist.get(index).isDfpAd()) {
                if ((((Menu) newlist.get(index)).getType().equals("vid")) || (((Menu) newlist.get(index)).getType().equals("live"))) {
                    menusList.add((Menu) newlist.get(index));
                }
            }
        }

        for (int index = 0; index < menusList.size(); index++) {
            String identifier = menusList.get(index).getIdentifier();

            // If nothing matches, for example because the selected item is an article, currentItem
            // keeps its value from an earlier call.
            if (identifier.equals(mdata.getIdentifier())) {
                currentItem = index;
                break;

            }
        }

        ArrayList<Menu> menus;
        //restricting maximum number of items to add to remote player to 100
        if (menusList.size() > 100) {
            menus = new ArrayList<>(menusList.subList(0, 100));
        } else {
            menus = menusList;
        }
        return menus;

    }


}
