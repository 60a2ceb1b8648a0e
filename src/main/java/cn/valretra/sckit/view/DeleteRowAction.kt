/*
 * Runs as a dialog confirm callback that deletes one keystore record by id, refreshes the manager,
 * and then closes the dialog.
 */
package cn.valretra.sckit.view

import cn.valretra.sckit.manager.KeystoreManager
import app.loading.DialogState

class DeleteRowAction(val recordId: Int) : (DialogState) -> Unit {
	override fun invoke(dialog: DialogState) {
		val id = recordId
		val manager = KeystoreManager.instance
		try {
			val deleteBuilder = manager.dao.deleteBuilder()
			deleteBuilder.where().idEq(id)
			deleteBuilder.delete()
			manager.refresh()
		} catch (e: Exception) {
			// Any exception is printed and swallowed, and the dismiss below runs whether or not
			// the delete succeeded.
			e.printStackTrace()
		}
		dialog.dismiss()
	}
}
