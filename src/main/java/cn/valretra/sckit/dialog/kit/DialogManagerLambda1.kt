/*
 * Calls u2ca_2.ⁱ with the receiver's three values ˈ, ˉ and ˊ, plus the composer and a zero mask,
 * only while its ʿ value is true.
 */
package cn.valretra.sckit.dialog.kit

import androidx.compose.runtime.u2d1_2

import cn.valretra.sckit.view.u2ca_2


internal object DialogManagerLambda1 : Function3<u2c6_2, u2d1_2?, Int, Unit> 
 {
    override fun invoke(receiver: u2c6_2, composer: u2d1_2?, changed: Int) {
        if ((receiver as u2c8_2).ʿ.value) {
            u2ca_2.ⁱ(
                receiver.ˈ.value,
                receiver.ˉ.value,
                receiver.ˊ.value,
                composer,
                0
            )
        }
    }
}
