// Stands in for drake Net's NetCoroutineScope (com.drake.net.scope), which is not served: the scope that
// network calls run in. It behaves as AndroidScope; callers only name the type.
package com.drake.net.scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class NetCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.Main) : AndroidScope(dispatcher)
