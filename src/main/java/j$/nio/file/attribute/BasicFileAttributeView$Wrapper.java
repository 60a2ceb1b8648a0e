/*
 * Presents a j$ BasicFileAttributeView as a java.nio.file.attribute.BasicFileAttributeView,
 * forwarding name, attribute reads and time updates. Reads go to the j$ readAttributes_2 and are
 * converted back, and FileTime arguments are rebuilt through FileAttributeConversions; POSIX views
 * are routed to their own converter.
 */
package j$.nio.file.attribute;

import java.io.IOException;

public final class BasicFileAttributeView$Wrapper implements java.nio.file.attribute.BasicFileAttributeView {
	public final BasicFileAttributeView wrappedValue;
	private BasicFileAttributeView$Wrapper(final BasicFileAttributeView basicFileAttributeView) {
		wrappedValue = basicFileAttributeView;
	}
	public static java.nio.file.attribute.BasicFileAttributeView convert(final BasicFileAttributeView basicFileAttributeView) {
		if (basicFileAttributeView == null) {
			return null;
		}
		if (basicFileAttributeView instanceof BasicFileAttributeView$VivifiedWrapper) {
			return ((BasicFileAttributeView$VivifiedWrapper)basicFileAttributeView).wrappedValue;
		}
		// The unwrap test runs first; a j$ POSIX view then goes to its specific converter so
		// callers keep access to POSIX operations.
		if (basicFileAttributeView instanceof PosixFileAttributeView) {
			return PosixFileAttributeView$Wrapper.convert((PosixFileAttributeView)basicFileAttributeView);
		}
		return new BasicFileAttributeView$Wrapper(basicFileAttributeView);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof BasicFileAttributeView$Wrapper ? ((BasicFileAttributeView$Wrapper)obj).wrappedValue : obj);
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
	public java.nio.file.attribute.BasicFileAttributes readAttributes() throws IOException {
		return BasicFileAttributes$Wrapper.convert(wrappedValue.readAttributes_2());
	}
	@Override
	public void setTimes(final java.nio.file.attribute.FileTime lastModifiedTime, final java.nio.file.attribute.FileTime lastAccessTime, final java.nio.file.attribute.FileTime createTime) throws IOException {
		// Times are rebuilt from milliseconds, so sub-millisecond parts are dropped, while null
		// arguments pass through as null.
		wrappedValue.setTimes(FileAttributeConversions.convert(lastModifiedTime), FileAttributeConversions.convert(lastAccessTime), FileAttributeConversions.convert(createTime));
	}
}
