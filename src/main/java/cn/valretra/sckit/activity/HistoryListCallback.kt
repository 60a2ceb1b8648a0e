/*
 * Serves as every callback of the VIP activation history list, with caseIndex picking the role. A
 * load result refills owner.list from data.list and sets viewState. A load failure sets Failed and
 * shows an error dialog. The list-content role lays out a header item, one row per entry and a
 * footer item in a LazyListScope, and the key role returns an entry's code. The content role
 * creates a key-role instance for its rows, so all roles share owner's list and states.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.valretra.sckit.dialog.showRequestErrorDialog
import cn.valretra.sckit.entity.ActivationHistoryInfo
import cn.valretra.sckit.view.ViewState
import com.alibaba.fastjson.JSONObject
import w0.JsonMapper

// caseIndex: 0 = load result, 1 = load error, 2 = list content, otherwise = item key
class HistoryListCallback(private val owner: VipHistoryModel, private val caseIndex: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val json = p1 as JSONObject
                // Clearing first makes each result replace the shown entries rather than add to
                // them.
                if (owner.list.isNotEmpty()) owner.list.clear()
                val jsonObject = json.getJSONObject("data")
                val jsonArray = jsonObject.getJSONArray("list")
                val size = jsonArray.size
                for (i in 0 until size) {
                    val string = jsonArray.getString(i)
                    // Each array element is read back as a JSON string and mapped to
                    // ActivationHistoryInfo.
                    owner.list.add(JsonMapper.mapper().readValue<ActivationHistoryInfo>(string, ActivationHistoryInfo::class.java))
                }
                // A page shorter than 20 entries clears hasMore. Otherwise its value is left as it
                // was.
                if (jsonArray.size < 20) {
                    owner.hasMore.value = false
                }
                if (jsonArray.size == 0) {
                    owner.viewState.value = ViewState.Empty
                } else {
                    owner.viewState.value = ViewState.Normal
                }
                Unit
            }

            1 -> {
                val ex = p1 as Throwable
                owner.viewState.value = ViewState.Failed
                showRequestErrorDialog(6, null, ex)
                Unit
            }

            2 -> {
                val scope = p1 as LazyListScope
                scope.item(content = ComposableHolderX.lambda1)
                // Rows are keyed by a HistoryListCallback with index 3, so each row's key is its
                // entry's code.
                scope.items(owner.list.size, HistoryListCallback(owner, 3), itemContent = composableLambdaInstance(83837861, true, VipHistoryItemsContent(owner)) as @Composable LazyItemScope.(Int) -> Unit)

                scope.item(content = ComposableHolderX.lambda2)
                Unit
            }

            else -> {
                val intValue = p1 as Int
                // The entry's code must not be null, or the !! throws a NullPointerException.
                owner.list[intValue].code!!.code
            }
        }
    }
}
