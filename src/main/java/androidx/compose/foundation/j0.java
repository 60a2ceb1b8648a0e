/*
 * Static helpers that each build one Android framework object and return it, with nothing stored
 * between calls; g is the exception and does nothing.
 */
package androidx.compose.foundation;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ComposeShader;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class j0 {

    public static WindowInsets.Builder d() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder e(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    /**
     * Argument order matters to ComposeShader: shaderA supplies the destination colors and shaderB
     * the source colors that blendMode combines.
     */
    public static ComposeShader b(Shader shaderA, Shader shaderB, BlendMode blendMode) {
        return new ComposeShader(shaderA, shaderB, blendMode);
    }

    public static BlendModeColorFilter a(int color, BlendMode mode) {
        return  new BlendModeColorFilter(color, mode);
    }

    /**
     * h and c differ only in the name string handed to the RenderNode constructor, and every call
     * returns a new node.
     */
    public static RenderNode h(){
        return new RenderNode("Compose");
    }
    public static RenderNode c(){
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo f(
            Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }

    public static void g(){
        return;
    }

}
