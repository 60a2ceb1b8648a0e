/*
 * Presents a java.nio.file.attribute.BasicFileAttributeView as the j$ BasicFileAttributeView,
 * forwarding name, attribute reads and time updates. Attributes read come back converted to j$
 * types, and FileTime arguments are rebuilt through FileAttributeConversions.
 * BasicFileAttributeView$Wrapper converts the reverse way, and POSIX views are routed to their own
 * converter.
 */
package j$.nio.file.attribute;

import java.io.IOException;

public final class BasicFileAttributeView$VivifiedWrapper implements BasicFileAttributeView {
	public final java.nio.file.attribute.BasicFileAttributeView wrappedValue;
	private BasicFileAttributeView$VivifiedWrapper(final java.nio.file.attribute.BasicFileAttributeView basicFileAttributeView) {
		wrappedValue = basicFileAttributeView;
	}
	public static BasicFileAttributeView convert(final java.nio.file.attribute.BasicFileAttributeView basicFileAttributeView) {
		if (basicFileAttributeView == null) {
			return null;
		}
		if (basicFileAttributeView instanceof BasicFileAttributeView$Wrapper) {
			return ((BasicFileAttributeView$Wrapper)basicFileAttributeView).wrappedValue;
		}
		// A POSIX view is sent to the more specific converter so the result still exposes the
		// POSIX methods; for example a view that is both basic and POSIX never ends up as a plain
		// basic wrapper.
		if (basicFileAttributeView instanceof java.nio.file.attribute.PosixFileAttributeView) {
			return PosixFileAttributeView$VivifiedWrapper.convert((java.nio.file.attribute.PosixFileAttributeView)basicFileAttributeView);
		}
		return new BasicFileAttributeView$VivifiedWrapper(basicFileAttributeView);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof BasicFileAttributeView$VivifiedWrapper ? ((BasicFileAttributeView$VivifiedWrapper)obj).wrappedValue : obj);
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
	public BasicFileAttributes readAttributes_2() throws IOException {
		return BasicFileAttributes$VivifiedWrapper.convert(wrappedValue.readAttributes());
	}
	@Override
	public void setTimes(final FileTime lastModifiedTime, final FileTime lastAccessTime, final FileTime createTime) throws IOException {
		wrappedValue.setTimes(FileAttributeConversions.convert(lastModifiedTime), FileAttributeConversions.convert(lastAccessTime), FileAttributeConversions.convert(createTime));
	}
}
