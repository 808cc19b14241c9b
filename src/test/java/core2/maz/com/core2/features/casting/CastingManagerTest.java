/*
 * Drives CastingManager.loadRemoteMedia with a start position, a feed list, the tapped index and a
 * fake flag, then reads back what the receiver of the current cast session was given: which
 * entries are queued, their types and metadata, the 100 item cap, and loads without a session.
 */
package core2.maz.com.core2.features.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastingManagerTest {

    private final CastingManager casting = CastingManager.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read when the test object is built, so the receiver stays reachable after a test clears the
     * session.
     */
    private final RemoteMediaClient receiver = casting.getmCastSession().getRemoteMediaClient();

    private static Menu menu(int id, String type, String contentUrl) {
        // The id fills the title, image URL and identifier, so assertions can tell entries apart.
        return new Menu("Title " + id, "http://img/" + id, contentUrl, type, "" + id);
    }

    private List<MediaQueueItem> load(int position, List<ItemNAd> items, int index, boolean isFake) {
        casting.loadRemoteMedia(position, new ArrayList<>(items), index, isFake);
        return receiver.getMediaStatus().getQueueItems();
    }

    @Test
    public void setUpGivesTheSharedContextAndSessionUnlessAmazon() {
        CastContext castContext = CastContext.getSharedInstance(context);
        assertSame(castContext, casting.getmCastContext(context));
        assertSame(castContext.getSessionManager().getCurrentCastSession(), casting.getmCastSession());
        // isAmazon is a static flag seen by every test, so finally resets it even when an
        // assertion fails.
        AppConstants.isAmazon = true;
        try {
            assertNull(casting.getmCastContext(context));
            assertNull(casting.getmCastSession());
        } finally {
            AppConstants.isAmazon = false;
        }
    }

    @Test
    public void loadsTheVideosFromTheTappedItem() {
        List<MediaQueueItem> queue = load(7000, List.of(menu(0, "vid", "http://v/0.mp4"), menu(1, "vid", "http://v/1.mp4"),
                new ItemNAd(true), menu(2, "article", "http://v/2.mp4"), menu(3, "live", "http://v/3.m3u8")), 1, false);

        // From index 1, menu 0 is before the tap and the ad and the article are skipped, leaving
        // menus 1 and 3.
        assertEquals(2, queue.size());
        MediaInfo vid = queue.get(0).getMedia();
        assertEquals("video/mp4", vid.getContentType());
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, vid.getStreamType());
        assertEquals("Title 1", vid.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals("http://img/1", vid.getMetadata().getImages().get(0).getUrl().toString());
        MediaInfo live = queue.get(1).getMedia();
        // The live entry goes out as an HLS live stream with its URL as content id, while vid
        // entries are buffered mp4.
        assertEquals("http://v/3.m3u8", live.getContentId());
        assertEquals("application/x-mpegurl", live.getContentType());
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, live.getStreamType());
        // The receiver plays the tapped item first, from the 7000 passed as position.
        assertEquals("http://v/1.mp4", receiver.getMediaInfo().getContentId());
        assertEquals(7000, receiver.getApproximateStreamPosition());
    }

    @Test
    public void fakeLoadsSendNoMetadataNorPosition() {
        MediaInfo vid = load(7000, List.of(menu(1, "vid", "http://v/1.mp4")), 0, true).get(0).getMedia();

        // A fake load still queues the item, but with empty metadata and from position 0 instead
        // of 7000.
        assertNull(vid.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertTrue(vid.getMetadata().getImages().isEmpty());
        assertEquals(0, receiver.getApproximateStreamPosition());
    }

    @Test
    public void queuesAtMostAHundredItems() {
        List<ItemNAd> items = new ArrayList<>();
        // 101 entries, one past the cap, so one must be dropped.
        for (int i = 0; i < 101; i++) {
            items.add(menu(i, "vid", "http://v/" + i));
        }

        assertEquals(100, load(0, items, 0, false).size());
    }

    @Test
    public void loadsNothingWithoutASession() {
        Object status = receiver.getMediaStatus();
        casting.setmCastSession(null);

        casting.loadRemoteMedia(0, new ArrayList<>(List.of(menu(1, "vid", "http://v/1.mp4"))), 0, false);

        // With no session the load must stop before the receiver, so its status is still the same
        // object.
        assertSame(status, receiver.getMediaStatus());
    }
}
