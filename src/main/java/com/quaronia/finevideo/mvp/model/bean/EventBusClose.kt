package com.quaronia.finevideo.mvp.model.bean

/** Posted on the app's EventBus when the finished-video page closes a flow that opened it. */
class EventBusClose
