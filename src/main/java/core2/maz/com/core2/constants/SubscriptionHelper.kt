/*
 * Builds a list of the stored purchase records, leaving out those that match one SKU code.
 */
package core2.maz.com.core2.constants

import core2.maz.com.core2.data.model.PurchaseBean
import core2.maz.com.core2.features.usersync.PurchaseSynUtils

 /**
  * Filtering builds a new list, so the source list is left unchanged, and every record whose SKU
  * matches is dropped.
  */
 fun removeSubscriptionData(skuCode: String): ArrayList<PurchaseBean> {
    return PurchaseSynUtils.getPurchasedStoredRecords().
        filter { it.skuCode != skuCode } as ArrayList<PurchaseBean>
}
