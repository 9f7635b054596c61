/*
 * Supplies the locale text for this collector as a ListResourceBundle whose one entry maps the key
 * held in description to the collector's description sentence. Lookups by that key go through the
 * base class, which builds its table from what getContents returns.
 */
package solaris.any;

import java.util.ListResourceBundle;

/**
 * Messages.
 */
public class LoginDefsV1Messages extends ListResourceBundle
{
   /** Copyright notice. */
   private static final String COPYRIGHT =
      "IBM Confidential " + "OCO Source Materials " +
      "5724-F82 " + 
      "(C) Copyright IBM Corp. 2003, 2004 " +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has been " +
      "deposited with the U.S. Copyright Office.";
   
   /** Class name. */
   public static final String CLASS_NAME = "solaris.any.LoginDefsV1Messages";   
   
   /**
   * Description.
   */
   public final static String description = "description";
   
   /**
   * Returns the contents of this resource bundle.
   * @return java.lang.Object[][].
   */
   public Object[][] getContents()
   {
      // The static array itself is returned rather than a copy, so every call and every instance
      // shares the same key/value pairs.
      return LoginDefsV1Messages.contents_;
      
   }
   
   /*
   * Locale-specific messages.
   */
   private static final Object[][] contents_ =
   {
      {
         LoginDefsV1Messages.description,
         "Description: Returns the login settings on Sun Solaris Operating Environment systems. "
            + "Collects the defined attributes of the /etc/default/login file."
      }
   };
}
