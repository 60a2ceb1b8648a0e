/*
 * Does one of two jobs depending on kind. With kind 0 it fills a LazyListScope with one row per
 * KeystoreBean, followed by a trailing spacer item. With any other kind it treats the argument as
 * an index and returns that bean.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.valretra.sckit.bean.KeystoreBean

class LazyColumnContent(
	val items: SnapshotStateList<KeystoreBean>,
	val kind: Int,
) : (Any) -> Any {
	override fun invoke(it: Any) = when (kind) {
		0 -> {
			(it as LazyListScope).run { items(
									items.size,
									{ index: Int -> items[index] },
									itemContent = { index -> keystoreItem(items[index]) },
								)
								// The spacer is appended once, after the last bean, so it is still
								// emitted when the list is empty.
								item { with(SpacerItem) { Item() } } }
		}

		else -> {
			// This matches the key lambda above. An argument that is not an Int, or an index
			// outside the list, throws.
			items[it as Int]
		}
	}
}
