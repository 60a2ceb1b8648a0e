/*
 * Chooses between two no-argument factories by the fixed selector a: 0 calls IndicationKt.a(), and
 * any other value calls OverscrollConfiguration_androidKt.a().
 */
package androidx.compose.foundation;

public final class a0_2 implements f4.a_2 {
    public final int a;

    public a0_2(int attr) {
        this.a = attr;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0 :
                return IndicationKt.a();
            default :
                return OverscrollConfiguration_androidKt.a();
        }
    }
}
