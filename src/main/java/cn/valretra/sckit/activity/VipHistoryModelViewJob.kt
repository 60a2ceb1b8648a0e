package cn.valretra.sckit.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Delegates the whole job to owner.loadHistory() and suspends until it returns.
 */
class VipHistoryModelViewJob(private val owner: VipHistoryModel) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        owner.loadHistory()
    }
}
