/*
 * Presents a j$ Watchable as a java.nio.file.Watchable, converting the watch service, kinds and
 * modifiers into j$ types before forwarding register and converting the returned key back to
 * java.nio.file. It mirrors Watchable$VivifiedWrapper, and paths are routed to the Path converter.
 */
package j$.nio.file;

import java.io.IOException;
import java.nio.file.WatchEvent;

public final class Watchable$Wrapper implements java.nio.file.Watchable {
	public final Watchable wrappedValue;
	private Watchable$Wrapper(final Watchable watchable) {
		wrappedValue = watchable;
	}
	public static java.nio.file.Watchable convert(final Watchable watchable) {
		if (watchable == null) {
			return null;
		}
		if (watchable instanceof Watchable$VivifiedWrapper) {
			return ((Watchable$VivifiedWrapper)watchable).wrappedValue;
		}
		// Checked after the unwrap test: a j$ Path becomes a java.nio.file.Path through its own
		// converter, so callers can still cast the result to Path.
		if (watchable instanceof Path) {
			return Path$Wrapper.convert((Path)watchable);
		}
		return new Watchable$Wrapper(watchable);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof Watchable$Wrapper ? ((Watchable$Wrapper)obj).wrappedValue : obj);
	}
	@Override
	public int hashCode() {
		return wrappedValue.hashCode();
	}
	@Override
	public java.nio.file.WatchKey register(final java.nio.file.WatchService watcher, final WatchEvent.Kind[] events) throws IOException {
		return WatchKey$Wrapper.convert(wrappedValue.register(WatchService$VivifiedWrapper.convert(watcher), Path$$ExternalSynthetic$CollectionConversion1.m(events)));
	}
	@Override
	public java.nio.file.WatchKey register(final java.nio.file.WatchService watcher, final WatchEvent.Kind[] events, final WatchEvent.Modifier[] modifiers) throws IOException {
		return WatchKey$Wrapper.convert(wrappedValue.register(WatchService$VivifiedWrapper.convert(watcher), Path$$ExternalSynthetic$CollectionConversion1.m(events), Path$$ExternalSynthetic$CollectionConversion2.m(modifiers)));
	}
}
