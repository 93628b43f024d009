/*
 * Declares an empty final class with no fields or methods.
 */
package org.apache.thrift.protocol;

public final class Oooo000_2 {
}
