/*
 * Declares an empty marker interface with no members.
 */
package app.ads3

interface LoadToken
