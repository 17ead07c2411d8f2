/*
 * Empty final class whose only trait is implementing Serializable.
 */
package model;

import java.io.Serializable;

public final class SerializableToken implements Serializable {

}
