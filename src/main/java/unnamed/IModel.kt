package unnamed

/**
 * A model of the app's MVP layer: released by its owner when that is destroyed.
 */
interface IModel {

    fun onDestroy()
}
