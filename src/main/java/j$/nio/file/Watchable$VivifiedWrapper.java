/*
 * Presents a java.nio.file.Watchable as a j$ Watchable, forwarding the two register calls after
 * converting the watch service, event kinds and modifiers, and converting the returned key back.
 * Watchable$Wrapper covers the reverse direction; each convert returns the other wrapper's inner
 * value instead of wrapping it.
 */
package j$.nio.file;

import java.io.IOException;

public final class Watchable$VivifiedWrapper implements Watchable {
	public final java.nio.file.Watchable wrappedValue;
	private Watchable$VivifiedWrapper(final java.nio.file.Watchable watchable) {
		wrappedValue = watchable;
	}
	public static Watchable convert(final java.nio.file.Watchable watchable) {
		if (watchable == null) {
			return null;
		}
		if (watchable instanceof Watchable$Wrapper) {
			return ((Watchable$Wrapper)watchable).wrappedValue;
		}
		// A Path goes to the Path converter so the result keeps the richer j$ Path interface
		// instead of only Watchable; the unwrap check runs first, so an already wrapped j$
		// watchable comes back as is.
		if (watchable instanceof java.nio.file.Path) {
			return Path$VivifiedWrapper.convert((java.nio.file.Path)watchable);
		}
		return new Watchable$VivifiedWrapper(watchable);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof Watchable$VivifiedWrapper ? ((Watchable$VivifiedWrapper)obj).wrappedValue : obj);
	}
	@Override
	public int hashCode() {
		return wrappedValue.hashCode();
	}
	@Override
	public WatchKey register(final WatchService watcher, final WatchEvent$Kind[] events) throws IOException {
		return WatchKey$VivifiedWrapper.convert(wrappedValue.register(WatchService$Wrapper.convert(watcher), Path$$ExternalSynthetic$CollectionConversion4.m(events)));
	}
	@Override
	public WatchKey register(final WatchService watcher, final WatchEvent$Kind[] events, final WatchEvent$Modifier[] modifiers) throws IOException {
		return WatchKey$VivifiedWrapper.convert(wrappedValue.register(WatchService$Wrapper.convert(watcher), Path$$ExternalSynthetic$CollectionConversion4.m(events), Path$$ExternalSynthetic$CollectionConversion5.m(modifiers)));
	}
}
