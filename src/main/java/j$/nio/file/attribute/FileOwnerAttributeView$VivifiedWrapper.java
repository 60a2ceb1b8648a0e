/*
 * Presents a java.nio.file.attribute.FileOwnerAttributeView as a j$ FileOwnerAttributeView,
 * forwarding getOwner and setOwner and converting the UserPrincipal in each direction.
 * FileOwnerAttributeView$Wrapper handles the reverse, and POSIX views go to their own converter.
 */
package j$.nio.file.attribute;

import java.io.IOException;

public final class FileOwnerAttributeView$VivifiedWrapper implements FileOwnerAttributeView {
	public final java.nio.file.attribute.FileOwnerAttributeView wrappedValue;
	private FileOwnerAttributeView$VivifiedWrapper(final java.nio.file.attribute.FileOwnerAttributeView fileOwnerAttributeView) {
		wrappedValue = fileOwnerAttributeView;
	}
	public static FileOwnerAttributeView convert(final java.nio.file.attribute.FileOwnerAttributeView fileOwnerAttributeView) {
		if (fileOwnerAttributeView == null) {
			return null;
		}
		if (fileOwnerAttributeView instanceof FileOwnerAttributeView$Wrapper) {
			return ((FileOwnerAttributeView$Wrapper)fileOwnerAttributeView).wrappedValue;
		}
		// A POSIX view is routed here so the result keeps its POSIX methods; the unwrap check
		// above runs first.
		if (fileOwnerAttributeView instanceof java.nio.file.attribute.PosixFileAttributeView) {
			return PosixFileAttributeView$VivifiedWrapper.convert((java.nio.file.attribute.PosixFileAttributeView)fileOwnerAttributeView);
		}
		return new FileOwnerAttributeView$VivifiedWrapper(fileOwnerAttributeView);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof FileOwnerAttributeView$VivifiedWrapper ? ((FileOwnerAttributeView$VivifiedWrapper)obj).wrappedValue : obj);
	}
	@Override
	public UserPrincipal getOwner() throws IOException {
		// The owner read comes back as a java.nio.file principal and is converted to the j$ type;
		// an IOException from the wrapped view propagates.
		return UserPrincipal$VivifiedWrapper.convert(wrappedValue.getOwner());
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
	public void setOwner(final UserPrincipal owner) throws IOException {
		// The j$ owner is converted to java.nio.file form before the call, so the wrapped view
		// only sees its own types.
		wrappedValue.setOwner(UserPrincipal$Wrapper.convert(owner));
	}
}
