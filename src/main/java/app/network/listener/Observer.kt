/*
 * Declares an empty interface with no members.
 */
package app.network.listener

interface Observer
