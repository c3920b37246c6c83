package unnamed

/** The signed-in user's access token, as UserSessionManager.saveLoginResponse stores it; "" when signed out. */
object UserTokenHolder {

    fun getToken(): String = KvStore.getStringOrEmpty(AppKeys.customUserTokenKey)
}
