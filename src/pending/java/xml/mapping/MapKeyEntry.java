/*
 * An EntryLabel that gives null for its key, name, type, path and path expression and reports an
 * index of 0.
 */
package xml.mapping;

import java.lang.annotation.Annotation;

public final class MapKeyEntry extends EntryLabel {

   @Override
   public Path2 getPathExpression() {
       return null;
   }

   @Override
   public String getPath() {
       return null;
   }

   @Override
   public String getName() {
       return null;
   }

   @Override
   public boolean isRequired() {
       throw null;
   }

   @Override
   public Class getType() {
       return null;
   }

   @Override
   public Object getKey() {
       return null;
   }

   /**
    * Returns 0, below the 1 that PathResolver.parsePath assigns to any segment written without an
    * explicit bracketed index.
    */
   @Override
   public int getIndex() {
       return 0;
   }

   @Override
   public boolean isEntry() {
       throw null;
   }

   @Override
   public Annotation getAnnotation() {
       throw null;
   }

   @Override
   public String toString() {
       throw null;
   }
}
