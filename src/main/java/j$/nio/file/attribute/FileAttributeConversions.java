/*
 * Converts FileTime values between java.nio.file.attribute and j$ forms by passing through a
 * millisecond count, so precision finer than a millisecond does not survive.
 */
package j$.nio.file.attribute;

public abstract class FileAttributeConversions {
	public static FileTime convert(final java.nio.file.attribute.FileTime fileTime) {
		if (fileTime == null) {
			return null;
		}
		// toMillis drops the sub-millisecond part, so 1,500,000 nanoseconds arrives as 1
		// millisecond.
		return FileTime.fromMillis(fileTime.toMillis());
	}
	public static java.nio.file.attribute.FileTime convert(final FileTime fileTime) {
		if (fileTime == null) {
			return null;
		}
		return java.nio.file.attribute.FileTime.fromMillis(fileTime.toMillis());
	}
}
