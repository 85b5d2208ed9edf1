/*
 * Checks Config's serialization and password handling. Writing a Config with ObjectOutputStream
 * and reading it back keeps every setting, including the remember-password flag, but brings the
 * password back as null. clearPass overwrites the array that getPass handed out, instead of only
 * dropping its reference.
 */
package altevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void serializationKeepsEverythingButThePassword() throws Exception {
        Config conf = new Config();
        conf.setHost("mail.example.org");
        conf.setPort(143);
        conf.setLogin("jan");
        conf.setFolder("archive");
        conf.setInterval(30);
        conf.setSavePass(true);
        conf.setPass("secret".toCharArray());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources flushes it, so toByteArray sees the whole
        // object.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(conf);
        }
        Config read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (Config) in.readObject();
        }

        assertEquals("mail.example.org", read.getHost());
        assertEquals(143, read.getPort());
        assertEquals("jan", read.getLogin());
        assertEquals("archive", read.getFolder());
        assertEquals(30, read.getInterval());
        assertTrue(read.isSavePass());
        // The password is dropped even when savePass is true.
        assertNull(read.getPass());
    }

    @Test
    public void clearPassBlanksThePasswordInPlace() {
        Config conf = new Config();
        conf.setPass("secret".toCharArray());
        // The assertion below passes only because held is the very array Config keeps.
        char[] held = conf.getPass();

        conf.clearPass();

        // new char[6] holds six '\0' chars, the length of "secret".
        assertArrayEquals(new char[6], held);
    }
}
