/*
 * Packs several class-list actions into one Function0, and the kind field picks the branch when
 * invoke runs. The branches open an edit dialog for a class name, either by list position or from
 * a search hit, run a regex search from an offset, or build one serial descriptor per entry. The
 * three-argument constructor always picks the descriptor branch, while the four-argument
 * constructor lets the caller choose. A confirmed edit writes back into the activity's lists and
 * sets its loading flag.
 */
package cn.valretra.sckit.activity;

import cn.valretra.sckit.dialog.InputDialog;
import kotlin.Unit;
import kotlin.text.Regex;
import app.locale.StringResources;

public final class ClassnameListAction2 implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the switch branch; any value other than 0, 1 or 2 runs the descriptor branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: the list position for 0, the search-result position for 1, the
     * start offset for 2 and the number of entries otherwise.
     */
    public final int count;
    public final Object value;
    public final Object target;

    public ClassnameListAction2(int count, String value, kotlinx.serialization.descriptors.SerialDescriptor target) {
        // Fixed at 3 so that invoke takes the default branch.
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
                // Replaces the name at count and marks the list unsaved.
                kotlin.jvm.functions.Function1<String, Unit> onConfirm = newValue -> {
                    classnameListActivity.getClassnameList().set(count, newValue);
                    // ClassnameListBackCallback reads this same flag and asks whether to save
                    // before leaving.
                    classnameListActivity.setLoading(true);
                    return unit;
                };
                InputDialog.show(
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
                // The dialog starts from the current list text at the hit's stored index, not from
                // the hit's own text.
                String str = (String)classnameListActivity.getClassnameList().get(searchedString.index);
                // Writes the new name into the list slot the hit came from and rebuilds the hit at
                // count, still pointing at the same slot.
                kotlin.jvm.functions.Function1<String, Unit> onConfirm = newValue -> {
                    classnameListActivity.getClassnameList().set(searchedString.index, newValue);
                    // The rebuilt hit has empty span lists, so any styling the old hit carried is
                    // dropped.
                    classnameListActivity.getSearchResults().set(count, new SearchedString(new androidx.compose.ui.text.AnnotatedString(newValue, java.util.Collections.emptyList(), java.util.Collections.emptyList()), searchedString.index));
                    classnameListActivity.setLoading(true);
                    return unit;
                };
                InputDialog.show(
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
                // Returns the first match found when the search starts at offset count, or null if
                // there is none.
                return ((Regex)target).find(((CharSequence)value), count);
            }
            default: {
                // One descriptor per enum entry, named "<serialName>.<entryName>"
                String serialName = (String)value;
                // The descriptor needs at least `count` element names. For example, serialName "Color",
                // count 2 and entries "RED", "GREEN" give "Color.RED" and "Color.GREEN". A count
                // of 0 returns an empty array.
                kotlinx.serialization.descriptors.SerialDescriptor descriptor = (kotlinx.serialization.descriptors.SerialDescriptor)target;
                kotlinx.serialization.descriptors.SerialDescriptor[] elementDescriptors = new kotlinx.serialization.descriptors.SerialDescriptor[count];
                for (int index = 0; index < count; index++) {
                    elementDescriptors[index] = kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(serialName + "." + descriptor.getElementName(index), kotlinx.serialization.descriptors.StructureKind.OBJECT.INSTANCE, new kotlinx.serialization.descriptors.SerialDescriptor[0], builder -> Unit.INSTANCE);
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
