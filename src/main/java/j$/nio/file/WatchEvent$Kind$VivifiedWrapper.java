/*
 * Adapts a java.nio.file.WatchEvent.Kind to the j$ WatchEvent$Kind interface: it holds the kind
 * and forwards name, type, equals and hashCode to it, while WatchEvent$Kind$Wrapper adapts in the
 * reverse direction.
 */
package j$.nio.file;

import java.nio.file.WatchEvent;

public final class WatchEvent$Kind$VivifiedWrapper implements WatchEvent$Kind {
	public final WatchEvent.Kind wrappedValue;
	private WatchEvent$Kind$VivifiedWrapper(final WatchEvent.Kind kind) {
		wrappedValue = kind;
	}
	/**
	 * Null maps to null, and a WatchEvent$Kind$Wrapper is unwrapped rather than wrapped again, so
	 * a kind converted one way and then back is the original object.
	 */
	public static WatchEvent$Kind convert(final WatchEvent.Kind kind) {
		if (kind == null) {
			return null;
		}
		if (kind instanceof WatchEvent$Kind$Wrapper) {
			return ((WatchEvent$Kind$Wrapper)kind).wrappedValue;
		}
		return new WatchEvent$Kind$VivifiedWrapper(kind);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof WatchEvent$Kind$VivifiedWrapper ? ((WatchEvent$Kind$VivifiedWrapper)obj).wrappedValue : obj);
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
