/*
 * A Label that reports itself composite and has no section attached. getUnion never returns
 * normally: it requests the path expression and then raises a UnionException.
 */
package xml.mapping;

import java.lang.annotation.Annotation;

import contact.Contact;
import dispatch.DispatchHelper;
import org.simpleframework.xml.core.UnionException;

public final class ElementUnionLabel extends Label {

   @Override
   public Contact getContact() throws Exception {
       throw null;
   }

   @Override
   public DispatchHelper getDecorator() throws Exception {
       throw null;
   }

   @Override
   public Class getType() {
       throw null;
   }

   @Override
   public Object getValue(Instance entity) throws Exception {
       throw null;
   }

   @Override
   public String getName() throws Exception {
       throw null;
   }

   @Override
   public String[] getNames() throws Exception {
       throw null;
   }
   
   @Override
   public Contact getConverter(Class type) throws Exception {
       throw null;
   }

   @Override
   public String getEntry() throws Exception {
       throw null;
   }

   @Override
   public String getPath() throws Exception {
       throw null;
   }
   
   @Override
   public Path2 getPathExpression() throws Exception {
       throw null;
   }

   @Override
   public LabelFormat getFormat(Class type) throws Exception {
       throw null;
   }

   @Override
   public Section getSection() {
       // No section is attached to this label, so callers get null rather than an exception.
       return null;
   }

   /**
    * Used when a union is looked up for a context. No Union is ever produced here, whatever the
    * context holds.
    */
   @Override
   public Union getUnion(Instance context) throws Exception {
      // The path expression is asked for first, so any exception from it takes the place of the
      // union error below.
      getPathExpression();
      // The format has one placeholder and its only argument is null, so the message names no
      // field or method.
      throw new UnionException("Union %s was not declared on a field or method", new Object[] { null });
   }  

   @Override
   public String getDefaultValue() {
       throw null;
   }

   @Override
   public boolean isInline() {
       throw null;
   }

   @Override
   public boolean isRequired() {
       throw null;
   }

   @Override
   public boolean isCollection() {
       throw null;
   }

   @Override
   public String[] getAliases() throws Exception {
       throw null;
   }

   @Override
   public boolean isText() {
       throw null;
   }

   @Override
   public boolean isComposite() {
      // Always true, so any caller that branches on isComposite handles this label as a composite
      // one.
      return true;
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
