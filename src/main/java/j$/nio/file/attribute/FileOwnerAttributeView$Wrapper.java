/*
 * Presents a j$ FileOwnerAttributeView as a java.nio.file.attribute.FileOwnerAttributeView,
 * forwarding getOwner and setOwner with principals converted across, and mirroring
 * FileOwnerAttributeView$VivifiedWrapper.
 */
package j$.nio.file.attribute;

import java.io.IOException;

public final class FileOwnerAttributeView$Wrapper implements java.nio.file.attribute.FileOwnerAttributeView {
	public final FileOwnerAttributeView wrappedValue;
	private FileOwnerAttributeView$Wrapper(final FileOwnerAttributeView fileOwnerAttributeView) {
		wrappedValue = fileOwnerAttributeView;
	}
	public static java.nio.file.attribute.FileOwnerAttributeView convert(final FileOwnerAttributeView fileOwnerAttributeView) {
		if (fileOwnerAttributeView == null) {
			return null;
		}
		if (fileOwnerAttributeView instanceof FileOwnerAttributeView$VivifiedWrapper) {
			return ((FileOwnerAttributeView$VivifiedWrapper)fileOwnerAttributeView).wrappedValue;
		}
		// Checked after the unwrap test: a j$ POSIX view goes to its specific converter so callers
		// can still cast the result to a POSIX view.
		if (fileOwnerAttributeView instanceof PosixFileAttributeView) {
			return PosixFileAttributeView$Wrapper.convert((PosixFileAttributeView)fileOwnerAttributeView);
		}
		return new FileOwnerAttributeView$Wrapper(fileOwnerAttributeView);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof FileOwnerAttributeView$Wrapper ? ((FileOwnerAttributeView$Wrapper)obj).wrappedValue : obj);
	}
	@Override
	public java.nio.file.attribute.UserPrincipal getOwner() throws IOException {
		return UserPrincipal$Wrapper.convert(wrappedValue.getOwner());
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
	public void setOwner(final java.nio.file.attribute.UserPrincipal owner) throws IOException {
		// The java.nio.file owner becomes a j$ principal before reaching the wrapped view; the
		// matching principal converters unwrap each other's wrappers, so an owner passed back and
		// forth keeps its identity.
		wrappedValue.setOwner(UserPrincipal$VivifiedWrapper.convert(owner));
	}
}
