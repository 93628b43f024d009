/*
 * Declares an empty marker interface with no members to implement.
 */
package ads.banner.check

interface AdMarker
