/*
 * Returns a value chosen by kind from the single target given at construction. The target is
 * either a callback to run, a pair turned into a chained scope, an owner whose members are
 * gathered into a set, or a list handed back as it is. Each branch casts target to the type it
 * expects, so a mismatched target throws ClassCastException.
 */
package cn.valretra.sckit.view;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import captures.CapturedValues;
import app.activity.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public final class DelegatingSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public DelegatingSupplier(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                CapturedValues pair = (CapturedValues) this.target;
                kotlin.reflect.jvm.internal.impl.name.h name = (kotlin.reflect.jvm.internal.impl.name.h) pair.first;
                // The label is the fixed text followed by name.b(), and the bounds come from the
                // pair's second element.
                return CommonUtils.createChainedScope("Scope for type parameter " + name.b(), ((kotlin.reflect.jvm.internal.impl.descriptors.impl.h) pair.second).getUpperBounds());
            case 2:
                kotlin.reflect.jvm.internal.impl.descriptors.impl.q scopeOwner = (kotlin.reflect.jvm.internal.impl.descriptors.impl.q) this.target;
                // A HashSet drops members returned by both lookups or under several names, and it
                // keeps no order.
                Collection collection = new HashSet<>();
                // Collects both kinds of members for every name the owner declares
                Iterator it = ((Set) scopeOwner.e.j.invoke()).iterator();
                while (it.hasNext()) {
                    kotlin.reflect.jvm.internal.impl.name.h entryName = (kotlin.reflect.jvm.internal.impl.name.h) it.next();
                    NoLookupLocation location = NoLookupLocation.FOR_NON_TRACKED_SCOPE;
                    collection.addAll(scopeOwner.a(entryName, location));
                    collection.addAll(scopeOwner.d(entryName, location));
                }
                return collection;
            default:
                // Every kind other than 0, 1 or 2 lands here.
                return (List) this.target;
        }
    }
}
