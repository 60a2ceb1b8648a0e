package cn.valretra.sckit.activity;

import cn.valretra.sckit.dialog.DialogsKt;
import kotlin.Unit;
import kotlin.text.Regex;
import app.locale.StringResources;

/**
 * `kind` selects the behaviour and the types `target` and `value` must have. Any kind outside 0 to
 * 2 builds enum element descriptors.
 */
public final class ClassnameListAction2 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final int count;
    public final Object value;
    public final Object target;

    /**
     * This constructor always sets kind 3, so it is used only for the descriptor branch.
     */
    public ClassnameListAction2(int count, String value, u5.x_2 target) {
        this.kind = 3;
        this.count = count;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object value = this.value;
        int count = this.count;
        switch (kind) {
            case 0: {
                ClassnameListActivity classnameListActivity = (ClassnameListActivity)target;
                String str = (String)value;
                androidx.compose.foundation.lazy.r onConfirm = new androidx.compose.foundation.lazy.r(classnameListActivity, count, 2);
                int defaultId = ClassnameListActivity.DEFAULT_ID;
                DialogsKt.showTitledDialog(
                    StringResources.current().edit(),
                    null,
                    str,
                    new ClassnameDialogCallback(classnameListActivity, onConfirm, 2)
                );
                return unit;
            }
            case 1: {
                ClassnameListActivity classnameListActivity = (ClassnameListActivity)target;
                SearchedString searchedString = (SearchedString)value;
                // `searchedString.index` must be a valid position in classnameList, or get throws.
                String str = (String)classnameListActivity.classnameList.get(searchedString.index);
                androidx.compose.foundation.e0 onConfirm = new androidx.compose.foundation.e0(
                    classnameListActivity,
                    searchedString,
                    count,
                    4
                );
                DialogsKt.showTitledDialog(
                    StringResources.current().edit(),
                    null,
                    str,
                    new ClassnameDialogCallback(
                        classnameListActivity, 
                        onConfirm, 
                        2
                    )
                );
                return unit;
            }
            case 2: {
                // Passes `count` straight through as the third argument.
                return Regex.a(((Regex)target), ((CharSequence)value), count);
            }
            default: {
                // One descriptor per enum entry, named "<serialName>.<entryName>"
                String serialName = (String)value;
                // `descriptor.e` needs at least `count` entries. For example, serialName "Color",
                // count 2 and entries "RED", "GREEN" give "Color.RED" and "Color.GREEN". A count
                // of 0 returns an empty array.
                u5.c1 descriptor = (u5.x_2)target;
                s5.g[] elementDescriptors = new s5.g[count];
                for (int index = 0; index < count; index++) {
                    elementDescriptors[index] = org.slf4j.helpers.g.f(serialName + "." + descriptor.e[index], s5.k.f, new s5.g[0]);
                }
                return elementDescriptors;
            }
        }
    }

    public ClassnameListAction2(Object target, Object value, int count, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.count = count;
    }
}
