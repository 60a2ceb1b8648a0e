/*
 * Presents a java.nio.file.attribute.FileAttributeView as a j$ FileAttributeView. convert first
 * unwraps a FileAttributeView$Wrapper, then hands basic and owner views to their specific
 * converters, and only wraps generically what matches neither; the wrapper itself forwards name,
 * equals and hashCode.
 */
package j$.nio.file.attribute;

public final class FileAttributeView$VivifiedWrapper implements FileAttributeView {
	public final java.nio.file.attribute.FileAttributeView wrappedValue;
	private FileAttributeView$VivifiedWrapper(final java.nio.file.attribute.FileAttributeView fileAttributeView) {
		wrappedValue = fileAttributeView;
	}
	public static FileAttributeView convert(final java.nio.file.attribute.FileAttributeView fileAttributeView) {
		if (fileAttributeView == null) {
			return null;
		}
		if (fileAttributeView instanceof FileAttributeView$Wrapper) {
			return ((FileAttributeView$Wrapper)fileAttributeView).wrappedValue;
		}
		// Basic is tested before owner, so a view implementing both, such as a POSIX view, takes
		// this branch; the basic converter then routes it on to the POSIX converter, so nothing is
		// lost.
		if (fileAttributeView instanceof java.nio.file.attribute.BasicFileAttributeView) {
			return BasicFileAttributeView$VivifiedWrapper.convert((java.nio.file.attribute.BasicFileAttributeView)fileAttributeView);
		}
		if (fileAttributeView instanceof java.nio.file.attribute.FileOwnerAttributeView) {
			return FileOwnerAttributeView$VivifiedWrapper.convert((java.nio.file.attribute.FileOwnerAttributeView)fileAttributeView);
		}
		return new FileAttributeView$VivifiedWrapper(fileAttributeView);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof FileAttributeView$VivifiedWrapper ? ((FileAttributeView$VivifiedWrapper)obj).wrappedValue : obj);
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
