/*
 * A concrete BaseList of ListItem entries, constructed with the base flag set to false.
 */
package unnamed

class ItemList : BaseList<ListItem>(false)
