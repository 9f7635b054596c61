package com.ibm.jac;

import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Stand-in for the collector host's API, not the host's own code: the base of a collector, with
 * what the host asks of it and the trace and message services that the host gives it. Messages
 * take their text from the default text given; the bundle name is not looked up.
 */
public abstract class CollectorV2 implements Collector
{
   /**
    * Logger for the trace and the warnings of all collectors.
    */
   private static final Logger LOGGER = Logger.getLogger("com.ibm.jac");

   /**
    * Gets the operating systems that this collector runs on.
    * @return <code>os.name</code> strings.
    */
   public abstract String[] getCompatibleOS();

   /**
    * Gets the release number of this collector.
    * @return Release number.
    */
   public abstract int getReleaseNumber();

   /**
    * Gets the description of this collector.
    * @return Description.
    */
   public abstract String getDescription();

   /**
    * Gets the parameters that this collector takes.
    * @return A <code>java.util.Vector</code> of parameters.
    */
   public abstract Vector getParameters();

   /**
    * Gets the tables that this collector fills.
    * @return Tables.
    */
   public abstract CollectorTable[] getTables();

   /**
    * Runs this collector.
    * @return The data results of the tables, or a single error result.
    */
   public abstract Message[] executeV2();

   /**
    * Traces the entry into a method.
    * @param object Object whose method is entered.
    * @param methodName Name of the method.
    */
   protected void entry(Object object, String methodName)
   {
      LOGGER.entering(object.getClass().getName(), methodName);
   }

   /**
    * Traces the exit from a method.
    * @param object Object whose method is left.
    * @param methodName Name of the method.
    */
   protected void exit(Object object, String methodName)
   {
      LOGGER.exiting(object.getClass().getName(), methodName);
   }

   /**
    * Traces an exception that a method caught.
    * @param throwable The exception.
    * @param object Object whose method caught it.
    * @param methodName Name of the method.
    */
   protected void stackTrace(Throwable throwable, Object object, String methodName)
   {
      LOGGER.throwing(object.getClass().getName(), methodName, throwable);
   }

   /**
    * Logs a warning: its ID, then its text.
    * @param msgId ID of the message.
    * @param bundleName Name of the message bundle.
    * @param defaultText Text of the message, in <code>java.text.MessageFormat</code> form.
    * @param args Arguments of the text.
    */
   protected void logMessage(String msgId, String bundleName, String defaultText, Object[] args)
   {
      LOGGER.warning(msgId + " " + MessageFormat.format(defaultText, args));
   }

   /**
    * Makes an error result.
    * @param msgId ID of the message.
    * @param bundleName Name of the message bundle.
    * @param defaultText Text of the message, in <code>java.text.MessageFormat</code> form.
    * @param args Arguments of the text.
    * @return The error result.
    */
   protected Message errorMessage(String msgId, String bundleName, String defaultText, Object[] args)
   {
      return new Message(null, msgId, MessageFormat.format(defaultText, args));
   }

   /**
    * A table that a collector fills: its name and its columns.
    */
   public static class CollectorTable
   {
      /**
       * Name of the table.
       */
      private final String name;

      /**
       * Columns in the order added.
       */
      private final Vector columns = new Vector();

      /**
       * Creates a table with no columns.
       * @param tableName Name of the table.
       */
      public CollectorTable(String tableName)
      {
         this.name = tableName;
      }

      /**
       * Adds a column after the others.
       * @param column The column.
       */
      public void addColumn(Column column)
      {
         columns.addElement(column);
      }

      /**
       * Gets the columns.
       * @return A <code>java.util.Vector</code> of the columns in the order added.
       */
      public Vector getColumns()
      {
         return columns;
      }

      /**
       * Gets the name of the table.
       * @return Name of the table.
       */
      public String getName()
      {
         return name;
      }

      /**
       * A column of a table.
       */
      public static class Column
      {
         /**
          * Name of the column.
          */
         private final String name;

         /**
          * SQL type of the column, from <code>java.sql.Types</code>.
          */
         private final int type;

         /**
          * Length of the column, 0 where the type has none.
          */
         private final int length;

         /**
          * Creates a column.
          * @param name Name of the column.
          * @param sqlType SQL type, from <code>java.sql.Types</code>.
          * @param length Length, 0 where the type has none.
          */
         public Column(String name, int sqlType, int length)
         {
            this.name = name;
            this.type = sqlType;
            this.length = length;
         }

         /**
          * Gets the name of the column.
          * @return Name of the column.
          */
         public String getName()
         {
            return name;
         }

         /**
          * Gets the SQL type of the column.
          * @return SQL type, from <code>java.sql.Types</code>.
          */
         public int getType()
         {
            return type;
         }

         /**
          * Gets the length of the column.
          * @return Length, 0 where the type has none.
          */
         public int getLength()
         {
            return length;
         }
      }
   }
}
