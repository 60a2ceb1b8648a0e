/*
 * Maps each integer selector to a small callback body, ranging from hex-formatting a byte and
 * dismissing dialogs to opening the APK signing dialog and configuring Kodein, Jackson and OkHttp
 * builders. Each branch casts the argument to the type it expects, so a mismatched argument throws
 * ClassCastException. Selector 14 binds ObjectMapper as a singleton whose creator is a second
 * ConfigBlock with selector 15, and that one builds the mapper.
 */
package cn.valretra.sckit.manager

import androidx.compose.runtime.mutableStateOf
import cn.valretra.sckit.dialog.DialogActionHandler2
import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.SignApkContent
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.Version
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import cn.valretra.sckit.cache.PackApkConfigCache
import java.io.File
import java.text.SimpleDateFormat
import app.locale.StringResources
import org.apache.commons.compress.utils.FileNameUtils
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.singleton
import app.loading.DialogState

// Bundles several small callbacks; the selector picks which body runs. Selectors 0 to 3, 10, 16, 23
// and 25 up, which nothing calls, configured library internals (ktor, kotlinx.serialization,
// Compose) and now take the else branch.
internal class ConfigBlock(private val selector: Int) : (Any) -> Any? {

    @Suppress("SpellCheckingInspection")
    override fun invoke(p1: Any): Any? = when (selector) {
        4 -> {
            // Gives two lowercase hex digits, and a negative byte is taken as unsigned, so -1
            // gives ff and 10 gives 0a.
            val value = p1 as Byte
            "%02x".format(value)
        }

        5 -> false

        6 -> (p1 as DialogState).dismiss()

        7 -> {
            val inputApk = p1 as java.io.File

            val keystoreManager = KeystoreManager.instance
            val configStore = PackApkConfigCache.instance

            // The dialog starts from the key id and version flags last saved in the config cache,
            // held in Compose state so the dialog content can change them.
            val selectedKeystore = mutableStateOf(keystoreManager.getById(configStore.selectedKeyId))

            val isV1Selected = mutableStateOf(configStore.getBoolean("isV1Selected"))

            val isV2Selected = mutableStateOf(configStore.getBoolean("isV2Selected"))

            val isV3Selected = mutableStateOf(configStore.getBoolean("isV3Selected"))

            // The base name drops the extension, so app.apk becomes app_signed- plus a
            // twelve-digit timestamp plus .apk.
            val nameFormatted = FileNameUtils.getBaseName(inputApk.name) + "_signed-" +
                    SimpleDateFormat("yyMMddHHmmss").format(java.util.Date()) + ".apk"

            // The signed file goes in the same folder as the input.
            val signedApkFile = File(inputApk.parentFile, nameFormatted)

            val isSigning = mutableStateOf(false)

            DialogLauncher.show(
                StringResources.current().signApk(),
                false,
                DialogActionHandler2(10),
                false,
                {
                    // SignApkContent receives every shared state plus both files, and its result
                    // is invoked with the dialog lambda's receiver and argument.
                    SignApkContent(
                        selectedKeystore,
                        isV1Selected,
                        isV2Selected,
                        isV3Selected,
                        isSigning,
                        signedApkFile,
                        inputApk
                    )(this, it)
                }
            )
            Unit
        }

        8 -> (p1 as cn.valretra.sckit.view.fileSelector.FileItem).path

        9 -> Unit

        // Dismisses before logging out; selector 13 runs the same two steps in the opposite
        // order.
        11 -> {
            (p1 as DialogState).dismiss()
            cn.valretra.sckit.logout()
            Unit
        }


        // 12 and 13 get the confirm dialog's dismiss function.
        12 -> (p1 as () -> Unit)()

        13 -> {
            cn.valretra.sckit.logout()
            (p1 as () -> Unit)()
            Unit
        }

        14 -> {
            val builder = p1 as DI.Builder
            // Adds to the caller's DI builder, and the cast lets a ConfigBlock serve as the
            // singleton's creator lambda.
            builder.apply {
                @Suppress("UNCHECKED_CAST")
                bind<ObjectMapper>() with singleton(creator = ConfigBlock(15) as NoArgBindingDI<Any>.() -> ObjectMapper)
            }
            Unit
        }

        15 -> {
            // Modules found on the classpath are registered first, then KotlinModule is registered
            // explicitly.
            val mapper = ObjectMapper().findAndRegisterModules()

            // ALWAYS keeps null and empty properties in the output.
            mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)

            val ver = Version(1, 0, 0, null, null, null)

            val sim = SimpleModule("MySerializer", ver)

            mapper.registerModule(sim)

            val km = com.fasterxml.jackson.module.kotlin.KotlinModule.Builder().build()

            mapper.registerModule(km)

            mapper
        }

        17 -> Unit

        18 -> Unit

        // Redirects are not followed, so 3xx responses reach the caller, while failed connections
        // are retried.
        19 -> {
            (p1 as okhttp3.OkHttpClient.Builder).followRedirects(false).followSslRedirects(false)
                .retryOnConnectionFailure(true)
            Unit
        }

        20 -> Unit

        21 -> (p1 as CharSequence).toString()

        22 -> (p1 as CharSequence).length

        24 -> Unit

        else -> Unit
    }
}
