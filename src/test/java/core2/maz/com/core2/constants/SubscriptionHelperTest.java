/*
 * Checks removeSubscriptionData against records written to the purchase preferences: it returns
 * the records of other skus and leaves the stored JSON as it was.
 */
package core2.maz.com.core2.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import core2.maz.com.core2.data.model.PurchaseBean;
import core2.maz.com.core2.features.usersync.PurchaseSynUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionHelperTest {

    @Test
    public void removesTheRecordsOfOneSkuWithoutSaving() {
        // Sku A appears twice, so every match must go: three records in, one left.
        String stored = "[{\"skuCode\":\"A\"},{\"skuCode\":\"B\"},{\"skuCode\":\"A\"}]";
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences(PurchaseSynUtils.PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(PurchaseSynUtils.PURCHASED_RECORDS, stored).commit();

        ArrayList<PurchaseBean> left = SubscriptionHelperKt.removeSubscriptionData("A");

        assertEquals(1, left.size());
        assertEquals("B", left.get(0).getSkuCode());
        // The stored string is unchanged, so the removal only builds a new list.
        assertEquals(stored, preferences.getString(PurchaseSynUtils.PURCHASED_RECORDS, null));
    }

    @Test
    public void givesAnEmptyListWhenNothingIsStored() {
        // Robolectric resets preferences for each test, so nothing is stored here.
        assertTrue(SubscriptionHelperKt.removeSubscriptionData("A").isEmpty());
    }
}
