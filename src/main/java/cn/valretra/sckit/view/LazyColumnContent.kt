package cn.valretra.sckit.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.valretra.sckit.activity.ItemListContent

class LazyColumnContent(
	val items: SnapshotStateList<Any>,
	val kind: Int,
) : (Any) -> Any {
	/**
	 * Kind 0 expects a LazyListScope. It adds one row per entry, using the entry itself as the
	 * key, so entries must be unique. It then adds one trailing item. Other kinds treat the
	 * argument as an index.
	 */
	override fun invoke(it: Any) = when (kind) {
		0 -> {
			(it as LazyListScope).run { items(
									items.size,
									{ index: Int -> items[index] },
									itemContent = composableLambdaInstance(
										-1426143470,
										true,
										ItemListContent(items, 1),
									),
								)
								item(
									content = cn.valretra.sckit.view.ComposableSingletons.contentLambda,
								) }
		}

		else -> {
			items[it as Int]
		}
	}
}
