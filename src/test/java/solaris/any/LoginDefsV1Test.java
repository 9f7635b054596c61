package solaris.any;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.io.File;
import java.nio.file.Files;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the collector as the host joins it: created from its class name, described, then run on
 * a <code>/etc/default/login</code> that each test writes itself.
 */
public class LoginDefsV1Test
{
   /**
    * The file that the collector reads.
    */
   private static final File LOGIN = new File("/etc/default/login");

   /**
    * The 19 column names, in table order.
    */
   private static final String[] NAMES = { "TIMEZONE", "CONSOLE", "PATH", "SUPATH", "UMASK", "HZ",
      "ULIMIT", "TIMEOUT", "SLEEPTIME", "RETRIES", "SYSLOG_FAILED_LOGINS", "DISABLETIME",
      "IDLEWEEKS", "LOGFAILURES", "MAXTRYS", "PASSREQ", "ALTSHELL", "SYSLOG", "MANDPASS" };

   /**
    * What the file held before the test, or null where there was none.
    */
   private byte[] saved;

   /**
    * The collector, created from its class name.
    */
   private CollectorV2 collector;

   /**
    * Puts the file aside and creates the collector.
    * @throws Exception If either fails.
    */
   @Before
   public void setUp() throws Exception
   {
      saved = LOGIN.isFile() ? Files.readAllBytes(LOGIN.toPath()) : null;
      Files.deleteIfExists(LOGIN.toPath());
      collector = (CollectorV2) Class.forName("solaris.any.LoginDefsV1").newInstance();
   }

   /**
    * Puts back what the file held.
    * @throws Exception If that fails.
    */
   @After
   public void tearDown() throws Exception
   {
      Files.deleteIfExists(LOGIN.toPath());
      if (saved != null)
      {
         Files.write(LOGIN.toPath(), saved);
      }
   }

   /**
    * Writes the file and runs the collector.
    * @param text Text of the file, or null for no file.
    * @return What the collector returns.
    * @throws Exception If the file cannot be written.
    */
   private Message[] collect(String text) throws Exception
   {
      if (text != null)
      {
         Files.write(LOGIN.toPath(), text.getBytes("UTF-8"));
      }
      return collector.executeV2();
   }

   /**
    * The table holds the 19 columns in order, typed as the data row fills them.
    */
   @Test
   public void describesTable()
   {
      CollectorV2.CollectorTable[] tables = collector.getTables();
      assertEquals(1, tables.length);
      assertEquals("SOLARIS_LOGIN_DEFS_V1", tables[0].getName());
      Vector columns = tables[0].getColumns();
      assertEquals(NAMES.length, columns.size());
      for (int i = 0; i < NAMES.length; i++)
      {
         CollectorV2.CollectorTable.Column column = (CollectorV2.CollectorTable.Column) columns.elementAt(i);
         assertEquals(NAMES[i], column.getName());
         assertEquals(NAMES[i], i < 5 ? Types.VARCHAR : i < 15 ? Types.INTEGER : Types.SMALLINT,
            column.getType());
      }
   }

   /**
    * The message bundle is found by the collector's class name and describes it.
    */
   @Test
   public void bundleDescribesCollector()
   {
      ResourceBundle bundle = ResourceBundle.getBundle(collector.getClass().getName() + "Messages");
      assertEquals(collector.getDescription(), bundle.getString(LoginDefsV1Messages.description));
   }

   /**
    * Comments and blank lines are skipped and each attribute fills its column by position.
    * @throws Exception If the file cannot be written.
    */
   @Test
   public void collectsAttributes() throws Exception
   {
      Message[] messages = collect("# login defaults\n\nTIMEZONE=US/Pacific\n  # CONSOLE=/dev/console\n"
         + "PATH=/usr/bin:\nUMASK=022\nTIMEOUT=300\nRETRIES=5\nMAXTRYS=3\nPASSREQ=YES\nSYSLOG=no\n");
      assertEquals(1, messages.length);
      Vector rows = messages[0].getDataVector();
      assertEquals(2, rows.size());
      assertArrayEquals(NAMES, (Object[]) rows.elementAt(0));
      assertArrayEquals(new Object[] { "US/Pacific", null, "/usr/bin:", null, "022", null, null,
         Integer.valueOf(300), null, Integer.valueOf(5), null, null, null, null, Integer.valueOf(3),
         Short.valueOf((short) 1), null, Short.valueOf((short) 0), null }, (Object[]) rows.elementAt(1));
   }

   /**
    * A number that is not a whole number leaves its slot null and later columns in place.
    * @throws Exception If the file cannot be written.
    */
   @Test
   public void badNumberLeavesSlotNull() throws Exception
   {
      Object[] row = (Object[]) collect("HZ=100 # ticks\nULIMIT=x\nTIMEOUT=60\nMANDPASS=yes\n")[0]
         .getDataVector().elementAt(1);
      assertNull(row[5]);
      assertNull(row[6]);
      assertEquals(Integer.valueOf(60), row[7]);
      assertEquals(Short.valueOf((short) 1), row[18]);
   }

   /**
    * No file, or a file of only comments, gives the header alone.
    * @throws Exception If the file cannot be written.
    */
   @Test
   public void headerAloneWithoutData() throws Exception
   {
      Vector rows = collect(null)[0].getDataVector();
      assertEquals(1, rows.size());
      assertArrayEquals(NAMES, (Object[]) rows.elementAt(0));
      assertEquals(1, collect("# PASSREQ=YES\n\n")[0].getDataVector().size());
   }

   /**
    * A file that cannot be opened gives the single error message.
    * @throws Exception If the directory cannot be made.
    */
   @Test
   public void unreadableFileGivesError() throws Exception
   {
      Files.createDirectory(LOGIN.toPath());
      Message[] messages = collector.executeV2();
      assertEquals(1, messages.length);
      assertEquals("HCVHC0001E", messages[0].getMessageId());
      assertEquals("An error occurred opening the file /etc/default/login.", messages[0].getText());
   }
}
