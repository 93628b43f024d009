/*
 * Declares a device contract that exposes only an integer number.
 */
package app.counter2

interface ConnectedDevice {
  val number: Int
}
