/*
 * Defines the list entries, each with a display name, an option string and a type number. Entries
 * with the same type value form a group: 0, 1, 2 and 3 here.
 */
package com.obbetor.camera.playway.bean

/**
 * 玩法item
 *
 */
enum class HuayangCameraPlayWayItemType(
    val itemName: String,
    val option: String,
    val type: Int,
    ) {
    /**
     * ORIGIN is the only entry with an empty option.
     */
    ORIGIN("原图", "", 0),
    JPCARTOON("日漫全图", "jpcartoon", 0),
    JPCARTOON_HEAD("日漫人像", "jpcartoon_head", 0),
    HKCARTOON("国漫漫画", "hkcartoon", 0),
    CLASSIC_CARTOON("复古漫画", "classic_cartoon", 0),
    TCCARTOON("萌漫", "tccartoon", 0),

    CHILD("儿童", "8", 1),
    YOUTH("青年", "20", 1),
    MIDDLE_AGED("中年", "35", 1),
    MIDDLE_AGED_AND_ELDERLY("中老年", "65", 1),
    ELDER("老年", "80", 1),

    MASCULINE("男性化", "1", 2),
    FEMININE("女性化", "0", 2),

    PRETTY("智能变美", "1", 3),
}
