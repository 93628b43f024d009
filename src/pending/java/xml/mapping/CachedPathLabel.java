/*
 * A Label whose getPath result is built once and kept in the path field. The other overrides give
 * fixed answers: no decorator, default value, type or annotation, not required, not text, and a
 * collection.
 */
package xml.mapping;

import java.lang.annotation.Annotation;

import contact.Contact;
import dispatch.DispatchHelper;

public final class CachedPathLabel extends Label {

   /**
    * Holds the inline path once getPath has built it, and null means not yet built. Because the
    * test is on null, a build that yields null is repeated on the next call. Since the field is
    * public, other code can set it back to null to force a rebuild.
    */
   public String path;
   
   @Override
   public String getPath() throws Exception {
      if(this.path == null) {
         // The inline path is this label's path expression rendered with the label's own name, so
         // getPathExpression and getName must both succeed the first time getPath runs.
         this.path = getPathExpression().toInlinePath(getName());
      }
      return this.path;
   }

   @Override
   public Path2 getPathExpression() throws Exception {
      throw null;
   }

   @Override
   public Contact getContact() throws Exception {
      throw null;
   }

   @Override
   public DispatchHelper getDecorator() throws Exception {
      return null;
   }

   @Override
   public Section getSection() {
       throw null;
   }
  
   @Override
   public Union getUnion(Instance value) throws Exception {
       throw null;
   }
   
   @Override
   public Object getValue(Instance value) throws Exception {
       final Binding binding = value.binding;
       throw null;
   }

   @Override
   public String getEntry() throws Exception {
      throw null;
   }

   @Override
   public String getName() throws Exception {
       throw null;
   }

   @Override
   public String getDefaultValue() {
      return null;
   }

   @Override
   public Class getType() {
      return null;
   }

   @Override
   public boolean isRequired() {
      return false;
   }

   @Override
   public boolean isCollection() {
      return true;
   }

   @Override
   public boolean isText() {
      return false;
   }

   @Override
   public Annotation getAnnotation() {
      return null;
   }

   @Override
   public String toString() {
      throw null;
   }
}
