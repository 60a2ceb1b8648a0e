package cn.valretra.sckit.manager

import android.content.Context
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.runtime.mutableStateOf
import cn.valretra.sckit.dialog.DialogActionHandler2
import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.SignApkContent
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.Version
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import cn.valretra.sckit.cache.PackApkConfigCache
import database.AppDatabase
import java.io.File
import java.text.SimpleDateFormat
import app.locale.StringResources
import org.apache.commons.compress.utils.FileNameUtils
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.singleton
import app.loading.DialogState

// Bundles several small callbacks; the selector picks which body runs.
internal class ConfigBlock(private val selector: Int) : (Any) -> Any? {

    @Suppress("SpellCheckingInspection")
    override fun invoke(p1: Any): Any? = when (selector) {
        0 -> {
            val config = p1 as io.ktor.client.plugins.contentnegotiation.b_2
            val json = com.fasterxml.jackson.annotation.i0_2.b(ConfigBlock(3))
            val contentType = w2.c_2.a
            val converter = io.ktor.serialization.kotlinx.e(json)
            val matcher: w2.g = if (contentType.e(contentType)) {
                io.ktor.client.plugins.contentnegotiation.f.a
            } else {
                b1.a_2(contentType)
            }
            // Registers the converter for the content type
            config.b.add(io.ktor.client.plugins.contentnegotiation.a_2(converter, contentType, matcher))
            Unit
        }

        1 -> {
            val config = p1 as io.ktor.client.plugins.m0_2
            // Each value goes through m0_2.a before being stored: 8 * 1000L = 8,000 and 60 * 1000L
            // = 60,000.
            config.b(8 * 1000L)
            io.ktor.client.plugins.m0_2.a(60 * 1000L)
            config.b = 60 * 1000L
            io.ktor.client.plugins.m0_2.a(8 * 1000L)
            config.c = 8 * 1000L
            Unit
        }

        2 -> {
            val config = p1 as io.ktor.client.engine.okhttp.b_2
            val block = androidx.compose.foundation.contextmenu.c_2(config, 13)
            // Chains the new builder step after the existing one
            val oldConfig = config.a
            config.a = io.ktor.client.engine.okhttp.a_2(oldConfig, block)
            Unit
        }

        3 -> {
            val builder = p1 as v5.g
            builder.d = true
            builder.c = true
            Unit
        }

        4 -> {
            // Java's formatter treats a negative byte as unsigned, so 10 gives "0a" and -1 gives
            // "ff"; the output is always two lowercase digits.
            val value = p1 as Byte
            "%02x".format(value)
        }

        5 -> false

        6 -> (p1 as DialogState).dismiss()

        7 -> {
            val fileForFix = p1 as java.io.File

            val keystoreManager = AppDatabase.getKeystoreManager()
            val configStore = PackApkConfigCache.instance

            val usingKeyId = mutableStateOf(keystoreManager.getById(configStore.selectedKeyId))

            val isV1Selected = mutableStateOf(configStore.getBoolean("isV1Selected"))

            val isV2Selected = mutableStateOf(configStore.getBoolean("isV2Selected"))

            val isV3Selected = mutableStateOf(configStore.getBoolean("isV3Selected"))

            // "app.apk" becomes "app_signed-" plus a 12-digit timestamp (two-digit year through
            // seconds, device time zone) plus ".apk". Two signings in the same second get the same
            // name.
            val nameFormatted = FileNameUtils.getBaseName(fileForFix.name) + "_signed-" +
                    SimpleDateFormat("yyMMddHHmmss").format(java.util.Date()) + ".apk"

            // The output sits beside the input; a file with no parent directory resolves against
            // the working directory.
            val signedApkFile = File(fileForFix.parentFile, nameFormatted)

            val isSigning = mutableStateOf(false)

            DialogLauncher.show(
                StringResources.current().signApk(),
                false,
                DialogActionHandler2(10),
                false,
                {
                    SignApkContent(
                        usingKeyId,
                        isV1Selected,
                        isV2Selected,
                        isV3Selected,
                        isSigning,
                        signedApkFile,
                        fileForFix
                    )(this, it)
                }
            )
            Unit
        }

        8 -> (p1 as cn.valretra.sckit.view.fileSelector.FileItem).path

        9 -> Unit

        10 -> ProcessTextApi23Impl.a(p1 as Context)

        // Dismisses before logging out; selector 13 runs the same two steps in the opposite
        // order.
        11 -> {
            (p1 as DialogState).dismiss()
            cn.valretra.sckit.logout()
            Unit
        }


        12 -> (p1 as DialogState).dismiss()

        13 -> {
            cn.valretra.sckit.logout()
            (p1 as DialogState).dismiss()
            Unit
        }

        14 -> {
            val builder = p1 as DI.Builder
            builder.apply {
                @Suppress("UNCHECKED_CAST")
                bind<ObjectMapper>() with singleton(creator = ConfigBlock(15) as NoArgBindingDI<Any>.() -> ObjectMapper)
            }
            Unit
        }

        15 -> {
            val mapper = ObjectMapper().findAndRegisterModules()

            // ALWAYS writes every property, including nulls and empty values.
            mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)

            val ver = Version(1, 0, 0, null, null, null)

            val sim = SimpleModule("MySerializer", ver)

            mapper.registerModule(sim)

            // findAndRegisterModules has already run, but the Kotlin module is also registered
            // explicitly here.
            val km = com.fasterxml.jackson.module.kotlin.c_2.b()

            mapper.registerModule(km)

            mapper
        }

        16 -> {
            io.ktor.client.plugins.k.a(p1 as io.ktor.client.a_2)
            Unit
        }

        17 -> Unit

        18 -> Unit

        19 -> {
            val builder = p1 as okhttp3.t
            builder.h = false
            builder.i = false
            builder.f_2 = true
            Unit
        }

        20 -> Unit

        21 -> (p1 as CharSequence).toString()

        22 -> (p1 as CharSequence).length

        23 -> (p1 as w2.a0_2).a.length

        24 -> Unit

        25 -> {
            val builder = p1 as v5.g
            builder.a = true
            builder.c = true
            builder.i = true
            builder.j = true
            builder.d = false
            Unit
        }

        26 -> {
            val entry = p1 as Map.Entry<*, *>
            val key = (entry.key as io.ktor.util.e).a
            val value = entry.value
            io.ktor.util.l(key, value)
        }

        27 -> {
            val entry = p1 as Map.Entry<*, *>
            val key = io.ktor.util.c_2.e(entry.key as String)
            val value = entry.value
            io.ktor.util.l(key, value)
        }

        28 -> (p1 as io.ktor.util.e).a

        else -> io.ktor.util.c_2.e(p1 as String)
    }
}
