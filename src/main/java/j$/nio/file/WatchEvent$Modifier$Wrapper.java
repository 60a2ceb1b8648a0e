/*
 * Adapts a j$ WatchEvent$Modifier to java.nio.file.WatchEvent.Modifier, forwarding name, equals
 * and hashCode, and mirroring WatchEvent$Modifier$VivifiedWrapper.
 */
package j$.nio.file;

import java.nio.file.WatchEvent;

public final class WatchEvent$Modifier$Wrapper implements WatchEvent.Modifier {
	public final WatchEvent$Modifier wrappedValue;
	private WatchEvent$Modifier$Wrapper(final WatchEvent$Modifier modifier) {
		wrappedValue = modifier;
	}
	public static WatchEvent.Modifier convert(final WatchEvent$Modifier modifier) {
		if (modifier == null) {
			return null;
		}
		if (modifier instanceof WatchEvent$Modifier$VivifiedWrapper) {
			return ((WatchEvent$Modifier$VivifiedWrapper)modifier).wrappedValue;
		}
		return new WatchEvent$Modifier$Wrapper(modifier);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof WatchEvent$Modifier$Wrapper ? ((WatchEvent$Modifier$Wrapper)obj).wrappedValue : obj);
	}
	@Override
	public int hashCode() {
		// Delegating the hash keeps it consistent with equals, which also compares by the wrapped
		// modifier.
		return wrappedValue.hashCode();
	}
	@Override
	public String name() {
		return wrappedValue.name();
	}
}
