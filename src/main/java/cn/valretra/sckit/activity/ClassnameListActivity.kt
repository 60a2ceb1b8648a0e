/*
 * Shows one saved set of class names in Compose, lets the user filter it by keyword with
 * highlighted matches, and writes it back to SavedClassesStore. onCreate reads savedClassesInfoId
 * from the intent and then loads the names on an IO coroutine behind a loading dialog; the save
 * and load paths both depend on that id being set first. drawContent shows the full list while
 * searchResults is empty and the highlighted results otherwise. searchClassnames builds the
 * results off the main thread and swaps them in on Dispatchers.Main, and delayedValueChange waits
 * 200 ms before forwarding a new search value.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.activity.CommonUtils
import app.loading.DialogState
import app.loading.DialogStyle
import app.locale.StringResources
import util.FilePathUtils
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.SavedClassesInfo
import cn.valretra.sckit.manager.SavedClassesStore
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClassnameListActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun saveClassnames(activity: ClassnameListActivity) = synchronized(activity) {
            val info: SavedClassesInfo = SavedClassesStore.loadClassesInfo(activity.savedClassesInfoId)!!
            val classnameList = activity.classnameList
            info.classCount = classnameList.size
            SavedClassesStore.dao.update(info)
            SavedClassesStore.writeClassNames(info.id, classnameList)
            activity.setLoading(false)
            FilePathUtils.showToast(StringResources.current().savedSuccessfully())
        }

        // A "*" or "**" wildcard is only allowed as the whole last segment
        @JvmStatic
        fun validatePackagePattern(pkg: String) {
            // Empty or whitespace-only patterns are rejected before any splitting.
            if (pkg.isBlank()) {
                throw IllegalArgumentException(StringResources.current().rulesEmpty())
            }
            val split = pkg.split(".")
            if (split.isEmpty()) {
                throw IllegalArgumentException(StringResources.current().ruleFormatError())
            }
            val lastSplit = split.last()
            // For example, with "com.fo*" the last segment "fo*" is not a whole wildcard but
            // contains "*", so the call throws onlySingleOrDoubleStar.
            if (lastSplit != "*" && lastSplit != "**") {
                if (lastSplit.contains("*", ignoreCase = false) || lastSplit.contains("**", ignoreCase = false)) {
                    throw IllegalArgumentException(StringResources.current().onlySingleOrDoubleStar())
                }
            } else {
                // For example, with "a.b.**" the segments before the wildcard are ["a", "b"]. None
                // contains "*", so the pattern passes; "a.*.**" would throw starAtEndOnly.
                val firstSplit: List<String> = split.dropLast(1)
                if (firstSplit.any { v: String -> v.contains("*", ignoreCase = false) }) {
                    throw IllegalArgumentException(StringResources.current().starAtEndOnly())
                }
            }
        }
    }

    /**
     * Stays 0 until onCreate copies it from the intent, and onCreate throws for any value of 0 or
     * less.
     */
    var savedClassesInfoId: Int = 0
    /**
     * Holds the name of the saved set, shown as the top bar title.
     */
    val classnameName: MutableState<String> = mutableStateOf("")
    val classnameList: SnapshotStateList<String> = mutableStateListOf()
    val searchKeyword: MutableState<String> = mutableStateOf("")
    /**
     * Each entry keeps the highlighted text together with its index in classnameList. A non-empty
     * list switches the screen to the results view.
     */
    val searchResults: SnapshotStateList<SearchedString> = mutableStateListOf()
    /**
     * Changed only through setLoading.
     */
    val loading: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    override fun drawContent() {
        super.drawContent()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommonActivityTopAppBarView(
                classnameName.value,
                classnameListTopBarActions(this@ClassnameListActivity),
                { ClassnameListAction(this@ClassnameListActivity, 0).invoke() }
            )
            // The action is remembered per activity, so recomposition keeps the same callback
            // instance instead of creating a new one.
            SearchView(searchKeyword, remember(this@ClassnameListActivity) { SearchClassnameAction(this@ClassnameListActivity) })
            // An empty result list shows the full list. This covers both an unused search and a
            // keyword that matched nothing.
            if (searchResults.isEmpty()) {
                ClassnameListView()
            } else {
                SearchedClassnameListView()
            }
        }
    }

    @Composable
    fun ClassnameItemView(
        string: AnnotatedString,
        onClick: () -> Unit
    ) {
        // Each row is a clickable text block followed by a 1 dp translucent divider.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = string,
                modifier = Modifier,
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Black
            )
        }
        Spacer(
            modifier = Modifier
                .background(Color(0x22434343))
                .fillMaxWidth()
                .height(1.dp)
        )
    }

    @Composable
    fun ClassnameListView() {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = remember(this@ClassnameListActivity) { ClassnameListItems(this@ClassnameListActivity) }
        )
    }

    @Composable
    fun SearchView(
        state: MutableState<String>,
        onValueChange: (String) -> Unit
    ) {
        val coroutineScope = rememberCoroutineScope()
        // This Job holder survives recomposition and is passed to SearchOrExportAction along with
        // the coroutine scope.
        val job = remember { mutableStateOf<Job?>(null) }
        BasicTextField(
            value = state.value,
            onValueChange = remember(state, coroutineScope, onValueChange) {
                SearchOrExportAction(state, coroutineScope, job, onValueChange)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            ),
            singleLine = true,
            maxLines = 1,
            cursorBrush = SolidColor(Color.Black),
            decorationBox = { SearchFieldDecoration(it) }
        )
    }

    @Composable
    fun SearchedClassnameListView() {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = remember(this@ClassnameListActivity) { SearchResultListContent(this@ClassnameListActivity) }
        )
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to 0, and the check then throws, so the activity cannot start
        // without a positive id.
        savedClassesInfoId = intent
            .getIntExtra("savedClassesInfoId", 0)
            .also { if (it <= 0) { throw RuntimeException("error parameter savedClassesInfoId: $it") } }
        this.setReady(true)
        // Loaded synchronously on the calling thread. The !! throws if no info row exists for the
        // id.
        val info = SavedClassesStore.loadClassesInfo(savedClassesInfoId)!!
        classnameName.value = info.name
        val activity = CommonUtils.getCurrentActivity()
        val dialog = DialogState(
            activity,
            DialogStyle.LOADING
        )
        // The loading dialog is shown before the background load and dismissed when it ends.
        dialog.setVisible(true)
        activity.enqueue(dialog)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // A load failure is only printed, which leaves classnameList empty. dismiss sits
                // outside runCatching, so the dialog closes on success and on failure.
                kotlin.runCatching {
                    val classNames = SavedClassesStore.loadClassNames(savedClassesInfoId)
                    classnameList.addAll(classNames)
                }.onFailure {
                    it.printStackTrace()
                }
                dialog.dismiss()
            }
        }
        // Back presses go to ClassnameListBackCallback, which is tied to this activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this@ClassnameListActivity, ClassnameListBackCallback(this@ClassnameListActivity))
    }

    // Collects the class names containing the keyword, with every occurrence highlighted
    suspend fun searchClassnames(keyword: String) {
        // Matching ignores case because both the keyword and each name are lowercased. The
        // appended text still comes from the original name, so its casing is kept.
        val lowerKeyword = keyword.lowercase()
        // foldIndexed supplies each name's position in classnameList, which is stored in
        // SearchedString.
        val searchedStrings = classnameList.foldIndexed(arrayListOf<SearchedString>()) { index, acc, str ->
            var newStr: SearchedString? = null
            if (str.lowercase().contains(lowerKeyword, ignoreCase = false)) {
                newStr = buildAnnotatedString {
                    val str1 = this
                    val lowerKeyword1 = keyword.lowercase()
                    val lowerStr = str.lowercase()
                    var i = 0
                    var pos: Int
                    // For example, with str "FooBarfoo" and keyword "foo": pos 0 appends "" and
                    // then a red "Foo", and i becomes 3. Next, pos 6 appends "Bar" and a red
                    // "foo", and i becomes 9, which ends the loop.
                    while (i < str.length) {
                        pos = lowerStr.indexOf(lowerKeyword1, i)
                        // With no further match, the rest of the name is appended unstyled.
                        if (pos == -1) {
                            str1.append(str.substring(startIndex = i))
                            break
                        }
                        str1.append(str.substring(startIndex = i, endIndex = pos))
                        str1.withStyle(SpanStyle(color = Color.Red, fontWeight = FontWeight.Bold)) {
                            str1.append(str.substring(startIndex = pos, endIndex = pos + keyword.length))
                        }
                        i = pos + keyword.length
                    }
                }.let { SearchedString(it, index) }
            }
            newStr?.let { acc.add(it) }
            acc
        }
        // The results are replaced on the main thread because searchResults is Compose state read
        // by drawContent.
        withContext(Dispatchers.Main) {
            searchResults.clear()
            searchResults.addAll(searchedStrings)
        }
    }

    suspend fun delayedValueChange(onValueChange: (String) -> Unit, newValue: String) {
        // delay is cancellable, so if the calling coroutine is cancelled within these 200 ms,
        // onValueChange is never called for this value.
        delay(200)
        onValueChange(newValue)
    }
}
