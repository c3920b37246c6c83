package com.quaronia.finevideo.module.shortcut

/** The app's two dynamic shortcuts; id keys each with ShortcutManager, label is what the launcher shows. */
enum class ShortcutType(val id: String, val label: String) {
    RECEIVE_REDPACKET_TO_WITHDRAW("receive_redpacket_to_withdraw", "Withdraw"),
    HUNDRED_CASH("hundred_cash", "Cash")
}
