package nativeads

/** A native ad placed in a screen slot (the ads SDK is not served, so none is ever filled). */
class NativeAdSlot(val placement: String)
