package core2.maz.com.core2.data.model

/** An entry of a feed list: content, or a DFP ad. Filled from the feed by Gson. */
open class ItemNAd(val isDfpAd: Boolean = false)
