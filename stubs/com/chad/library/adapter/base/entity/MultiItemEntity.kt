// Stands in for BRVAH 2.x's MultiItemEntity (com.chad.library.adapter.base, not served): an item that
// names its own view type. Written in Kotlin so that beans' itemType properties implement it.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
