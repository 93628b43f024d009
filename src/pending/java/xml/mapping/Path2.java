/*
 * A parsed path expression that can be iterated segment by segment, with its prefixes, index and
 * inline form. PathResolver.parsePath returns a PathState through this type.
 */
package xml.mapping;

public interface Path2 extends Iterable<String> {
   boolean isAttributePath();
   boolean isAbsolute();
   boolean isEmpty();
   String getPath();
   String getFirst();
   String getLast();
   String getPrefix();
   int getIndex();
   String getPrefixFor(String prefix);
   String toInlinePath(String name);
   /**
    * The parameter name lenght is kept as declared.
    */
   PathState.Segment subpath(final int index, final int lenght);
   PathState.Segment getSubpaths();
}
