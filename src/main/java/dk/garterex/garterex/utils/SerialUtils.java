/*
 * Makes a deep copy by writing the object with Java serialization and reading it back, so every
 * serializable object it refers to is copied too.
 */
package dk.garterex.garterex.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Deep copies through serialization.
 */
public class SerialUtils {

    public static Object cloneObject(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // Each object in the graph must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, which comes out as
            // IllegalArgumentException.
            return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
