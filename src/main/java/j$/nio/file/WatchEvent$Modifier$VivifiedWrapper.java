/*
 * Adapts a java.nio.file.WatchEvent.Modifier to the j$ WatchEvent$Modifier interface, forwarding
 * name, equals and hashCode; WatchEvent$Modifier$Wrapper converts the other way, and each side's
 * convert unwraps the other's wrapper.
 */
package j$.nio.file;

import java.nio.file.WatchEvent;

public final class WatchEvent$Modifier$VivifiedWrapper implements WatchEvent$Modifier {
	public final WatchEvent.Modifier wrappedValue;
	private WatchEvent$Modifier$VivifiedWrapper(final WatchEvent.Modifier modifier) {
		wrappedValue = modifier;
	}
	public static WatchEvent$Modifier convert(final WatchEvent.Modifier modifier) {
		if (modifier == null) {
			return null;
		}
		// Returning the inner value here keeps a round trip from stacking two wrappers, so
		// identity and equality of the original modifier survive the crossing.
		if (modifier instanceof WatchEvent$Modifier$Wrapper) {
			return ((WatchEvent$Modifier$Wrapper)modifier).wrappedValue;
		}
		return new WatchEvent$Modifier$VivifiedWrapper(modifier);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof WatchEvent$Modifier$VivifiedWrapper ? ((WatchEvent$Modifier$VivifiedWrapper)obj).wrappedValue : obj);
	}
	@Override
	public int hashCode() {
		return wrappedValue.hashCode();
	}
	@Override
	public String name() {
		return wrappedValue.name();
	}
}
