/*
 * Checks that Robolectric starts CoreApplication as the app and that its onCreate has already set
 * up casting, so a current cast session exists.
 */
package core2.maz.com.core2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import core2.maz.com.core2.features.casting.CastingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreApplicationTest {

    @Test
    public void startsFromTheManifestAndConnectsCasting() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CoreApplication);
        assertNotNull(CastingManager.getInstance().getmCastSession());
    }
}
