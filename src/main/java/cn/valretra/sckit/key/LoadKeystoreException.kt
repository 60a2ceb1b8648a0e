/*
 * An IOException subclass that carries only a message string.
 */
package cn.valretra.sckit.key

import java.io.IOException

class LoadKeystoreException(message: String?) : IOException(message)
