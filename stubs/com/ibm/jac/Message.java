package com.ibm.jac;

import java.util.Vector;

/**
 * Stand-in for the collector host's API, not the host's own code: one result of a collector,
 * either the rows of a table or an error with its message ID and text.
 */
public class Message
{
   /**
    * Name of the table that the rows belong to.
    */
   private final String tableName;

   /**
    * Rows of the table: a header of column names, then the data rows.
    */
   private final Vector dataVector = new Vector();

   /**
    * ID of the error, or null for a data result.
    */
   private final String messageId;

   /**
    * Text of the error, or null for a data result.
    */
   private final String text;

   /**
    * Creates a data result for a table.
    * @param tableName Name of the table.
    */
   public Message(String tableName)
   {
      this(tableName, null, null);
   }

   /**
    * Creates a result.
    * @param tableName Name of the table, or null for an error.
    * @param messageId ID of the error, or null for a data result.
    * @param text Text of the error, or null for a data result.
    */
   Message(String tableName, String messageId, String text)
   {
      this.tableName = tableName;
      this.messageId = messageId;
      this.text = text;
   }

   /**
    * Gets the name of the table.
    * @return Name of the table, or null for an error.
    */
   public String getTableName()
   {
      return tableName;
   }

   /**
    * Gets the rows of the table.
    * @return A <code>java.util.Vector</code> of rows.
    */
   public Vector getDataVector()
   {
      return dataVector;
   }

   /**
    * Gets the ID of the error.
    * @return ID of the error, or null for a data result.
    */
   public String getMessageId()
   {
      return messageId;
   }

   /**
    * Gets the text of the error.
    * @return Text of the error, or null for a data result.
    */
   public String getText()
   {
      return text;
   }
}
