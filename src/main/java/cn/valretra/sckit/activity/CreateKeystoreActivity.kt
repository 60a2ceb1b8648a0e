/*
 * Shows a scrollable form for the settings of a new keystore: file path, keystore password, alias,
 * key password, validity and the certificate name fields. Each value lives in a String
 * MutableState property of the activity. inputItem binds one of these states to a text field, so
 * every edit writes back into the activity and recomposes drawContent. Two buttons use
 * CreateKeystoreAction as their click handler, each given this activity and a code: 1 for the
 * button beside the path field and 2 for the button below the scroll area. What each code does is
 * decided inside that class.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import app.locale.StringResources
import java.util.Locale

class CreateKeystoreActivity : BaseActivity() {
    /**
     * Every form value is held as a String in Compose state, including the validity. No parsing or
     * checking happens in this file, and drawContent re-reads these values on each recomposition.
     */
    val filePath = mutableStateOf("")
    val keystorePassword = mutableStateOf("")
    val alias = mutableStateOf("")
    val keyPassword = mutableStateOf("")
    /**
     * The validity starts as the text "25". Any conversion to a number happens outside this file.
     */
    val validityYears = mutableStateOf("25")
    private val signatureAlgorithm = mutableStateOf("SHA1withRSA")
    val commonName = mutableStateOf("")
    val organizationalUnit = mutableStateOf("")
    val organization = mutableStateOf("")
    val city = mutableStateOf("")
    val state = mutableStateOf("")
    /**
     * Prefilled with the default locale's region code, e.g. "CN" for zh_CN. It is read once when
     * the activity instance is built, so a later locale change does not update it.
     */
    val countryCode = mutableStateOf(Locale.getDefault().country)

    @Composable
    override fun drawContent() {
        super.drawContent()

        // Remembered, so the scroll offset survives recomposition of drawContent.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title comes from the localized StringResources, and the trailing lambda calls
            // finish(), closing this screen.
            CommonActivityTopAppBarView(
                title = StringResources.current().createKeystore(),
            ) {
                finish()
            }

            Column(
                modifier = Modifier.padding(horizontal = 15.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives this scrolling column whatever height remains after the button
                // row below it. The generate button therefore stays on screen while the fields
                // scroll.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    textLabel(StringResources.current().keystorePath())

                    Row(
                        modifier = Modifier, horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weighted box takes the row width left after the button, and the 5dp
                        // end padding keeps the field off the button.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(end = 5.dp), contentAlignment = Alignment.TopStart
                        ) {
                            inputItem(filePath)
                        }

                        // The action object itself is the onClick lambda. It holds this activity
                        // and code 1, while the bottom button uses the same class with code 2, so
                        // the number is the only thing telling the two handlers apart.
                        Button(onClick = CreateKeystoreAction(this@CreateKeystoreActivity, 1)) {
                            Text(text = "选择", color = Color.Black, fontWeight = FontWeight.Bold)
                        }
                    }

                    // Every field below follows the same pattern: label, 6dp gap, input, 10dp gap.
                    // These labels are plain literals, while the title and the path label come
                    // from StringResources.
                    textLabel("Keystore password")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(keystorePassword)
                    Spacer(modifier = Modifier.height(10.dp))
                    textLabel("Alias")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(alias)
                    Spacer(modifier = Modifier.height(10.dp))
                    textLabel("Key password")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(keyPassword)
                    Spacer(modifier = Modifier.height(10.dp))
                    textLabel("Validity(Years)")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(validityYears)
                    Spacer(modifier = Modifier.height(10.dp))
                    textLabel("First and Last Name")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(commonName)
                    Spacer(modifier = Modifier.height(10.dp))
                    textLabel("Organizational Unit")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(organizationalUnit)
                    Spacer(modifier = Modifier.height(10.dp))
                    textLabel("Organizational")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(organization)
                    Spacer(modifier = Modifier.height(10.dp))
                    textLabel("City or Locality")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(city)
                    Spacer(modifier = Modifier.height(10.dp))
                    textLabel("State or Province")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(state)
                    Spacer(modifier = Modifier.height(10.dp))
                    textLabel("Country Code (XX)")
                    Spacer(modifier = Modifier.height(6.dp))
                    inputItem(countryCode)
                    Spacer(modifier = Modifier.height(10.dp))

                    // A full-width 10dp spacer adds room after the last field when the list is
                    // scrolled to its end.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(10.dp)
                    )
                }


                // This row sits outside the scrolling column, so it is always laid out beneath the
                // fields rather than scrolling with them.
                Row(
                    modifier = Modifier, horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Button(onClick = CreateKeystoreAction(this@CreateKeystoreActivity, 2), modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = "生成",
                            color = Color.Black,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds one state to an editable field. Each edit stores the new text in state.value, which
     * triggers recomposition and feeds that text back as value, so the state is the only place the
     * text is kept.
     */
    @Composable
    fun inputItem(state: MutableState<String>) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // The field is the row's only child, so weight(0.7f) still takes the full row width,
            // because weights only split space among weighted siblings. decorationBox draws just
            // the inner text field, so there is no placeholder or padding. The outline comes from
            // the border modifier, and maxLines caps growth at 3 lines of 20sp.
            BasicTextField(
                value = state.value,
                onValueChange = {
                    state.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.7f)
                    .align(Alignment.CenterVertically)
                    .border(1.dp, Color.Gray)
                ,
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    ),
                maxLines = 3,
                cursorBrush = SolidColor(Color.Black),
                decorationBox = { innerTextField ->
                    innerTextField()
                },
            )
        }
    }

    /**
     * Renders a gray 12sp caption. As in inputItem, the single weighted child fills the whole row
     * despite its 0.3f weight.
     */
    @Composable
    fun textLabel(text: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            Text(
                text,
                color = Color.Gray,
                fontSize = 12.sp,
                modifier = Modifier
                    .weight(0.3f)
                    .align(Alignment.CenterVertically)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called only after super.onCreate has run. What the ready flag changes is defined in
        // BaseActivity.
        setReady(true)
    }

}
