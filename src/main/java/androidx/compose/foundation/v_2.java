/*
 * Stores a general Modifier.Node and, on invoke, casts it to the node type the selector needs:
 * CombinedClickableNode for 0, MarqueeModifierNode for 1, and ScrollingContainerNode otherwise.
 * The constructor accepts a node of the wrong class, which fails with ClassCastException only when
 * invoked.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

public final class v_2 implements f4.a_2 {
    public final int a;
    public final Modifier.Node b;

    public v_2(int attr,Modifier.Node node) {
        this.a = attr;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        Object done;

        switch(a) {
           case 0 :
           done = CombinedClickableNode.c((CombinedClickableNode)b);
            break;
            case 1 :
           done = MarqueeModifierNode$runAnimation$2.d((MarqueeModifierNode)b);
            break;
            default :
            done = ScrollingContainerNode.a((ScrollingContainerNode)b);
            break;
        }

        return done;
    }
}
