package solaris.any;

import com.ibm.jac.Collector;
import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Types;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Gets information about the Sun default file.
 * <p>
 * Version 1 (Release 2):
 * Extracts data from the /etc/default/login file on the Solaris operating environment.
 * </p>
 */
public class LoginDefsV1 extends CollectorV2
{
   /**
    * Release number.
    */
   private static final int RELEASE = 2;
   
   /**
    * List of tables that are returned by this Collector.
    */
   private static final String[] TABLENAME = {"SOLARIS_LOGIN_DEFS_V1"};
   
   /**
    * Description of this Collector.
    */
   private static final String DESCRIPTION = "Description: Returns the login settings on Sun "
      + "Solaris Operating Environment systems. Collects the defined attributes of the "
      + "/etc/default/login file.";
   
   /**
    * Compatible operating systems: set of os.name strings for this Collector.
    */
   private static final String[] COMPATIBLE_OS = {"SunOS"};
   
   /*
    * Table and column definitions.
    * Each column: (columnName, type ID, length)
    */
   private static final CollectorTable.Column TABLE_DEFINITION[][] =
   {
      {
         new CollectorTable.Column("TIMEZONE",           Types.VARCHAR, 32),
         new CollectorTable.Column("CONSOLE",            Types.VARCHAR, 32),
         new CollectorTable.Column("PATH",               Types.VARCHAR, 256),
         new CollectorTable.Column("SUPATH",             Types.VARCHAR, 256),
         new CollectorTable.Column("UMASK",              Types.VARCHAR, 3),
         new CollectorTable.Column("HZ",                 Types.INTEGER, 0),
         new CollectorTable.Column("ULIMIT",             Types.INTEGER, 0),
         new CollectorTable.Column("TIMEOUT",            Types.INTEGER, 0),
         new CollectorTable.Column("SLEEPTIME",          Types.INTEGER, 0),
         new CollectorTable.Column("RETRIES",            Types.INTEGER, 0),
         new CollectorTable.Column("SYSLOG_FAILED_LOGINS",Types.INTEGER, 0),
         new CollectorTable.Column("DISABLETIME",        Types.INTEGER, 0),
         new CollectorTable.Column("IDLEWEEKS",          Types.INTEGER, 0),
         new CollectorTable.Column("LOGFAILURES",        Types.INTEGER, 0),
         new CollectorTable.Column("MAXTRYS",            Types.INTEGER, 0),
         new CollectorTable.Column("PASSREQ",            Types.SMALLINT, 0),
         new CollectorTable.Column("ALTSHELL",           Types.SMALLINT, 0),
         new CollectorTable.Column("SYSLOG",             Types.SMALLINT, 0),
         new CollectorTable.Column("MANDPASS",           Types.SMALLINT, 0)
      }
   };
   
   // Constants for the default file
   private static final String SUN_DEFAULT_FILE = "/etc/default/login";
   private static final String COMMENT_CHAR = "#";
   private static final String ATTRIBUTE_VALUE_SEPARATOR_CHAR = "=";
   /**
    * Stored in the SMALLINT boolean columns.
    */
   private static final short TRUE = 1;
   private static final short FALSE = 0;

   // Table column to name mapping
   private static final String[] STRING_COLUMN = { "TIMEZONE", "CONSOLE", "PATH", "SUPATH", "UMASK" };
   /**
    * The three name arrays, taken in order, must match TABLE_DEFINITION exactly: 5 strings, 10
    * integers and 4 booleans fill the 19 columns by position.
    */
   private static final String[] INTEGER_COLUMN = { "HZ", "ULIMIT", "TIMEOUT", "SLEEPTIME", "RETRIES",
            "SYSLOG_FAILED_LOGINS", "DISABLETIME", "IDLEWEEKS", "LOGFAILURES", "MAXTRYS" };
   private static final String[] BOOLEAN_COLUMN = { "PASSREQ", "ALTSHELL", "SYSLOG", "MANDPASS" };
/**
 * Gets the compatible operating system for this Collector.
 * For more information see {@link #COMPATIBLE_OS}.
 * @return Compatible operating system for this Collector.
 */
   public String[] getCompatibleOS()
   {
      return LoginDefsV1.COMPATIBLE_OS;
   }
   
   /**
    * Gets the release number for this Collector.
    * @return Release number for this Collector.
    */
   public int getReleaseNumber()
   {
      return LoginDefsV1.RELEASE;
   }
   
   /**
    * Gets the description of this Collector.
    * @return Description of this Collector.
    */
   public String getDescription()
   {
      return LoginDefsV1.DESCRIPTION;
   }
   
   /**
    * Returns an empty parameter list since this Collector does not need any parameters.
    * @return A <code>java.util.Vector</code> instance with no <code>Parameters</code>.
    */
   public java.util.Vector getParameters()
   {
      return new java.util.Vector();
   }
   
   
   /**
    * Gets the tables that are returned by this Collector based on the table definitions as defined
    * in {@link #TABLE_DEFINITION}.
    *
    * @return Tables for this Collector.
    */
   public CollectorV2.CollectorTable[] getTables()
   {
      CollectorV2.CollectorTable[] tables = new CollectorV2.CollectorTable[TABLENAME.length];
      
      //instantiate the tables
      for(int i=0 ; i < TABLENAME.length ; i++)
      {
         tables[i] = new CollectorV2.CollectorTable (TABLENAME[i]);
      }
      
      //add column defs to the tables
      for (int i=0 ; i < TABLENAME.length ; i++)
      {
         // TABLE_DEFINITION[i] holds the columns for TABLENAME[i]; their order is the order of
         // values in each data row.
         for (int j=0 ; j < TABLE_DEFINITION[i].length; j++)
         {
            tables[i].addColumn (TABLE_DEFINITION[i][j]);
         }
      }
      
      return tables;
   }
   
   /**
    * Executes the Collector.
    * The return vector contains the headers for the table and the first row of data. Each element of
    * the vector is an Object array containing the data for a particular column for that row.
    * @return Execution results as a <code>Message[]</code>.
    * For this Collector, only the first <code>Message[]</code> element is used.
    */
   public Message[] executeV2()
   {
       // Every return path below calls exit with the same method name before returning.
       this.entry(this, "executeV2");
      Message[] messages = new Message[TABLENAME.length];
      Vector[] vectors = new Vector[TABLENAME.length];
      CollectorV2.CollectorTable [] tabs = getTables();
      int i,j;
      
      for(i=0 ; i < TABLENAME.length ; i++)
      {
         messages[i] = new Message(TABLENAME[i]);
         vectors[i] = tabs[i].getColumns();
         String[] colNames = new String[vectors[i].size()];
         for (j=0;j<vectors[i].size();j++)
         {
            colNames[j] = ((CollectorV2.CollectorTable.Column)vectors[i].elementAt(j)).getName();
         }
         // The first data row is always the column-name header, so a missing or empty file still
         // returns this header-only message.
         messages[i].getDataVector().addElement(colNames);
      }
      
      
      // get access to the Sun default file.
      File sunDefaultFile = new File(SUN_DEFAULT_FILE);
      HashMap defaults = new HashMap();
      
      BufferedReader bufferedReader = null;
      
      try
      {
         // if the Sun default file does not exist log a warning
         if (!sunDefaultFile.exists())
         {
            // A missing file is only a warning: execution goes on and returns the header rows with
            // no data row.
            logMessage ("HCVHC0011W",
                        "com.ibm.jac.msg.CollectorMessages",
                        "File {0} does not exist.",
                        new Object[] {SUN_DEFAULT_FILE}
                        );
         }
         else
         {
            // check for right to access to read the Sun default file
            try
            {
               // open the Sun default file
               bufferedReader = new BufferedReader(new FileReader(sunDefaultFile));
            }
            catch (Exception exception)
            {
                stackTrace (exception, this, "executeV2");
                this.exit(this, "executeV2");
               // return error message
               return new Message[] {errorMessage ("HCVHC0001E",
                  "com.ibm.jac.msg.CollectorMessages",
                  "An error occurred opening the file {0}.",
                  new Object[] {SUN_DEFAULT_FILE})};
            }
      
            // loop through each line in the file
            String line = null;
            // This is set for any non-blank, non-comment line, even one with no known attribute,
            // so such a file yields a row of all nulls rather than the warning.
            boolean definedAttributesFound = false;
            while ((line = bufferedReader.readLine()) != null)
            {
               // trim spaces from line and check if blank line or a comment line
               line = line.trim();
               // Only lines whose first non-blank character is "#" are skipped as comments.
               if ((line.length() > 0) && (!line.startsWith(COMMENT_CHAR)))
               {
                  // assume that they are equal signs in the line
                  String attribute = null;
                  String value = null;
                  
                  // retrieve the attribute-value pair
                  StringTokenizer st = new StringTokenizer(line,
                                                           ATTRIBUTE_VALUE_SEPARATOR_CHAR);
                  if (st.hasMoreTokens())
                  {
                     attribute = st.nextToken().trim();
                  }
                  if (st.hasMoreTokens())
                  {
                     value = st.nextToken().trim();
                  }

                  // check if actual attribute found and store them in the map
                  if (attribute != null)
                  {
                    // A repeated attribute keeps the value from its last line; an attribute with
                    // no "=" is stored with a null value, which later reads as absent.
                    defaults.put(attribute, value);
                  }
                  
                  // actual attribute was found
                  definedAttributesFound = true;
               }
            }

            // check if defined attributes were found
            if (!definedAttributesFound)
            {
               logMessage ("HCVHC0029W",
                        "com.ibm.jac.msg.CollectorMessages",
                        "The file {0} exists but does not contain any valid data.",
                        new Object[] {SUN_DEFAULT_FILE}
                        );
            }
            else
            {
               // create the new row object that will represent the content of the file
               Object values[] = new Object[vectors[0].size()];
               
               // set the table columns
               int index = 0;
               int ii;

               // go through the string values
               for (ii = 0; ii < STRING_COLUMN.length; ii++)
               {
                  values[index++] = defaults.get(STRING_COLUMN[ii]);
               }

               // go through the integer values
               for (ii = 0; ii < INTEGER_COLUMN.length; ii++)
               {
                  try
                  {
                  	// The index is incremented before the right side is evaluated, so a value that
                  	// is not a whole number (for example "5 # note", since trailing comments are
                  	// not stripped) leaves that slot null and later columns stay aligned.
                  	values[index++] = defaults.get(INTEGER_COLUMN[ii]) != null? new Integer((String) defaults.get(INTEGER_COLUMN[ii])) : null;
                  }
                  catch (NumberFormatException e)
                  {
					// most likely not a number
                  }
               }

               // go through the boolean values
               for (ii = 0; ii < BOOLEAN_COLUMN.length; ii++)
               {
                   // An absent attribute gives null; any present value other than "yes" in any
                   // case, including an empty one, gives 0, so "YES" is 1 and "no" is 0.
                   values[index++] = (defaults.get(BOOLEAN_COLUMN[ii]) != null) ?
                         ((!"yes".equalsIgnoreCase((String) defaults.get(BOOLEAN_COLUMN[ii]))) ? new Short(FALSE)
                         : new Short(TRUE) ) : null;
               }

               // store the row of data into the first message
               messages[0].getDataVector().addElement(values);
            }
         }
      }
      catch (java.io.IOException ie)
      {
          stackTrace (ie, this, "executeV2");
          this.exit(this, "executeV2");
         return new Message[] {errorMessage ("HCVHC0002E",
            "com.ibm.jac.msg.CollectorMessages",
            "An error occurred reading the file {0}.",
            new Object[] {SUN_DEFAULT_FILE})};
      }
      catch (Exception e)
      {
          stackTrace (e, this, "executeV2");
          this.exit(this, "executeV2");
         return new Message[] {errorMessage ("HCVHC0000E",
                                             "com.ibm.jac.msg.CollectorMessages",
                                             "The {0} collector encountered an exception in the {1} method. The following exception was not handled: {2}",
                                             new Object[] {LoginDefsV1.class.getName(), "executeV2", e.getClass().getName()})};
      }
      finally
      {
        try
        {
           // The reader is null when the file is missing or could not be opened.
           if (bufferedReader != null)
           {
              // close buffered reader
              bufferedReader.close();
           }
        }
        catch (Exception e1)
        {
          // nothing to do if we catch an exception while closing the file
        }
      }
      
       // return messages
       this.exit(this, "executeV2");
      return messages;
   }
}
