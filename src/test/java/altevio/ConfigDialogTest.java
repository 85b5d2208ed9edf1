/*
 * Tests ConfigDialog by reaching its private Swing components through reflection, and it builds
 * and drives them on the event dispatch thread. The show helper calls the modal setVisible from a
 * separate thread, so the test thread keeps running while that caller stays blocked. The tests
 * check the title from the resource bundle and the default spinner values, and that the GMail
 * preset fills the mailbox fields. They also check that Save writes into the caller's own Config
 * and releases the caller. The last test runs this class's main in a child JVM to see that closing
 * without saving ends that process.
 */
package altevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ConfigDialogTest {

    /** Runs on the event dispatch thread and waits for it, as Swing code must. */
    private static void onEdt(Runnable action) throws Exception {
        // If the action throws, invokeAndWait rethrows it wrapped in an InvocationTargetException,
        // so the test fails.
        SwingUtilities.invokeAndWait(action);
    }

    /** The dialog's private component, by its field name. */
    @SuppressWarnings("unchecked")
    private static <T> T component(ConfigDialog dialog, String name) throws Exception {
        // getDeclaredField searches only ConfigDialog itself, so a renamed component fails the
        // test with NoSuchFieldException.
        Field field = ConfigDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(dialog);
    }

    private static ConfigDialog newDialog(Config conf) throws Exception {
        // A lambda cannot assign a local variable, so the dialog goes through a one-element array,
        // which invokeAndWait has filled before it returns.
        ConfigDialog[] dialog = new ConfigDialog[1];
        onEdt(() -> dialog[0] = new ConfigDialog(null, true, conf));
        return dialog[0];
    }

    /** Shows the dialog from another thread, as a caller would, and waits until it is on screen. */
    private static Thread show(ConfigDialog dialog) throws Exception {
        // A modal setVisible(true) does not return until the dialog closes, so calling it on the
        // test thread would hang the test.
        Thread caller = new Thread(() -> dialog.setVisible(true));
        caller.start();
        long deadline = System.currentTimeMillis() + 10_000;
        // The test polls every 20 ms, so the 10 s deadline allows about 500 checks before the
        // assertion below fails.
        while (!dialog.isShowing() && System.currentTimeMillis() < deadline)
            Thread.sleep(20);
        assertTrue("the dialog did not show", dialog.isShowing());
        return caller;
    }

    @Test
    public void opensWithTextsFromTheBundleAndDefaults() throws Exception {
        ConfigDialog dialog = newDialog(new Config());
        show(dialog);

        assertEquals(ResourceBundle.getBundle("altevio/lang/i18n").getString("CD_T_WINDOW"), dialog.getTitle());
        // These are the dialog's defaults for a fresh Config: port 993 and an interval of 15.
        assertEquals(993, ((JSpinner) component(dialog, "sPort")).getValue());
        assertEquals(15, ((JSpinner) component(dialog, "sInterwal")).getValue());
    }

    @Test
    public void gmailPresetFillsTheMailboxAndDashesLeaveIt() throws Exception {
        ConfigDialog dialog = newDialog(new Config());
        JComboBox<String> presets = component(dialog, "cbDefault");
        JTextField login = component(dialog, "tLogin");
        JPasswordField pass = component(dialog, "tPass");
        JTextField host = component(dialog, "tHost");
        JTextField folder = component(dialog, "tFolder");
        JSpinner port = component(dialog, "sPort");

        // Typing and choosing the preset happen in one EDT task, so the preset acts on the fields
        // already filled in.
        onEdt(() -> {
            login.setText("jan");
            pass.setText("secret");
            port.setValue(143);
            presets.setSelectedItem("GMail");
        });
        // GMail replaces host, port (143 goes back to 993) and folder, but keeps the login and
        // password.
        assertEquals("imap.gmail.com", host.getText());
        assertEquals(993, port.getValue());
        assertEquals("inbox", folder.getText());
        assertEquals("jan", login.getText());
        assertArrayEquals("secret".toCharArray(), pass.getPassword());

        onEdt(() -> {
            host.setText("mail.example.org");
            // Choosing the "---" entry must leave the hand-typed host as it is.
            presets.setSelectedItem("---");
        });
        assertEquals("mail.example.org", host.getText());
    }

    @Test
    public void saveFillsTheCallersConfigAndTheCallerGoesOn() throws Exception {
        Config conf = new Config();
        ConfigDialog dialog = newDialog(conf);
        Thread caller = show(dialog);
        // The caller is still alive, which proves that setVisible has not yet returned.
        assertTrue("a modal dialog let its caller go on before Save", caller.isAlive());

        JTextField login = component(dialog, "tLogin");
        JPasswordField pass = component(dialog, "tPass");
        JCheckBox rememberPass = component(dialog, "checkRememberPass");
        JTextField host = component(dialog, "tHost");
        JSpinner port = component(dialog, "sPort");
        JTextField folder = component(dialog, "tFolder");
        JSpinner interval = component(dialog, "sInterwal");
        JButton save = component(dialog, "bSave");

        onEdt(() -> {
            login.setText("jan");
            pass.setText("secret");
            rememberPass.setSelected(true);
            host.setText("mail.example.org");
            port.setValue(143);
            folder.setText("archive");
            interval.setValue(30);
            save.doClick();
        });
        // The join has a time bound, so a dialog that never lets its caller go makes the isAlive
        // check below fail instead of hanging the test.
        caller.join(10_000);

        assertFalse("the caller is still waiting", caller.isAlive());
        // Save fills the very Config object passed to the constructor, and it disposes the dialog,
        // so isDisplayable is false.
        assertSame(conf, dialog.getConfig());
        assertTrue(dialog.isModal());
        assertFalse(dialog.isDisplayable());
        assertEquals("jan", conf.getLogin());
        assertArrayEquals("secret".toCharArray(), conf.getPass());
        assertTrue(conf.isSavePass());
        assertEquals("mail.example.org", conf.getHost());
        assertEquals(143, conf.getPort());
        assertEquals("archive", conf.getFolder());
        assertEquals(30, conf.getInterval());
    }

    /** The child JVM of closingWithoutSaveEndsTheProgramWithMinusTwo: opens the dialog and closes it. */
    public static void main(String[] args) throws Exception {
        ConfigDialog dialog = newDialog(new Config());
        show(dialog);
        // WINDOW_CLOSING acts like the title-bar close button, not like Save.
        onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        // The sleep keeps main from returning while the close handler ends the process.
        Thread.sleep(10_000);
    }

    @Test
    public void closingWithoutSaveEndsTheProgramWithMinusTwo() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The child uses the same java binary and classpath, so it finds this class and the
        // bundle; inheritIO passes its output to the test log.
        Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                ConfigDialogTest.class.getName()).inheritIO().start();

        assertTrue("the child did not end", child.waitFor(30, TimeUnit.SECONDS));
        // The status is read back as 254 (-2 + 256) where exit statuses are kept in one unsigned
        // byte.
        assertEquals(254, child.exitValue());
    }
}
