/*
 * Value type recording whether a task needs classes and a keystore and whether each has been
 * selected. equals, hashCode and toString all cover all four flags.
 */
package cn.valretra.sckit.task.upload;

public final class TaskConfigStatus {
    /**
     * The selected flags are mutable and start false; changing one changes equals and hashCode for
     * this instance.
     */
    public boolean classesSelected;
    public boolean keystoreSelected;
    public final boolean needClasses;
    public final boolean needKeystore;

    public TaskConfigStatus(boolean needClasses, boolean needKeystore) {
        this.needClasses = needClasses;
        this.needKeystore = needKeystore;
        this.classesSelected = false;
        this.keystoreSelected = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TaskConfigStatus) {
                TaskConfigStatus taskConfigStatus = (TaskConfigStatus) obj;
                // Two instances are equal only when all four flags match, so the same needs with
                // different selections compare unequal.
                if (this.needClasses != taskConfigStatus.needClasses || this.needKeystore != taskConfigStatus.needKeystore || this.classesSelected != taskConfigStatus.classesSelected || this.keystoreSelected != taskConfigStatus.keystoreSelected) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag contributes 1231 when true and 1237 when false, folded with 31; four false
        // flags give ((1237*31+1237)*31+1237)*31+1237 = 38079808.
        return ((((((this.needClasses ? 1231 : 1237) * 31) + (this.needKeystore ? 1231 : 1237)) * 31) + (this.classesSelected ? 1231 : 1237)) * 31) + (this.keystoreSelected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        boolean needClasses = this.needClasses;
        boolean needKeystore = this.needKeystore;
        boolean classesSelected = this.classesSelected;
        boolean keystoreSelected = this.keystoreSelected;
        // Produces, for example, TaskConfigStatus(needClasses=true, needKeystore=false,
        // classesSelected=false, keystoreSelected=false).
        StringBuilder sb = new StringBuilder("TaskConfigStatus(needClasses=");
        sb.append(needClasses);
        sb.append(", needKeystore=");
        sb.append(needKeystore);
        sb.append(", classesSelected=");
        sb.append(classesSelected);
        sb.append(", keystoreSelected=");
        sb.append(keystoreSelected);
        sb.append(")");
        return sb.toString();
    }
}
