package unnamed

/** The ad SDK's description of one ad slot, handed to a native ad's view factory. */
class AdSlot
