package unnamed

import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem

/** What the template gallery popup's buttons ask of the page for the shown item. */
interface TemplateActionListener {

    fun onShareWeixin(item: DiyTemplateItem?)

    fun onShareQq(item: DiyTemplateItem?)

    fun onExport(item: DiyTemplateItem?)

    fun onEdit(item: DiyTemplateItem?)
}
