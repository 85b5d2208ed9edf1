/*
 * Shows the connection dialog for a fresh Config, then prints each setting the dialog filled in,
 * giving only the password's length so its characters never reach the output.
 */
import altevio.Config;
import altevio.ConfigDialog;

/**
 * Opens the connection dialog and, once it is saved, prints what was typed (never the password
 * itself). Run from the project's root: mvn -q compile && java -cp target/classes example/ConfigExample.java
 */
public class ConfigExample {

    public static void main(String[] args) {
        Config conf = new Config();
        // The dialog is modal, so setVisible blocks here until it closes; the tests show that
        // closing it without Save ends the program with status -2.
        new ConfigDialog(null, true, conf).setVisible(true);

        System.out.println("login:           " + conf.getLogin());
        System.out.println("host:            " + conf.getHost());
        System.out.println("port:            " + conf.getPort());
        System.out.println("folder:          " + conf.getFolder());
        System.out.println("interval:        " + conf.getInterval());
        System.out.println("remember pass:   " + conf.isSavePass());
        // Only the char count is printed, so the typed password stays off the console.
        System.out.println("password length: " + conf.getPass().length);
    }
}
