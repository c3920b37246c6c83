/*
 * Turns a list of VIPSubscribePlanItem records into fixed-width plan cards and highlights the card
 * whose layout position equals selectedPosition. convert sets the selection styling, the plan
 * name, an optional top tag and the total-amount text. It passes price display to bindPlanPrice,
 * which uses the three price parts in the item's configJson when it can. Otherwise bindPlanPrice
 * falls back to setPriceText, which splits showDayAmountStr into currency, number and description.
 * Change the highlight through setSelectedPosition, because a direct write to the public field
 * redraws no rows.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemVipSubscribePlanDialogBinding
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import unnamed.DensityUtils
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ViewUtils
import unnamed.VipPlanDialogItemDrawable
import org.json.JSONObject

/**
 * Description：VIP 订阅续费套餐列表适配器
 */
class DialogVipSubscribePlanListAdapter :
    BaseQuickAdapter<VIPSubscribePlanItem, BaseViewHolder>(R.layout.item_vip_subscribe_plan_dialog) {

    /**
     * 当前选择的位置
     */
    @JvmField
    var selectedPosition: Int = 0

    /**
     * 设置不同样式的价格文字
     * @param priceStr 价格字符串
     * @param tvCurrency  货币符号
     * @param tvPriceNumber 主要显示的价格
     * @param tvPriceDesc 描述信息
     */
    fun setPriceText(
        priceStr: String?,
        tvCurrency: TextView,
        tvPriceNumber: TextView,
        tvPriceDesc: TextView
    ) {
        // With no price string, all three views keep whatever text they already had.
        if (priceStr == null || priceStr.isEmpty()) {
            return
        }
        try {
            // The first occurrence of a decoded separator marks where the number ends and the
            // description begins. indexOf returns -1 when the separator is absent.
            val lastIndex = priceStr.indexOf(StringDecoder.decode("", ""), 0, false)
            tvCurrency.text = priceStr.first().toString()
            // Only the single first character is treated as the currency symbol. If the separator
            // is at index 4 of a 7-character string, the currency is char 0, the number is chars
            // 1–3 and the description is chars 4–6, separator included.
            tvPriceNumber.text = priceStr.substring(1, lastIndex)
            ViewUtils.changeFont(mContext, tvPriceNumber, false, StringDecoder.decode("", ""))
            tvPriceDesc.text = priceStr.substring(lastIndex)
        } catch (e: Exception) {
            // A missing separator, or one at index 0, makes substring throw. The currency view is
            // already set by then, and the other two views keep their earlier text.
            e.printStackTrace()
        }
    }

    /**
     * 设置选择的项的下标
     */
    fun setSelectedPosition(position: Int) {
        // Returning early avoids a pointless redraw when the same card is picked again.
        if (position == selectedPosition) {
            return
        }
        // The old index is saved before the overwrite so that both the previously selected row and
        // the new one are rebound. convert then redraws their highlight from the updated field.
        val lastSelectedPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    public override fun convert(holder: BaseViewHolder, item: VIPSubscribePlanItem?) {
        // An empty data list or a null item leaves the recycled view exactly as its last bind left
        // it.
        if (data.isEmpty() || item == null) {
            return
        }
        val itemVipSubscribePlanDialogBinding = ItemVipSubscribePlanDialogBinding.bind(holder.itemView)
        val layoutParams = itemVipSubscribePlanDialogBinding.clItemVipSubscribePlan.layoutParams
        // Every card is forced to the same width of about 107.33 dp, converted to pixels for the
        // card's context.
        layoutParams.width =
            DensityUtils.dpToPx(
                107.333333333325f,
                itemVipSubscribePlanDialogBinding.clItemVipSubscribePlan.context
            )

        // The selection check runs on every bind, so a recycled holder always gets the state that
        // matches its current position.
        if (holder.layoutPosition == this.selectedPosition) {
            itemVipSubscribePlanDialogBinding.viewSelected.background = VipPlanDialogItemDrawable(true)
            itemVipSubscribePlanDialogBinding.tvBottomPriceStr.setTextColor(
                Color.parseColor(StringDecoder.decode("", ""))
            )
            // 价格文字颜色
            val priceTextColor = Color.parseColor(StringDecoder.decode("", ""))
            // The three price views share one colour per state, so the currency prefix, number and
            // suffix change together with the selection.
            itemVipSubscribePlanDialogBinding.tvPlanCustomPriceRmbUnitPrefix.setTextColor(
                priceTextColor
            )
            itemVipSubscribePlanDialogBinding.tvPlanCustomPrice.setTextColor(
                priceTextColor
            )
            itemVipSubscribePlanDialogBinding.tvPlanCustomPriceSuffix.setTextColor(
                priceTextColor
            )

        } else {
            // Unselected cards get the same drawable type built with false, plus the unselected
            // colours decoded on the lines below.
            itemVipSubscribePlanDialogBinding.viewSelected.background = VipPlanDialogItemDrawable(false)
            itemVipSubscribePlanDialogBinding.tvBottomPriceStr.setTextColor(
                Color.parseColor(StringDecoder.decode("", ""))
            )

            // 价格文字颜色
            val priceTextColor = Color.parseColor(StringDecoder.decode("", ""))
            itemVipSubscribePlanDialogBinding.tvPlanCustomPriceRmbUnitPrefix.setTextColor(
                priceTextColor
            )
            itemVipSubscribePlanDialogBinding.tvPlanCustomPrice.setTextColor(
                priceTextColor
            )
            itemVipSubscribePlanDialogBinding.tvPlanCustomPriceSuffix.setTextColor(
                priceTextColor
            )
        }

        itemVipSubscribePlanDialogBinding.tvPlanName.text = item.commodityName
        val configJsonInfo = item.configJson
        val showDayAmountStr = item.showDayAmountStr
        // Price text comes from configJson first and from showDayAmountStr only as a fallback; see
        // bindPlanPrice.
        bindPlanPrice(
            configJsonInfo,
            showDayAmountStr,
            itemVipSubscribePlanDialogBinding.tvPlanCustomPriceRmbUnitPrefix,
            itemVipSubscribePlanDialogBinding.tvPlanCustomPrice,
            itemVipSubscribePlanDialogBinding.tvPlanCustomPriceSuffix
        )

        // 顶部标签
        if (StringUtils2.isNotEmpty(item.showDoc)) {
            // A specialTag of 1 shows the approval icon and gives the tag a 31 dp left padding so
            // its text starts after the icon. Any other value hides the icon and uses 8 dp.
            if (item.specialTag == 1) {
                itemVipSubscribePlanDialogBinding.ivImgApproval.visibility = View.VISIBLE
                itemVipSubscribePlanDialogBinding.tvTopTag.setPadding(
                    DensityUtils.dpToPxInt(31, holder.itemView.context),
                    itemVipSubscribePlanDialogBinding.tvTopTag.paddingTop,
                    itemVipSubscribePlanDialogBinding.tvTopTag.paddingRight,
                    itemVipSubscribePlanDialogBinding.tvTopTag.paddingBottom
                )
            } else {
                itemVipSubscribePlanDialogBinding.ivImgApproval.visibility = View.INVISIBLE
                itemVipSubscribePlanDialogBinding.tvTopTag.setPadding(
                    DensityUtils.dpToPxInt(8, holder.itemView.context),
                    itemVipSubscribePlanDialogBinding.tvTopTag.paddingTop,
                    itemVipSubscribePlanDialogBinding.tvTopTag.paddingRight,
                    itemVipSubscribePlanDialogBinding.tvTopTag.paddingBottom
                )
            }
            itemVipSubscribePlanDialogBinding.tvTopTag.text = item.showDoc
            itemVipSubscribePlanDialogBinding.tvTopTag.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so cards with and without a tag
            // keep the same layout.
            itemVipSubscribePlanDialogBinding.tvTopTag.visibility = View.INVISIBLE
            itemVipSubscribePlanDialogBinding.ivImgApproval.visibility = View.INVISIBLE
        }
        val showTotalAmountStr = item.showTotalAmountStr
        // A null total leaves the view's current text in place, which may be text from an earlier
        // bind of this recycled view.
        showTotalAmountStr?.let {
            itemVipSubscribePlanDialogBinding.tvBottomPriceStr.text = it
        }
    }

    fun bindPlanPrice(
        configJsonInfo: String?,
        showDayAmountStr: String?,
        tvPlanCustomPriceRmbUnitPrefix: TextView,
        tvPlanCustomPrice: TextView,
        tvPlanCustomPriceSuffix: TextView
    ) {
        // configJson takes priority. Its three fields are read with optString, which returns a
        // default instead of throwing when a key is missing.
        if (StringUtils2.isNotEmpty(configJsonInfo)) {
            try {
                // Only a parse failure or an exception from changeFont reaches the catch branch. A
                // well-formed JSON object without the keys still takes this path and shows the
                // defaults.
                val configJsonObject = JSONObject(configJsonInfo!!)
                val amountStr: String = configJsonObject.optString(StringDecoder.decode("", ""))
                val amountNum: String = configJsonObject.optString(StringDecoder.decode("", ""))
                val amountUnit: String = configJsonObject.optString(StringDecoder.decode("", ""))

                tvPlanCustomPriceRmbUnitPrefix.text = amountStr
                tvPlanCustomPrice.text = amountNum
                ViewUtils.changeFont(mContext, tvPlanCustomPrice, false, StringDecoder.decode("", ""))
                tvPlanCustomPriceSuffix.text = amountUnit
            } catch (e: Exception) {
                // Malformed configJson falls back to splitting the per-day amount string into the
                // same three views.
                setPriceText(
                    showDayAmountStr,
                    tvPlanCustomPriceRmbUnitPrefix,
                    tvPlanCustomPrice,
                    tvPlanCustomPriceSuffix
                )
            }
        } else {
            // With no configJson, the per-day amount string is the only price source.
            setPriceText(
                showDayAmountStr,
                tvPlanCustomPriceRmbUnitPrefix,
                tvPlanCustomPrice,
                tvPlanCustomPriceSuffix
            )
        }
    }
}
