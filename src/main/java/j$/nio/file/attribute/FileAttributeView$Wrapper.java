package j$.nio.file.attribute;

/**
 * Presents a j$ FileAttributeView as a java.nio.file.attribute.FileAttributeView, mirroring
 * FileAttributeView$VivifiedWrapper. convert unwraps the opposite wrapper, sends basic and owner
 * views to their specific converters, and wraps the rest generically.
 */
public final class FileAttributeView$Wrapper implements java.nio.file.attribute.FileAttributeView {
	public final FileAttributeView wrappedValue;
	private FileAttributeView$Wrapper(final FileAttributeView fileAttributeView) {
		wrappedValue = fileAttributeView;
	}
	public static java.nio.file.attribute.FileAttributeView convert(final FileAttributeView fileAttributeView) {
		if (fileAttributeView == null) {
			return null;
		}
		if (fileAttributeView instanceof FileAttributeView$VivifiedWrapper) {
			return ((FileAttributeView$VivifiedWrapper)fileAttributeView).wrappedValue;
		}
		// Order matters: a j$ view that is both basic and owner, for example a POSIX view, reaches
		// the POSIX converter through this basic branch.
		if (fileAttributeView instanceof BasicFileAttributeView) {
			return BasicFileAttributeView$Wrapper.convert((BasicFileAttributeView)fileAttributeView);
		}
		if (fileAttributeView instanceof FileOwnerAttributeView) {
			return FileOwnerAttributeView$Wrapper.convert((FileOwnerAttributeView)fileAttributeView);
		}
		return new FileAttributeView$Wrapper(fileAttributeView);
	}
	@Override
	public boolean equals(final Object obj) {
		return wrappedValue.equals(obj instanceof FileAttributeView$Wrapper ? ((FileAttributeView$Wrapper)obj).wrappedValue : obj);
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
