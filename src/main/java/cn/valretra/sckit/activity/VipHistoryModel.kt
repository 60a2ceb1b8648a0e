/*
 * Holds Compose state for a list of activation-code history records and draws it. view() starts
 * loadHistory() once on first composition. loadHistory posts to the server's history endpoint; on
 * success it replaces historyList with the parsed "data" array and marks the state Empty when no
 * records arrive, and on error it sets Failed. StateView reads state to decide what to show around
 * the LazyColumn, whose rows are each drawn by vipHistoryItemView.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.valretra.sckit.entity.ActivationHistoryInfo
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.view.StateView
import cn.valretra.sckit.view.ViewState

class VipHistoryModel {

    /**
     * A snapshot list, so clear and addAll in loadHistory cause the LazyColumn to recompose.
     */
    val historyList = mutableStateListOf<ActivationHistoryInfo>()
    /**
     * True while a request is in flight; both the success and error callbacks reset it to false.
     */
    val loading = mutableStateOf(false)
    val state = mutableStateOf(ViewState.Normal)



    @Composable
    fun vipHistoryItemView(info: ActivationHistoryInfo) {
        // Both record and code must be non-null; an entry missing either throws
        // NullPointerException during composition.
        val record = info.record!!
        val code = info.code!!

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(
                    horizontal = 5.dp
                )
                .fillMaxWidth()
        ) {
            Card(
                shape = RoundedCornerShape(10.dp),

                ) {
                // Builds the card body object and invokes it at once as the Card's content.
                VipHistoryItemCardContent(code, record)()
            }
        }
    }

    fun loadHistory(){




        loading.value = true
        // Set before the request so StateView shows its loading state while waiting.
        state.value = ViewState.Loading
        HttpManager.post(
            shared.core.kit.server.ServerManager.baseUrl() + "api/activation/code/record/history",
            {},
            { data ->
                loading.value = false
                // Normal is set before the list is filled, then replaced by Empty when no records
                // came back.
                state.value = ViewState.Normal
                // Clearing first makes a reload replace the list instead of appending to it.
                historyList.clear()
                historyList.addAll(data.getJSONArray("data").toJavaList(ActivationHistoryInfo::class.java))
                if(historyList.isEmpty()){
                    state.value = ViewState.Empty
                }

            },
            { err ->
                loading.value = false
                state.value = ViewState.Failed
            },
            {}
        )
    }

    /**
     * Failed state lets StateView offer its action, which calls loadHistory() again.
     */
    @Composable
    fun view(){

        // Keyed on Unit, so the load runs once when view() enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {



            loadHistory()
        }


        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StateView(
                modifier = Modifier.fillMaxSize(),
                state = state,
                action = {
                    loadHistory()
                },

                ) {

                LazyColumn(
                    modifier = Modifier
                    .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    items(historyList){ item ->
                        vipHistoryItemView(item)
                    }

                    // A 20 dp spacer after the last record leaves room at the end of the list.
                    item {
                        Spacer(modifier = Modifier.height(20.dp))
                    }

                }


            }

        }


    }
}
