import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.sql.JDBCType;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import solaris.any.LoginDefsV1Messages;

/**
 * Does the host's part for one collector: creates it from its class name, prints what it is and
 * the tables it fills, runs it and prints what comes back.
 */
public class RunCollector
{
   /**
    * Runs a collector.
    * @param args The collector's class name; <code>solaris.any.LoginDefsV1</code> when none is given.
    * @throws Exception If the collector cannot be created.
    */
   public static void main(String[] args) throws Exception
   {
      String className = (args.length > 0) ? args[0] : "solaris.any.LoginDefsV1";
      CollectorV2 collector = (CollectorV2) Class.forName(className).newInstance();
      System.out.println(collector.getDescription());
      System.out.println("Release: " + collector.getReleaseNumber());
      System.out.println("Compatible OS: " + Arrays.toString(collector.getCompatibleOS()));
      System.out.println("Parameters: " + collector.getParameters().size());
      System.out.println("Bundle: " + ResourceBundle.getBundle(className + "Messages")
         .getString(LoginDefsV1Messages.description));

      CollectorV2.CollectorTable[] tables = collector.getTables();
      for (int i = 0; i < tables.length; i++)
      {
         System.out.println("Table " + tables[i].getName() + ":");
         Vector columns = tables[i].getColumns();
         for (int j = 0; j < columns.size(); j++)
         {
            CollectorV2.CollectorTable.Column column =
               (CollectorV2.CollectorTable.Column) columns.elementAt(j);
            System.out.println("   " + column.getName() + " " + JDBCType.valueOf(column.getType())
               + " " + column.getLength());
         }
      }

      Message[] messages = collector.executeV2();
      for (int i = 0; i < messages.length; i++)
      {
         if (messages[i].getMessageId() != null)
         {
            System.out.println("Error " + messages[i].getMessageId() + " " + messages[i].getText());
         }
         else
         {
            System.out.println("Rows of " + messages[i].getTableName() + ":");
            Vector rows = messages[i].getDataVector();
            for (int j = 0; j < rows.size(); j++)
            {
               System.out.println("   " + Arrays.toString((Object[]) rows.elementAt(j)));
            }
         }
      }
   }
}
