/*
 * Holds the query pairs, the header pairs to sign and the body text that one signing request uses.
 */
package com.quaronia.business.net.sign

import androidx.annotation.Keep

@Keep
data class SignRequestInfo(
    var queryList: ArrayList<Pair<String, String>> = arrayListOf(),
    var signedHeadersList: ArrayList<Pair<String, String>> = arrayListOf(),
    var requestBodyStr: String = ""
)
