/*
 * Turns a single "close this screen" action into a no-argument callback, where the integer kind
 * picks which object to close. Kinds 0 to 3 each cast the held target to one specific activity and
 * call finish() on it. Any other kind treats the target as a VipHistoryModel and calls its
 * onBack().
 */
package cn.valretra.sckit.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinishAction implements Function0 {
    /**
     * Selects the branch in invoke(); it must match the runtime class of target, or the cast there
     * throws ClassCastException.
     */
    public final int kind;
    /**
     * Either an activity to finish or, for any kind above 3, a VipHistoryModel.
     */
    public final Object target;

    public ActivityFinishAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // Function0
    public final Object invoke() {
        int currentKind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (currentKind) {
            case 0:
                ApkFileSelectorComposeActivity apkFileSelectorComposeActivity = (ApkFileSelectorComposeActivity) obj;
                int apkStable = ApkFileSelectorComposeActivity.stable;
                apkFileSelectorComposeActivity.finish();
                return unit;
            case 1:
                ClassRulesActivity classRulesActivity = (ClassRulesActivity) obj;
                int rulesStable = ClassRulesActivity.stable;
                classRulesActivity.finish();
                return unit;
            case 2:
                KeystoreMgmtActivity keystoreMgmtActivity = (KeystoreMgmtActivity) obj;
                int keystoreStable = KeystoreMgmtActivity.stable;
                keystoreMgmtActivity.finish();
                return unit;
            case 3:
                VipHistoryActivity vipHistoryActivity = (VipHistoryActivity) obj;
                int vipDefaultValue = VipHistoryActivity.defaultValue;
                vipHistoryActivity.finish();
                return unit;
            // Every kind outside 0 to 3, including negative values, lands here.
            default:
                ((VipHistoryModel) obj).onBack();
                return unit;
        }
    }
}
