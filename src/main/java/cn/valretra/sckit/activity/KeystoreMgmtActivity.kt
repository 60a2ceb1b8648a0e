/*
 * Shows the keystore management screen in Compose. A top bar's back button finishes the activity,
 * and the keystore list view fills the rest of the screen. A floating add button in the bottom-end
 * corner opens a dialog titled with the same localized string and showing
 * KeystoreDialogContent.content. onCreate only marks the activity ready after the base setup.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import cn.valretra.sckit.view.keystoreMgmtView
import app.locale.StringResources
import cn.valretra.sckit.dialog.DialogLauncher

class KeystoreMgmtActivity : BaseActivity() {
    @Composable
    override fun drawContent() {
        // The base content is composed first, so the layout below comes after it.
        super.drawContent()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommonActivityTopAppBarView(
                title = StringResources.current().keystoreManagement(),
                onBackClick = { finish() })
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The list is composed before the button inside the same Box, so the button is
                    // drawn on top of it.
                    keystoreMgmtView()
                    // The padding comes after the 65dp size in the chain, so it sits inside that
                    // size, leaving the drawn button 45dp across and 10dp clear of the corner.
                    FloatingActionButton(
                        onClick = { DialogLauncher.show(StringResources.current().keystoreManagement(), true, null, true, KeystoreDialogContent.content) },
                        modifier = Modifier.size(65.dp, 65.dp).align(Alignment.BottomEnd).padding(10.dp)
                    ) {
                        // An unspecified tint draws the add icon in the vector's own colours
                        // instead of the button's content colour.
                        Icon(
                            tint = Color.Unspecified,
                            imageVector = Icons.Default.Add,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setReady(true)
    }
}
