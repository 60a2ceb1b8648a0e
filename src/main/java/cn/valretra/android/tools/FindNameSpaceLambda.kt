/*
 * Scans one element's attributes for the first whose namespace has a non-empty prefix and the
 * Android resource URI, hands it to the owner and stops; otherwise the owner is left untouched.
 */
package cn.valretra.android.tools

import kotlin.jvm.internal.Lambda

import org.dom4j.Element

class FindNameSpaceLambda(private val owner: ManifestObfuscation) : Lambda<Unit>(1), Function1<Element, Unit> {
    public override fun invoke(element: Element) {
        for (attr in element.attributes()) {
            val namespace = attr.namespace
            if (namespace.prefix.length > 0 && namespace.uri.length > 0
                && namespace.uri == "http://schemas.android.com/apk/res/android"
            ) {
                owner.setAndroidNamespace(namespace)
                break
            }
        }
    }
}
