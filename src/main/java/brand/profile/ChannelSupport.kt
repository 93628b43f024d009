package brand.profile

/** Whether a brand's TV lists and switches channels (BrandProfile.channelSupport). */
enum class ChannelSupport { SUPPORTED, UNSUPPORTED }
