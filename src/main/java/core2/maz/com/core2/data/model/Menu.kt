package core2.maz.com.core2.data.model

/** A content entry of a feed list; type is "vid", "live" or another type. */
class Menu(
    val title: String?,
    val image: String?,
    val contentUrl: String?,
    val type: String?,
    val identifier: String?
) : ItemNAd()
