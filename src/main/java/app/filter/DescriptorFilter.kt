/*
 * Filters declarations by kind. Kind 1 keeps every descriptor, and each other kind keeps a
 * descriptor only when annotations.l returns false for DefaultKeepAll.fqName. Every get method
 * returns an empty list for any kind, so only shouldKeep varies. The four shared instances differ
 * only in kind.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.f
import kotlin.reflect.jvm.internal.impl.name.h
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2

class DescriptorFilter(@JvmField val kind: Int) : Visitor, DeclarationFilter {

    companion object {
        @JvmField
        val NOT_ANNOTATED = DescriptorFilter(0)

        @JvmField
        val ALL = DescriptorFilter(1)

        @JvmField
        val NONE = DescriptorFilter(2)

        @JvmField
        val EMPTY = DescriptorFilter(3)
    }

    /**
     * Empty for any name and class.
     */
    override fun getFunctions(name: h, classDescriptor: f): Collection<Nothing> {
        return emptyList()
    }

    override fun shouldKeep(classDescriptor: f, descriptor: o_2): Boolean {
        return when (kind) {
            // Only kind 1 skips the annotation check, so NOT_ANNOTATED, NONE and EMPTY filter the
            // same way.
            1 -> true
            else -> !descriptor.annotations.l(DefaultKeepAll.fqName)
        }
    }

    override fun getProperties(classDescriptor: f): Collection<Nothing> {
        return emptyList()
    }

    override fun getConstructors(classDescriptor: f): Collection<Nothing> {
        return emptyList()
    }

    override fun getNestedClasses(classDescriptor: f): Collection<Nothing> {
        return emptyList()
    }
}
