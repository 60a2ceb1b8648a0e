/*
 * Runs one of two effect bodies for a stored Transition when given a DisposableEffectScope as the
 * receiver, and returns that body's result.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/** Disposable-effect callback for a {@link Transition}; {@code selector} picks the effect body. */
public final class u_2 implements Function1 {
    /**
     * 0 selects TransitionKt.h, and any other value selects TransitionKt.c.
     */
    public final int selector;
    public final Transition transition;

    public u_2(Transition transition, int selector) {
        this.selector = selector;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object receiver) {
        // A receiver of any other type throws ClassCastException here.
        final DisposableEffectScope scope = (DisposableEffectScope) receiver;
        switch (this.selector) {
            case 0:
                return TransitionKt.h(this.transition, scope);
            default:
                return TransitionKt.c(this.transition, scope);
        }
    }
}
