/*
 * Shows an error message, passed in through the launching intent, as full-screen text and closes
 * on the back key. onCreate stores the intent's "err" extra in err and only then calls
 * setReady(true); drawContent reads err, and a lateinit field read before assignment throws.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import android.view.KeyEvent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

import cn.valretra.sckit.base.BaseActivity

class ErrReportActivity : BaseActivity() {

    lateinit var err: String

    @Composable
    override fun drawContent() {
        super.drawContent()
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .composed {
                    // Keeps the content clear of the status and navigation bars.
                    systemBarsPadding()
                }
                .padding(10.dp),
        ) {
            Text(text = "Error:")
            // Only the message scrolls; the "Error:" heading above it stays in place.
            Text(
                text = err,
                modifier = Modifier.verticalScroll(scrollState),
            )
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The !! throws if the intent carries no "err" string extra.
        err = intent.getStringExtra("err")!!
        setReady(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the press after finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        // Keys other than back get the base class handling.
        return super.onKeyDown(keyCode, event)
    }


}
