/*
 * Reads purchase records saved as one JSON array in a private preferences file and turns them into
 * a list with Gson.
 */
package core2.maz.com.core2.features.usersync

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import core2.maz.com.core2.CoreApplication
import core2.maz.com.core2.data.model.PurchaseBean

object PurchaseSynUtils {

    const val PREFERENCES = "purchase_sync"
    const val PURCHASED_RECORDS = "purchased_records"

    /** The purchases stored on the device, an empty list when there are none. */
    fun getPurchasedStoredRecords(): ArrayList<PurchaseBean> {
        // A missing key ends here with a new empty list, before Gson runs.
        val json = CoreApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(PURCHASED_RECORDS, null) ?: return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<PurchaseBean>>() {}.type)
    }
}
