/*
 * Function1 that casts its argument to Float and returns
 * TaskUploader$uploadMinimizedAPK$1.toProgress of it.
 */
package cn.valretra.sckit.task.upload;

import kotlin.jvm.functions.Function1;

public final class FloatToProgress implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return TaskUploader$uploadMinimizedAPK$1.toProgress((Float) obj);
    }
}
