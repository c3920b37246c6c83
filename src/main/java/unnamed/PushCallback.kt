package unnamed

import android.app.Application
import android.content.Context

/** One phone maker's push service: its type number, start-up, and alias binding. */
interface PushCallback {
    fun getType(): Int

    fun initPush(application: Application?)

    fun bindAlias(context: Context?, alias: String?): Boolean

    fun unbindAlias(context: Context?, alias: String?): Boolean
}
