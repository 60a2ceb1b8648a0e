/*
 * One object that accepts bytes as a DataSink and also serves bytes as a DataSource.
 */
package cn.valretra.apksig.util;

public interface ReadableDataSink
extends DataSink,
DataSource {
}
