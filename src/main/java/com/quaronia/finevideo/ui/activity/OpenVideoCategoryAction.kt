/*
 * Action that opens VideoCategoryActivity from MainActivity with an explicit intent. The intent
 * carries one string extra and one boolean extra set to true.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import unnamed.StringDecoder

class OpenVideoCategoryAction(
	private val activity: MainActivity
) : () -> Unit {
	override fun invoke() {
		val intent = Intent()
		intent.putExtra(
			StringDecoder.decode("", ""),
			StringDecoder.decode("", "")
		)
		intent.putExtra(StringDecoder.decode("", ""), true)
		intent.setClass(
			activity,
			VideoCategoryActivity::class.java
		)
		activity.startActivity(intent)
	}
}
