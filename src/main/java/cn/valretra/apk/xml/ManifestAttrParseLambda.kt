/*
 * Handles one element and ignores anything not named attr. An attr without a format, or one whose
 * format list includes enum or flag, goes to owner.parseAttr. Any format names are turned into
 * AttrFormat values and merged into the owner's entry for the element's name attribute.
 */
package cn.valretra.apk.xml

import kotlin.jvm.internal.Lambda

import org.dom4j.Element

class ManifestAttrParseLambda(private val owner: ManifestAttr) : Lambda<Unit>(1),
    Function1<Element, Unit> {
    public override fun invoke(element: Element) {
        val name = element.name
        val aName = element.attributeValue("name")
        val aFormat: org.dom4j.Attribute? = element.attribute("format")
        if (name != "attr") {
            return
        }
        if (aFormat == null) {
            owner.parseAttr(element)
        } else {
            val formatTemp: MutableSet<ManifestAttr.AttrFormat> = LinkedHashSet()
            val formatString: String = element.attributeValue("format")
            // For "color|reference" this yields Color then Reference, and the LinkedHashSet keeps
            // that order without duplicates.
            if (formatString.contains("|")) {
                val parts = formatString.split("|")

                for (part in parts) {
                    if (part == "enum" || part == "flag") {
                        owner.parseAttr(element)
                    }

                    formatTemp.add(owner.findFormat(part))
                }
            } else {
                formatTemp.add(owner.findFormat(formatString))
            }
            val result: MutableSet<ManifestAttr.AttrFormat>
            val res = owner.formats[aName]
            if (res == null) {
                result = LinkedHashSet()
            } else {
                result = res.toMutableSet()
            }
            val iterator = formatTemp.iterator()

            while (iterator.hasNext()) {
                val format = iterator.next()
                result.add(format)
            }
            // The stored array replaces the old entry, so earlier formats survive only through the
            // copy made from res.
            owner.formats.put(aName, result.toTypedArray())
        }
    }
}
