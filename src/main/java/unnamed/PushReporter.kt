package unnamed

/** Keeps the registration id each push service hands out, under the service's type number. */
object PushReporter {

    private const val REG_ID_KEY_PREFIX = "push_reg_id_"

    @JvmStatic
    fun report(type: Int, regId: String?) {
        if (regId.isNullOrEmpty()) return
        KvStore.putString(REG_ID_KEY_PREFIX + type, regId)
        Logger2.log("PushReporter", "push type $type registered")
    }
}
