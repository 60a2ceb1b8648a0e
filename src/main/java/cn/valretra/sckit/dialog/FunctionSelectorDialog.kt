/*
 * Shows a fixed-size dialog that lists every task function from TaskFunctionStore and confirms one
 * choice with a floating button. The choice is kept in the file-level state selectedId. A row's
 * check toggle in TaskFunctionItem writes it, and the button's click handler reads it. On confirm,
 * a VIP-only function is refused with a toast unless the cached user is VIP; otherwise the
 * caller's callback gets the dialog state and the chosen function.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.common.data.TaskFunctionStore
import app.locale.StringResources
import cn.valretra.sckit.view.painterResource
import app.loading.DialogState
import util.FilePathUtils
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.bean.isVip
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.enums.StatusEnum
import cn.valretra.sckit.view.Clickable

/**
 * Top-level Compose state, so the choice outlives one dialog and is still checked when the dialog
 * opens again. It starts at 0, so confirming before any pick calls nothing unless some function
 * has id 0.
 */
private var selectedId by mutableStateOf(0)

/**
 * The dialog cannot be closed by tapping outside, because cancelable is false; onClose calls
 * dismiss().
 */
@ExperimentalComposeUiApi
fun FunctionSelectorDialog(onSelectedFunction: (DialogState, TaskFunction) -> Unit) {
  ValretraDialog(
    StringResources.current().selectFunction(),
    onClose = { dismiss() },
    cancelable = false,
    content = {
      LazyColumn(
        modifier = Modifier
          .width(300.dp)
          .height(500.dp)
          .padding(start = 5.dp, end = 5.dp)
      ) {
        // Each composition reads the shared list, so the rows follow whatever
        // TaskFunctionStore.functions holds at that moment.
        val allItems = TaskFunctionStore.functions
        // Each TaskFunction object is its own item key, and LazyColumn needs unique keys, so the
        // list must not hold two entries that are equal.
        items(allItems.size, key = { idx: Int -> allItems[idx] }) { idx: Int ->
          TaskFunctionItem(allItems[idx])
          // Every row, the last one included, is followed by a 20dp gap.
          Spacer(Modifier.height(20.dp))
        }
        item { }
      }
      // read the selection so this content recomposes when it changes
      selectedId
      FloatingActionButton(
        onClick = {
          for (item in TaskFunctionStore.functions) {
            // Every function whose id matches is handled, so if ids repeat, the callback can fire
            // more than once per click.
            if (item.id == selectedId) {
              // The VIP check runs only for VIP functions. A refusal leaves the whole click
              // handler at once, so any later matching entries are not handled.
              if (item.isVip()) {
                // The `!!` throws if no user is cached when a VIP function is confirmed.
                val userBean = UserCache.instance.userBean!!
                if (!userBean.isVip()) {
                  FilePathUtils.showToast(StringResources.current().vipFeatureNotice())
                  return@FloatingActionButton
                }
              }
              // The lambda's own argument is passed on as the DialogState, so the caller decides
              // what happens to the dialog.
              onSelectedFunction(it, item)
            }
          }
        },
        modifier = Modifier
          .size(55.dp, 55.dp)
          .align(Alignment.BottomEnd)
          .padding(5.dp),
      ) {}
    },
  )
}

@Composable
fun TaskFunctionItem(item: TaskFunction) {
  // The status enum decides the row's opacity, its badges and whether its toggle is enabled.
  val se = StatusEnum.of(item.status)
  Box(Modifier, contentAlignment = Alignment.TopStart) {
    // The name and description column takes the remaining width, and the check toggle sits at the
    // end. The toggle works only for normal status or when the cached uid is 1, and it shows the
    // checked icon when selectedId equals this item's id.
    Row(
      modifier = Modifier.alpha(
        when (se) {
          // Any status other than normal dims the row to 30% opacity. For example, a function
          // under maintenance is drawn at 0.3 alpha.
          StatusEnum.TASK_FUNCTION_STATUS_NORMAL -> 1.0f
          else -> 0.3f
        }
      ),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
      content = {
        Column(
          Modifier
            .fillMaxWidth()
            .weight(1.0f)
            .align(Alignment.CenterVertically),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
          content = {
            Row(
              horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
              content = {
                Text(
                  modifier = Modifier
                    .align(Alignment.CenterVertically),
                  text = item.name!!,
                  fontSize = 14.sp,
                  fontWeight = FontWeight.SemiBold,
                  color = Color.Black
                )
                if (se == StatusEnum.TASK_FUNCTION_STATUS_NORMAL && item.isVip()) {
                  // The VIP icon appears only for VIP functions whose status is normal.
                  Image(
                    painter = painterResource("icon/ic_vip.png"),
                    contentDescription = null,
                    modifier = Modifier
                      .align(Alignment.CenterVertically)
                      .size(30.dp, 20.dp)
                  )
                }
                Spacer(Modifier.width(10.dp))
                if (se == StatusEnum.TASK_FUNCTION_STATUS_DEVELOPING) {
                  // An empty green rounded card marks a function that is still in development.
                  Card(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    shape = RoundedCornerShape(5.dp),
                    backgroundColor = Color.Green
                  ) {
                  }
                }
                if (se == StatusEnum.TASK_FUNCTION_STATUS_UNDER_MAINTENANCE) {
                  // An empty blue rounded card marks a function under maintenance.
                  Card(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    shape = RoundedCornerShape(5.dp),
                    backgroundColor = Color.Blue
                  ) {
                  }
                }
              }
            )
            Text(
              modifier = Modifier.padding(top = 5.dp),
              text = item.description!!,
              fontSize = 12.sp,
              color = Color.Gray
            )
          }
        )
        Clickable(
          enabled = se == StatusEnum.TASK_FUNCTION_STATUS_NORMAL || UserCache.instance.uid == 1,
          modifier = Modifier.align(Alignment.CenterVertically),
          shape = CircleShape,
          onClick = {
            selectedId = item.id
            selectedId
            item.id
            System.out.println()
          },
          content = {
            Image(
              if (selectedId == item.id)
                painterResource("icon/ic_checked.png")
              else
                painterResource("icon/ic_unchecked.png"),
              null,
              modifier = Modifier
                .size(30.dp)
                .padding(5.dp)
            )
          }
        )
      }
    )
  }
}
