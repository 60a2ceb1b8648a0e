/*
 * Does nothing when invoked and returns Unit for every kind; INSTANCE is a shared instance built
 * with kind 0.
 */
package cn.valretra.sckit.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction(0);
    public final int kind;

    public EmptyAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // Both branches return Unit, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;

            default:
                return Unit.INSTANCE;
        }
    }
}
