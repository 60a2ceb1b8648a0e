/*
 * Adapts a j$ WatchEvent$Kind to java.nio.file.WatchEvent.Kind by holding it and forwarding each
 * call, mirroring WatchEvent$Kind$VivifiedWrapper in the other direction.
 */
package j$.nio.file;

import java.nio.file.WatchEvent;

public final class WatchEvent$Kind$Wrapper implements WatchEvent.Kind {
	public final WatchEvent$Kind wrappedValue;
	private WatchEvent$Kind$Wrapper(final WatchEvent$Kind kind) {
		wrappedValue = kind;
	}
	public static WatchEvent.Kind convert(final WatchEvent$Kind kind) {
		if (kind == null) {
			return null;
		}
		if (kind instanceof WatchEvent$Kind$VivifiedWrapper) {
			return ((WatchEvent$Kind$VivifiedWrapper)kind).wrappedValue;
		}
		return new WatchEvent$Kind$Wrapper(kind);
	}
	@Override
	public boolean equals(final Object obj) {
		// An obj of this same wrapper type is unwrapped first, so two wrappers around equal kinds
		// compare equal; any other obj goes to the wrapped kind's equals as given.
		return wrappedValue.equals(obj instanceof WatchEvent$Kind$Wrapper ? ((WatchEvent$Kind$Wrapper)obj).wrappedValue : obj);
	}
	@Override
	public int hashCode() {
		return wrappedValue.hashCode();
	}
	@Override
	public String name() {
		return wrappedValue.name();
	}
	@Override
	public Class type() {
		return wrappedValue.type();
	}
}
