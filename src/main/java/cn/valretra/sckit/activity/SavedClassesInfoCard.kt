/*
 * Draws one saved classes entry as a full-width row, with its name and class count at the start
 * edge and a round control at the end edge. Its behavior depends on activity.initialized. When
 * true, the row tap and the round toggle both write info.id into activity.counter, and the checked
 * icon reads that same shared counter, so picking one entry unchecks the one picked before. When
 * false, a row tap starts ClassnameListActivity with the entry id, and the control opens a
 * confirmation dialog that deletes through SavedClassesStore and then asks the activity to
 * refresh.
 */
package cn.valretra.sckit.activity

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.activity.CommonUtils
import app.locale.StringResources
import cn.valretra.sckit.bean.SavedClassesInfo
import cn.valretra.sckit.view.clickableCard
import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.yesCancelDialogContent
import cn.valretra.sckit.manager.SavedClassesStore
import cn.valretra.sckit.view.painterResource

/**
 * This card shows one saved classes entry: a tap opens or picks it, the trailing control picks or
 * deletes it.
 */
class SavedClassesInfoCard(val activity: SavedClassesActivity,val info:SavedClassesInfo){
    @Composable
    operator fun invoke() {
        // In selection mode a tap picks this entry; otherwise it opens its class names. Padding is
        // applied after clickable, so the padded area also responds to taps.
        Box(
            modifier = Modifier
                .clickable(onClick = {
                    if (activity.initialized) activity.counter.intValue = info.id
                    else CommonUtils.getCurrentActivity().let {
                        // The id goes in as an Int extra under the key savedClassesInfoId. The
                        // intent is started from whatever CommonUtils.getCurrentActivity returns,
                        // not from the card's activity field.
                        it.startActivity(Intent(it, ClassnameListActivity::class.java).putExtra("savedClassesInfoId", info.id))
                    }
                })
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = info.name,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The localized label and the count are joined by two spaces, so a count of 12
                // shows as the label, two spaces, then 12.
                Text(
                    text = StringResources.current().classCount() + "  " + info.classCount,
                    fontSize = 10.sp,
                )
            }
            // Both this Row and the Column sit inside the same Box and are aligned separately.
            // This Row is drawn after the Column, so it appears on top wherever the two overlap.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // An initialized activity shows a round toggle that picks this entry. Otherwise a
                // delete entry asks first, then removes the row and its names file.
                if (activity.initialized) {
                    clickableCard(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        shape = CircleShape,
                        onClick = { activity.counter.intValue = info.id },
                        content = {
                            // Checked only while the activity's counter equals this item's id.
                            val icon = if (activity.counter.intValue == info.id) "icon/ic_checked.png" else "icon/ic_unchecked.png"
                            Image(painterResource(icon), null, Modifier.size(30.dp).padding(5.dp))
                        }
                    )

                } else {
                    // In the yes handler the order is: delete from the store, call
                    // refreshCallback, then dismiss the dialog that is passed in as it. The cancel
                    // handler only dismisses.
                    clickableCard(shape = CircleShape, onClick = {
                        DialogLauncher.show(null, false, null, true, yesCancelDialogContent(
                            StringResources.current().confirmDeleteItem(),
                            { SavedClassesStore.deleteClassList(info.id); activity.refreshCallback(); it.dismiss() },
                            { it.dismiss() },
                            StringResources.current().confirm(), StringResources.current().cancel()))
                    }) {
                        // This delete image gets a content description, while the toggle image
                        // above passes null.
                        Image(painterResource("icon/ic_delete.png"), StringResources.current().delete(), Modifier.size(30.dp).padding(5.dp))
                    }
                }
            }
        }
    }
}
