/*
 * Ignores its receiver and mask, and only calls u2bf_2.ʾ with the composer and a zero mask.
 */
package cn.valretra.sckit.dialog.kit

import androidx.compose.runtime.u2d1_2


internal object DialogManagerLambda2 : Function3<u2c6_2, u2d1_2?, Int, Unit> 
 {
    override fun invoke(receiver: u2c6_2, composer: u2d1_2?, changed: Int) {
        u2bf_2.ʾ(composer, 0)
    }
}
