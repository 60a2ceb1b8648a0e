package noxid.fox.sckit

/** Marks the methods an obfuscator protects; no effect at run time. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class DexVMPClassIncluded
