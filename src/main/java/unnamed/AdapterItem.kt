package unnamed

import com.lxj.easyadapter.ViewHolder

interface AdapterItem<T> {
    /**
     * 判断是否是这个 item
     *
     * @param item 数据对应的 javaBean
     * @param position 数据在集合类的位置
     * @return true: 用此 item 显示这个对象的数据
     * false: 不是此 item
     */
    fun isForItem(item: T, position: Int): Boolean

    /**
     * 局部更新的方法
     */
    fun bindWithPayloads(holder: ViewHolder, item: T, position: Int, payloads: List<Any>) {
        // The default ignores payloads and does a full bind. Override it to apply partial updates
        // from payloads.
        bind(holder, item, position)
    }

    /**
     * 绑定holder与data数据
     */
    fun bind(holder: ViewHolder, item: T, position: Int)

    /**
     * 获取当前item的布局 id
     */
    fun getLayoutId(): Int
}
