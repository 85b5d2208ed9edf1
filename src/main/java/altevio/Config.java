/*
 * Holds the settings for one mail connection: server host and port, login and password, a mailbox
 * folder name, a polling interval and a flag for whether the password should be kept. Every setter
 * stores its argument as given. The password is transient, so Java serialization skips it and a
 * deserialized object has a null password. The savePass flag is an ordinary field and is
 * serialized.
 */
package altevio;

import java.io.Serializable;

public class Config implements Serializable{
    /**
     * Host and port
     */
    private String host;
    private int port;
    
    /**
     * Login and password
     */
    private String login;
    /**
     * Holds the array passed to setPass, and getPass returns that same array, so clearing it is
     * seen by every holder of the reference.
     */
    private transient char[] pass;
    private boolean savePass = false;
    
    /**
     * Mailbox
     */
    private String folder;
    
    /**
     * Interval
     */
    private int interval;
    
    public String getFolder() {
        return folder;
    }

    public String getHost() {
        return host;
    }

    public int getInterval() {
        return interval;
    }

    public String getLogin() {
        return login;
    }

    public char[] getPass() {
        return pass;
    }

    public int getPort() {
        return port;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPass(char[] pass) {
        this.pass = pass;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isSavePass() {
        return savePass;
    }

    public void setSavePass(boolean savePass) {
        this.savePass = savePass;
    }
    
    /**
     * Overwrites each character with zero in place without replacing the array; setPass must have
     * been called first, since a null password makes this throw NullPointerException.
     */
    public void clearPass() {
        for (int i = 0; i < pass.length; i++)
            pass[i] = 0;
    }
}
