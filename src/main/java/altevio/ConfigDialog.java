/*
 * Shows a modal form that fills in the Config object handed to the constructor. None of the fields
 * are prefilled from that object, so the port and interval spinners start at 993 and 15 and the
 * text fields start empty. Save copies every widget value into the same Config, marks the dialog
 * as accepted and disposes it. The caller then reads the result through getConfig. Closing the
 * window any other way ends the whole application, because the window-closed handler calls
 * System.exit when Save was not pressed. The preset combo box can overwrite the host, folder and
 * port with GMail values.
 */
package altevio;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * Dialog do konfiguracji połączenia.
 **/
public class ConfigDialog extends JDialog {

    /**
     * The caller's own object, filled in place on Save and returned as-is by getConfig.
     */
    private Config conf;
    /**
     * Stays false until Save is pressed; formWindowClosed reads it to choose between returning to
     * the caller and exiting.
     */
    private boolean ok = false;

    /**
     * Creates new form Config
     */
    public ConfigDialog(Frame parent, boolean modal, Config conf) {
        // When modal is true, showing the dialog blocks the caller until dispose, so the caller
        // can read getConfig right after setVisible returns.
        super(parent, modal);
        this.conf = conf;
        // Builds and lays out all widgets and wires the Save, preset and close listeners; the
        // fields referenced by the handlers exist only after this call.
        initComponents();
    }

    public Config getConfig() {
        return conf;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pLoginPass = new JPanel();
        lLogin = new JLabel();
        lPass = new JLabel();
        tLogin = new JTextField();
        checkRememberPass = new JCheckBox();
        tPass = new JPasswordField();
        pMailBox = new JPanel();
        lHost = new JLabel();
        lPort = new JLabel();
        lFolder = new JLabel();
        tHost = new JTextField();
        tFolder = new JTextField();
        sPort = new JSpinner();
        lDefault = new JLabel();
        cbDefault = new JComboBox<>();
        pTime = new JPanel();
        lInterwal = new JLabel();
        sInterwal = new JSpinner();
        bSave = new JButton();

        // Closing with the window control disposes the dialog, which fires windowClosed and so
        // reaches the exit check in formWindowClosed.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // All visible labels come from this bundle, and getString throws MissingResourceException
        // if a key is absent.
        ResourceBundle bundle = ResourceBundle.getBundle("altevio/lang/i18n"); // NOI18N
        setTitle(bundle.getString("CD_T_WINDOW")); // NOI18N
        setResizable(false);
        // windowClosed fires after any dispose, including the one in the Save handler, so this
        // listener runs on both paths.
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        pLoginPass.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)), bundle.getString("CD_T_LOGIN_AND_PASS"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N

        lLogin.setText(bundle.getString("CD_LOGIN")); // NOI18N

        lPass.setText(bundle.getString("CD_PASS")); // NOI18N

        checkRememberPass.setText(bundle.getString("CD_REMEMEBR_PASS")); // NOI18N

        // Places labels in one column and inputs in a second column that stretches, with the
        // remember-password box indented 45 pixels on its own row.
        GroupLayout pLoginPassLayout = new GroupLayout(pLoginPass);
        pLoginPass.setLayout(pLoginPassLayout);
        pLoginPassLayout.setHorizontalGroup(
            pLoginPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pLoginPassLayout.createSequentialGroup()
                .addGroup(pLoginPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pLoginPassLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(pLoginPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lLogin)
                            .addComponent(lPass))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pLoginPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(tLogin, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)
                            .addComponent(tPass, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)))
                    .addGroup(pLoginPassLayout.createSequentialGroup()
                        .addGap(45, 45, 45)
                        .addComponent(checkRememberPass)))
                .addContainerGap())
        );
        // Each label shares a baseline with its input, and the rows stack login, password, then
        // checkbox.
        pLoginPassLayout.setVerticalGroup(
            pLoginPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pLoginPassLayout.createSequentialGroup()
                .addGroup(pLoginPassLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lLogin)
                    .addComponent(tLogin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pLoginPassLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lPass)
                    .addComponent(tPass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkRememberPass)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pMailBox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)), bundle.getString("CD_T_MAILBOX"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N

        lHost.setText(bundle.getString("CD_HOST")); // NOI18N

        lPort.setText(bundle.getString("CD_PORT")); // NOI18N

        lFolder.setText(bundle.getString("CD_FOLDER")); // NOI18N

        // Starts at 993 with no minimum or maximum (null bounds), so zero or negative ports are
        // accepted; the values are Integer, which the cast in the Save handler relies on.
        sPort.setModel(new SpinnerNumberModel(993, null, null, 1));

        lDefault.setText(bundle.getString("CD_DEFINED")); // NOI18N

        // "---" has no effect when chosen; only "GMail" triggers the preset in
        // cbDefaultActionPerformed.
        cbDefault.setModel(new DefaultComboBoxModel<>(new String[] { "---", "GMail" }));
        cbDefault.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbDefaultActionPerformed(evt);
            }
        });

        // Host, port and folder inputs share one stretching column beside their labels, and the
        // preset combo sits on its own row below.
        GroupLayout pMailBoxLayout = new GroupLayout(pMailBox);
        pMailBox.setLayout(pMailBoxLayout);
        pMailBoxLayout.setHorizontalGroup(
            pMailBoxLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pMailBoxLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pMailBoxLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pMailBoxLayout.createSequentialGroup()
                        .addGroup(pMailBoxLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lHost)
                            .addComponent(lPort)
                            .addComponent(lFolder))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pMailBoxLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(tHost, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                            .addComponent(sPort, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                            .addComponent(tFolder, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)))
                    .addGroup(pMailBoxLayout.createSequentialGroup()
                        .addComponent(lDefault)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbDefault, 0, 210, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // An 18-pixel gap separates the preset row from the three connection rows above it.
        pMailBoxLayout.setVerticalGroup(
            pMailBoxLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pMailBoxLayout.createSequentialGroup()
                .addGroup(pMailBoxLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lHost)
                    .addComponent(tHost, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pMailBoxLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lPort)
                    .addComponent(sPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pMailBoxLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lFolder)
                    .addComponent(tFolder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(pMailBoxLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lDefault)
                    .addComponent(cbDefault, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pTime.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)), bundle.getString("CD_T_REFRESH_TIME"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N

        lInterwal.setText(bundle.getString("CD_INTERVAL")); // NOI18N

        // Starts at 15 with a range of 1 to 120 in steps of 1, so the interval saved is never
        // below 1.
        sInterwal.setModel(new SpinnerNumberModel(15, 1, 120, 1));

        GroupLayout pTimeLayout = new GroupLayout(pTime);
        pTime.setLayout(pTimeLayout);
        pTimeLayout.setHorizontalGroup(
            pTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pTimeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lInterwal)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sInterwal, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                .addContainerGap())
        );
        pTimeLayout.setVerticalGroup(
            pTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pTimeLayout.createSequentialGroup()
                .addGroup(pTimeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lInterwal)
                    .addComponent(sInterwal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        bSave.setText(bundle.getString("CD_B_SAVE")); // NOI18N
        bSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bSaveActionPerformed(evt);
            }
        });

        // Stacks the login, mailbox and interval panels at full width, with the Save button
        // indented 92 pixels below them.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(pTime, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pMailBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pLoginPass, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(92, 92, 92)
                        .addComponent(bSave)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pLoginPass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pMailBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bSave)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes of its layout; because it is not resizable, this
        // size is final.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Copies every widget into conf unconditionally, with no validation, so empty host, login or
     * folder strings are stored as they are.
     */
    private void bSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bSaveActionPerformed
        conf.setLogin(tLogin.getText());
        // The Config keeps the array returned here, and a later clearPass zeroes that array.
        conf.setPass(tPass.getPassword());
        conf.setSavePass(checkRememberPass.isSelected());
        conf.setHost(tHost.getText());
        // The cast holds because both spinner models were built from int values and so hold
        // Integer objects.
        conf.setPort((Integer) sPort.getValue());
        conf.setFolder(tFolder.getText());
        conf.setInterval((Integer) sInterwal.getValue());
        // Must come before dispose, because dispose triggers formWindowClosed, which would
        // otherwise see false and exit.
        ok = true;
        this.dispose();
    }//GEN-LAST:event_bSaveActionPerformed

    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        // Reached on any close that did not go through Save, so cancelling the dialog ends the
        // process with status -2 rather than returning to the caller.
        if (!ok) System.exit(-2);
    }//GEN-LAST:event_formWindowClosed

    private void cbDefaultActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cbDefaultActionPerformed
        // The model holds only the two strings and starts with "---" selected, so the selected
        // item is never null here; choosing "---" again leaves the fields untouched.
        if (cbDefault.getSelectedItem().equals("GMail")) {
            // Overwrites only the host, folder and port; login, password and interval keep
            // whatever was entered.
            tHost.setText("imap.gmail.com");
            tFolder.setText("inbox");
            sPort.setValue(993);
        }
    }//GEN-LAST:event_cbDefaultActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton bSave;
    /**
     * Declared as a raw type but created with a String model, which is why initComponents
     * suppresses unchecked warnings.
     */
    private JComboBox cbDefault;
    private JCheckBox checkRememberPass;
    private JLabel lDefault;
    private JLabel lFolder;
    private JLabel lHost;
    private JLabel lInterwal;
    private JLabel lLogin;
    private JLabel lPass;
    private JLabel lPort;
    private JPanel pLoginPass;
    private JPanel pMailBox;
    private JPanel pTime;
    private JSpinner sInterwal;
    private JSpinner sPort;
    private JTextField tFolder;
    private JTextField tHost;
    private JTextField tLogin;
    private JPasswordField tPass;
    // End of variables declaration//GEN-END:variables
}
