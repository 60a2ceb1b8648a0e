/*
 * Shows a screen with a localized top app bar and, under it, the content drawn by a
 * VipHistoryModel the activity owns.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import app.locale.StringResources

class VipHistoryActivity : BaseActivity() {
    val historyContent = VipHistoryModel()

    @Composable
    override fun drawContent() {
        super.drawContent()
        Column {
            // The back button finishes this activity.
            CommonActivityTopAppBarView(StringResources.current().vipHistory(), onBackClick = { finish() })
            Column {
                // The model's own view composable supplies everything below the bar.
                historyContent.view()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setReady(true)
    }
}
