/*
 * Resolves a member's value through a CachedContact, and parses path expressions into PathState
 * objects cached by their raw text. The two constructors fill source differently, an Instance in
 * one and a PathMap in the other. getValue needs the first form and parsePath the second. getValue
 * returns the contact's cached value or, on a miss, resolves the Instance for type and stores the
 * result back in the contact, so later calls skip resolution.
 */
package xml.mapping;

import java.util.ArrayList;

import contact.CachedContact;
import field.FieldContact;
import maps.NameMap;
import maps.PathMap;
import org.simpleframework.xml.core.PathException;

public final class PathResolver implements Value {

   /**
    * Either the Instance passed in or a fresh path cache, depending on the constructor. Each
    * method casts it to the form it needs.
    */
   public final Object source;
   /**
    * Cast to CachedContact by isCached, getValue and setValue, and to FieldContact by parsePath,
    * so it must fit whichever of those is called.
    */
   public final Object contact;
   public final Class type;  

   public PathResolver(Instance source, CachedContact contact) {
      this.type = contact.getType();
      this.source = source;
      this.contact = contact;
   }
   
   /**
    * Starts an empty path cache owned by this resolver, and parsed paths build up in it across
    * parsePath calls.
    */
   public PathResolver(Member member, Binding binding) {
      this.source = new PathMap<PathState>();
      this.contact = binding.contact;
      this.type = member.getType();
   }
    @Override
    public boolean isCached() {
        return( ( CachedContact ) contact ).isCached();
    }
    @Override
    public Object getValue() throws Exception {

        CachedContact cp = ( CachedContact ) contact;
        if( cp.isCached() ) {
            return ( cp.getValue() );
        }
        else {
            // Resolution runs only on a cache miss. Storing the result in the contact means the
            // next call returns it without resolving again.
            Object source = ( ( Instance ) this.source ).resolve( type ).getValue();

            cp.setValue( source );
            return( source );
        }
    }

    @Override
    public Object setValue(Object value) {
        CachedContact c = (CachedContact)this.contact;

        // A null contact is skipped, and the value is simply handed back.
        if( c != null ) {
            c.setValue( value );
        }
        return value;
    }

   public Path2 parsePath(final String path) throws Exception{
      PathMap<PathState> paths = (PathMap<PathState>) source;               
      Path2 result = paths.get(path);
      
      if(result == null) {
         // Used only to describe the owning type in exception messages, and it shadows the contact
         // field.
         TypeDescriptor contact = new TypeDescriptor( type );
         PathState token = new PathState();
         token.attributes = new NameMap<>();
         token.elements = new NameMap<>();
         token.indexes = new ArrayList<>();
         token.prefixes = new ArrayList<>();
         token.names = new ArrayList<>();
         token.builder = new StringBuilder();
         token.supplier = ( ( FieldContact ) this.contact ).supplier;

         if(path != null) {
            int count = path.length();
            token.count = count;
            path.getChars(0, count, token.data = new char[count], 0);
         } else {
            // A null path gets an empty character buffer, so the first-character checks below see
            // 0 and neither matches.
            token.data = new char[0];
         }
         char first = token.data.length > 0 ? token.data[token.position] : 0;

         if(first == '/') {
            throw new PathException("Path '%s' in %s references document root", path, contact);
         }
         // A leading "." must stand alone or be followed by '/'. For "./a" the cursor moves past
         // both characters before the first segment.
         if(first == '.') {
            if(token.data.length > 1) {
               if(token.data[token.position + 1] != '/') {
                  throw new PathException("Path '%s' in %s has an illegal syntax", path, contact);
               }
               token.position++;
            }
            token.start = ++token.position;
         }
         
         while(token.position < token.count) {
            if(token.isAttribute) {
               throw new PathException("Path '%s' in %s references an invalid attribute", path, contact);
            }
            int mark = token.position;
            char ignore = token.data[mark];
            
            // A '/' at the start of a segment means an empty step, as in "a//b".
            if(ignore == '/') {
               throw new PathException("Invalid path expression '%s' in %s", path, contact);
            }
    
            if(ignore == '@') {
               mark++;
               token.position = mark;

               // an attribute takes the rest of the expression
               while(token.position < token.count) {
                  char value = token.data[token.position++];

                  if(!Character.isLetterOrDigit(value) && value != '_' && value != '-' && value != ':') {
                     throw new PathException("Illegal character '%s' in attribute for '%s' in %s", value, path, contact);
                  }
               }
               // Catches a bare '@' with nothing after it, as in "a/@".
               if(token.position <= mark) { 
                  throw new PathException("Attribute reference in '%s' for %s is empty", path, contact);
               }
               token.isAttribute = true;
               int size = token.position - mark;
               String name = new String(token.data, mark, size);

               if(size > 0) {
                  // Unlike an element name, an attribute name keeps any colon and is not split, so
                  // its prefix entry is null.
                  token.prefixes.add(null);
                  token.names.add(name);
               }
            } else {
               int size = 0;

               while(token.position < token.count) {
                  char value = token.data[token.position++];

                  if(Character.isLetterOrDigit(value) || value == '_' || value == '-' || value == ':') {
                     size++;
                     continue;
                  }
                  if(value == '@') {
                     // Stepping back leaves '@' for the next pass, so "a@id" parses the same as
                     // "a/@id".
                     token.position--;
                  } else if(value == '[') {
                     int index = 0;

                     if(token.data[token.position - 1] == '[') {
                        while(token.position < token.count) {
                           char digit = token.data[token.position++];

                           if(!Character.isDigit(digit)) {
                              break;
                           }
                           // Subtracting 48 turns the digit character into its value, so "[12]"
                           // gives 1*10+2 = 12.
                           index = index * 10 + digit - 48;
                        }
                     }
                     // The digit loop has already consumed the first non-digit, so this checks
                     // that character is ']'. The post-increment then skips the separator after
                     // it, so for "a[2]/b" the cursor lands on 'b'. Both "a[" and "a[2" fail here.
                     if(token.data[token.position++ - 1] != ']') {
                        throw new PathException("Invalid index for path '%s' in %s", path, contact);
                     }
                     // An empty pair "[]" records index 0.
                     token.indexes.add(Integer.valueOf(index));
                  } else if(value != '/') {
                     throw new PathException("Illegal character '%s' in element for '%s' in %s", value, path, contact);
                  }
                  break;
               }
               String name = new String(token.data, mark, size);

               if(size > 0) {
                  // Only a colon after the first character splits the name, so ":x" stays whole
                  // with a null prefix.
                  int split = name.indexOf(58);
                  String prefix = null;

                  // a qualified name is split into its prefix and local name
                  if(split > 0) {
                     prefix = name.substring(0, split);
                     name = name.substring(split + 1);
                  }
                  token.prefixes.add(prefix);
                  token.names.add(name);
               }
            }
            // segments without an explicit index default to the first one
            if(token.names.size() > token.indexes.size()) {
               token.indexes.add(Integer.valueOf(1));
            }
         }
         int last = token.position - 1;

         // The cursor can pass the end after a closing ']'. In "a[2]" it reaches 5 for length 4,
         // and that case, like a trailing '/', pulls it back by one. Only the cursor moves,
         // because the segments are already recorded.
         if(last >= 0 && (last >= token.data.length || token.data[last] == '/')) { // strip the final slash
            token.position = last;
         }
         int size = token.names.size();

         for(int i = 0; i < size; i++) {
            String prefix = (String) token.prefixes.get(i);
            String name = (String) token.names.get(i);
            int index = (Integer) token.indexes.get(i);

            if(i > 0) {
               token.builder.append('/');
            }
            // The last segment of an attribute path renders as "@name" with no prefix or index,
            // even though a default index was recorded for it.
            if(token.isAttribute && i == size - 1) {
               token.builder.append('@').append(name);
            } else {
               if(prefix != null) {
                  token.builder.append(prefix);
                  token.builder.append(':');
               }
               token.builder.append(name).append('[').append(index).append(']');
            }
         }
         token.path = token.builder.toString();
         // Keyed by the raw text exactly as passed in, so the next call with the same string skips
         // parsing.
         paths.put(path, token);
         result = token;
      }
      return result;
   }
   
   @Override
   public Class getType(){
      return type;
   }
}
