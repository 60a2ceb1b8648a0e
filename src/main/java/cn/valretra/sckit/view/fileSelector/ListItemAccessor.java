/*
 * Function1 that takes a Number index, reads that position of the stored list with get and returns
 * null whatever the element is. The kind value picks a case, but all four cases and the default
 * perform the same read.
 */
package cn.valretra.sckit.view.fileSelector;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 列表项访问回调：按下标读取列表元素，结果固定为null
 */
public final class ListItemAccessor implements Function1 {
    /**
     * 列表数据源，存储所有文件项数据
     */
    public final List list;

    /**
     * 回调种类
     */
    public final int kind;

    /**
     * 构造方法
     *
     * @param list      列表数据源
     * @param listenera 回调种类
     */
    public ListItemAccessor(List list, int listenera) {
        this.kind = listenera;
        this.list = list;
    }

    @Override
    public final Object invoke(Object indexArg) {
        switch (this.kind) {
            case 3: {
                // An index outside 0 to size minus one makes list.get throw and ends the call; a
                // non-Number argument fails the cast before that.
                int index = ((Number)indexArg).intValue();
                this.list.get(index);
                break;
            }
            case 2: {
                int index = ((Number)indexArg).intValue();
                this.list.get(index);
                break;
            }
            case 1: {
                int index = ((Number)indexArg).intValue();
                this.list.get(index);
                break;
            }
            case 0:
            default: {
                int index = ((Number)indexArg).intValue();
                this.list.get(index);
                break;
            }
        }
        return null;
    }
}
