/*
 * Holds only a selector and sends its single argument, cast per case, to one of nine static
 * callees. Nothing else is captured, so one class serves ImageKt, MagnifierNode,
 * AndroidExternalSurface_androidKt, BorderKt, OverscrollKt, ProgressSemanticsKt and ScrollState.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class y_2 implements f4.l {
    public final int a;

    public y_2(int attr) {
        this.a = attr;
    }

    @Override
    public final Object invoke(Object value) {

        switch(a) {
            case 0 : 
            return ImageKt$Image$1$1.a((Placeable.PlacementScope)value);
            case 1 :
            // The argument must be a boxed Long here and a boxed Integer in the default case,
            // which every selector outside 0 to 7 reaches.
            return MagnifierNode$onAttach$1.d((Long)value);
            case 2 :
            return AndroidExternalSurface_androidKt.b((SurfaceView)value);
            case 3 :
            return AndroidExternalSurface_androidKt.c((Context)value);
            case 4 :
            return AndroidExternalSurface_androidKt.f((TextureView)value);
            case 5 :
            return BorderKt.b((ContentDrawScope)value);
            case 6:
           return OverscrollKt.a((CompositionLocalAccessorScope)value);
           case 7 :
            return ProgressSemanticsKt.b((SemanticsPropertyReceiver)value);
           default :
           return ScrollState.c((Integer)value);
            
        }
    }
}
