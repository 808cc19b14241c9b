package core2.maz.com.core2.data.model

/** A purchase stored on the device. */
class PurchaseBean(val skuCode: String?)
